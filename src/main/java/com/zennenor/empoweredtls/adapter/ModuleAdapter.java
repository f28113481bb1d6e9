/*
 * Lists the modules of one course, showing each module's name and its 1-based number. Every row
 * also shows the same course-level status and score strings. Those two strings are fixed at
 * construction and are never read from the modules themselves.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder>
{
    private List<ModelCourseModules> modules;

    /**
     * Shared by every row and set from the constructor's progress and score arguments.
     */
    private String courseStatus = "", courseScore = "";

    public ModuleAdapter(Context context, List<ModelCourseModules> modules, String progress, String score)
    {
        this.modules = modules;
        this.courseStatus = progress;
        this.courseScore = score;
    }

    public class ModuleViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView, numberView, progressView, scoreView;

        public ModuleViewHolder(View view)
        {
            super(view);

            titleView = view.findViewById(R.id.textTitle);
            numberView = view.findViewById(R.id.textNumber);
            progressView = view.findViewById(R.id.progress);
            scoreView = view.findViewById(R.id.score);
        }
    }

    @Override
    public int getItemCount()
    {
        return modules.size();
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so they change whenever rows move.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position makes each row its own view type, so a holder is never reused at
        // a different position.
        return position;
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder viewHolder, int position)
    {
        ModelCourseModules module = modules.get(position);

        viewHolder.titleView.setText(module.getModuleName());
        // The number is position + 1, so the first module shows "1". Joining it with an empty
        // string keeps setText from treating the int as a resource id.
        viewHolder.numberView.setText((position + 1)+ "");
        viewHolder.progressView.setText(courseStatus);
        viewHolder.scoreView.setText(courseScore);
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_module, parent, false);

        return new ModuleViewHolder(view);
    }
}
