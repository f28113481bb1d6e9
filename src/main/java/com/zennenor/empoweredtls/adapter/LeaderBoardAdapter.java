/*
 * Shows leaderboard entries in a RecyclerView as a name, a point total and a round avatar.
 * onCreateViewHolder inflates a row, the holder looks up its three views once, and
 * onBindViewHolder fills them from the entry at that position. The avatar is loaded with Glide
 * from the server base URL joined to the entry's profile picture path. A fixed avatar image is
 * shown while it loads and if the load fails.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {

    private Context context;
    private List<ModelLeaderBoard> entries;

    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView pointsView;
        public CircleImageView avatarView;

        public LeaderBoardViewHolder(View view) {
            super(view);
            this.nameView = (AppCompatTextView) view.findViewById(R.id.leaderBoardName);
            this.pointsView = (AppCompatTextView) view.findViewById(R.id.leaderBoardPoint);
            this.avatarView = (CircleImageView) view.findViewById(R.id.leaderBoardImage);
        }
    }

    public LeaderBoardAdapter(Context context, List<ModelLeaderBoard> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_leaderboard, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
        ModelLeaderBoard entry = entries.get(position);
        holder.nameView.setText(entry.getUserName());
        // The points are turned into a String first. setText then shows the number as text and
        // does not treat an int argument as a string resource id.
        holder.pointsView.setText(String.valueOf(entry.getTotalPoint()));

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_leader_avtar)
                .placeholder(R.mipmap.ic_leader_avtar);

        // Glide.with(context) returns the request manager tied to that context. The default
        // options applied to it next also govern other loads made through the same manager.
        RequestManager requestManager = Glide.with(context);
        // This sets the placeholder and error avatar as the manager's defaults instead of applying
        // them to a single request.
        requestManager.applyDefaultRequestOptions(options);
        // The path is joined directly onto the base URL, so it must be relative to that URL. A
        // null path is turned into the text "null" by string concatenation.
        requestManager.load(RetrofitClient.baseUrl + entry.getProfilePicture())
                .into(holder.avatarView);
    }


}
