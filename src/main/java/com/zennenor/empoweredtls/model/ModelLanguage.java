package com.zennenor.empoweredtls.model;

/**
 * A language the app can be shown in: its code (as in a Locale) and its name.
 */
public class ModelLanguage {
    private String languageCode;
    private String languageDisplayName;

    public ModelLanguage(String languageCode, String languageDisplayName) {
        this.languageCode = languageCode;
        this.languageDisplayName = languageDisplayName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageDisplayName() {
        return languageDisplayName;
    }
}
