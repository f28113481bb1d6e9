/*
 * Abstract data-binding base for the fragment_add_feed_text layout: it holds public references to
 * ten of the views passed to its constructor, plus the allowPost and title variables that a
 * concrete subclass binds. Callers create it through inflate, which lets
 * ViewDataBinding.inflateInternal inflate the layout and build the subclass. The three-argument
 * inflate uses DataBindingUtil's default component.
 */
package com.zennenor.empoweredtls.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AddFeedTextBinding extends ViewDataBinding {

    public final AppCompatTextView labelText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView countText;
    public final AppCompatImageView attachImage;
    public final AppCompatTextView publishButton;
    public final AppCompatEditText contentEdit;
    public final ProgressBar progressBar;
    public final RecyclerView feedList;
    public final AppCompatTextView cancelButton;
    public final CircleImageView avatarImage;
    /**
     * Boxed binding variable that only subclasses assign, since this class declares setAllowPost
     * abstract and never writes the field.
     */
    protected Boolean allowPost;
    /**
     * Read through getTitle; no code in this class assigns it, so it stays null unless a subclass
     * sets it.
     */
    protected String title;

    protected AddFeedTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView labelText
        , AppCompatTextView hintText
        , AppCompatTextView countText
        , AppCompatImageView attachImage
        , AppCompatTextView publishButton
        , AppCompatEditText contentEdit
        , RelativeLayout inputLayout
        , Barrier toolbarBarrier
        , ProgressBar progressBar
        , RecyclerView feedList
        , AppCompatTextView charCountErrorText
        , AppCompatTextView titleError
        , AppCompatTextView cancelButton
        , CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.hintText = hintText;
        this.countText = countText;
        this.attachImage = attachImage;
        this.publishButton = publishButton;
        this.contentEdit = contentEdit;
        this.progressBar = progressBar;
        this.feedList = feedList;
        this.cancelButton = cancelButton;
        this.avatarImage = avatarImage;
    }
    public abstract void setAllowPost(Boolean allowPost);
    public String getTitle() {
        return title;
    }
    public static AddFeedTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddFeedTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates fragment_add_feed_text and returns the binding created for that
        // layout; attachToRoot decides whether the inflated view is added to root.
        return (AddFeedTextBinding)ViewDataBinding.inflateInternal(inflater, com.zennenor.ujjivan.R.layout.fragment_add_feed_text, root, attachToRoot, bindingComponent);
    }
}
