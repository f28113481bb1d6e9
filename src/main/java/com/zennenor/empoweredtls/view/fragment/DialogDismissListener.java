/*
 * Closes the course-details fragment's language dialog when that dialog reports a dismiss,
 * reaching it through the stored callback.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ModuleLanguageCallback callback;

    DialogDismissListener(ModuleLanguageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.fragment.languageDialog.dismiss();
    }
}
