/*
 * Carries the settings for one alert: its kind, title and message, which of three buttons are
 * enabled, and the texts of the positive and negative buttons. It is a plain holder with no logic.
 */
package com.zennenor.empoweredtls.model;

public class ModelAlertDialog {
    /**
     * success and info are independent flags; nothing here stops both being true or both being
     * false.
     */
    private boolean success;
    private boolean info;
    private String alertTitle;
    private String alertMsg;
    /**
     * All three enabled flags start false, so a fresh object enables no button until a setter is
     * called.
     */
    private boolean positiveEnabled;
    private boolean negativeEnabled;
    private boolean neutralEnabled;
    /**
     * The texts stay null until set; only the positive and negative buttons have a text field.
     */
    private String textPositiveBtn;
    private String textNegativeBtn;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public boolean isPositiveEnabled() {
        return positiveEnabled;
    }

    public void setPositiveEnabled(boolean positiveEnabled) {
        this.positiveEnabled = positiveEnabled;
    }

    public boolean isNegativeEnabled() {
        return negativeEnabled;
    }

    public void setNegativeEnabled(boolean negativeEnabled) {
        this.negativeEnabled = negativeEnabled;
    }

    public void setNeutralEnabled(boolean neutralEnabled) {
        this.neutralEnabled = neutralEnabled;
    }

    public String getTextPositiveBtn() {
        return textPositiveBtn;
    }

    public void setTextPositiveBtn(String textPositiveBtn) {
        this.textPositiveBtn = textPositiveBtn;
    }

    public String getTextNegativeBtn() {
        return textNegativeBtn;
    }

    public void setTextNegativeBtn(String textNegativeBtn) {
        this.textNegativeBtn = textNegativeBtn;
    }
}
