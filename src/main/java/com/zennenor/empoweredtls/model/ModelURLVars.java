/*
 * Holds the paging and filter values of a course-list query in one mutable object. Callers change
 * it field by field through setters between requests.
 */
package com.zennenor.empoweredtls.model;

/**
 * The query of the course list: the path segments of api/v1/mycourses/... An absent value is the
 * text "null".
 */
public class ModelURLVars {
    /**
     * index and pageSize are primitive ints, so each reads 0 until set. With both unset, the query
     * asks for a page size of 0.
     */
    private int index;
    private int pageSize;
    private String finalCategory;
    /**
     * Each text part keeps whatever string is set, with no trimming or encoding. The class does
     * not turn a Java null into the text "null", so callers must store that text themselves.
     */
    private String search;
    private String status;
    private String finalSubcategory;
    private String subsubcatId;
    private String courseType;
    /**
     * isShowCatalogue is a String rather than a boolean, so it can hold any text a caller sets.
     */
    private String isShowCatalogue;
    private String sortBy;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getFinalCategory() {
        return finalCategory;
    }

    public void setFinalCategory(String finalCategory) {
        this.finalCategory = finalCategory;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFinalSubcategory() {
        return finalSubcategory;
    }

    public void setFinalSubcategory(String finalSubcategory) {
        this.finalSubcategory = finalSubcategory;
    }


    /**
     * Unlike the other text parts, subsubcatId has only a setter and no getter.
     */
    public void setSubsubcatId(String subsubcatId) {
        this.subsubcatId = subsubcatId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getIsShowCatalogue() {
        return isShowCatalogue;
    }

    public void setIsShowCatalogue(String isShowCatalogue) {
        this.isShowCatalogue = isShowCatalogue;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
