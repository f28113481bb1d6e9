/*
 * Assigns the language dialog's list, Go button and close control from a root view by id through
 * ButterKnife's required, type-checked lookup, which throws when a view is missing or of another
 * type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class SelectModuleLanguageDialog_ViewBinding implements Unbinder {
    public SelectModuleLanguageDialog_ViewBinding(SelectModuleLanguageDialog selectModuleLanguageDialog, View view) {
        // Ids and fields differ here: language_list fills moduleLangList.
        selectModuleLanguageDialog.moduleLangList = (ListView) Utils.findRequiredViewAsType(view, R.id.language_list, "field 'moduleLangList'", ListView.class);
        selectModuleLanguageDialog.btnGoWithLang = (AppCompatButton) Utils.findRequiredViewAsType(view, R.id.btnLangGo, "field 'btnGoWithLang'", AppCompatButton.class);
        selectModuleLanguageDialog.btnCloseLangDialog = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.btnCloseLang, "field 'btnCloseLangDialog'", LinearLayout.class);
    }

    /**
     * Empty: unbinding keeps the three view references.
     */
    @Override
    public void unbind() {
    }
}
