package com.zennenor.empoweredtls.model;

import java.util.ArrayList;

/**
 * One date ("yyyy-MM-dd") of the calendar list with its events. Equal when the dates are equal,
 * so a list finds a date's group with contains and indexOf.
 */
public class ModelSortedEvents {
    private String date;
    private ArrayList<ModelCalenderEvents> calenderEventsArrayList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<ModelCalenderEvents> getCalenderEventsArrayList() {
        return calenderEventsArrayList;
    }

    public void setCalenderEventsArrayList(ArrayList<ModelCalenderEvents> calenderEventsArrayList) {
        this.calenderEventsArrayList = calenderEventsArrayList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelSortedEvents && String.valueOf(date).equals(String.valueOf(((ModelSortedEvents) o).date));
    }

    @Override
    public int hashCode() {
        return String.valueOf(date).hashCode();
    }
}
