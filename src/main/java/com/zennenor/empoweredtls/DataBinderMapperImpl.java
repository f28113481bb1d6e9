/*
 * Links layout resource ids to the generated data binding classes for this app's layouts. The
 * static table layoutIds turns each layout resource id into a local number from 1 to 21, with 10
 * and 11 not assigned. getDataBinder uses that number to choose a case, checks that the root
 * view's tag is the expected "layout/<name>_0" string and builds the binding. getLayoutId goes the
 * other way, from a tag to a resource id, and convertBrIdToString gives property names from
 * brNames. collectDependencies adds the base adapters mapper beside this one.
 */
package com.zennenor.empoweredtls;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.binding.CommentsBinding;
import com.zennenor.empoweredtls.binding.DocumentOpenBinding;
import com.zennenor.empoweredtls.binding.ExoPlayerBindingImpl;
import com.zennenor.empoweredtls.binding.FeedContainerBindingImpl;
import com.zennenor.empoweredtls.binding.FragmentAddFeedTextBinding;
import com.zennenor.empoweredtls.binding.FragmentWallBinding;
import com.zennenor.empoweredtls.binding.ImageContentBinding;
import com.zennenor.empoweredtls.binding.ImageListBindingImpl;
import com.zennenor.empoweredtls.binding.FolderItemBinding;
import com.zennenor.empoweredtls.binding.ItemGridImageBindingImpl;
import com.zennenor.empoweredtls.binding.SelectedImageBindingImpl;
import com.zennenor.empoweredtls.binding.VideoPagerBindingImpl;
import com.zennenor.empoweredtls.binding.WallContentImageViewPagerBinding;
import com.zennenor.empoweredtls.binding.FeedFooterBinding;
import com.zennenor.empoweredtls.binding.PickerFragmentBinding;
import com.zennenor.empoweredtls.binding.WallFeedDetailsBinding;
import com.zennenor.empoweredtls.binding.AddContentBinding;
import com.zennenor.empoweredtls.binding.AuthoringBottomSheetBinding;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Capacity 21 matches the highest local number, though only 19 keys are put by the static
     * block below; get returns 0 for any key not stored.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(21);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one dependent mapper is added.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a layout that is not in the table, so the > 0 test is the
        // membership check and unknown layouts fall through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A null tag cannot match any expected string, so it fails here with its own message
            // before any case is chosen.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Each case accepts only the one tag string ending in _0; any other tag for a known
            // layout throws IllegalArgumentException that names the layout and the tag received.
            // Example: layout fragment_wall has local number 9, and tag layout/fragment_wall_0
            // yields FragmentWallBinding.
            switch(localizedLayoutId) {
                case 1:
                    if("layout/activity_create_feed_0".equals(tag)) {
                        return new FeedContainerBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_create_feed is invalid. Received: " + tag);
                case 2:
                    if("layout/activity_crop_image_0".equals(tag)) {
                        return new com.zennenor.empoweredtls.binding.CropImageBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
                case 3:
                    if("layout/activity_video_full_screen_0".equals(tag)) {
                        return new ExoPlayerBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_video_full_screen is invalid. Received: " + tag);
                case 4:
                    if("layout/activity_wall_feed_comments_0".equals(tag)) {
                        return new CommentsBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_wall_feed_comments is invalid. Received: " + tag);
                case 5:
                    if("layout/add_files_bottom_sheet_0".equals(tag)) {
                        return new AddContentBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for add_files_bottom_sheet is invalid. Received: " + tag);
                case 6:
                    if("layout/authoring_bottom_sheet_0".equals(tag)) {
                        return new AuthoringBottomSheetBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for authoring_bottom_sheet is invalid. Received: " + tag);
                case 7:
                    if("layout/fragment_add_feed_text_0".equals(tag)) {
                        return new FragmentAddFeedTextBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for fragment_add_feed_text is invalid. Received: " + tag);
                case 8:
                    if("layout/fragment_create_feed_0".equals(tag)) {
                        // Binding class names differ from layout names in several cases, as here
                        // and in case 21, so the binding a layout yields must be read from this
                        // switch rather than inferred from its name.
                        return new PickerFragmentBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for fragment_create_feed is invalid. Received: " + tag);
                case 9:
                    if("layout/fragment_wall_0".equals(tag)) {
                        return new FragmentWallBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for fragment_wall is invalid. Received: " + tag);
                case 12:
                    if("layout/item_folder_0".equals(tag)) {
                        return new FolderItemBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
                case 13:
                    if("layout/item_grid_image_0".equals(tag)) {
                        return new ItemGridImageBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for item_grid_image is invalid. Received: " + tag);
                case 14:
                    if("layout/item_selected_image_0".equals(tag)) {
                        return new SelectedImageBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for item_selected_image is invalid. Received: " + tag);
                case 15:
                    if("layout/layout_select_images_0".equals(tag)) {
                        return new ImageListBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for layout_select_images is invalid. Received: " + tag);
                case 16:
                    if("layout/layout_selected_media_0".equals(tag)) {
                        return new VideoPagerBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for layout_selected_media is invalid. Received: " + tag);
                case 17:
                    if("layout/list_item_wall_feeds_0".equals(tag)) {
                        return new WallFeedDetailsBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for list_item_wall_feeds is invalid. Received: " + tag);
                case 18:
                    if("layout/wall_content_doc_0".equals(tag)) {
                        return new DocumentOpenBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for wall_content_doc is invalid. Received: " + tag);
                case 19:
                    if("layout/wall_content_image_0".equals(tag)) {
                        return new ImageContentBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for wall_content_image is invalid. Received: " + tag);
                case 20:
                    if("layout/wall_content_image_view_pager_0".equals(tag)) {
                        return new WallContentImageViewPagerBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for wall_content_image_view_pager is invalid. Received: " + tag);
                case 21:
                    if("layout/wall_content_video_0".equals(tag)) {
                        return new FeedFooterBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for wall_content_video is invalid. Received: " + tag);
                // Numbers with no case, such as 10 and 11, leave the switch and reach the null
                // return below.
                default:
                    break;
            }
        }

        // Null means this mapper has no binding for the given layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null at once; for a known layout only the first view's tag
        // is checked, and with a tag present the method still returns null since no case here
        // builds a binding from several root views.
        if(views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    static {
        // Keys are R.layout ids and values are the case numbers used in getDataBinder, so adding a
        // layout needs a matching entry here and a case in the switch.
        layoutIds.put(R.layout.activity_create_feed, 1);
        layoutIds.put(R.layout.activity_crop_image, 2);
        layoutIds.put(R.layout.activity_video_full_screen, 3);
        layoutIds.put(R.layout.activity_wall_feed_comments, 4);
        layoutIds.put(R.layout.add_files_bottom_sheet, 5);
        layoutIds.put(R.layout.authoring_bottom_sheet, 6);
        layoutIds.put(R.layout.fragment_add_feed_text, 7);
        layoutIds.put(R.layout.fragment_create_feed, 8);
        layoutIds.put(R.layout.fragment_wall, 9);
        layoutIds.put(R.layout.item_folder, 12);
        layoutIds.put(R.layout.item_grid_image, 13);
        layoutIds.put(R.layout.item_selected_image, 14);
        layoutIds.put(R.layout.layout_select_images, 15);
        layoutIds.put(R.layout.layout_selected_media, 16);
        layoutIds.put(R.layout.list_item_wall_feeds, 17);
        layoutIds.put(R.layout.wall_content_doc, 18);
        layoutIds.put(R.layout.wall_content_image, 19);
        layoutIds.put(R.layout.wall_content_image_view_pager, 20);
        layoutIds.put(R.layout.wall_content_video, 21);
    }

    /**
     * The variable names of the property ids that the bindings notify.
     */
    private static final android.util.SparseArray<String> brNames = new android.util.SparseArray<>();

    @Override
    public String convertBrIdToString(int localId) {
        // An id with no entry, such as 1 or 3, gives null.
        return brNames.get(localId);
    }

    /**
     * The layout id of a root tag "layout/<name>_0", or 0 when this mapper has no such layout.
     */
    @Override
    public int getLayoutId(String tag) {
        // Example: layout/item_folder_0 passes these checks, while item_folder_0 or
        // layout/item_folder returns 0 before any reflection.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) removes the 7-character prefix layout/ and the 2-character
            // suffix _0, so layout/item_folder_0 becomes item_folder; that static int field is
            // then read from R.layout, and getInt(null) works because the field is static.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // The resource must also be in layoutIds, so a layout that exists in R but has no
            // binding here still returns 0.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    static {
        // Key 0 is _all, the id data binding uses to notify every property; the keys skipped here
        // (1, 3, 4, 10, 13) have no name and give null from convertBrIdToString.
        brNames.put(0, "_all");
        brNames.put(2, "mediaDetails");
        brNames.put(5, "showCrop");
        brNames.put(6, "showVideo");
        brNames.put(7, "showProgress");
        brNames.put(8, "submitMode");
        brNames.put(9, "listener");
        brNames.put(11, "feed");
        brNames.put(12, "selectedOption");
        brNames.put(14, "errorText");
        brNames.put(15, "selected");
        brNames.put(16, "label");
    }
}
