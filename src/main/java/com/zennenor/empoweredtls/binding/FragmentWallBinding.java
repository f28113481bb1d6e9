/*
 * Binds the wall screen: the pull-to-refresh layout, the feed list and the create button come from
 * the id table. setLoading drives the refresh spinner through one dirty bit that invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears, all under the object's lock. Views
 * update in the pass that requestRebind schedules, not in the setter itself.
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennenor.ujjivan.R;

/**
 * Binding of fragment_wall: the feed list in its pull-to-refresh layout and the create-post
 * button. loading shows the refresh spinner.
 */
public class FragmentWallBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swiperefresh, 1);
        sViewsWithIds.put(R.id.recyclerFeed, 2);
        sViewsWithIds.put(R.id.btnCreateFeed, 3);
    }

    public final SwipeRefreshLayout swiperefresh;
    public final RecyclerView recyclerFeed;
    public final FloatingActionButton btnCreateFeed;
    private Boolean loading;
    private long mDirtyFlags = 1;

    public FragmentWallBinding(DataBindingComponent bindingComponent, View root) {
        // Three views plus the root in slot 0 give an array of 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentWallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swiperefresh = (SwipeRefreshLayout) bindings[1];
        this.recyclerFeed = (RecyclerView) bindings[2];
        this.btnCreateFeed = (FloatingActionButton) bindings[3];
        setRootTag(root);
        // Marks everything dirty so that the first pass sets the spinner from the initial null
        // value, which means off.
        invalidateAll();
    }

    /**
     * DataBindingUtil picks this class for fragment_wall through the app's mapper. The cast holds
     * only if that mapping returns this type.
     */
    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentWallBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_wall, root, attachToRoot);
    }

    public void setLoading(Boolean loading) {
        // Stored before the dirty bit is set, so the scheduled pass reads the new value.
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null loading unboxes to false, so the spinner stays off until setLoading(true);
        // setLoading(false) stops it on the next pass.
        swiperefresh.setRefreshing(safeUnbox(loading));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
