/*
 * Shows team members in a RecyclerView, one row each with name and designation. Each bind attaches
 * a tap handler tied to that row's member, and the handler reports to the listener given at
 * construction.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.ujjivan.R;

import java.util.List;

/**
 * One row per team member (name and designation); a tap reports the member to the listener.
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MemberViewHolder> {

    public interface TeamMemberListener {
        void onTeamMemberSelected(ModelMyTeam member);
    }

    private List<ModelMyTeam> members;
    private TeamMemberListener listener;

    /**
     * The context is not kept. The list is held by reference, so later edits to it appear after a
     * notify call.
     */
    public TeamAdapter(Context context, List<ModelMyTeam> members, TeamMemberListener listener) {
        this.members = members;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        ModelMyTeam member = members.get(position);
        holder.name.setText(member.getUserName());
        holder.designation.setText(member.getDesignation());
        // Set on every bind so that a recycled row reports the member it now shows, not the one it
        // showed before; the lambda captures the member object, not the position.
        holder.itemView.setOnClickListener(v -> listener.onTeamMemberSelected(member));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does no view searches.
         */
        TextView name, designation;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.memberName);
            designation = itemView.findViewById(R.id.memberDesignation);
        }
    }
}
