/*
 * Declares the binding for the image grid item layout: it exposes the layout's image view and root
 * layout and holds three bindable values, which are the media details, a click listener and a
 * selection flag. The static inflate methods inflate that layout and return the binding object for
 * it. The setters are abstract; ItemGridImageBindingImpl stores each value and schedules a rebind.
 */
package com.zennenor.empoweredtls.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.create_feed.FileMediaDetails;
import com.zennenor.empoweredtls.create_feed.MediaItemListener;
import com.zennenor.ujjivan.R;

public abstract class ItemGridImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected FileMediaDetails mMediaDetails;

  @Bindable
  protected MediaItemListener mListener;

  /**
   * Boxed, so it may be null; the subclass unboxes null as false when it binds.
   */
  @Bindable
  protected Boolean mSelected;

  protected ItemGridImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default binding component set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_grid_image into root, attaching it only when attachToRoot is true,
    // and returns the binding for that layout.
    return ViewDataBinding.<ItemGridImageBinding>inflateInternal(inflater, R.layout.item_grid_image, root, attachToRoot, component);
  }

  @Nullable
  public FileMediaDetails getMediaDetails() {
    return mMediaDetails;
  }

  public abstract void setMediaDetails(@Nullable FileMediaDetails mediaDetails);

  public abstract void setListener(@Nullable MediaItemListener listener);

  public abstract void setIndex(@Nullable Integer index);

  public abstract void setSelected(@Nullable Boolean selected);
}
