package com.zennenor.empoweredtls.model;

/**
 * An article of a category: its name and its body (HTML), which the article screen shows.
 */
public class ModelInterestingArticleTopics {
    private String article;
    private String image;

    public String getArticle() {
        return article;
    }

    public String getImage() {
        return image;
    }
}
