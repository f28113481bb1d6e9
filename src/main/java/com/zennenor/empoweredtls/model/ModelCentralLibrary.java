package com.zennenor.empoweredtls.model;

/**
 * A book of the central library; bookImage is the cover's path under the server's base URL.
 */
public class ModelCentralLibrary {
    private String bookName;
    private String language;
    private String author;
    private String bookImage;

    public String getBookName() {
        return bookName;
    }

    public String getLanguage() {
        return language;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookImage() {
        return bookImage;
    }
}
