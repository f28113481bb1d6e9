/*
 * Abstract binding for a wall-feed list item. It exposes the item's text views, icons, avatar, an
 * expandable description and three nested bindings as final fields, and declares one variable, a
 * ModelWallFeedDetails, for a subclass to bind. The static inflate methods build a binding from
 * the list_item_wall_feeds layout and cast the result to this type.
 */
package com.zennenor.empoweredtls.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.utils.ExpandableTextView;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class WallFeedItemBinding extends ViewDataBinding {
    /**
     * Holds the value passed to setFeed. Subclasses read it in their binding pass, and it may be
     * null.
     */
    protected ModelWallFeedDetails feedDetails;
    public final ImageViewPagerBindingBase actions;
    public final DocumentContentBindingBase profileInfo;
    public final FeedFooterBinding footerLayout;
    public final AppCompatImageView ivAvatarBadge;
    public final AppCompatImageView ivLike;
    public final AppCompatImageView ivOptions;
    public final CircleImageView profileImage;
    public final AppCompatTextView tvCommentCount;
    public final ExpandableTextView tvDescription;
    public final AppCompatTextView tvLikeCount;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvTime;
    public final LinearLayout layoutTitle;

    /**
     * Implementations store the feed details and schedule a rebind, so the item's views change
     * only when that pass runs.
     */
    public abstract void setFeed(ModelWallFeedDetails feedDetails);

    /**
     * Thirteen of the views are stored in fields. The footer barrier, the divider and tvExtra are
     * accepted but not kept, so they are reachable only through the root.
     */
    protected WallFeedItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivOptions, AppCompatImageView ivLike, Barrier footer, AppCompatTextView tvName, LinearLayout layoutTitle, View divider, AppCompatTextView tvCommentCount, AppCompatImageView ivAvatarBadge, CircleImageView profileImage, DocumentContentBindingBase profileInfo, ImageViewPagerBindingBase actions, FeedFooterBinding footerLayout, AppCompatTextView tvLikeCount, AppCompatTextView tvExtra, ExpandableTextView tvDescription, AppCompatTextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivOptions = ivOptions;
        this.ivLike = ivLike;
        this.tvName = tvName;
        this.layoutTitle = layoutTitle;
        this.tvCommentCount = tvCommentCount;
        this.ivAvatarBadge = ivAvatarBadge;
        this.profileImage = profileImage;
        this.profileInfo = profileInfo;
        this.actions = actions;
        this.footerLayout = footerLayout;
        this.tvLikeCount = tvLikeCount;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
    }

    /**
     * Uses the default binding component from DataBindingUtil, so any component set there applies
     * to items inflated this way.
     */
    public static WallFeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the new view is added to root. When it is false, root only
        // supplies layout parameters.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WallFeedItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the layout list_item_wall_feeds produces a WallFeedItemBinding. A
        // different binding type would throw ClassCastException here.
        return (WallFeedItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_wall_feeds, root, attachToRoot, bindingComponent);
    }
}
