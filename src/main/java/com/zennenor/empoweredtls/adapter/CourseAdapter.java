/*
 * Lists course entries built from schedule details, showing the course ID, course title and module
 * title in each row. Taps on a row's go button go to the listener set through setListener. Each
 * holder attaches its click handler once, when it is created, and looks up its adapter position at
 * tap time, so a recycled holder reports the row it currently shows.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.ujjivan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    private List<ModelScheduleNewDetails> courses;
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private OnGoClickListener listener = null;

    public CourseAdapter(Context context, List<ModelScheduleNewDetails> modelScheduleNewList) {
        this.courses = modelScheduleNewList;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        ModelScheduleNewDetails model = courses.get(position);
        // String.valueOf accepts getters that do not return String, and shows "null" for a null
        // object instead of throwing.
        holder.courseCode.setText(String.valueOf(model.getCourseID()));
        holder.courseTitle.setText(String.valueOf(model.getCourseTitle()));
        holder.moduleName.setText(String.valueOf(model.getModuleTitle()));
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ilt_course, parent, false);
        return new CourseViewHolder(view);
    }

    public void setListener(OnGoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView courseTitle;
        public AppCompatTextView courseCode;
        public AppCompatTextView moduleName;
        public FloatingActionButton goButton;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            courseTitle = itemView.findViewById(R.id.ILTCourseTitle);
            courseCode = itemView.findViewById(R.id.ILTCourseCode);
            moduleName = itemView.findViewById(R.id.moduleName);

            goButton = itemView.findViewById(R.id.goButton);

            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                    // unbound or a layout change is pending, so the check below drops such taps.
                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {
                        listener.onGoClick(courses.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Callback for the go button; it receives the row's model and its adapter position.
     */
    public interface OnGoClickListener {
        void onGoClick(ModelScheduleNewDetails model, int position);
    }
}
