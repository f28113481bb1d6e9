/*
 * Lists the user's job roles, each row showing the role name and a count line. The count line is
 * built from the role's number of positions and a string resource, and the stored context is used
 * both to inflate rows and to read that string.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.ujjivan.R;

import java.util.List;

/**
 * The user's job roles in CareerViewPositionDialog: each role's name and its open positions.
 */
public class UserPositionAdapter extends RecyclerView.Adapter<UserPositionAdapter.PositionViewHolder> {

    private Context context;
    private List<ModelUserJobRoles> positions;

    public UserPositionAdapter(Context context, List<ModelUserJobRoles> positions) {
        this.context = context;
        this.positions = positions;
    }

    @NonNull
    @Override
    public PositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. attachToRoot is false so the
        // RecyclerView adds the row itself.
        return new PositionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_position, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PositionViewHolder holder, int position) {
        ModelUserJobRoles role = positions.get(position);
        holder.name.setText(role.getJobRoleName());
        // The count becomes text through string concatenation: a role with 3 positions gives "3 "
        // followed by the open_positions string.
        holder.count.setText(role.getNumberOfPosition() + " " + context.getString(R.string.open_positions));
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    class PositionViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        PositionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.positionName);
            count = itemView.findViewById(R.id.positionCount);
        }
    }
}
