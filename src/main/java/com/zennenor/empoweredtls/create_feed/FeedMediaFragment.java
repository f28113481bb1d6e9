/*
 * Builds a wall-feed post: shows the user's avatar, a four-column grid of attached media and
 * controls, then uploads the title and files as one multipart request. The host passes in the
 * callback and the media list through the setters, and onCreateView builds the grid from whatever
 * list is set by then; refreshMedia rebuilds it later. During upload, FileMediaCache is checked
 * per item: an item with a cached bitmap is written to a PNG in the cache directory and sent
 * instead of its file on disk. On a 200 response the shared cache is cleared and the host activity
 * finishes with result code 110.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.binding.AddFeedTextBinding;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedMediaFragment extends Fragment {

    /**
     * The binding's allowPost flag is true only between a publish tap and the end of that upload.
     */
    private AddFeedTextBinding binding;
    private MediaAdapter adapter;
    private FeedMediaCallback callback;
    private List<FileMediaDetails> selectedMedia;
    private APIInterface apiService;
    /**
     * Filled in by initApi from the session token type and access token, e.g. type "Bearer" and
     * token "abc" give "Bearer abc".
     */
    private String authHeader = "";
    private ModelUserDetails userDetails;

    /**
     * Taps on grid cells do nothing here; a long press shows the file name as a toast.
     */
    private MediaItemListener itemListener = new MediaItemListener() {
        @Override
        public void onItemClick(FileMediaDetails mediaDetails) { }

        @Override
        public void onItemLongClick(FileMediaDetails mediaDetails) {
            Toast.makeText(getActivity(), mediaDetails.getName(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Encodes the bitmap as PNG into a file named after the media item in the app cache directory
     * and returns it. Returns null only when the outer catch is reached, e.g. when getContext() is
     * null after detachment.
     */
    private File saveBitmapToCache(Bitmap bitmap, String name) {

        try {
            File f = new File(getContext().getCacheDir(), name);
            // Returns false without error when the file already exists; the stream below then
            // overwrites its contents.
            f.createNewFile();

            //Convert bitmap to byte array
            Bitmap bitmapOriginal = bitmap;
            // The whole encoded image is held in memory before it is written out.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmapOriginal.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, bos);
            byte[] bitmapData = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                fos.write(bitmapData);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return f;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Must run before loadProfile and uploadPost, as both send authHeader; onCreateView calls it
     * first for that reason.
     */
    private void initApi() {
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
    }

    /**
     * Builds a new adapter on each call rather than notifying the old one. With a null or empty
     * list nothing changes, so the grid keeps what it showed before.
     */
    private void setupRecycler() {

        if (selectedMedia != null && selectedMedia.size() > 0) {
            adapter = new MediaAdapter(getContext(), selectedMedia, itemListener);
            binding.feedList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.feedList.setAdapter(adapter);
        }
    }

    /**
     * The profile picture endpoint needs the Authorization header, so the URL is wrapped in a
     * GlideUrl with LazyHeaders; the gray profile mipmap shows while loading and on error.
     */
    private void loadProfile() {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.profile_gray)
                .placeholder(R.mipmap.profile_gray);
        RequestManager requestManager = Glide.with(getActivity());
        requestManager.applyDefaultRequestOptions(options);

        String url = RetrofitClient.baseUrl + "/api/v1/user/GetMyProfilePicture";
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("Authorization", authHeader);
        LazyHeaders headers = builder.build();
        requestManager.load(new GlideUrl(url, headers)).into(binding.avatarImage);

        // The user name from the session is shown as the text of cancelButton.
        userDetails = UserSession.userDetails;
        binding.cancelButton.setText(userDetails.getUserName());
    }

    private void setupClicks() {

        // Publishing starts disabled; only onSubmitClicked sets it true, and every response and
        // failure path sets it back to false.
        binding.setAllowPost(false);
        binding.attachImage.setOnClickListener(v -> onPickerClicked(v));
        binding.publishButton.setOnClickListener(v -> onSubmitClicked(v));
        binding.hintText.setOnClickListener(v -> onImagesClicked(v));
        binding.countText.setOnClickListener(v -> onVideosClicked(v));
        binding.labelText.setOnClickListener(v -> onCancelClicked(v));
    }

    /**
     * The callback must be set through setCallback before this control or the cancel control is
     * tapped.
     */
    private void onPickerClicked(View v) {
        callback.onPickRequested();
    }

    /**
     * The flag is raised before the request is queued so the layout reflects an upload in
     * progress.
     */
    private void onSubmitClicked(View v) {
        binding.setAllowPost(true);
        uploadPost(binding.getTitle());
    }

    /**
     * Opens the same picker activity as onVideosClicked with request code 1000; the boolean extra
     * chooses whether images are the default selection.
     */
    private void onImagesClicked(View v) {
        Intent intent = new Intent(getContext(), ActivitySelectMediaFeed.class);
        intent.putExtra("isImageSelectionDefault", true);
        startActivityForResult(intent, 1000);
    }

    private void onVideosClicked(View v) {
        Intent intent = new Intent(getContext(), ActivitySelectMediaFeed.class);
        intent.putExtra("isImageSelectionDefault", false);
        startActivityForResult(intent, 1000);
    }

    private void onCancelClicked(View v) {
        callback.onCancelRequested();
    }

    /**
     * Sends every selected item under the form field "fileForUpload". An item with neither a
     * cached bitmap nor a non-empty path is skipped silently. When selectedMedia is null, fileList
     * stays null and the request carries only the title.
     */
    private void uploadPost(String title) {

        try {
            FileMediaCache cache = FileMediaCache.getInstance();
            List<MultipartBody.Part> fileList = null;

            if (selectedMedia != null) {
                fileList = new ArrayList<>();

                for (int i=0; i < selectedMedia.size(); i++) {
                    FileMediaDetails details = selectedMedia.get(i);
                    String path = details.getAbsolutePath();

                    // No cached bitmap, so the file on disk is sent as it is.
                    if (cache.getBitmap(details) == null) {
                        if (path != null && path.length() > 0) {
                            File file = new File(path);
                            // Type comes from the extension, e.g. "photo.jpg" gives image/jpeg; an
                            // unknown extension gives null, and the part is sent with no media
                            // type.
                            String contentType = URLConnection.guessContentTypeFromName(file.getName());
                            RequestBody requestFile = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, file);
                            fileList.add(MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestFile));
                        }
                    }
                    else {
                        // A cached bitmap is re-encoded to a PNG file and takes the place of the
                        // file on disk.
                        File file = saveBitmapToCache(cache.getBitmap(details), details.getName());
                        if (file != null) {
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                            fileList.add(MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestFile));
                        }
                    }
                }
            }

            // Copied into a final variable so the anonymous callback can read it to choose its
            // message.
            final List<MultipartBody.Part> finalFileList = fileList;
            apiService.postWallFeed(authHeader, finalFileList, title).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    try {
                        // Reset before the status checks so every response, success or not, ends
                        // the in-progress state.
                        binding.setAllowPost(false);

                        // Only 200 counts as success; the message depends on whether any part was
                        // attached, so an empty or null list counts as a text-only post.
                        if (response.code() == 200) {
                            Toast toast;
                            if (finalFileList != null && finalFileList.size() > 0)
                                toast = Toast.makeText(getActivity(), "File uploaded successfully...", Toast.LENGTH_SHORT);
                            else
                                toast = Toast.makeText(getActivity(), "Post published successfully...", Toast.LENGTH_SHORT);

                            toast.show();
                            // Clearing the singleton drops cached bitmaps and files so the next
                            // post starts empty; the host then gets result code 110 and is
                            // finished.
                            FileMediaCache.clearInstance();
                            getActivity().setResult(110);
                            getActivity().finish();
                        }
                        else {
                            Toast toast;
                            // A 412 status shows the dedicated upload restriction string; any
                            // other code shows the generic retry message.
                            if (response.code() == 412)
                                toast = Toast.makeText(getActivity(), R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT);
                            else
                                toast = Toast.makeText(getActivity(), "Failed to upload file...Please Try again", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } catch (Exception e) {
                        binding.setAllowPost(false);
                        // The fragment may be detached by the time the response arrives, so the
                        // toast is shown only while an activity is attached.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                        Logger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    binding.setAllowPost(false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e) {
            // A failure while building the parts or queuing the call is only logged, and no
            // request is sent.
            Logger.logException(e);
        }
    }

    /**
     * Call after setSelectedMedia so the grid reflects the new list.
     */
    public void refreshMedia() {
        setupRecycler();
    }

    public void setCallback(FeedMediaCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the reference given, so later changes to that list are what uploadPost sends.
     */
    public void setSelectedMedia(List<FileMediaDetails> selectedMedia) {
        this.selectedMedia = selectedMedia;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: the API header first, then clicks, grid and profile, since loadProfile
        // uses authHeader.
        binding = AddFeedTextBinding.inflate(inflater, container, false);
        initApi();
        setupClicks();
        setupRecycler();
        loadProfile();
        return binding.getRoot();
    }
}
