/*
 * Binds a list of article topic models into a RecyclerView, inflating one text row per topic and
 * showing its article text. Each row's click goes through its view holder to the single listener
 * set with setOnTopicClickListener, which receives the topic and its current adapter position. The
 * list is kept by reference, so counts and bindings always read the caller's list as it is at that
 * moment.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ArticleTopicsAdapter extends RecyclerView.Adapter<ArticleTopicsAdapter.TopicViewHolder> {

    List<ModelInterestingArticleTopics> topics;

    /**
     * Starts null, and the row click handler calls it without a null check, so a listener must be
     * registered before any row can be tapped.
     */
    private OnTopicClickListener topicClickListener = null;

    public ArticleTopicsAdapter(List<ModelInterestingArticleTopics> topics, Context context) {
        this.topics = topics;
    }

    @NonNull
    @Override
    public ArticleTopicsAdapter.TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_topics, parent, false);
        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleTopicsAdapter.TopicViewHolder holder, int position) {
        ModelInterestingArticleTopics topic = topics.get(position);
        // The text is set only for non-null topics, so a null entry leaves a recycled row showing
        // whatever text it held before.
        if (topic != null) {
            holder.topicNameView.setText(topic.getArticle());
        }
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView topicNameView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);

            topicNameView = itemView.findViewById(R.id.articleTopicName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so
                    // rows that moved since binding still report the right item; NO_POSITION is
                    // returned while the row is being removed or not yet laid out, and such clicks
                    // are dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    topicClickListener.onTopicClick(topics.get(position), position);
                }
            });

        }
    }

    public interface OnTopicClickListener {

        void onTopicClick(ModelInterestingArticleTopics topic, int position);
    }
}
