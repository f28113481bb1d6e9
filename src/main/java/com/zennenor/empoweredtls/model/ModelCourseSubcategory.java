package com.zennenor.empoweredtls.model;

/**
 * A subcategory of a course category, as the subcategory dialog lists it.
 */
public class ModelCourseSubcategory {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
