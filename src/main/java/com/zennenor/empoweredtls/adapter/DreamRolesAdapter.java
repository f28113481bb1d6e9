/*
 * Shows each next-job role from the supplied list as one text row, using only the role name.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.NextJobRoles;
import com.zennenor.ujjivan.R;

import java.util.List;

public class DreamRolesAdapter extends RecyclerView.Adapter<DreamRolesAdapter.DreamRoleViewHolder> {

    /**
     * Kept by reference, so getItemCount reports the list's size at each call.
     */
    private List<NextJobRoles> roles;

    public DreamRolesAdapter(Context context, List<NextJobRoles> roles) {
        this.roles = roles;
    }

    @NonNull
    @Override
    public DreamRoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_dream_role,
                parent,
                false);
        return new DreamRoleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DreamRoleViewHolder holder, int position) {
        String role = roles.get(position).getJobRoleName();
        // The name is read from the list at each bind, so edits to the list show up once the
        // adapter is notified of them.
        holder.roleText.setText(roles.get(position).getJobRoleName());
    }

    /**
     * Holds the single text view for the role name.
     */
    public class DreamRoleViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView roleText;

        public DreamRoleViewHolder(@NonNull View itemView) {
            super(itemView);
            roleText = itemView.findViewById(R.id.dreamRole);
        }
    }
}
