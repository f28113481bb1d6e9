package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The courses available to the user: the catalogue's courses of any status, a-z, listed as
 * FragmentCompletedCourses lists the completed ones (same layout and bound views).
 */
public class FragmentAvailableCourses extends FragmentCompletedCourses {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        showCatalogue = "true";
        urlParams.setIsShowCatalogue(showCatalogue);
        urlParams.setStatus("null");
        urlParams.setSortBy("a-z");
        return view;
    }
}
