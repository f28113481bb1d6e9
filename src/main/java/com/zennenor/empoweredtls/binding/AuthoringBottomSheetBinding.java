/*
 * Binds the authoring bottom sheet's four variables (submit mode, progress flag, selected option
 * and error text) to its views. Each setter stores its value in the base-class field, sets its own
 * bit in mDirtyFlags and schedules a rebind: 0x1 for submit mode, 0x2 for progress, 0x4 for the
 * option, 0x8 for error text and 0x10 for everything. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. setVariable routes generic variable ids to
 * the same setters, so both paths share the flag state.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class AuthoringBottomSheetBinding extends com.zennenor.empoweredtls.binding.AuthoringBottomSheetBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only errorMessage is located by id, at slot 6; slots 0 to 5 hold the views whose tags
        // the constructor clears.
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.errorMessage, 6);
    }

    public AuthoringBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AuthoringBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes in as detailText and slot 1 as questionText, following the base
        // constructor's parameter order rather than its field order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.submitButton.setTag(null);
        this.optionGroup.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.detailText.setTag(null);
        this.questionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation refreshes
                // all four groups of views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The property ids that the setters below notify.
        switch (variableId) {
            case 7:
                setShowProgress((Boolean) variable);
                return true;
            case 8:
                setSubmitMode((Boolean) variable);
                return true;
            case 12:
                setSelectedOption((Integer) variable);
                return true;
            case 14:
                setErrorText((String) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields.
        return false;
    }

    @Override
    public void setShowProgress(Boolean ShowProgress) {
        this.showProgress = ShowProgress;
        // The bit is set before requestRebind so the scheduled executeBindings sees this change.
        // Setting it under the lock keeps it from being lost to the clear in executeBindings; the
        // other three setters follow the same steps.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSubmitMode(Boolean SubmitMode) {
        this.isSubmitMode = SubmitMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSelectedOption(Integer SelectedOption) {
        this.selectedOption = SelectedOption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setErrorText(String ErrorText) {
        this.errorText = ErrorText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass marks a new bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSubmitMode = null;
        java.lang.Boolean showProgress = null;
        boolean submitModeValue = false;
        boolean showProgressValue = false;
        java.lang.Integer selectedOption = null;
        java.lang.String questionTextResourcesGetComQuestionQuesti = null;
        java.lang.String errorText = null;
        int submitButtonVisibility = 0;
        int progressBarVisibility = 0;
        int optionGroupVisibility = 0;
        android.content.res.Resources questionTextResources = null;
        java.lang.String submitButtonResourcesGetComStringContinue = null;
        boolean noOptionSelected = false;
        isSubmitMode = this.isSubmitMode;
        showProgress = this.showProgress;
        selectedOption = this.selectedOption;
        errorText = this.errorText;

        // Runs when submit mode changed or everything is invalid. safeUnbox turns null into false,
        // so a missing value shows the continue and message texts.
        if ((dirtyFlags & 0x11L) != 0) {
                submitModeValue = androidx.databinding.ViewDataBinding.safeUnbox(isSubmitMode);
            if((dirtyFlags & 0x11L) != 0) {
                if(submitModeValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // safeUnbox maps null to false, so a null showProgress leaves the progress bar GONE and
        // the submit button VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {
                showProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(showProgress);
            if((dirtyFlags & 0x12L) != 0) {
                if(showProgressValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // the submit button is hidden while the progress bar shows
                submitButtonVisibility = ((showProgressValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                progressBarVisibility = ((showProgressValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null option unboxes to 0, so null, 0 and negative values all count as no
                // selection and hide optionGroup; for example, 2 makes it VISIBLE.
                noOptionSelected = androidx.databinding.ViewDataBinding.safeUnbox(selectedOption) <= 0;
            if((dirtyFlags & 0x14L) != 0) {
                if(noOptionSelected) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                optionGroupVisibility = ((noOptionSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Both texts are chosen from the same flag: true gives R.string.submit and
        // R.string.question, false gives R.string._continue and R.string.message.
        if ((dirtyFlags & 0x11L) != 0) {

                    submitButtonResourcesGetComStringContinue = ((submitModeValue) ? (submitButton.getResources().getString(
                            com.zennenor.ujjivan.R.string.submit)) : (submitButton.getResources().getString(com.zennenor.ujjivan.R.string._continue)));
        if(submitModeValue) {
                    questionTextResources = questionText.getResources();
                    questionTextResourcesGetComQuestionQuesti = questionTextResources.getString(com.zennenor.ujjivan.R.string.question);
                }
                else {
                    questionTextResources = questionText.getResources();
                    questionTextResourcesGetComQuestionQuesti = questionTextResources.getString(com.zennenor.ujjivan.R.string.message);
                }
        }
        // Views are written only inside the mask that produced their values, so a pass with just
        // the error bit 0x8 touches detailText alone.
        if ((dirtyFlags & 0x12L) != 0) {

            this.submitButton.setVisibility(submitButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonResourcesGetComStringContinue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, questionTextResourcesGetComQuestionQuesti);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.optionGroup.setVisibility(optionGroupVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // detailText receives errorText as it is, including null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, errorText);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x10 before the first
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
