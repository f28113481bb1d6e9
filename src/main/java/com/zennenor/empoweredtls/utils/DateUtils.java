package com.zennenor.empoweredtls.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.ujjivan.R;

import retrofit2.Response;

public class DateUtils<T> {

    /**
     * The organisation's database name: the customer code in lower case, then "_" and the
     * sub-organisation value when there is one. A null customer code throws.
     */
    public static String getDatabaseName(String customerCode, String subOrgValue) {
        String name = customerCode.trim().toLowerCase();
        if (subOrgValue != null && !subOrgValue.trim().isEmpty()) {
            name = name + "_" + subOrgValue.trim().toLowerCase();
        }
        return name;
    }

    /**
     * Checks a server reply before the caller reads it. An unsuccessful reply is logged; a 401
     * means the session's token is no longer accepted, so the session is dropped and the sign-in
     * screen opens in place of the app's screens.
     */
    public void validateResponse(Response<?> response, Context context) {
        if (response == null || response.isSuccessful()) {
            return;
        }
        Logger.logError("Response", response.code() + " " + response.message() + " " + response.raw().request().url());
        if (response.code() == 401 && context != null) {
            UserSession.loginResponse = null;
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Marks a dashboard card as the one to look at: the highlight background and a raised card.
     */
    public static void highlight(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(), R.color.colorHighlight));
        card.setCardElevation(card.getCardElevation() + 6);
    }
}
