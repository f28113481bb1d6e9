package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A course's reviews, as the reviews screen shows them.
 */
public class ModelRatingNReviewMaster {
    private List<ModelReviews> modelReviewsList;

    public List<ModelReviews> getModelReviewsList() {
        return modelReviewsList;
    }
}
