/*
 * Lists selectable languages in a RecyclerView, showing each one's display name and a tick icon on
 * the row whose code matches the hosting settings screen's current selection. The selection is not
 * stored here: every bind reads selectedLanguageCode from the context, so after that field
 * changes, the rows update only when the adapter is notified. Row clicks report the language at
 * the row's current position to the listener from setOnLanguageClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.view.ActivitySetting;
import com.zennenor.ujjivan.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private OnLanguageClickListener listener = null;
    private List<ModelLanguage> languages;
    /**
     * Must be an ActivitySetting, because onBindViewHolder casts it to reach selectedLanguageCode
     * and would throw ClassCastException otherwise.
     */
    private Context context;

    public LanguageAdapter(Context context, List<ModelLanguage> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {

        ModelLanguage language = languages.get(position);

        holder.titleText.setText(language.getLanguageDisplayName());

        // Case is ignored, so the codes "EN" and "en" match; selectedLanguageCode must be non-null
        // or this call throws.
        boolean isSelected = ((ActivitySetting)context).selectedLanguageCode
                .equalsIgnoreCase(language.getLanguageCode());

        // Both states are set explicitly because a recycled row may still show the icon from a
        // previous language.
        holder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);

        return new LanguageViewHolder(view);
    }

    public void setOnLanguageClickListener(OnLanguageClickListener listener) {
        this.listener = listener;
    }

    public interface OnLanguageClickListener {

        void onLanguageClick(ModelLanguage language, int position);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleText;
        public AppCompatImageView selectedIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            titleText = (AppCompatTextView) itemView.findViewById(R.id.languageTitle);
            selectedIcon = (AppCompatImageView) itemView.findViewById(R.id.isSelected);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    // pos is -1 while the row is detached or being removed, and that value would
                    // index outside the list.
                    if(listener != null && pos >= 0) {
                        listener.onLanguageClick(languages.get(pos), pos);
                    }
                }
            });
        }


    }
}
