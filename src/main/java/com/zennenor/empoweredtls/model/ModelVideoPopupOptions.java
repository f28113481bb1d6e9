package com.zennenor.empoweredtls.model;

/**
 * An option of a question popup; authoringInteractiveVideoPopupsId is its popup's id.
 */
public class ModelVideoPopupOptions {
    private int id;
    private int authoringInteractiveVideoPopupsId;
    private String optionText;

    public int getId() {
        return id;
    }

    public int getAuthoringInteractiveVideoPopupsId() {
        return authoringInteractiveVideoPopupsId;
    }

    public String getOptionText() {
        return optionText;
    }
}
