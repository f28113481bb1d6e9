/*
 * Lets the user choose media for a feed post, hands the choice back to the caller and closes.
 * onCreate reads whether photos are the default and shows a MediaPickerFragment wired to
 * fragmentListener. A selection from the fragment, or a single document from the system picker
 * (request code 3) or FilePickerBuilder (request code 234), is packed by returnSelected into
 * result code 1001 with the selectedMediaFiles and isImageSelection extras. Documents always go
 * back as a one-item list built by returnDocument.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennenor.empoweredtls.binding.FeedContainerBinding;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.MimeTypeUtils;
import com.zennenor.empoweredtls.view.ActivityBase;
import com.zennenor.ujjivan.R;

import java.net.URISyntaxException;
import java.util.ArrayList;

import droidninja.filepicker.FilePickerBuilder;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivitySelectMediaFeed extends ActivityBase {

    /**
     * Filled from the FilePickerBuilder result; openFilePicker refuses another pick once it holds
     * one entry.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();
    private MediaPickerFragment pickerFragment;
    /**
     * Defaults to photos; it is passed to the fragment and echoed back to the caller, which sends
     * the selection to cropping only when it is true.
     */
    private boolean isImageSelection = true;

    /**
     * Keeps the default when the extra is absent; onCreate runs this before showPickerFragment so
     * the fragment gets the right media type.
     */
    private void readIntentExtras() {
        if (getIntent() != null)
            if (getIntent().hasExtra("isImageSelectionDefault")) {
                this.isImageSelection = getIntent().getBooleanExtra("isImageSelectionDefault", true);
            }
    }

    /**
     * Given to both a new and a restored picker fragment, so fragment events reach this activity
     * either way.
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
            CustomAlertDialog alertDialog = new CustomAlertDialog(ActivitySelectMediaFeed.this, alertDialogObject);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    // Discarding finishes without setResult, so the caller receives the default
                    // RESULT_CANCELED.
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
            // Any selection from the fragment ends this screen at once through returnSelected.
            returnSelected(files);
        }

        @Override
        public void onPickRequested() {
            startPicking();
        }
    };


    private void startPicking() {
        // Only on Android Q exactly does picking go through the system document picker after a
        // read-storage check; every other level goes through pickDocClicked and FilePickerBuilder.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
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
     * Requests read-storage and media-location access together in one prompt under request code 4.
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
        // Eight types, including plain text; the pre-KitKat loop bound of 8 must match this
        // array's length.
        String[] mimetypes = {"application/msword", // .doc
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                "application/vnd.ms-powerpoint", // .ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                "application/vnd.ms-excel", // .xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                "text/plain", // .txt
                "application/pdf", // .pdf
        };

        Intent i = new Intent();
        i.setAction(Intent.ACTION_OPEN_DOCUMENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);

        // On KitKat and later the wildcard type stays and EXTRA_MIME_TYPES narrows the choice;
        // below that the types are joined with pipes, e.g.
        // "application/msword|...|application/pdf".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i.setType("*/*");
            i.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        } else {
            String filetype = "";
            for (int j = 0; j < 8; j++) {
                filetype = filetype + mimetypes[j] + "|";
            }
            i.setType(filetype.substring(0, filetype.length() - 1));
        }
        startActivityForResult(i, 3);
    }

    /**
     * Result code 1001 is not RESULT_OK, which is why ActivityCreateFeed handles it in its non-OK
     * branch; the bundle keys must match what its handlePickerResult reads.
     */
    private void returnSelected(ArrayList<FileMediaDetails> selected) {
        Bundle returnBundle = new Bundle();
        returnBundle.putParcelableArrayList("selectedMediaFiles", selected);
        returnBundle.putBoolean("isImageSelection", isImageSelection);

        Intent resultIntent = new Intent();
        resultIntent.putExtras(returnBundle);
        setResult(1001, resultIntent);
        finish();
    }

    private void showPickerFragment() {

        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container. That fragment is reused with its type and callback set again, so no
        // second fragment is stacked on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.createFeedContainer);
        if (existing instanceof MediaPickerFragment) {
            pickerFragment = (MediaPickerFragment) existing;
            pickerFragment.setMediaType(isImageSelection);
            pickerFragment.setResultCallback(fragmentListener);
            return;
        }

        pickerFragment = new MediaPickerFragment();
        pickerFragment.setMediaType(isImageSelection); // ✅ TRUE = photos
        pickerFragment.setResultCallback(fragmentListener);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.createFeedContainer, pickerFragment);
        transaction.commit();
    }

    /**
     * Resolves the URI to a file path with the picker library's helper and builds one
     * FileMediaDetails from that path and the URI. It returns the item as a one-item list, which
     * also finishes the activity.
     */
    private void returnDocument(Uri docFileUri) throws URISyntaxException {
        String docFUri = droidninja.filepicker.utils.ContentUriUtils.INSTANCE.getFilePath(this, docFileUri);

        ArrayList<FileMediaDetails> files = new ArrayList<>();

        FileMediaDetails details = new FileMediaDetails();
        details.setAbsolutePath(docFUri);
        details.setName(MimeTypeUtils.getFileName(docFUri));
        details.setContentUri(docFileUri);
        details.setRelativePath(docFUri);
        details.setMimeType(MimeTypeUtils.getMimeType(docFUri));
        details.setAbsolutePath(docFUri);

        files.add(details);
        returnSelected(files);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as ActivityCreateFeed, which supplies createFeedContainer.
        FeedContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_create_feed);
        readIntentExtras();
        showPickerFragment();
    }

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
        if (resultCode == RESULT_OK) {
            if (requestCode == 234) {
                if (data != null) {
                    try {
                        ArrayList<Uri> newUris = data.getParcelableArrayListExtra("SELECTED_DOCS");
                        // The picker's list replaces selectedUris; an empty list makes get(0)
                        // throw, the catch logs it, and the screen stays open.
                        selectedUris = newUris;
                        Uri fileUri = selectedUris.get(0);
                        returnDocument(fileUri);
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
                    // Debug logging only; the URI is passed on unchanged to returnDocument.
                    Logger.logDebug("ActivityCreateFeed", "Doc Path--> " + getExternalFilesDir(String.valueOf(docFileUri)).getAbsolutePath());
                    returnDocument(docFileUri);

                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Other non-OK result codes are ignored.
            Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EasyPermissions runs this again after a grant for request code 3, which then opens the file
     * picker.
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
