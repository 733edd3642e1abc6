/*
 * Steps through the images stored in the SelectionHolder singleton one at a time, showing each in
 * a CropImageView locked to a 1:1 rectangle. Crop stores the cropped bitmap in the holder against
 * the current item. Next on the last image returns result code 1002 only when the holder reports
 * every thumbnail ready. The caller then reads the list back from the same holder.
 */
package com.zennenor.compasslearningacademy.create_feed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityCropImageBinding;
import app.mediapicker.SelectionHolder;

import com.zennenor.compasslearningacademy.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.List;

public class ActivityCropImages extends AppCompatActivity {
    private ActivityCropImageBinding binding;
    private List images;
    private SelectionHolder selectionManager;
    private FileMediaDetails currentDetails;
    /**
     * Index into images. It stays within 0..size-1 because Next and Previous check the bounds
     * before moving.
     */
    private int currentIndex;
    private CropImageView cropView;

    public ActivityCropImages() {
        currentIndex = 0;
    }

    private void bindListeners() {
        binding.btnCrop.setOnClickListener(this::onCropClicked);
        binding.btnSkip.setOnClickListener(this::onSkipClicked);
        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.btnPrevious.setOnClickListener(this::onPreviousClicked);
    }

    /**
     * A null or empty selection finishes the screen at once.
     */
    private void loadImages() {
        images = selectionManager.getSelected();
        if (images != null && images.size() > 0) {
            loadCurrentImage();
        } else {
            finish();
        }
    }


    private void onCropClicked(View view) {
        saveCroppedImage();
    }

    private void onSkipClicked(View view) {
        skipCurrentImage();
    }

    private void onNextClicked(View view) {
        showNextImage();
    }

    private void onPreviousClicked(View view) {
        showPreviousImage();
    }

    /**
     * Reapplies the crop shape and the fixed 1:1 ratio on every load, and decodes the image
     * asynchronously from the item's uri.
     */
    private void loadCurrentImage() {
        currentDetails = (FileMediaDetails) images.get(currentIndex);
        cropView.setImageUriAsync(currentDetails.getUri());
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);
    }

    /**
     * Only clears the loading flag; the index does not move, so the same image stays shown.
     */
    private void skipCurrentImage() {
        binding.setLoading(false);
        binding.executePendingBindings();
    }

    private void saveCroppedImage() {
        Bitmap cropped = cropView.getCroppedImage();
        selectionManager.putThumbnail(currentDetails, cropped);
        binding.setLoading(true);
        binding.executePendingBindings();
    }

    private void showNextImage() {
        // Moves on while a later image exists. With 3 images at index 2, 3 <= 2 fails, so the
        // finish check runs instead.
        if (currentIndex + 1 <= images.size() - 1) {
            currentIndex++;
            binding.setLoading(false);
            binding.executePendingBindings();
            loadCurrentImage();
        } else {
            if (selectionManager.allThumbnailsReady()) {
                setResult(1002);
                this.finish();
            } else
                Toast.makeText(this, this.getResources().getString(R.string.plz_crop_square_images), Toast.LENGTH_SHORT).show();
        }
    }

    private void showPreviousImage() {
        if (currentIndex != 0) {
            currentIndex--;
            binding.setLoading(false);
            binding.executePendingBindings();
            loadCurrentImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image);
        binding.setLoading(false);

        // cropView must be set before loadImages, which loads the first image into it.
        cropView = binding.cropImageView;
        selectionManager = SelectionHolder.getInstance();

        loadImages();
        bindListeners();
    }

}
