/*
 * Renders leaderboard entries, and each row shows a rank, a first name, a points total and a
 * profile picture. The picture URL is the Retrofit client's base URL followed by the entry's
 * picture path. A default avatar serves as both placeholder and error image.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderViewHolder> {

    private List<ModelLeaderBoard> leaders;
    private Context context;

    public LeaderboardAdapter(Context context, List<ModelLeaderBoard> leaders) {
        this.context = context;
        this.leaders = leaders;
    }

    @NonNull
    @Override
    public LeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_leaderboard,
                parent,
                false);
        return new LeaderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return leaders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderViewHolder holder, int position) {
        ModelLeaderBoard currentLeader = leaders.get(position);

        holder.rankText.setText(String.valueOf(currentLeader.getRank()));
        // Only the text before the first space is shown; for example, "First Last" shows "First".
        // A name with no space is shown whole, and a name that starts with a space gives an empty
        // first part.
        String[] name = currentLeader.getUserName().split(" ");
        holder.nameText.setText(name[0]);
        // The point total is joined to a fixed suffix; for example, 120 shows as "120 Points".
        holder.pointsText.setText(currentLeader.getTotalPoint() + " Points");

        RequestOptions options = new RequestOptions();
        options = (RequestOptions) options.error(R.mipmap.ic_leader_avtar);
        options = (RequestOptions) options.placeholder(R.mipmap.ic_leader_avtar);

        // The options are set as defaults on this request manager before loading, so the avatar
        // placeholder and error image apply to the load below.
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(options);
        requestManager.load(RetrofitClient.getClient().baseUrl() + currentLeader.getProfilePicture())
                .into(holder.profileImage);
    }

    /**
     * Holder for one leaderboard row: rank, first name, points and circular picture.
     */
    public class LeaderViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        AppCompatTextView rankText, nameText, pointsText;

        public LeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.textMyRank);
            nameText = itemView.findViewById(R.id.textLeaderName);
            pointsText = itemView.findViewById(R.id.textPointsEarned);
            profileImage = itemView.findViewById(R.id.textLeaderProfilePic);
        }
    }
}
