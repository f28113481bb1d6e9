/*
 * Lets the user pick one module language from a radio list and hands the chosen value to a
 * listener. onCreate binds the views and gives the ListView a LanguageAdapter over the list passed
 * in; the adapter holds the single selected position and redraws every row when it changes. The Go
 * button asks the adapter for the selection, then either passes it to the listener and dismisses,
 * or shows an error toast when nothing is picked. The close button dismisses without notifying
 * anyone.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelGetMultiLangModule;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.ujjivan.R;

import java.util.List;

public class SelectModuleLanguageDialog extends Dialog {

    @BindView(R.id.btnCloseLang)
    LinearLayout btnCloseLangDialog;
    @BindView(R.id.btnLangGo)
    AppCompatButton btnGoWithLang;
    @BindView(R.id.language_list)
    ListView moduleLangList;

    APIInterface apiService;
    CourseDetailsNewActivity activity;
    List<ModelGetMultiLangModule> languages;
    private LanguageAdapter languageAdapter;
    /**
     * May be null; in that case the Go button neither notifies anyone nor dismisses the dialog.
     */
    LanguageSelectListener listener;

    public interface LanguageSelectListener {
        void onLanguageSelected(String language);
    }

    public SelectModuleLanguageDialog(CourseDetailsNewActivity activity, List<ModelGetMultiLangModule> languages,
                                      ModelCourseModules courseModules, LanguageSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lang_list_dialog);
        ButterKnife.bind(this);
        ModelCourseDetails courseDetails = activity.courseDetails;
        // A failure here is only logged; the language list below is set up either way.
        try {
            String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = RetrofitClient.getClient().create(APIInterface.class);
        } catch (Exception e) {
            Logger.logException(e);
        }
        languageAdapter = new LanguageAdapter(languages);
        moduleLangList.setAdapter(languageAdapter);
        btnGoWithLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View click) {
                try {
                    String selectedLanguage = languageAdapter.getSelectedLanguage();
                    // The adapter returns an empty string while no row is selected, and this test
                    // catches that case.
                    if (!selectedLanguage.equals("")) {
                        if (listener != null) {
                            listener.onLanguageSelected(selectedLanguage);
                            dismiss();

                        }
                    } else {
                        Toast.makeText(activity, getContext().getResources().getString(R.string.err_msg_select_lang),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnCloseLangDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View click) {

                dismiss();
            }
        });
    }


    public class LanguageAdapter extends BaseAdapter {
        /**
         * Index into languages of the checked row; -1 means none, and every row then draws
         * unchecked.
         */
        private int selectedPosition = -1;
        List<ModelGetMultiLangModule> languages;
        private LayoutInflater inflater;

        public class LanguageViewHolder {
            private RadioButton radioButton;
            private CardView cardContainer;

        }


        /**
         * Uses the enclosing dialog's activity to get the inflater, so it can only be built inside
         * a dialog instance.
         */
        public LanguageAdapter(List<ModelGetMultiLangModule> languages) {
            this.languages = languages;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The tag is the row position that getView stored on the radio button;
         * notifyDataSetChanged then rebinds every row so the old choice unchecks. Example: with
         * row 0 checked, tapping row 2 sets 2, and row 0 redraws unchecked.
         */
        private void selectPosition(View view) {
            selectedPosition = (Integer) view.getTag();
            notifyDataSetChanged();
        }

        /**
         * Returns getLanguage of the chosen item, not the display text shown on the radio button,
         * or "" when nothing is chosen.
         */
        public String getSelectedLanguage() {
            String language = "";
            if (selectedPosition != -1) {
                language = languages.get(selectedPosition).getLanguage();
            }
            return language;

        }

        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int position) {
            return languages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return languages.indexOf(position);
        }

        /**
         * Each position is its own view type, so ListView only recycles a row view back into the
         * same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // A fresh holder is made on each call but replaced by the stored one when a view
                // is recycled.
                LanguageViewHolder holder = new LanguageViewHolder();

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_module_lanuage_name, parent, false);
                    holder.radioButton = convertView.findViewById(R.id.radioOptionModuleLanguage);
                    holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                    convertView.setTag(holder);
                    //layout is not yet created, so create it.
                } else {
                    holder = (LanguageViewHolder) convertView.getTag();
                }

                // set value for the row
                ModelGetMultiLangModule language = languages.get(position);
                holder.radioButton.setText(language.getLangToDisplay());
                // The checked state comes only from selectedPosition, so a recycled view does not
                // keep a stale check.
                holder.radioButton.setChecked(position == selectedPosition);
                // This position tag is what selectPosition reads on click.
                holder.radioButton.setTag(position);
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View click) {
                        selectPosition(click);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }


        /**
         * ListView requires at least one view type, so an empty list still reports 1; otherwise
         * there is one type per row, matching getItemViewType.
         */
        @Override
        public int getViewTypeCount() {
            if (languages.size() == 0) {
                return 1;
            }
            return languages.size();
        }

    }
}
