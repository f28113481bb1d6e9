/*
 * Shows leaderboard entries in a RecyclerView, one inflated row per ModelLeaderBoard, in list
 * order. Each bind fills rank, user name and total points as text, then loads the profile picture
 * through Glide with the leader avatar as placeholder and error image. The picture URL is a base
 * URL, chosen by UserSession.isLiveBuild, followed by the entry's picture path.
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
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderBoardAdapter2 extends RecyclerView.Adapter<LeaderBoardAdapter2.LeaderBoardViewHolder>
{
    /**
     * Used only for Glide.with when pictures load. The list is read directly, so changes to it
     * appear only after the caller notifies the adapter.
     */
    private Context context;
    private List<ModelLeaderBoard> leaderBoard;


    public LeaderBoardAdapter2(Context context, List<ModelLeaderBoard> leaderBoard)
    {
        this.context = context;
        this.leaderBoard = leaderBoard;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View tableRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_board, parent, false);

        return new LeaderBoardViewHolder(tableRow);
    }

    @Override
    public int getItemCount()
    {
        return leaderBoard.size();
    }

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position)
    {
        // The bind position indexes straight into the list, so the list order is the display
        // order.
        ModelLeaderBoard singleRow = leaderBoard.get(position);

        // Rank and points go through String.valueOf because setText with a bare int would treat it
        // as a string resource id.
        holder.rankView.setText(String.valueOf(singleRow.getRank()));
        holder.nameView.setText(singleRow.getUserName());
        holder.pointsView.setText(String.valueOf(singleRow.getTotalPoint()));

        // The same avatar fills the view while the picture loads and stays there when the load
        // fails.
        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.ic_leader_avtar).placeholder(R.mipmap.ic_leader_avtar);

        // The picture path is appended to one of two bases: the default client's base URL when
        // UserSession.isLiveBuild is set, otherwise RetrofitClient.baseUrl. It is joined as is, so
        // the separating slash must come from only one side.
        if (UserSession.isLiveBuild)
        {
            RequestManager requestManager = Glide.with(context);
            // The options become the defaults of this context's request manager before load is
            // called, so this load uses them.
            requestManager.applyDefaultRequestOptions(requestOptions);
            requestManager.load(RetrofitClient.getClient().baseUrl() + singleRow.getProfilePicture()).into(holder.profileImage);
        }
        else
        {
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(requestOptions);
            requestManager.load(RetrofitClient.baseUrl + singleRow.getProfilePicture()).into(holder.profileImage);
        }
    }

    /**
     * Looks up the four row views once per inflated row, so later binds only set their content.
     */
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView rankView, nameView, pointsView;
        CircleImageView profileImage;

        public LeaderBoardViewHolder(View view)
        {
            super(view);

            rankView = view.findViewById(R.id.rankVal);
            nameView = view.findViewById(R.id.name);
            pointsView = view.findViewById(R.id.points);
            profileImage = view.findViewById(R.id.profileImage);
        }
    }
}
