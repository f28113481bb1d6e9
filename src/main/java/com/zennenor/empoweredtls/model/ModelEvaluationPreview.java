package com.zennenor.empoweredtls.model;

import java.io.Serializable;
import java.util.List;

/**
 * A submitted evaluation as its preview shows it (extra "previewData"): its answered questions.
 */
public class ModelEvaluationPreview implements Serializable {
    private List<ModelPreviewQnA> questions;

    public List<ModelPreviewQnA> getQuestions() {
        return questions;
    }
}
