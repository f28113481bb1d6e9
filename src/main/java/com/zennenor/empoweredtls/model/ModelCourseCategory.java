package com.zennenor.empoweredtls.model;

/**
 * A course category. Two categories are equal when their ids are, so a category can be found in a
 * list by its id alone.
 */
public class ModelCourseCategory {
    private int id;
    private String description;
    private String name;
    private String imagePath;

    public ModelCourseCategory(int id, String description, String name, String imagePath) {
        this.id = id;
        this.description = description;
        this.name = name;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModelCourseCategory)) return false;
        return id == ((ModelCourseCategory) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
