package com.zennenor.empoweredtls.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zennenor.empoweredtls.view.LoginActivity;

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
     * A server date ("yyyy-MM-dd'T'HH:mm:ss", fractions ignored) as "dd MMM yyyy"; text that is
     * not such a date is returned as it is.
     */
    public static String format(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    /**
     * A server date as "dd MMM yyyy, hh:mm a"; text that is not such a date is returned as it is.
     */
    public static String formatDate(String date) {
        return reformat(date, "dd MMM yyyy, hh:mm a");
    }

    private static String reformat(String date, String pattern) {
        try {
            java.util.Date parsed = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ENGLISH).parse(date);
            return new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).format(parsed);
        } catch (java.text.ParseException | NullPointerException e) {
            return date;
        }
    }
}
