/*
 * Feeds an expandable list where each group is a section and each child is one of that section's
 * modules. Group rows are inflated once and reused through a HeaderViewHolder stored as the view's
 * tag. Child rows do the same with a ModuleViewHolder, which gets the context and the module
 * listener when created, then the module, the course and the child position on each bind. The
 * sections list and the course are held from construction and read on every call, so the positions
 * the list passes in index straight into sections and into each section's modules list.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CourseSectionAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ModelSection> sections;
    private ModelCourseDetails course;

    /**
     * Handed to each ModuleViewHolder only when its row is first created, so it must be set before
     * child rows are drawn; rows built earlier keep the value they were given.
     */
    private CourseModulesListener moduleListener;

    public CourseSectionAdapter(Context context,ModelCourseDetails course, List<ModelSection> sections) {
        super();
        this.context = context;
        this.course=course;
        this.sections = sections;
        this.inflater = LayoutInflater.from(context);
    }

    public void setModuleListener(CourseModulesListener moduleListener) {
        this.moduleListener = moduleListener;
    }

    @Override
    public boolean hasStableIds() {
        // Reported as not stable, even though the ids come from section and module ids rather than
        // positions.
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getModulesList().get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getModulesList().get(childPosition).getModuleId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        try {
            ModuleViewHolder moduleViewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_expandable_module, viewGroup, false);

                moduleViewHolder = new ModuleViewHolder(context, view, moduleListener);

                view.setTag(moduleViewHolder);

            } else {
                moduleViewHolder = (ModuleViewHolder)view.getTag();
            }

            // Binding runs on every call, including for reused views, so the holder is refreshed
            // for this module and position.
            moduleViewHolder.bind((ModelCourseModules) getChild(groupPosition, childPosition),this.course, childPosition);

        } catch (Exception ex) {
            // Any exception while inflating or binding is logged, and the view as it stands is
            // returned without being bound.
            Logger.logError(ex);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A section with a null modules list counts as having no children, so the list asks for
        // none of its child positions.
        return sections.get(groupPosition).getModulesList() != null ?
                    sections.get(groupPosition).getModulesList().size()
                : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return sections.get(groupPosition).getSectionId();

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        HeaderViewHolder headerViewHolder;
        if (view == null) {

            view = inflater.inflate(R.layout.item_expandable_header, viewGroup, false);

            headerViewHolder = new HeaderViewHolder();

            headerViewHolder.titleText = (AppCompatTextView)view.findViewById(R.id.textTitle);

            view.setTag(headerViewHolder);

        } else {
            headerViewHolder = (HeaderViewHolder)view.getTag();
        }

        ModelSection s = sections.get(groupPosition);

        headerViewHolder.titleText.setText(s.getSectionTitle());
        // The arrow goes in the right-hand slot: up while the group is expanded, down while it is
        // collapsed. It is set on every call because a reused header view may come from a group in
        // the other state.
        headerViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.drawable.ic_base_up_white : R.drawable.ic_base_down_white, 0);

        return view;
    }

    class HeaderViewHolder {

        private AppCompatTextView titleText;
    }

}
