package com.zennenor.empoweredtls.model;

/**
 * The range of a calendar request: start and end as "yyyy-MM-dd'T'hh:mm:ss". The type parameter
 * is unused; callers write it with the diamond.
 */
public class ModelCalenderRequestBody<T> {
    private String start;
    private String end;

    public ModelCalenderRequestBody(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
