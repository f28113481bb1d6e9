/*
 * Binds one image grid item. Each setter stores its value, marks a bit in mDirtyFlags and requests
 * a rebind, and executeBindings later applies only what the set bits require. Only the selection
 * flag changes views: it toggles the selected state of imageView and the visibility of a second
 * image. The click listener is attached on a full binding. A click on the root layout reads the
 * current listener and media details and hands the details to the listener, so changing either
 * takes effect without a rebind.
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.create_feed.FileMediaDetails;
import com.zennenor.empoweredtls.create_feed.MediaItemListener;
import com.zennenor.empoweredtls.generated.callback.ClickListenerAdapter;

public class ItemGridImageBindingImpl extends ItemGridImageBinding implements ClickListenerAdapter.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final AppCompatImageView mboundView2;

  /**
   * Created once in the constructor from this object and the id 1, and attached to rootLayout in
   * executeBindings.
   */
  private final View.OnClickListener mCallback3;

  /**
   * Bits are 0x2 for media details, 0x4 for the listener, 0x8 for selected and 0x10 for a full
   * rebind; the constructor's invalidateAll replaces the initial -1 with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ItemGridImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 3 views: index 0 is the root layout, index 1 is the image view, and
    // index 2 is the unnamed image shown only when selected.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemGridImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0]
        );
    this.imageView.setTag(null);
    this.rootLayout.setTag(null);
    this.mboundView2 = (AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.setRootTag(root);
    this.mCallback3 = new ClickListenerAdapter(this, 1);
    this.invalidateAll();
  }

  @Override
  public void setMediaDetails(@Nullable FileMediaDetails MediaDetails) {
    this.mMediaDetails = MediaDetails;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable MediaItemListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setIndex(@Nullable Integer Index) {
  }

  @Override
  public void setSelected(@Nullable Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
    FileMediaDetails mediaDetails = mMediaDetails;
    MediaItemListener listener = mListener;
    boolean listenerNotNull = (listener) != (null);
    if (listenerNotNull) {


      listener.onItemClick(mediaDetails);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a setter called during binding sets a fresh bit that
      // is applied on the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    Boolean selected = mSelected;
    int androidxBindingViewVISIBLEMboundView2AndroidxBindingViewGONE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxSelecte = false;

    // 0x18 covers selected or a full rebind; media details or the listener alone (0x2, 0x4) skip
    // all view work. Example: setSelected(null) sets 0x8 and safeUnbox gives false, so imageView
    // is marked unselected and mboundView2 becomes GONE.
    if ((dirtyFlags & 0x18L) != 0) {



        // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
        androidxDatabindingViewDataBindingSafeUnboxSelecte = ViewDataBinding.safeUnbox(selected);
        if((dirtyFlags & 0x18L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxSelecte) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
        androidxBindingViewVISIBLEMboundView2AndroidxBindingViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxSelecte) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x18L) != 0) {

        com.zennenor.empoweredtls.bindingadapters.BindingAdapters.setImageSelected(this.imageView, androidxDatabindingViewDataBindingSafeUnboxSelecte);
        this.mboundView2.setVisibility(androidxBindingViewVISIBLEMboundView2AndroidxBindingViewGONE);
    }
    // Only a full rebind (0x10, from invalidateAll) attaches the click listener, so it is set at
    // construction and again after each invalidateAll.
    if ((dirtyFlags & 0x10L) != 0) {

        this.rootLayout.setOnClickListener(mCallback3);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 2, 9 and 15 match the ids each setter passes to notifyPropertyChanged; any other id
    // returns false.
    if (variableId == 2) {
      setMediaDetails((com.zennenor.empoweredtls.create_feed.FileMediaDetails) variable);
    } else if (variableId == 9) {
      setListener((com.zennenor.empoweredtls.create_feed.MediaItemListener) variable);
    } else if (variableId == 15) {
      setSelected((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so there is
    // nothing to react to.
    return false;
  }
}
