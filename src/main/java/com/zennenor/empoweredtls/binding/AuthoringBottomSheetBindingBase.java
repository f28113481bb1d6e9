/*
 * Abstract base for the authoring_bottom_sheet binding: it keeps public references to seven views
 * and protected fields for four binding variables. It declares the setters that the concrete
 * AuthoringBottomSheetBinding implements to write those fields and schedule a rebind. inflate
 * builds the binding through ViewDataBinding.inflateInternal, and the three-argument form uses
 * DataBindingUtil's default component.
 */
package com.zennenor.empoweredtls.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AuthoringBottomSheetBindingBase extends ViewDataBinding {

    public final AppCompatButton submitButton;
    public final AppCompatTextView errorMessage;
    public final RadioGroup optionGroup;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final AppCompatTextView questionText;
    public final AppCompatTextView detailText;
    /**
     * The four variables are boxed, so each may be null. The subclass's executeBindings unboxes
     * the Boolean and Integer ones with safeUnbox, which turns null into false or 0.
     */
    protected String errorText;
    protected Integer selectedOption;
    protected Boolean showProgress;
    protected Boolean isSubmitMode;

    /**
     * Parameters are stored by name, so callers must pass detailText before questionText, as
     * listed here.
     */
    protected AuthoringBottomSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton submitButton
        , AppCompatTextView errorMessage
        , RadioGroup optionGroup
        , ConstraintLayout rootLayout
        , ProgressBar progressBar
        , AppCompatTextView detailText
        , AppCompatTextView questionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.errorMessage = errorMessage;
        this.optionGroup = optionGroup;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.detailText = detailText;
        this.questionText = questionText;
    }
    public abstract void setErrorText(String errorText);
    public abstract void setSelectedOption(Integer selectedOption);
    public abstract void setShowProgress(Boolean showProgress);
    public abstract void setSubmitMode(Boolean isSubmitMode);
    public static AuthoringBottomSheetBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthoringBottomSheetBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AuthoringBottomSheetBindingBase)ViewDataBinding.inflateInternal(inflater, com.zennenor.ujjivan.R.layout.authoring_bottom_sheet, root, attachToRoot, bindingComponent);
    }
}
