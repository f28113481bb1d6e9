/*
 * Shows Teams meetings and Zoom meetings in one RecyclerView by laying the two lists end to end:
 * the first teamsList.size() positions are Teams rows and the rest are Zoom rows. getItemViewType
 * picks type 0 or 1 from that split, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches on the holder class, subtracting the Teams count to index the Zoom
 * list. Each bound row either shows an HTML join link, made tappable by LinkMovementMethod and
 * coloured white, or hides the link when the meeting's schedule is not enabled.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMSTeamsDetails;
import com.zennenor.empoweredtls.model.ModelZoomDetails;
import com.zennenor.ujjivan.R;

import java.util.List;

public class MeetingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ModelZoomDetails> zoomList;
    private List<ModelMSTeamsDetails> teamsList;

    public MeetingsAdapter(Context context, List<ModelMSTeamsDetails> teamsList, List<ModelZoomDetails> zoomList) {
        this.context = context;
        this.teamsList = teamsList;
        this.zoomList = zoomList;
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null; with 2 Teams and 3 Zoom entries this gives 5 rows.
        return teamsList.size() + zoomList.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * With 2 Teams and 3 Zoom entries, positions 0–1 give type 0 and positions 2–4 give type 1,
     * since 2-2=0 up to 4-2=2 are all below 3; -1 comes only for a position past the combined
     * count.
     */
    @Override
    public int getItemViewType(int i) {
        if (i < teamsList.size()) {
            return 0;
        } else if ((i - teamsList.size()) < zoomList.size()) {
            return 1;
        }
        //This should never hit :)
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class always matches the view type, so only one branch runs; with 2 Teams
        // entries, position 3 binds zoomList index 1.
        if (holder instanceof TeamsViewHolder)
            ((TeamsViewHolder) holder).bindTeams(teamsList.get(position));
        if (holder instanceof ZoomViewHolder)
            ((ZoomViewHolder) holder).bindZoom(zoomList.get(position - teamsList.size()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        // Any type other than 0, including -1, gets the Zoom layout and holder.
        if (type == 0) {
            View root  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_webinar_schedules, viewGroup, false);
            holder = new TeamsViewHolder(root);
        }else {
            View root  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_webinar_zoom_mmeting, viewGroup, false);
            holder = new ZoomViewHolder(root);
        }

        return holder;
    }

    public class TeamsViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView teamsLinkView;

        public TeamsViewHolder(@NonNull View itemView) {
            super(itemView);

            teamsLinkView = itemView.findViewById(R.id.joinTeamsMeeting);
        }

        public void bindTeams(ModelMSTeamsDetails model){
            if (teamsList!=null && teamsList.size()>0) {
                //enable the link only if the schedule is enabled
                if (model.isEnableSchedule()) {

                        // Visibility is set in both branches because a holder may be recycled from
                        // a row whose schedule was disabled. The schedule time is appended after
                        // the closing anchor, so only "Click here to Join " is the link and the
                        // trimmed time follows as plain text.
                        teamsLinkView.setVisibility(View.VISIBLE);
                        String html = String.format("<a href=\"%s\">Click here to Join </a>", model.getTeamsLink());
                        html=html+model.getScheduleTime().trim();
                        teamsLinkView.setText(Html.fromHtml(html));
                        teamsLinkView.setLinkTextColor(context.getResources().getColor(R.color.colorWhite));
                        teamsLinkView.setMovementMethod(LinkMovementMethod.getInstance());

                } else {
                    teamsLinkView.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ZoomViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView zoomLinkView;

        public ZoomViewHolder(@NonNull View itemView) {
            super(itemView);

            zoomLinkView = itemView.findViewById(R.id.joinZoomMeeting);
        }

        public void bindZoom(ModelZoomDetails model){
            if (zoomList!=null && zoomList.size()>0) {
                if (model.isEnableSchedule()) {

                        zoomLinkView.setVisibility(View.VISIBLE);
                        // Unlike the Teams row, the trimmed time sits inside the anchor in quotes,
                        // so the whole text, time included, is the link.
                        String html = String.format("<a href=\"%s\">Click here to Join \"%s\" </a>", model.getZoomLink(), model.getScheduleTime().trim());
                        zoomLinkView.setText(Html.fromHtml(html));
                        zoomLinkView.setLinkTextColor(context.getResources().getColor(R.color.colorWhite));
                        zoomLinkView.setMovementMethod(LinkMovementMethod.getInstance());

                } else {
                    zoomLinkView.setVisibility(View.GONE);
                }
            }
        }
    }
}
