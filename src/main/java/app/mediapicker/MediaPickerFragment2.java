/*
 * Lets the user pick pictures or one video from the device's media store and hands the choice to a
 * MediaActionListener. When the view is created, loadMedia queries images and videos, groups each
 * into buckets keyed by parent folder name, and picks a first bucket per kind. setupGrid then
 * fills a four-column grid from the current bucket and seeds a default selection. Grid taps reach
 * itemListener: image mode edits selectedItems, which also feed the preview pager, while video
 * mode sets previewItem and plays it. The send button hands the result to the callback.
 */
package app.mediapicker;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.databinding.CreateFeedBinding;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.MediaTypeUtil;

public class MediaPickerFragment2 extends Fragment {

    /**
     * Pictures picked in image mode, in pick order; the grid adapter and preview pager read this
     * same list, and multi-select caps it at 10.
     */
    private ArrayList selectedItems;
    /**
     * Folder name to that folder's images, newest first because the query sorts by DATE_ADDED
     * descending. Each list holds at least one file, since a list is only created together with
     * its first file.
     */
    private Map imageBuckets;
    private Map videoBuckets;
    /**
     * Keys of imageBuckets as they stood after loading; this is the list the folder sheet offers.
     */
    private List imageBucketNames;
    private List videoBucketNames;
    /**
     * Name of the image bucket the grid shows; null until pickFirstBuckets finds at least one
     * bucket.
     */
    private String imageBucket;
    private String videoBucket;
    private int mediaType;
    /**
     * Used without a null check by the back and send buttons, so it must be set before the user
     * can press them.
     */
    private MediaActionListener callback;
    /**
     * Files of the current bucket in grid order; positions in this list are the adapter positions
     * passed to notifyItemChanged.
     */
    private List visibleItems;
    /**
     * Video chosen for preview and for sending in video mode; the grid highlights it.
     */
    private FileMediaDetails previewItem;
    private MediaGridAdapter gridAdapter;
    /**
     * When false, picking a picture replaces the selection; when true, picks accumulate.
     */
    private boolean multiSelect;
    private PreviewPagerAdapter pagerAdapter;
    private CreateFeedBinding binding;

    // -----------------------------
    // PUBLIC API
    // -----------------------------

    public void setCallback(MediaActionListener callback) {
        this.callback = callback;
    }

    /**
     * onCreateView reads mediaType, so this must be called before the view is created to take
     * effect on the first layout.
     */
    public void setImageMode(boolean imageMode) {
        this.mediaType = imageMode ? 2 : 3;
    }

    // -----------------------------
    // INIT
    // -----------------------------

    public MediaPickerFragment2() {
        this.multiSelect = false;
        this.visibleItems = new ArrayList();
        this.selectedItems = new ArrayList();
        this.imageBuckets = new HashMap();
        this.videoBuckets = new HashMap();
        this.imageBucketNames = new ArrayList();
        this.videoBucketNames = new ArrayList();
        // Starts with the same value setImageMode(true) stores, so the fragment opens in image
        // mode unless told otherwise.
        this.mediaType = 2;
    }

    // -----------------------------
    // LIFECYCLE
    // -----------------------------

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The order below matters: setupGrid reads the buckets and bucket names that loadMedia
        // fills, and its default selection builds the pager through this binding.
        binding = CreateFeedBinding.inflate(inflater, container, false);

        setupVisibility();
        loadMedia();
        bindClickListeners();
        setupGrid();

