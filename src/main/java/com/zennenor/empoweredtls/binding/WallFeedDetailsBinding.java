/*
 * Binds one ModelWallFeedDetails to the wall feed details layout and drives three included
 * layouts, of which the feed type shows at most one. setFeed stores the model, sets bit 0x8 and
 * schedules a rebind; invalidateAll sets 0x10 and also invalidates the three included bindings.
 * executeBindings reads the model once, picks singular or plural count strings and the include
 * visibilities, writes the views, then runs each included binding's pending work.
 * hasPendingBindings answers for this binding and the three includes together.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import com.zennenor.empoweredtls.adapter.WallFeedAdapter;

public class WallFeedDetailsBinding extends com.zennenor.empoweredtls.binding.WallFeedItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table covers 17 slots. The three include layouts sit inside the view at slot
        // 5, and their bindings land at slots 9, 10 and 11, which the constructor casts to the
        // document, image pager and footer binding types.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
            17);
        sIncludes.setIncludes(
            5, new String[] {"wall_content_doc", "wall_content_image_view_pager", "wall_content_video"},
            new int[] {9, 10, 11},
            new int[] {com.zennenor.ujjivan.R.layout.wall_content_doc,
                com.zennenor.ujjivan.R.layout.wall_content_image_view_pager,
                com.zennenor.ujjivan.R.layout.wall_content_video});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 12 to 16, so mapBindings must be asked for 17 slots, matching
        // the count in the public constructor.
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.divider, 12);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.barrierTop, 13);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.seeMore, 14);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.heartPopup, 15);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.action_comment, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WallFeedDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WallFeedDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.zennenor.empoweredtls.binding.DocumentContentBindingBase) bindings[9]
            , (com.zennenor.empoweredtls.binding.ImageViewPagerBindingBase) bindings[10]
            , (com.zennenor.empoweredtls.binding.FeedFooterBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.zennenor.empoweredtls.utils.ExpandableTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivLike.setTag(null);
        this.tvName.setTag(null);
        this.layoutTitle.setTag(null);
        this.tvTime.setTag(null);
        this.profileImage.setTag(null);
        // setContainedBinding marks each include binding as contained in this one, so a rebind
        // that an include requests is routed through this binding and runs in its pass.
        setContainedBinding(this.profileInfo);
        setContainedBinding(this.actions);
        setContainedBinding(this.footerLayout);
        this.tvLikeCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvCommentCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in the 0x18 mask, so a full invalidation recomputes every value; the
                // includes are invalidated too, so they rebind in the same pass.
                mDirtyFlags = 0x10L;
        }
        profileInfo.invalidateAll();
        actions.invalidateAll();
        footerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, under the lock; the include checks run
        // outside it, so the answer is true if any of the four bindings has work.
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (profileInfo.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFeed(com.zennenor.empoweredtls.model.ModelWallFeedDetails Feed) {
        this.feedDetails = Feed;
        // The bit is set before requestRebind so the scheduled pass sees the new model; 11 is the
        // same id that setVariable accepts.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setFeed during this pass marks a fresh bit for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedType = null;
        boolean feedTypeEqualsVideo = false;
        boolean feedTypeEqualsPdf = false;
        boolean feedTypeEqualsImage = false;
        int feedLikes = 0;
        int feedComments = 0;
        boolean feedLikesMoreThanOne = false;
        boolean feedCommentsMoreThanOne = false;
        java.lang.String createdAt = null;
        boolean feedSelfLiked = false;
        java.lang.String feedUserProfileImage = null;
        java.lang.String feedUserName = null;
        java.lang.String feedCaption = null;
        int feedTypeEqualsVideoVISIBLEGONE = 0;
        int feedTypeEqualsPdfVISIBLEGONE = 0;
        int feedTypeEqualsImageVISIBLEGONE = 0;
        java.lang.String commentText = null;
        java.lang.String commentsText = null;
        java.lang.String likeText = null;
        java.lang.String likesText = null;
        java.lang.String likeCountText = null;
        java.lang.String commentCountText = null;
        // The model is read once into a local. A null model leaves every value at its default, so
        // all three includes are GONE and both count texts are formatted with 0.
        com.zennenor.empoweredtls.model.ModelWallFeedDetails feed = feedDetails;

        if ((dirtyFlags & 0x18L) != 0) {



                if (feed != null) {
                    feedType = feed.getType();
                    feedLikes = feed.getLikes();
                    createdAt = feed.getCreatedDate();
                    feedCaption = feed.getCaption();
                    feedSelfLiked = feed.getSelfLiked();
                    feedUserProfileImage = feed.getProfilePicture();
                    feedUserName = feed.getUserName();
                    feedComments = feed.getComments();
                }


                // Matching ignores case, so "Video" or "VIDEO" also counts as video; any other
                // type, or null, sets none of the three flags.
                if (feedType != null) {
                    feedTypeEqualsVideo = feedType.equalsIgnoreCase("video");
                    feedTypeEqualsPdf = feedType.equalsIgnoreCase("pdf");
                    feedTypeEqualsImage = feedType.equalsIgnoreCase("image");
                }
            // The bits set from here to the plural checks exist only in this local copy. They
            // record which branch each value took, so later steps load only the strings that
            // branch needs.
            if((dirtyFlags & 0x18L) != 0) {
                if(feedTypeEqualsVideo) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(feedTypeEqualsPdf) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(feedTypeEqualsImage) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // plural text is used for counts above one
                feedLikesMoreThanOne = (feedLikes) > (1);
                feedCommentsMoreThanOne = (feedComments) > (1);
            // For example, 1 like gives like_text formatted with 1 and 5 likes give likes_text
            // formatted with 5; 0 also takes the singular string.
            if((dirtyFlags & 0x18L) != 0) {
                if(feedLikesMoreThanOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(feedCommentsMoreThanOne) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                feedTypeEqualsVideoVISIBLEGONE = ((feedTypeEqualsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                feedTypeEqualsPdfVISIBLEGONE = ((feedTypeEqualsPdf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                feedTypeEqualsImageVISIBLEGONE = ((feedTypeEqualsImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each string resource is loaded only when its branch bit was set above, so a pass formats
        // just one like string and one comment string.
        if ((dirtyFlags & 0x800L) != 0) {
                commentText = tvName.getResources().getString(com.zennenor.ujjivan.R.string.comment_text, feedComments);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                likeText = tvLikeCount.getResources().getString(com.zennenor.ujjivan.R.string.like_text, feedLikes);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                commentsText = tvName.getResources().getString(com.zennenor.ujjivan.R.string.comments_text, feedComments);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                likesText = tvLikeCount.getResources().getString(com.zennenor.ujjivan.R.string.likes_text, feedLikes);
        }
        // Each count text takes whichever string was loaded; the other branch's local stays null
        // and is not read.
        if ((dirtyFlags & 0x18L) != 0) {
                likeCountText = ((feedLikesMoreThanOne) ? (likesText) : (likeText));
                commentCountText = ((feedCommentsMoreThanOne) ? (commentsText) : (commentText));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The WallFeedAdapter.WallFeedBindings adapters receive the raw model values, so
            // createdAt and the profile picture string are null whenever the model is.
            WallFeedAdapter.WallFeedBindings.setLikeIcon(this.ivLike, feedSelfLiked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, commentCountText);
            WallFeedAdapter.WallFeedBindings.setTextOrHide(this.tvTime, createdAt);
            WallFeedAdapter.WallFeedBindings.loadProfileImage(this.profileImage, feedUserProfileImage);
            // At most one of the three includes is visible. For example, type "image" shows
            // actions and hides profileInfo and footerLayout.
            this.profileInfo.getRoot().setVisibility(feedTypeEqualsPdfVISIBLEGONE);
            this.actions.getRoot().setVisibility(feedTypeEqualsImageVISIBLEGONE);
            this.footerLayout.getRoot().setVisibility(feedTypeEqualsVideoVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, likeCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, feedCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentCount, feedUserName);
        }
        // Each include's pending bindings are applied after this binding's own writes, on every
        // pass whether or not this binding had dirty bits, so a change queued only in an include
        // is still applied here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(profileInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(actions);
        androidx.databinding.ViewDataBinding.executeBindingsOn(footerLayout);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 11 is accepted. The object is cast without a check, so a value of another type
        // throws ClassCastException, while null passes the cast and clears the model.
        if (variableId == 11) {
            setFeed((com.zennenor.empoweredtls.model.ModelWallFeedDetails) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
