/*
 * Edits the course-list filters held in a shared ModelURLVars and hands them back to the
 * all-courses screen. onCreate fills the four spinners from string arrays and the given category
 * list, then resetFilters copies the current urlVars values into the controls; Refresh repeats
 * that copy. Go runs applyFilters, which maps each control back to its string value, resets paging
 * to the first page of 10, passes the same urlVars object to the activity and closes the dialog.
 * Spinner positions and stored strings must keep the order of the resource arrays.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter;
import com.zennenor.empoweredtls.adapter.SpinnerTextAdapter;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.ujjivan.R;

import java.util.Arrays;
import java.util.List;

public class CourseFilterDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.searchBox)
    AppCompatEditText mSearchBox;
    @BindView(R.id.goButton)
    AppCompatButton mGoButton;
    @BindView(R.id.refreshButton)
    AppCompatButton mRefreshButton;
    @BindView(R.id.allCategoriesSpinner)
    AppCompatSpinner mAllCategoriesSpinner;
    @BindView(R.id.statusSpinner)
    AppCompatSpinner mStatusSpinner;
    @BindView(R.id.typeSpinner)
    AppCompatSpinner mTypeSpinner;
    @BindView(R.id.sortBySpinner)
    AppCompatSpinner mSortBySpinner;
    @BindView(R.id.dialogClose)
    AppCompatImageView mDialogClose;

    @BindView(R.id.layoutToggleShowinCatelogue)
    RelativeLayout layoutShowinCatelogue;
    @BindView(R.id.tabYes)
    AppCompatTextView mTabYes;
    @BindView(R.id.tabNo)
    AppCompatTextView mTabNo;

    /**
     * Filter state shared with the caller. applyFilters changes this same object before passing it
     * back, and resetFilters also rewrites its catalogue flag.
     */
    private ModelURLVars urlVars;

    /**
     * Backs the category spinner by position. applyFilters treats position 0 as no category, so
     * the entry at index 0 is never sent as an ID.
     */
    private List<ModelCourseCategory> categories;
    private SpinnerTextAdapter statusAdapter;
    private String[] courseStatusItems;
    private SpinnerTextAdapter typeAdapter;
    private String[] courseTypeItems;
    private SpinnerTextAdapter sortByAdapter;
    private String[] sortByItems;
    private CourseCategoryAdapter categoryAdapter;

    private AllCoursesActivity activity;
    /**
     * Pending catalogue choice, "true" or "false". It is set by resetFilters and by the Yes/No
     * tabs, read by applyFilters, and stays null until resetFilters runs in onCreate.
     */
    String showCatalogue;

    private String userRole;


    public CourseFilterDialog(Context context, ModelURLVars urlVars, List<ModelCourseCategory> categories) {
        super(context);
        // The context must be the all-courses activity; any other context throws
        // ClassCastException here.
        this.activity = (AllCoursesActivity) context;
        this.urlVars = urlVars;
        this.categories = categories;
    }

    /**
     * Copies urlVars into the controls: empty search and category 0 come first, then each stored
     * value overrides where it matches. The urlVars getters must return non-null strings, since
     * each result is compared or parsed directly.
     */
    private void resetFilters() {
        mSearchBox.setText("");
        mAllCategoriesSpinner.setSelection(0);
        // The string "null" means no category; any other value must parse as an int, or parseInt
        // throws NumberFormatException.
        if (!this.urlVars.getFinalCategory().equalsIgnoreCase("null")) {
            // Probe holding only the ID. The lookup depends on ModelCourseCategory's equals
            // matching it; when nothing matches, position 0 set above stays selected.
            ModelCourseCategory newcategory = new ModelCourseCategory(Integer.parseInt(this.urlVars.getFinalCategory()), "", "", "");
            if (categories.contains(newcategory)) {
                int categoryIndex = categories.indexOf(newcategory);
                mAllCategoriesSpinner.setSelection(categoryIndex);
            }
        }
        // Sort and type positions follow the order of sortByArray and courseTypeArray; a value
        // not in them selects position 0.
        mSortBySpinner.setSelection(Math.max(0, Arrays.asList("recently", "toprated", "new", "a-z", "z-a",
                "expiringsoon", "trending").indexOf(this.urlVars.getSortBy())));
        // Example: course type "vilt" is at index 2, so the spinner selects position 2. "null"
        // gives 0, and an unknown type gives -1, which Math.max turns into 0.
        mTypeSpinner.setSelection(Math.max(0, Arrays.asList("null", "elearning", "vilt", "Classroom",
                "Certification", "Blended").indexOf(this.urlVars.getCourseType())));

        // Search text is restored only when it is non-empty and not the string "null", which
        // applyFilters stores for an empty box.
        if (this.urlVars.getSearch().length() > 0 && !this.urlVars.getSearch().equalsIgnoreCase("null")) {
            mSearchBox.setText(this.urlVars.getSearch());
        }
        // completed, notstarted and inprogress map to positions 3, 2 and 1, and any other value,
        // including "null", selects 0. These positions must match courseStatusArray and the
        // mapping in applyFilters.
        if (this.urlVars.getStatus().equalsIgnoreCase("completed"))
            mStatusSpinner.setSelection(3);
        else if (this.urlVars.getStatus().equalsIgnoreCase("notstarted"))
            mStatusSpinner.setSelection(2);
        else if (this.urlVars.getStatus().equalsIgnoreCase("inprogress"))
            mStatusSpinner.setSelection(1);
        else mStatusSpinner.setSelection(0);

        // Re-reading the flag makes Refresh discard any tab tapped since. Any value but "true"
        // (ignoring case) is treated as, and written back as, "false".
        showCatalogue = this.urlVars.getIsShowCatalogue();
        if (showCatalogue.equalsIgnoreCase("true")) {
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_not_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_selected));
            this.urlVars.setIsShowCatalogue("true");
        } else {
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_not_selected));
            this.urlVars.setIsShowCatalogue("false");
        }

    }

    /**
     * Writes every control back into urlVars, then hands the same object to the activity and
     * dismisses. Unset values are stored as the string "null", not Java null.
     */
    private void applyFilters() {
        // Each apply restarts from page 1.
        this.urlVars.setIndex(1);
        String searchString = mSearchBox.getText().toString().trim();

        // Trimmed first, so input of only spaces is stored as "null".
        if (searchString.length() > 0) this.urlVars.setSearch(searchString);
        else this.urlVars.setSearch("null");

        int categoryPosition = mAllCategoriesSpinner.getSelectedItemPosition();
        if (categoryPosition == 0) this.urlVars.setFinalCategory("null");
        else {
            // The position indexes the same list given to the category adapter. For example,
            // position 4 sends String.valueOf(categories.get(4).getId()).
            ModelCourseCategory selectedCategory = categories.get(categoryPosition);
            this.urlVars.setFinalCategory(String.valueOf(selectedCategory.getId()));
        }

        int statusPosition = mStatusSpinner.getSelectedItemPosition();
        // Position 0 means all statuses and is stored as the string "null".
        if (statusPosition != 0) {
            if (statusPosition == 3) this.urlVars.setStatus("completed");
            else if (statusPosition == 2) this.urlVars.setStatus("notstarted");
            else if (statusPosition == 1) this.urlVars.setStatus("inprogress");
        } else this.urlVars.setStatus("null");

        int typePosition = mTypeSpinner.getSelectedItemPosition();
        // Positions 1 to 5 must match the order of courseTypeArray. Position 0 means all course
        // types and is stored as the string "null".
        if (typePosition != 0) {
            if (typePosition == 5)
                this.urlVars.setCourseType("Blended");
            else if (typePosition == 4) this.urlVars.setCourseType("Certification");
            else if (typePosition == 3) this.urlVars.setCourseType("Classroom");
            else if (typePosition == 2) this.urlVars.setCourseType("vilt");
            else if (typePosition == 1)
                this.urlVars.setCourseType("elearning");
        } else this.urlVars.setCourseType("null");

        int sortPosition = mSortBySpinner.getSelectedItemPosition();
        // Cases 0 to 6 follow the same list resetFilters searches. Any other position leaves the
        // previous sortBy in place.
        switch (sortPosition) {
            case 0:
                this.urlVars.setSortBy("recently");
                break;
            case 1:
                this.urlVars.setSortBy("toprated");
                break;
            case 2:
                this.urlVars.setSortBy("new");
                break;
            case 3:
                this.urlVars.setSortBy("a-z");
                break;
            case 4:
                this.urlVars.setSortBy("z-a");
                break;
            case 5:
                this.urlVars.setSortBy("expiringsoon");
                break;
            case 6:
                this.urlVars.setSortBy("trending");
                break;
            default:
                break;
        }

        // showCatalogue comes from resetFilters or the last tab tap, and anything but "true" is
        // sent as "false".
        if (showCatalogue.equalsIgnoreCase("true")) this.urlVars.setIsShowCatalogue("true");
        else this.urlVars.setIsShowCatalogue("false");

        // Page size is fixed at 10 and any subcategory is cleared, so the activity loads a fresh
        // first page.
        this.urlVars.setIndex(1);
        this.urlVars.setPageSize(10);
        this.urlVars.setFinalSubcategory("null");
        // The activity receives the mutated urlVars instance itself.
        activity.applyFilters(this.urlVars);
        this.dismiss();
    }

    /**
     * Order matters here. Views are bound and all adapters attached before resetFilters runs,
     * because its setSelection calls need populated spinners and showCatalogue must be set before
     * Go can be pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_dialog);
        ButterKnife.bind(this);

        //hiding the catalogue toggle for AU and SOU user roles
        try {
            // If the session details or role are missing, the exception is only printed and the
            // catalogue toggle stays visible.
            userRole = HashUtils.decode(UserSession.userDetails.getUserRole());
            if (userRole.equalsIgnoreCase("AU") ||
                    userRole.equalsIgnoreCase("SOU")) {
                layoutShowinCatelogue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each array's order defines the positions that resetFilters and applyFilters translate to
        // and from strings.
        courseStatusItems = activity.getResources().getStringArray(R.array.courseStatusArray);
        statusAdapter = new SpinnerTextAdapter(activity, courseStatusItems);
        mStatusSpinner.setAdapter(statusAdapter);

        courseTypeItems = activity.getResources().getStringArray(R.array.courseTypeArray);
        typeAdapter = new SpinnerTextAdapter(activity, courseTypeItems);
        mTypeSpinner.setAdapter(typeAdapter);

        sortByItems = activity.getResources().getStringArray(R.array.sortByArray);
        sortByAdapter = new SpinnerTextAdapter(activity, sortByItems);
        mSortBySpinner.setAdapter(sortByAdapter);

        categoryAdapter = new CourseCategoryAdapter(activity, categories);
        mAllCategoriesSpinner.setAdapter(categoryAdapter);

        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        resetFilters();

        // Go, Refresh and both tabs share the onClick switch below.
        mGoButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);

        mTabNo.setOnClickListener(this);
        mTabYes.setOnClickListener(this);
    }


    /**
     * Handles Go (apply), Refresh (reload from urlVars) and the catalogue Yes/No tabs, which
     * choose the showCatalogue that Go applies.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goButton:
                applyFilters();
                break;
            case R.id.refreshButton:
                resetFilters();
                break;
            case R.id.tabYes:
            case R.id.tabNo:
                // Exactly one tab gets the selected background, the one whose view was clicked;
                // urlVars itself changes only on Go.
                showCatalogue = view.getId() == R.id.tabYes ? "true" : "false";
                mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(activity, view == mTabYes
                        ? R.drawable.catalouge_y_n_selected : R.drawable.catalouge_y_n_not_selected));
                mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(activity, view == mTabNo
                        ? R.drawable.catalouge_y_n_selected : R.drawable.catalouge_y_n_not_selected));
                break;
        }
    }
}
