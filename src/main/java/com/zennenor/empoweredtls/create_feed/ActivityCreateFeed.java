/*
 * Hosts the screen for composing a feed post. onCreate places a FeedMediaFragment in
 * createFeedContainer, and the fragment reports cancel, selection and pick requests back through
 * fragmentListener. Documents come either from the system document picker (request code 3) or from
 * FilePickerBuilder (handled under request code 234). In both cases addDocumentFile wraps the
 * chosen file as a one-item list for the fragment. The custom result codes 1001 and 1002 arrive in
 * the non-OK branch of onActivityResult: 1001 carries a picker selection, image selections go on
 * to ActivityCropImages, and the cropped output is read back from the shared FileMediaCache
 * singleton.
 */
package com.zennenor.empoweredtls.create_feed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zennenor.empoweredtls.binding.FeedContainerBinding;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.MimeTypeUtils;
import com.zennenor.empoweredtls.utils.UriPathUtils;
import com.zennenor.empoweredtls.view.ActivityBase;
import com.zennenor.ujjivan.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import droidninja.filepicker.FilePickerBuilder;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivityCreateFeed extends ActivityBase {

    /**
     * Holds the URIs chosen through FilePickerBuilder; both document result paths write into it,
     * and openFilePicker refuses a new pick once it holds exactly one entry.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();

    /**
     * Replaced, not reused, each time showMediaFragment runs; the result handlers always call into
     * whichever instance is current.
     */
    private FeedMediaFragment mediaFragment;

    /**
     * One callback given to every media fragment this activity creates, so fragment events reach
     * the activity without the fragment holding it directly.
     */
    private FeedMediaCallback fragmentListener = new FeedMediaCallback() {
        @Override
        public void onCancelRequested() {

            ModelAlertDialog alertDialogObject = new ModelAlertDialog();
            alertDialogObject.setSuccess(false);
            alertDialogObject.setInfo(true);
            alertDialogObject.setAlertTitle(getResources().getString(R.string.title_discard));
            alertDialogObject.setAlertMsg(getResources().getString(R.string.msg_discard));
            alertDialogObject.setPositiveEnabled(true);
            alertDialogObject.setNegativeEnabled(true);
            alertDialogObject.setNeutralEnabled(false);
            alertDialogObject.setTextPositiveBtn(getResources().getString(R.string.yes));
            alertDialogObject.setTextNegativeBtn(getResources().getString(R.string.cancel));
            // Built from the model above, so only Yes and Cancel show; tapping outside or pressing
            // back dismisses it the same way Cancel does.
            CustomAlertDialog alertDialog = new CustomAlertDialog(ActivityCreateFeed.this, alertDialogObject);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    // Confirming discard closes the whole activity and drops any media selected so
                    // far.
                    finish();
                }
            });

            alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                @Override
                public void onNegativeClick() {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

        @Override
        public void onMediaSelected(ArrayList<FileMediaDetails> files) {
            // A selection builds a fresh fragment preloaded with these files instead of updating
            // the current one.
            showMediaFragment(files);
        }

        @Override
        public void onPickRequested() {
            checkAndPick();
        }
    };

    /**
     * Picks the route by OS level: from Android P upward, the system document picker is used once
     * read-storage permission is held; below P, picking goes through EasyPermissions and
     * FilePickerBuilder.
     */
    private void checkAndPick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasStoragePermission()) {
                launchDocumentPicker();
            } else {
                requestStoragePermission();
            }
        } else {
            pickDocClicked();
        }
    }

    private boolean hasStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for read-storage and media-location access together in one system prompt under request
     * code 4.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_MEDIA_LOCATION
                },
                4
        );

    }

    private void launchDocumentPicker() {
        // The Office and PDF types offered by the picker; the pre-KitKat loop reads exactly seven
        // entries, so its bound must change along with this array.
        String[] mimetypes = {"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                "application/pdf",
        };

        Intent data = new Intent();

        // The wildcard type is what lets EXTRA_MIME_TYPES work: the type field stays open and the
        // extra narrows the choice to the listed types.
        data.setType("*/*");
        data.addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            data.setAction(Intent.ACTION_OPEN_DOCUMENT);
            data.setType("*/*");
            data.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        } else {
            // Below KitKat the types are joined into one type string with a pipe after each, then
            // the trailing pipe is cut, e.g. "application/msword|...|application/pdf".
            data.setAction(Intent.ACTION_GET_CONTENT);
            String filetype = "";
            for (int i = 0; i < 7; i++) {
                filetype = filetype + mimetypes[i] + "|";
            }
            data.setType(filetype.substring(0, filetype.length() - 1));
        }
        // Request code 3 routes the chosen document to the requestCode == 3 branch of
        // onActivityResult.
        startActivityForResult(data, 3);
    }

    private void cropSelectedImages(ArrayList<FileMediaDetails> selectedMediaFiles) {
        // The list travels through the FileMediaCache singleton rather than intent extras;
        // ActivityCropImages reads the same instance, and its 1002 result is answered by
        // showCachedMedia.
        FileMediaCache.getInstance().setFiles(selectedMediaFiles);
        Intent intent = new Intent(this, ActivityCropImages.class);
        startActivityForResult(intent, 1002);
    }


    /**
     * Handles the 1001 result, whose extras selectedMediaFiles and isImageSelection are put in by
     * ActivitySelectMediaFeed.returnSelected. Non-image picks go straight to the current fragment,
     * image picks go to cropping first, and a null intent is treated as a cancellation.
     */
    private void handlePickerResult(Intent intent) {
        if (intent != null) {
            ArrayList<FileMediaDetails> selectedItems =
                    intent.getParcelableArrayListExtra("selectedMediaFiles");

            boolean isImageSelection =
                    intent.getBooleanExtra("isImageSelection", false);

            // 🔹 NON-IMAGE FLOW
            if (!isImageSelection) {
                mediaFragment.setSelectedMedia(selectedItems);
                mediaFragment.refreshMedia();
                return;
            }
            // 🔹 IMAGE FLOW → go to crop activity
            cropSelectedImages(selectedItems);

        } else {
            Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }


    private void showCachedMedia() {
        // Reads back the same list ActivityCropImages worked through, with the cropped bitmaps
        // stored against these entries in the cache.
        List<FileMediaDetails> croppedFiles = FileMediaCache.getInstance().getFiles();

        mediaFragment.setSelectedMedia(croppedFiles);
        mediaFragment.refreshMedia();
    }


    private void showMediaFragment(List<FileMediaDetails> selectedFiles) {
        mediaFragment = new FeedMediaFragment();
        mediaFragment.setCallback(fragmentListener);
        // onCreate passes null here, so the first fragment starts with no media.
        if (selectedFiles != null) {
            mediaFragment.setSelectedMedia(selectedFiles);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any earlier fragment in the container, so only the newest one is shown.
        transaction.replace(R.id.createFeedContainer, mediaFragment);
        transaction.commit();
    }

    /**
     * Builds one FileMediaDetails from a URI and its resolved path; the path supplies the absolute
     * path, relative path, name and MIME type. It then makes that single item the fragment's whole
     * selection, replacing anything shown before.
     */
    private void addDocumentFile(Uri docFuri, String docFPath) throws URISyntaxException {
        List<FileMediaDetails> list = new ArrayList<>();
        FileMediaDetails details = new FileMediaDetails();
        details.setAbsolutePath(docFPath);
        details.setName(MimeTypeUtils.getFileName(docFPath));
        details.setContentUri(docFuri);
        details.setRelativePath(docFPath);
        details.setMimeType(MimeTypeUtils.getMimeType(docFPath));
        details.setAbsolutePath(docFPath);

        list.add(details);
        mediaFragment.setSelectedMedia(list);
        mediaFragment.refreshMedia();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeedContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_create_feed);
        // Starts with an empty media fragment; media is filled in only by later callbacks and
        // picker results.
        showMediaFragment(null);
    }

    /**
     * Allows one document at a time: with one URI already stored it only shows a toast, and
     * otherwise FilePickerBuilder opens with a limit of one and the current selection preselected.
     */
    public void openFilePicker() {
        // Choose File Method
        if (selectedUris.size() == 1) {
            Toast.makeText(this, "Cannot select more than 1 items", Toast.LENGTH_SHORT).show();
        } else {
            FilePickerBuilder picker = FilePickerBuilder.Companion.getInstance();
            picker.setMaxCount(1);
            picker.setSelectedFiles(selectedUris);
            picker.enableDocSupport(true);
            picker.setActivityTheme(R.style.FilePickerTheme);
            picker.pickFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1 and RESULT_CANCELED is 0, so the custom codes 1001 and 1002 set by the
        // selection and crop screens fall into the else branch below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 234) {
                if (data != null) {
                    try {
                        // The picker's list replaces selectedUris wholesale and only its first
                        // entry is used; an empty list makes get(0) throw, and the catch below
                        // logs it.
                        ArrayList<Uri> newUris = data.getParcelableArrayListExtra("SELECTED_DOCS");
                        selectedUris = newUris;
                        Uri fileUri = selectedUris.get(0);
                        // Turns the content URI into a file path with the picker library's helper,
                        // because addDocumentFile derives the name and MIME type from the path.
                        String fUri = droidninja.filepicker.utils.ContentUriUtils.INSTANCE.getFilePath(this, fileUri);
                        addDocumentFile(fileUri, fUri);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            } else if (requestCode == 3) {
                try {
                    // From the intent we take the URI
                    if (data == null) {
                        return;
                    }
                    Uri docFileUri = data.getData();
                    // Appended rather than replaced, so after one document the list holds one
                    // entry and openFilePicker will refuse further picks.
                    selectedUris.add(docFileUri);

                    // UriPathUtils gives a file for the URI, and its path feeds the same
                    // addDocumentFile call used by the 234 branch.
                    String docFUri = UriPathUtils.getFileFromUri(ActivityCreateFeed.this, docFileUri).getPath();

                    addDocumentFile(docFileUri, docFUri);

                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        } else {
            try {
                // 1001 comes from ActivitySelectMediaFeed and 1002 from ActivityCropImages; any
                // other non-OK code is ignored.
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
                } else if (resultCode == 1001) {
                    handlePickerResult(data);
                } else if (resultCode == 1002) {
                    showCachedMedia();
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * EasyPermissions calls this method again once the permission for request code 3 is granted,
     * so a grant leads straight into openFilePicker.
     */
    @AfterPermissionGranted(3)
    public void pickDocClicked() {
        // check for  read_storage_permission

        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) openFilePicker();
        else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker), 3, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


}
