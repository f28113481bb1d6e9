/*
 * Lets the user pick media from device storage for a feed post and hands the choice to a
 * FeedMediaCallback. It queries MediaStore for images and videos, groups them by the name of each
 * file's parent directory, and shows one folder at a time in a four-column grid. In image mode,
 * taps build a selection of up to 10 items that a swipeable pager previews. In video mode, a tap
 * highlights one item and loads it into a video view. The selectedItems list is shared by the grid
 * adapter and the preview adapter, and it is passed to the callback, so any change to it is seen
 * by all three. setMediaType and setResultCallback must be called before the view is created and
 * the buttons are used.
 */
package com.zennenor.empoweredtls.create_feed;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.binding.PickerFragmentBinding;
import com.zennenor.empoweredtls.helper.media.MediaTypeUtils;
import com.zennenor.ujjivan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPickerFragment extends Fragment {

    /**
     * Map each parent directory name to its items in query order, newest first. The maps are
     * rebuilt only by loadMediaGroups.
     */
    private Map<String, List<FileMediaDetails>> imageFolders = new HashMap<>();
    private Map<String, List<FileMediaDetails>> videoFolders = new HashMap<>();
    private PickerFragmentBinding binding;
    private SelectedImagePagerAdapter previewAdapter;
    /**
     * Image selection in the order the items were picked. toggleSelection keeps at least one item
     * in it and at most 10. The same list object is handed to both adapters and to the callback.
     */
    private ArrayList<FileMediaDetails> selectedItems = new ArrayList<>();
    /**
     * The single video chosen in video mode. It is also the item the grid highlights.
     */
    private FileMediaDetails selectedMedia;
    private MediaAdapter gridAdapter;
    /**
     * Folder names shown for each media type. Both are null until selectDefaultFolders finds at
     * least one folder.
     */
    private String currentImageFolder, currentVideoFolder;
    private List<String> imageFolderNames = new ArrayList<>();
    private List<String> videoFolderNames = new ArrayList<>();
    /**
     * setMediaType stores 2 for images and 3 otherwise. The default of 2 means the picker opens in
     * image mode unless setMediaType is called first.
     */
    private int mediaType = 2;
    /**
     * Items of the current folder. loadGridItems clears and refills this same list object rather
     * than replacing it, and toggleSelection maps items to grid positions through it.
     */
    private List<FileMediaDetails> mediaItems = new ArrayList<>();
    private FeedMediaCallback resultCallback;
    /**
     * When false, a selection holds exactly one image and picking another one replaces it. When
     * true, picks are appended.
     */
    private boolean multiSelectMode = false;

    /**
     * Routes grid taps by media type. Images change the selection, and videos become the
     * highlighted selectedMedia and are loaded for playback.
     */
    private MediaItemListener itemListener = new MediaItemListener() {
        @Override
        public void onItemClick(FileMediaDetails details) {
            if (MediaTypeUtils.isImage(mediaType)) {
                toggleSelection(details);

                //Switch multiple selection on
                //If multiple selection is not enabled
                if (!multiSelectMode) {
                    // Clicking the toggle programmatically runs onMultiSelectToggled, so the first
                    // plain tap selects only this item and then later taps add to it.
                    binding.imageListLayout.multipleSelectionView.performClick();
                }
            } else {
                selectedMedia = details;
                showSelectedMedia();
            }

        }

        // A long press toggles the selection without switching multi-select on.
        @Override
        public void onItemLongClick(FileMediaDetails details) {
            if (MediaTypeUtils.isImage(mediaType)) {
                toggleSelection(details);
            } else {
                selectedMedia = details;
                showSelectedMedia();
            }
        }
    };

    /**
     * Rebuilds the grid for the current folder of the active media type. If that folder is absent,
     * for example when no media was found, the grid is empty and the label is left unchanged.
     */
    private void loadGridItems() {
        mediaItems.clear();
        if (MediaTypeUtils.isImage(mediaType)) {
            if (imageFolders != null && imageFolders.containsKey(currentImageFolder)) {
                mediaItems.addAll(imageFolders.get(currentImageFolder));
                binding.imageListLayout.setLabel(currentImageFolder);
            }
        } else {
            if (videoFolders != null && videoFolders.containsKey(currentVideoFolder)) {
                mediaItems.addAll(videoFolders.get(currentVideoFolder));
                binding.imageListLayout.setLabel(currentVideoFolder);
            }
        }
        // A new adapter is created on each folder change. It receives the current selection and
        // highlight so that marks survive switching folders.
        gridAdapter = new MediaAdapter(getContext(), mediaItems, this.itemListener);
        gridAdapter.setSelectedItems(selectedItems);
        gridAdapter.setHighlightedItem(selectedMedia);
        binding.imageListLayout.imageList.setLayoutManager(new GridLayoutManager(getContext(),4));
        binding.imageListLayout.imageList.setAdapter(gridAdapter);
        // Seeds a default selection only when nothing is selected yet. Calling it on every reload
        // is therefore harmless once a choice exists.
        selectDefaultPreview();
    }

    /**
     * Appends names in HashMap key order, so the list has no date or alphabetical order.
     * loadMediaGroups clears the lists first so that names are not duplicated.
     */
    private void collectFolderNames() {
        imageFolderNames.addAll(imageFolders.keySet());
        videoFolderNames.addAll(videoFolders.keySet());
    }

    private void bindClickListeners() {
        binding.previewLayout.btnClose.setOnClickListener(this::onCancelClicked);
        binding.imageListLayout.labelView.setOnClickListener(this::showFolderPicker);
        binding.previewLayout.btnEnter.setOnClickListener(this::onDoneClicked);
        binding.imageListLayout.multipleSelectionView.setOnClickListener(this::onMultiSelectToggled);
    }

    private void setupSelectionUi() {
        binding.previewLayout.setShowVideo(MediaTypeUtils.isImage(mediaType));
        binding.setMediaType(mediaType);
        // The multi-select toggle exists only for images. Videos are always chosen one at a time.
        binding.imageListLayout.multipleSelectionView.setVisibility(
                MediaTypeUtils.isImage(mediaType) ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the chosen video from its file path and attaches playback controls. Playback is not
     * started here. Without a selectedMedia it does nothing.
     */
    private void playVideoPreview() {
        if (selectedMedia != null) {
            binding.previewLayout.videoView.setVideoPath(
                    selectedMedia.getAbsolutePath());
            MediaController c = new MediaController(requireContext());
            c.setAnchorView(binding.previewLayout.videoView);
            binding.previewLayout.videoView.setMediaController(c);
            // Waits 1500 ms and then shows the controls for 1500 ms.
            new Handler().postDelayed(() -> c.show(1500), 1500);
        }
    }

    /**
     * Builds a new pager adapter over the live selectedItems list, so the preview shows the
     * current selection. It is called after every change to the selection.
     */
    private void setupPreviewPager() {
        previewAdapter = new SelectedImagePagerAdapter(getContext(), selectedItems);
        binding.previewLayout.pager.setAdapter(previewAdapter);
        // The page counter is shown only when two or more images are selected, starting at the
        // first page.
        binding.previewLayout.currentPageLabel.setVisibility(selectedItems.size() > 1? View.VISIBLE : View.GONE);
        if (selectedItems.size() > 1) {
            binding.previewLayout.currentPageLabel.setText("1/" + selectedItems.size());
        }
        binding.previewLayout.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 with five images selected
                // shows "3/5".
                binding.previewLayout.currentPageLabel.setText((position + 1) + "/" + selectedItems.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requires setResultCallback to have been called, or the tap fails.
     */
    private void onCancelClicked(View view) {
        resultCallback.onCancelRequested();
    }

    private void onFolderSelected(String name) {
        if (MediaTypeUtils.isImage(mediaType)) {
            currentImageFolder = name;
        } else {
            // Clearing the video choice on a real folder change lets selectDefaultPreview pick the
            // first video of the new folder. Re-picking the same folder keeps the current choice.
            if (!currentVideoFolder.equals(name)) {
                selectedMedia = null;
            }
            currentVideoFolder = name;
        }
        // Image selections are kept across folder changes, so a selection can span folders.
        loadGridItems();
    }

    private void showFolderPicker(View view) {
        FolderSelectionDialog dialog = new FolderSelectionDialog(
                getContext(), R.style.AppBottomSheetDialogTheme);
        // The dialog lists only the folders of the active media type.
        dialog.setFolderData(MediaTypeUtils.isImage(mediaType) ? this.imageFolderNames : this.videoFolderNames,
                name -> onFolderSelected(name));
        dialog.show();
    }

    /**
     * Does nothing when there is nothing to return. In image mode the shared selection list is
     * sent, and in video mode a new one-item list is sent.
     */
    private void onDoneClicked(View view) {
        if (MediaTypeUtils.isImage(mediaType)) {
            if (!selectedItems.isEmpty()) {
                this.resultCallback.onMediaSelected(selectedItems);
            }
        } else {
            if (selectedMedia != null) {
                ArrayList<FileMediaDetails> list = new ArrayList<>();
                list.add(selectedMedia);
                this.resultCallback.onMediaSelected(list);
            }
        }
    }

    private void onMultiSelectToggled(View view) {
        //Previous state is enabled now disabling
        if (multiSelectMode) {
            multiSelectMode = false;
            binding.imageListLayout.multipleSelectionView.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_disable_multiple));
            // Turning multi-select off runs toggleSelection in single mode on the last-picked
            // item, which collapses the selection to that one item. This relies on selectedItems
            // being non-empty.
            toggleSelection(selectedItems.get(selectedItems.size() - 1));
        } else { //Previous state is disabled now enabling and do nothing
            multiSelectMode = true;
            binding.imageListLayout.multipleSelectionView.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_enable_multiple));
        }
    }

    /**
     * The results arrive newest first, so each folder list stays newest first. This makes get(0)
     * the folder's most recent image.
     */
    private void groupImagesByFolder() {
        List<FileMediaDetails> list = queryImages();
        for (FileMediaDetails d : list) {
            String absPath = d.getAbsolutePath();
            File mediaFile = new File(absPath);
            // Only the directory's own name is used as the key, so same-named directories under
            // different paths merge into one group.
            String dirName = mediaFile.getParentFile().getName();
            if (imageFolders.containsKey(dirName)) {
                imageFolders.get(dirName).add(d);
            } else {
                List<FileMediaDetails> folderItems = new ArrayList<>();
                folderItems.add(d);
                imageFolders.put(dirName, folderItems);
            }
        }
    }

    private void groupVideosByFolder() {
        List<FileMediaDetails> list = queryVideos();
        for (FileMediaDetails d : list) {
            String absPath = d.getAbsolutePath();
            File mediaFile = new File(absPath);
            String dirName = mediaFile.getParentFile().getName();
            if (videoFolders.containsKey(dirName)) {
                videoFolders.get(dirName).add(d);
            } else {
                List<FileMediaDetails> folderItems = new ArrayList<>();
                folderItems.add(d);
                videoFolders.put(dirName, folderItems);
            }
        }
    }

    /**
     * The order matters. The maps and name lists are cleared so that reloads do not duplicate
     * entries, and the default folders are chosen only after the names are collected.
     */
    private void loadMediaGroups() {
        imageFolders.clear();
        videoFolders.clear();
        imageFolderNames.clear();
        videoFolderNames.clear();
        groupImagesByFolder();
        groupVideosByFolder();
        collectFolderNames();
        selectDefaultFolders();
    }

    /**
     * Reads every external image row from MediaStore, newest first, into FileMediaDetails objects.
     */
    @SuppressLint("Range")
    private List<FileMediaDetails> queryImages() {
        //This list will hold all the images
        List<FileMediaDetails> images = new ArrayList<>();

        //Projection for the images from MediaStore
        String[] projection = new String[] {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME};

        Uri images_uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            images_uri = MediaStore.Images.Media
                    .getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            images_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // On Android Q and later, the duplicate DISPLAY_NAME in the last slot is replaced by
            // RELATIVE_PATH, so one projection serves both API levels.
            projection[6] = MediaStore.MediaColumns.RELATIVE_PATH;
        }

        String orderBy = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";

        // Try-with-resources closes the cursor even if reading a column throws.
        try (Cursor cursor = requireContext().getContentResolver().query(images_uri,
                projection, null, null, orderBy)) {

            int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameIndex = cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DISPLAY_NAME);
            int typeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
            int addedIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // -1 is a placeholder. It is read only under the same Q check that replaces it with a
            // real index.
            int relativePathCol = -1;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                relativePathCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH);
            }

            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                // The item URI is built from EXTERNAL_CONTENT_URI plus the row id, not from the
                // URI used for the query.
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                FileMediaDetails item = new FileMediaDetails();
                item.setContentUri(contentUri);
                item.setName(cursor.getString(nameIndex));
                item.setMimeType(cursor.getString(typeIndex));
                item.setDateAdded(cursor.getString(addedIndex));
                // The size is read as an int.
                item.setSize(cursor.getInt(sizeIndex));
                item.setAbsolutePath(cursor.getString(dataIndex));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    item.setRelativePath(cursor.getString(relativePathCol));
                } else {
                    // Before Q there is no RELATIVE_PATH column, so the parent directory name from
                    // the DATA path is stored instead.
                    File mediaFile = new File(cursor.getString(dataIndex));
                    item.setRelativePath(mediaFile.getParentFile().getName());
                }

                images.add(item);
            }
        }

        return images;
    }

    /**
     * Works like queryImages, but over the video table.
     */
    @SuppressLint("Range")
    private List<FileMediaDetails> queryVideos() {
        //This list will hold all the videos
        List<FileMediaDetails> videos = new ArrayList<>();

        //Projection for the videos from MediaStore
        String[] projection = new String[] {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME};

        Uri images_uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            images_uri = MediaStore.Video.Media
                    .getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            images_uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            projection[6] = MediaStore.MediaColumns.RELATIVE_PATH;
        }

        String orderBy = MediaStore.Video.VideoColumns.DATE_ADDED + " DESC";

        try (Cursor cursor = requireContext().getContentResolver().query(images_uri,
                projection, null, null, orderBy)) {

            int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int nameIndex = cursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media.DISPLAY_NAME);
            int typeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
            int addedIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
            int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int relativePathCol = -1;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                relativePathCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH);
            }

            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                // Unlike queryImages, the item URI is built from the URI that was queried.
                Uri contentUri = ContentUris.withAppendedId(images_uri, id);
                FileMediaDetails item = new FileMediaDetails();
                item.setContentUri(contentUri);
                item.setName(cursor.getString(nameIndex));
                item.setMimeType(cursor.getString(typeIndex));
                item.setDateAdded(cursor.getString(addedIndex));
                item.setSize(cursor.getInt(sizeIndex));
                item.setAbsolutePath(cursor.getString(dataIndex));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    item.setRelativePath(cursor.getString(relativePathCol));
                } else {
                    File mediaFile = new File(cursor.getString(dataIndex));
                    item.setRelativePath(mediaFile.getParentFile().getName());
                }

                videos.add(item);
            }
        }

        return videos;
    }

    /**
     * For each type, picks the first item of the current folder when nothing is chosen yet. A
     * newly seeded image selection also gets a preview pager.
     */
    private void selectDefaultPreview() {
        if (selectedItems.size() == 0 && imageFolders != null && imageFolders.containsKey(currentImageFolder)) {
            // get(0) cannot fail here, because a folder key is only added together with its first
            // item.
            FileMediaDetails d = imageFolders.get(currentImageFolder).get(0);
            selectedItems.add(d);
            setupPreviewPager();
        }
        if (selectedMedia == null &&
            videoFolders != null && videoFolders.containsKey(currentVideoFolder)) {
            selectedMedia = videoFolders.get(currentVideoFolder).get(0);
        }
    }

    /**
     * Defaults to the first folder name in key order, if any exist.
     */
    private void selectDefaultFolders() {
        if (imageFolderNames.size() > 0) {
            currentImageFolder = imageFolderNames.get(0);
        }

        if (videoFolderNames.size() > 0) {
            currentVideoFolder = videoFolderNames.get(0);
        }
    }

    /**
     * Applies a tap to the image selection, keeping 1 to 10 items, and refreshes the affected grid
     * cells and the preview. Example: with [A, B] selected and multi-select on, tapping B leaves
     * [A], and tapping A then returns early, leaving [A] unchanged.
     */
    private void toggleSelection(FileMediaDetails details) {
        //If already selected and in multiple selection mode remove it
        //We always have one item hence making sure that one item is always present
        if (selectedItems.contains(details) & multiSelectMode) {
            // The last selected image cannot be removed.
            if (selectedItems.size() > 1) {
                selectedItems.remove(details);
                gridAdapter.setSelectedItems(selectedItems);
            } else {
                return;
            }
        } else {
            //Before adding it to the list check if the size is less than 10
            if (selectedItems.size() < 10) {
                //For multiple selection add to list
                if (multiSelectMode) {
                    // In multi-select mode the item is appended. Only its cell is refreshed, and
                    // the pager scrolls to the newly added page.
                    selectedItems.add(details);
                    gridAdapter.setSelectedItems(selectedItems);
                    int pos = mediaItems.indexOf(details);
                    gridAdapter.notifyItemChanged(pos);
                    setupPreviewPager();
                    scrollToLastSelected();
                    return;
                } else { //Remove all previous entries
                    // In single mode the old items are copied before clearing, so their cells can
                    // be redrawn as unselected.
                    List<FileMediaDetails> older = new ArrayList<>();
                    older.addAll(selectedItems);
                    selectedItems.clear();
                    selectedItems.add(details);
                    gridAdapter.setSelectedItems(selectedItems);
                    for (FileMediaDetails d : older) {
                        int p = mediaItems.indexOf(d);
                        gridAdapter.notifyItemChanged(p);
                    }
                }
            } else {
                // The limit is reached with 10 items already selected, so the tap is rejected with
                // a message and the selection does not change.
                Toast.makeText(getContext(), getResources().getString(R.string.max_image_msg), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Shared tail for removal and single-mode replacement. It redraws the tapped cell and
        // rebuilds the preview.
        int pos = mediaItems.indexOf(details);
        gridAdapter.notifyItemChanged(pos);
        setupPreviewPager();
    }

    private void showSelectedMedia() {
        gridAdapter.setHighlightedItem(selectedMedia);
        // The grid is fully redrawn because the position of the previously highlighted item is not
        // tracked.
        gridAdapter.notifyDataSetChanged();
        playVideoPreview();
    }

    private void scrollToLastSelected() {
        // The last index is the most recently added image, and the true argument makes the scroll
        // smooth.
        binding.previewLayout.pager.setCurrentItem(selectedItems.size()-1, true);
    }

    public void setResultCallback(FeedMediaCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Must be called before the view is created, because setupSelectionUi and the initial load
     * read mediaType.
     */
    public void setMediaType(boolean isImage) {
        this.mediaType = isImage ? 2 : 3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps run in a fixed order. The binding exists before any UI setup, the media groups
        // and default folders are loaded before the grid reads them, and loadGridItems seeds the
        // first preview.
        binding = PickerFragmentBinding.inflate(inflater, container,false);
        setupSelectionUi();
        loadMediaGroups();
        bindClickListeners();
        loadGridItems();
        return binding.getRoot();
    }
}
