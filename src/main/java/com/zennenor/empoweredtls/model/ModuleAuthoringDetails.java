package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * One page of an authoring course: the video path and its popups (interactive video), or the
 * page's HTML content (micro-learning).
 */
public class ModuleAuthoringDetails {
    private String title;
    private String path;
    private String content;
    private List<ModelAuthoringInteractiveVideoPopup> modelAuthoringInteractiveVideoPopup;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public List<ModelAuthoringInteractiveVideoPopup> getModelAuthoringInteractiveVideoPopup() {
        return modelAuthoringInteractiveVideoPopup;
    }
}
