/*
 * Steps through the images listed in the shared FileMediaCache one at a time, showing each in a
 * square crop view. Cropping stores the bitmap back in the cache against that image's entry, and
 * next and back move the index. Finishing from the last image returns code 1002 only when the
 * cache reports all bitmaps loaded, so the caller can read the crops from the same cache.
 */
package com.zennenor.empoweredtls.create_feed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennenor.empoweredtls.binding.CropImageBinding;
import com.zennenor.ujjivan.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.List;

public class ActivityCropImages extends AppCompatActivity {
    private CropImageBinding binding;
    private List<FileMediaDetails> selectedItems;
    /**
     * Index into selectedItems of the image on screen; advanceOrFinish and goToPrevious stop at
     * the ends, so it stays between 0 and size-1.
     */
    private int currentIndex = 0;
    private FileMediaDetails currentDetails;
    private CropImageView cropView;
    private FileMediaCache mediaCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image);
        binding.setShowCrop(false);

        cropView = binding.cropImageView;
        mediaCache = FileMediaCache.getInstance();

        // Must run after cropView and mediaCache are set, because showCurrentImage uses both; a
        // null or empty list closes the screen at once.
        loadSelectedItems();
        setupListeners();
    }

    private void setupListeners() {
        // The four image views map to crop, skip, next and back in that order.
        binding.imageLeft.setOnClickListener(this::onCropClicked);
        binding.imageRight.setOnClickListener(this::onSkipClicked);
        binding.imageTop.setOnClickListener(this::onNextClicked);
        binding.imageBottom.setOnClickListener(this::onBackClicked);
    }

    private void loadSelectedItems() {
        selectedItems = mediaCache.getFiles();
        if (selectedItems != null && selectedItems.size() > 0) {
            showCurrentImage();
        } else {
            finish();
        }
    }


    private void onCropClicked(View view) {
        cropCurrentImage();
    }

    private void onSkipClicked(View view) {
        skipCurrentImage();
    }

    private void onNextClicked(View view) {
        advanceOrFinish();
    }

    private void onBackClicked(View view) {
        goToPrevious();
    }

    private void showCurrentImage() {
        currentDetails = selectedItems.get(currentIndex);

        // The image loads asynchronously, and the crop window is fixed to a 1:1 rectangle so each
        // crop is square.
        cropView.setImageUriAsync(currentDetails.getContentUri());
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);
    }

    private void skipCurrentImage() {
        // Skipping only clears the crop flag in the binding and stores nothing in the cache.
        binding.setShowCrop(false);
        binding.executePendingBindings();
    }

    private void cropCurrentImage() {
        Bitmap cropped = cropView.getCroppedImage();
        mediaCache.putBitmap(currentDetails, cropped);

        binding.setShowCrop(true);
        binding.executePendingBindings();
    }


    private void advanceOrFinish(){
        // True only on the last image: with 3 items at index 2, 3 > 2 ends the screen; at index 1,
        // 2 > 2 is false and the index moves on to 2.
        if (currentIndex + 1 > selectedItems.size() - 1){
            if (mediaCache.allBitmapsLoaded()) {
                // A custom result code with no data; ActivityCreateFeed answers it by reading the
                // cache.
                setResult(1002);
                finish();
            } else {
                Toast.makeText(this, "Please crop All images to SQUARE size", Toast.LENGTH_SHORT).show();
            }
        } else {
            currentIndex++;
            binding.setShowCrop(false);
            binding.executePendingBindings();
            showCurrentImage();
        }
    }

    private void goToPrevious() {
        // On the first image, back does nothing.
        if (currentIndex == 0) return;

        currentIndex--;
        binding.setShowCrop(false);
        binding.executePendingBindings();
        showCurrentImage();
    }
}
