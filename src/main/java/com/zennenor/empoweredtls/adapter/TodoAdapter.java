/*
 * Lists to-do items, each row showing a title, a type tag, start and end dates, a priority label
 * and a status icon. A tap on a row goes to an optional listener with the item and its position.
 * The listener field is read at tap time, so setOnTodoClickListener works before or after rows are
 * built.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.ujjivan.R;

import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder>
{
    private List<ModelTODOObject> todos;

    private Context context;
    /**
     * Null until setOnTodoClickListener is called; taps are ignored while it is null.
     */
    private OnTodoClickListener clickListener;

    public TodoAdapter(Context context, List<ModelTODOObject> todos)
    {
        this.context = context;
        this.todos = todos;
    }

    public class TodoViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView titleView, startDateView, endDateView, tagView, priorityView;
        AppCompatImageView statusImage;

        public TodoViewHolder(View view)
        {
            super(view);

            titleView = view.findViewById(R.id.todoTitle);
            startDateView = view.findViewById(R.id.startDateValue);
            endDateView = view.findViewById(R.id.endDateValue);
            tagView = view.findViewById(R.id.todoTag);
            priorityView = view.findViewById(R.id.priorityStatus);
            statusImage = view.findViewById(R.id.statusImage);

            // The whole row is the tap target, not a single child view.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int position = getAdapterPosition();

                    // Position -1 means the row has no current adapter position, so such taps are
                    // dropped.
                    if (clickListener != null && position >= 0)
                    {
                        clickListener.onItemClick(todos.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(TodoViewHolder viewHolder, int position)
    {
        ModelTODOObject todoObject = todos.get(position);

        viewHolder.titleView.setText(todoObject.getTitle());
        viewHolder.tagView.setText(todoObject.getType());
        viewHolder.startDateView.setText(todoObject.getScheduleDate());
        viewHolder.endDateView.setText(todoObject.getEndDate());

        // isPriority picks the high or the low string, and either gets a leading space, for
        // example a single space followed by the high text.
        String priority = todoObject.isPriority() ? " " + context.getResources().getString(R.string.high) : " " + context.getResources().getString(R.string.low);
        viewHolder.priorityView.setText(priority);


        // With a null status the icon is never set, so the row keeps whatever drawable the view
        // already has.
        if (todoObject.getStatus() != null)
        {
            // The status checks ignore case: "Completed" and "completed" both get the check icon,
            // "inprogress" in any case gets the progress icon, and any other value gets the plain
            // circle.
            if (todoObject.getStatus().equalsIgnoreCase("completed"))
            {
                viewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.checked_circle));
            }
            else
            {
                if (todoObject.getStatus().equalsIgnoreCase("inprogress"))
                {
                    viewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_todo_inprogress));
                }
                else
                {
                    viewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle));
                }
            }
        }
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todolist, parent, false);

        return new TodoViewHolder(view);
    }

    public void setOnTodoClickListener(OnTodoClickListener onTodoClickListener)
    {
        clickListener = onTodoClickListener;
    }

    /**
     * Receives the tapped item and its adapter position, both read at tap time.
     */
    public interface OnTodoClickListener
    {
        void onItemClick(ModelTODOObject todo, int position);
    }

    @Override
    public int getItemCount()
    {
        return todos.size();
    }
}
