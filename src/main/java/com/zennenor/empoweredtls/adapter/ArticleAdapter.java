/*
 * Shows a list of article records in a RecyclerView, one row per element, with each row's text
 * taken from the record's category. onCreateViewHolder inflates a row, and its ArticleViewHolder
 * attaches one click handler. onBindViewHolder then fills the text for whatever position the row
 * is shown at. Clicks reach the listener given to setOnArticleClickListener, along with the
 * article at the row's current position in the shared articles list.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    /**
     * Stays null until setOnArticleClickListener is called; while it is null, row clicks are
     * ignored.
     */
    private OnArticleClickListener listener = null;
    /**
     * Kept by reference, so counting, binding and clicks all read the caller's list directly.
     */
    List<ModelInterestingArticle> articles;

    public ArticleAdapter(List<ModelInterestingArticle> articles, Context context) {
        this.articles = articles;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        ModelInterestingArticle article = this.articles.get(position);

        // A null element leaves the recycled row showing its previous text.
        if(article != null) {
            holder.articleNameText.setText(article.getCategory());
        }
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_interesting_article, parent, false);

        return new ArticleViewHolder(view);
    }

    public void setOnArticleClickListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    public interface OnArticleClickListener {

        void onArticleClick(ModelInterestingArticle article, int position);
    }

    @Override
    public int getItemCount() {
        return this.articles.size();
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView articleNameText;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            articleNameText = (AppCompatTextView) itemView.findViewById(R.id.articleName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    // getAdapterPosition gives -1 (NO_POSITION) while the row is being removed or
                    // an update is still pending layout, so this check stops an out-of-range list
                    // lookup.
                    if(listener != null && pos >= 0) {
                        listener.onArticleClick(articles.get(pos), pos);
                    }
                }
            });
        }


    }

}
