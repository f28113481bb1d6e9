package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A category of interesting articles with its topics.
 */
public class ModelInterestingArticle {
    private String category;
    private List<ModelInterestingArticleTopics> topics;

    public String getCategory() {
        return category;
    }

    public List<ModelInterestingArticleTopics> getTopics() {
        return topics;
    }
}