        return binding.getRoot();
    }

    // -----------------------------
    // UI SETUP
    // -----------------------------

    private void setupVisibility() {

        binding.galleryButton.setVisible(
                MediaTypeUtil.isImage(mediaType)
        );
        // Hands the raw mode value to the layout binding unchanged.
        binding.setCount(mediaType);

        // Multi-select toggle visibility
        binding.cameraButton.icon.setVisibility(
                MediaTypeUtil.isImage(mediaType)
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    /**
     * Rebuilds the grid for the current bucket of the current mode. It is called once on view
     * creation and again on every bucket change. If the bucket name is null or missing, the grid
     * is shown empty.
     */
    private void setupGrid() {

        visibleItems.clear();

        if (MediaTypeUtil.isImage(mediaType)) {

            if (imageBuckets != null && imageBuckets.containsKey(imageBucket)) {

                // Copies the bucket's files into visibleItems rather than showing the bucket list
                // itself, so clearing visibleItems on the next rebuild leaves the bucket map
                // intact.
                visibleItems.addAll((Collection) imageBuckets.get(imageBucket));
                this.binding.cameraButton.setText(imageBucket);
            }

        } else {

            if (videoBuckets != null && videoBuckets.containsKey(videoBucket)) {

                visibleItems.addAll((Collection) videoBuckets.get(videoBucket));
                this.binding.cameraButton.setText(videoBucket);
            }
        }

        gridAdapter = new MediaGridAdapter(getContext(), visibleItems, itemListener);

        // Selection and highlight survive a bucket switch, so items picked in another folder stay
        // selected.
        gridAdapter.setSelected(selectedItems);
        gridAdapter.setHighlighted(previewItem);

        binding.cameraButton.list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.cameraButton.list.setAdapter(gridAdapter);

        // Runs after the adapter exists, because a first default pick rebuilds the pager.
        ensureDefaultSelection();
    }

    /**
     * Routes grid gestures by mode: pictures are selected and videos are previewed.
     */
    private MediaItemListener itemListener = new MediaItemListener() {

        @Override
        public void onItemTap(FileMediaDetails file) {

            if (MediaTypeUtil.isImage(mediaType)) {

                toggleSelection(file);

                // In single-select mode, a tap first makes this item the only pick. Then clicking
                // the icon runs toggleMultiSelect, which, with multiSelect false, switches
                // multi-select on, so later taps add to the selection.
                if (!multiSelect)
                    binding.cameraButton.icon.performClick();

            } else {

                previewItem = file;
                showPreview();
            }
        }

        @Override
        public void onItemLongPress(FileMediaDetails file) {

            if (MediaTypeUtil.isImage(mediaType)) {
                toggleSelection(file);
            } else {
                previewItem = file;
                showPreview();
            }
        }
    };

    /**
     * Rebuilds the preview pager from selectedItems each time the selection changes. The counter
     * label appears only with two or more pages; for example, 3 picks show "1/3".
     */
    private void setupPager() {
        pagerAdapter = new PreviewPagerAdapter(getContext(), selectedItems);
        binding.galleryButton.viewPager.setAdapter(pagerAdapter);
        if (selectedItems.size() > 1) {
            binding.galleryButton.currentPageLabel.setText("1/" + selectedItems.size());
            binding.galleryButton.currentPageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.galleryButton.currentPageLabel.setVisibility(View.GONE);
        }

        binding.galleryButton.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to one-based; for example, page 2 of 3 selected
                // shows "3/3".
                binding.galleryButton.currentPageLabel.setText((position + 1) + "/" + selectedItems.size());
            }
        });
    }

    // -----------------------------
    // DATA LOADING
    // -----------------------------

    private void loadMedia() {
        // Buckets must be filled before their names are collected, and names collected before the
        // first one is picked. A view built again on this fragment starts from empty buckets.
        imageBuckets.clear();
        videoBuckets.clear();
        imageBucketNames.clear();
        videoBucketNames.clear();
        loadImages();
        loadVideos();
        collectBucketNames();
        pickFirstBuckets();
    }

    private void bindClickListeners() {
        binding.galleryButton.btnClose.setOnClickListener(this::onBackClicked);
        binding.cameraButton.label.setOnClickListener(this::showBucketSheet);
        binding.galleryButton.btnEnter.setOnClickListener(this::onSendClicked);
        binding.cameraButton.icon.setOnClickListener(this::toggleMultiSelect);
    }

    /**
     * HashMap key order is unspecified, so the order of bucket names, and which bucket comes
     * first, does not follow folder names or dates.
     */
    private void collectBucketNames() {
        imageBucketNames.addAll(imageBuckets.keySet());
        videoBucketNames.addAll(videoBuckets.keySet());
    }

    private void pickFirstBuckets() {

        if (imageBucketNames.size() > 0)
            imageBucket = (String) imageBucketNames.get(0);

        if (videoBucketNames.size() > 0)
            videoBucket = (String) videoBucketNames.get(0);
    }

    /**
     * Gives the screen something to show and send: if nothing is picked, the newest image of the
     * current bucket becomes the single pick, and if no video is previewed, the newest video of
     * the current video bucket becomes previewItem. The get(0) calls rely on every bucket list
     * holding at least one file.
     */
    private void ensureDefaultSelection() {
        if (selectedItems.size() == 0) {

            if (imageBuckets != null && imageBuckets.containsKey(imageBucket)) {
                List<FileMediaDetails> files = (List<FileMediaDetails>) imageBuckets.get(imageBucket);
                FileMediaDetails firstFile = files.get(0);
                selectedItems.add(firstFile);
                setupPager();
            }
        }

        if (previewItem == null) {

            if (videoBuckets != null && videoBuckets.containsKey(videoBucket)) {

                previewItem = ((List<FileMediaDetails>) videoBuckets.get(videoBucket)).get(0);
            }
        }
    }

    // -----------------------------
    // IMAGE LOADING
    // -----------------------------

    private void loadImages() {
        // Groups by the last folder of the file path, not by the bucket name the query stores. Two
        // folders with the same name merge; for example, /a/Camera/x.jpg and /b/Camera/y.jpg both
        // land in "Camera".
        List<FileMediaDetails> files = queryImages();
        List<FileMediaDetails> list = new ArrayList<>();

        for (FileMediaDetails file : files) {
            String path = file.getPath();
            File parentFile = new File(path);
            String parentFolderName = parentFile.getParentFile().getName();

            if (imageBuckets.containsKey(parentFolderName)) {

                List<FileMediaDetails> bucketFiles = (List<FileMediaDetails>) imageBuckets.get(parentFolderName);
                bucketFiles.add(file);

            } else {

                List<FileMediaDetails> bucketFiles = new ArrayList<>();
                bucketFiles.add(file);
                imageBuckets.put(parentFolderName, bucketFiles);
            }
        }
    }

    /**
     * Queries every external image, newest first, and wraps each row in a FileMediaDetails
     * carrying a content Uri, file path and bucket name.
     */
    private List queryImages() {

        List<FileMediaDetails> mediaFiles = new ArrayList<>();

        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.SIZE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Images.Media.DISPLAY_NAME
        };

        Uri contentUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }else{
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Slot 6 repeats DISPLAY_NAME on older systems and is replaced by RELATIVE_PATH from
            // Android 10 on, so the cursor has that column only where the code reads it.
            projection[6] = MediaStore.Images.Media.RELATIVE_PATH;   // Android 10+
        }

        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        // try-with-resources closes the cursor after all rows are read, even if reading throws.
        try (Cursor cursor = getActivity().getContentResolver().query(
                contentUri,
                projection,
                null,
                null,
                sortOrder
        )) {

            // _id
            int idColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media._ID);

            // DISPLAY_NAME
            int mediaNameColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            // MIME_TYPE
            int mimeTypeColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);

            // DATE_ADDED
            int dateAddedColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);

            // SIZE
            int sizeColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

            // DATA (file path)
            int dataColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);

            // Relative path (bucket)
            int relativePathColumn = -1;

            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so a
            // mismatch with the projection fails at once rather than returning bad indexes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) relativePathColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH);


            while (cursor.moveToNext()) {

                long id = cursor.getLong(idColumn);

                Uri uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                );

                FileMediaDetails file = new FileMediaDetails();

                file.setUri(uri);

                // The display name goes in mimeType: the feed names the upload of a cropped picture
                // after it (MediaPickerFragment.uploadPost), so each picture keeps its own file.
                file.setMimeType(
                        cursor.getString(mediaNameColumn)
                );

                file.setDisplayName(
                        cursor.getString(mimeTypeColumn)
                );

                file.setCroppedPath(
                        cursor.getString(dateAddedColumn)
                );

                file.setRotation(
                        cursor.getInt(sizeColumn)
                );

                file.setPath(
                        cursor.getString(dataColumn)
                );

                String bucketName;

                // From Android 10 the bucket name is the relative folder, for example
                // "DCIM/Camera/". Earlier it is only the parent folder's name, for example
                // "Camera".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    bucketName = cursor.getString(relativePathColumn);

                } else {

                    String fullPath = cursor.getString(dataColumn);
                    File file1 = new File(fullPath);
                    bucketName = file1.getParentFile().getName();
                }
                file.setFileName(bucketName);

                mediaFiles.add(file);
            }
        }

        return mediaFiles;
    }

    // -----------------------------
    // VIDEO LOADING
    // -----------------------------

    private void loadVideos() {

        // Same grouping as loadImages: by the parent folder's name, newest first within each
        // folder.
        List<FileMediaDetails> videos = queryVideos();

        for (FileMediaDetails file : videos) {

            String path = file.getPath();
            File parentFile = new File(path);
            String bucket = parentFile.getParentFile().getName();

            if (videoBuckets.containsKey(bucket)) {
                List<FileMediaDetails> list = (List<FileMediaDetails>) videoBuckets.get(bucket);
                list.add(file);

            } else {
                List<FileMediaDetails> list = new ArrayList<>();
                list.add(file);
                videoBuckets.put(bucket, list);
            }
        }
    }

    /**
     * Video counterpart of queryImages, with the same projection swap and bucket naming. Here the
     * Uri is built on the volume-specific content Uri chosen for the query.
     */
    private List queryVideos() {

        List<FileMediaDetails> mediaList = new ArrayList<>();

        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.SIZE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME
        };

        Uri contentUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection[6] = MediaStore.Video.Media.RELATIVE_PATH;   // Android 10+
        }

        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";

        try (Cursor cursor = getActivity().getContentResolver().query(
                contentUri,
                projection,
                null,
                null,
                sortOrder
        )) {

            // _id
            int idColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID);

            // DISPLAY_NAME
            int mediaNameColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);

            // MIME_TYPE
            int mimeTypeColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);

            // DATE_ADDED
            int dateAddedColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);

            // SIZE
            int sizeColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

            // DATA (file path)
            int dataColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);

            // Relative path (bucket)
            int relativePathColumn = -1;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                relativePathColumn = cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.RELATIVE_PATH);
            }


            while (cursor.moveToNext()) {

                long id = cursor.getLong(idColumn);

                // Appends the row id to the same content Uri that was queried.
                Uri uri = ContentUris.withAppendedId(contentUri, id);

                FileMediaDetails md = new FileMediaDetails();

                md.setUri(uri);

                md.setMimeType(cursor.getString(mimeTypeColumn));

                md.setDisplayName(cursor.getString(mediaNameColumn));

                md.setCroppedPath(cursor.getString(dateAddedColumn));

                md.setRotation(cursor.getInt(sizeColumn));

                md.setPath(cursor.getString(dataColumn));

                String bucketName;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    bucketName = cursor.getString(relativePathColumn);

                } else {

                    String fullPath = cursor.getString(dataColumn);

                    bucketName = new java.io.File(fullPath)
                            .getParentFile()
                            .getName();
                }



                md.setFileName(bucketName);

                mediaList.add(md);
            }
        }

        return mediaList;
    }

    // -----------------------------
    // BUCKET SHEET
    // -----------------------------

    private void showBucketSheet(View view) {

        FolderSelectionSheet sheet =
                new FolderSelectionSheet(
                        getContext(),
                        R.style.AppBottomSheetDialogTheme
                );

        // The sheet offers the names of the current mode only, and picking one calls selectBucket.
        List<String> bucketList = MediaTypeUtil.isImage(mediaType) ? imageBucketNames : videoBucketNames;

        sheet.setOptions(
                bucketList,
                selected -> selectBucket(selected)
        );

        sheet.show();
    }

    private void onBackClicked(View view) {
        callback.onGalleryClick();
    }

    /**
     * Switching video buckets drops previewItem, so the grid rebuild previews the new bucket's
     * newest video. Reselecting the same bucket keeps the current preview, and image picks are
     * kept across buckets.
     */
    private void selectBucket(String selected) {

        if (MediaTypeUtil.isImage(mediaType))
            imageBucket = selected;
        else {
            if (!videoBucket.equals(selected))
                previewItem = null;

            videoBucket = selected;
        }

        setupGrid();
    }

    /**
     * Image mode sends the live selectedItems list. Video mode sends a one-element list with the
     * previewed video. If there is nothing to send, no callback is made.
     */
    private void onSendClicked(View view) {

        if (MediaTypeUtil.isImage(mediaType)) {

            if (!selectedItems.isEmpty())
                callback.onFilesChosen(selectedItems);

        } else {

            if (previewItem != null) {

                ArrayList file = new ArrayList();
                file.add(previewItem);

                callback.onFilesChosen(file);
            }
        }
    }

    // -----------------------------
    // SELECTION LOGIC
    // -----------------------------

    private void toggleSelection(FileMediaDetails item) {

        // The non-short-circuit & evaluates both sides; neither has side effects, so the result
        // matches &&.
        if (selectedItems.contains(item) & multiSelect) {
            if (selectedItems.size() > 1) {
                selectedItems.remove(item);
                gridAdapter.setSelected(selectedItems);
            } else {
                return;
            }

        } else {

            // The 10-item cap is checked before a multi-select add; a single pick replaces the
            // selection.
            if (multiSelect && selectedItems.size() >= 10) {

                // With 10 already picked, the 11th tap only shows the limit message and changes
                // nothing.
                Toast.makeText(getContext(), getResources().getString(R.string.max_image_msg), Toast.LENGTH_SHORT).show();
                return;
            }

            if (multiSelect) {
                selectedItems.add(item);
                gridAdapter.setSelected(selectedItems);
                // Multi-select adds return here after scrolling the pager to the new last page;
                // the shared refresh below serves only removals and single picks.
                int index = visibleItems.indexOf(item);
                gridAdapter.notifyItemChanged(index);
                setupPager();
                scrollToLast();
                return;
            } else {
                // Old picks are copied before clearing so their grid cells can be redrawn without
                // the selected mark.
                List<FileMediaDetails> lastSelectedItems = new ArrayList<>();
                lastSelectedItems.addAll(selectedItems);

                selectedItems.clear();
                selectedItems.add(item);
                gridAdapter.setSelected(selectedItems);

                for (FileMediaDetails fileMediaDetails : lastSelectedItems) {
                    int index = visibleItems.indexOf(fileMediaDetails);
                    gridAdapter.notifyItemChanged(index);
                }
            }

        }

        // Redraws the tapped cell, whether it was just picked or just removed.
        int index = visibleItems.indexOf(item);
        gridAdapter.notifyItemChanged(index);
        setupPager();
    }

    private void scrollToLast() {
        // Pages are zero-based; with 4 picks this shows page index 3.
        binding.galleryButton.viewPager.setCurrentItem(selectedItems.size() - 1, true);
    }

    // -----------------------------
    // VIDEO PREVIEW
    // -----------------------------

    private void showPreview() {
        // A full data refresh is used because both the old and the new highlighted cell have to
        // redraw.
        gridAdapter.setHighlighted(previewItem);
        gridAdapter.notifyDataSetChanged();
        showPreviewVideo();
    }

    private void showPreviewVideo() {

        if (previewItem == null)
            return;

        // Plays from the file path rather than the content Uri, with a fresh controller anchored
        // to the video view.
        binding.galleryButton.videoView.setVideoPath(previewItem.getPath());
        MediaController controller = new MediaController(getActivity());
        controller.setAnchorView(binding.galleryButton.videoView);
        binding.galleryButton.videoView.setMediaController(controller);

        // Waits 1.5 s before showing the controls, then keeps them visible for 1.5 s.
        new Handler().postDelayed(() -> showControllerDelayed(controller), 1500);
    }

    private static void showControllerDelayed(MediaController controller) {
        controller.show(1500);
    }

    /**
     * Flips multi-select and its icon. Turning multi-select off reruns toggleSelection on the most
     * recent pick with multiSelect already false, so that pick becomes the only one left. This
     * path reads the last element, so it needs at least one pick.
     */
    private void toggleMultiSelect(View v) {

        if (multiSelect) {
            multiSelect = false;
            binding.cameraButton
                    .icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                    getContext(),
                                    R.drawable.ic_disable_multiple
                            )
                    );
            toggleSelection((FileMediaDetails) selectedItems.get(selectedItems.size() - 1));

        } else {
            multiSelect = true;
            binding.cameraButton
                    .icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                    getContext(),
                                    R.drawable.ic_enable_multiple
                            )
                    );
        }
    }
}
