/*
 * Fragment for writing a text post with attached media and sending it to the server. onCreateView
 * inflates the binding, builds the API client and auth header from UserSession, wires the buttons,
 * shows the attached-media grid when a list was set, and loads the user's picture and name. Submit
 * builds one multipart part per attached file, preferring a cached bitmap from SelectionHolder,
 * and posts the parts with the caption. On HTTP 200 the selection is reset and the host activity
 * finishes with result 110. The host supplies the media list and listener through the setters.
 */
package app.mediapicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.create_feed.ActivitySelectMediaFeed;
import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import app.databinding.AddFeedTextBinding;
import app.network.ApiClient;
import app.util.AppLogger;
import app.util.UserSession;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.request.RequestOptions;

public class MediaPickerFragment extends Fragment {

    private AddFeedTextBinding binding;
    private MediaGridAdapter adapter;
    private List mediaList;
    private MediaActionListener listener;



    private APIInterface api;
    /**
     * Token type and access token joined by a space, for example "Bearer abc"; it is sent as
     * Authorization on both the profile picture request and the post request.
     */
    private String authHeader = "";
    private ModelUserDetails userDetails;

    /**
     * A tap does nothing; a long press shows the item's MIME type in a toast.
     */
    private MediaItemListener selectionCallback = new MediaItemListener() {
        @Override
        public void onItemTap(FileMediaDetails media) {
        }

        @Override
        public void onItemLongPress(FileMediaDetails media) {
            Toast.makeText(getActivity(), media.getMimeType(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddFeedTextBinding.inflate(inflater, container, false);

        // initApi must run before loadProfile, which reads authHeader for the picture request.
        initApi();
        bindButtons();
        setupGrid();
        loadProfile();

        return binding.getRoot();
    }

    private void initApi() {
        api = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // UserSession.loginResponse must already be set when the view is created.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
    }

    private void setupGrid() {
        // A null or empty list leaves the grid without an adapter; refresh calls this again and
        // builds a new adapter each time.
        if (mediaList != null && mediaList.size() > 0) {
            adapter = new MediaGridAdapter(getContext(), mediaList, selectionCallback);
            // Four columns match the quarter-width cell height set in MediaGridAdapter.
            binding.selectedMediaList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.selectedMediaList.setAdapter(adapter);
        }
    }

    private void loadProfile() {

        RequestOptions options = new RequestOptions();
        options = options.error(R.mipmap.profile_gray);
        options = options.placeholder(R.mipmap.profile_gray);

        // The Authorization header goes through a GlideUrl with LazyHeaders; the gray profile
        // image serves as both placeholder and error image.
        Glide.with(getActivity())
                .applyDefaultRequestOptions(options)
                .load(new com.bumptech.glide.load.model.GlideUrl(ApiClient.baseUrl + "/api/v1/user/GetMyProfilePicture",
                        new com.bumptech.glide.load.model.LazyHeaders.Builder().addHeader("Authorization", authHeader).build()))
                .into(binding.userProfileImage);

        // UserSession.userDetails must be set here, since its user name is read directly.
        userDetails = UserSession.userDetails;
        binding.userName.setText(userDetails.getUserName());
    }

    private void bindButtons() {
        // The binding's enabled flag starts false, turns true when submit is tapped and returns to
        // false on every outcome of the upload.
        binding.setEnabled(false);

        binding.submitButton.setOnClickListener(view -> onPostClick(view));
        binding.hint.setOnClickListener(view -> onGalleryClick(view));

        binding.addImage.setOnClickListener(view -> onPickImageClick(view));

        binding.addVideo.setOnClickListener(view -> onPickVideoClick(view));

        // The document button is routed to the host's camera callback.
        binding.addDocument.setOnClickListener(view -> onCameraClick(view));
    }

    private void onGalleryClick(View view) {
        listener.onGalleryClick();
    }

    private void onPostClick(View view) {
        binding.setEnabled(true);
        uploadPost(binding.getText());
    }

    private void onPickImageClick(View view) {
        Intent mediaPickerIntent = new Intent(getContext(), ActivitySelectMediaFeed.class);
        mediaPickerIntent.putExtra("isImageSelectionDefault", true);
        // The image and video buttons start the same activity with request code 1000 and differ
        // only in the isImageSelectionDefault extra.
        startActivityForResult(mediaPickerIntent, 1000);
    }

    private void onPickVideoClick(View view) {
        Intent mediaPickerIntent = new Intent(getContext(), ActivitySelectMediaFeed.class);
        mediaPickerIntent.putExtra("isImageSelectionDefault", false);
        startActivityForResult(mediaPickerIntent, 1000);
    }

    private void onCameraClick(View view) {
        listener.onCameraClick();
    }

    private void uploadPost(String caption) {
        try {
            SelectionHolder selectionHolder = SelectionHolder.getInstance();

            List<MultipartBody.Part> fileList = new ArrayList<>();
            if (mediaList != null) {

                for (int i = 0; i < mediaList.size(); i++) {
                    FileMediaDetails media = (FileMediaDetails) mediaList.get(i);
                    String fileURI = media.getPath();

                    MultipartBody.Part fDocPart = null;

                    if (selectionHolder.getThumbnail(media) == null) {
                        if (fileURI != null && fileURI.length() > 0) {

                            File imageFile = new File(fileURI);
                            okhttp3.RequestBody requestBody = okhttp3.RequestBody
                                    .create(okhttp3.MediaType.parse(URLConnection
                                                    .guessContentTypeFromName(imageFile.getName())),
                                            imageFile);

                            fDocPart = MultipartBody.Part
                                    .createFormData("fileForUpload", imageFile.getName(), requestBody);
                        } else {
                            // Items with no path and no cached bitmap are skipped, so fileList can
                            // be shorter than mediaList.
                            continue;
                        }
                    } else {
                        File imageFile = saveBitmapToCache(selectionHolder.getThumbnail(media), media.getMimeType());
                        if (imageFile == null) {
                            // An item whose bitmap could not be saved is skipped in the same way.
                            continue;
                        }

                        okhttp3.RequestBody requestBody = okhttp3.RequestBody
                                .create(okhttp3.MediaType.parse("image/*"),
                                        imageFile);

                        fDocPart = MultipartBody.Part
                                .createFormData("fileForUpload", imageFile.getName(), requestBody);
                    }

                    fileList.add(fDocPart);
                }
            } else {
                // Without a media list, null is passed as the parts argument and only the caption
                // carries content.
                fileList = null;
            }

            // Final reference so the callback can choose between the attachment and plain-post
            // success messages.
            final List<MultipartBody.Part> attachments = fileList;

            APIInterface apiInterface = api;
            Call call =
                    apiInterface.postWallFeed(authHeader, fileList, caption);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    binding.setEnabled(false);
                    Toast.makeText(getActivity(), getResources().getString(R.string.failed_to_upload),
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        binding.setEnabled(false);
                        // 200 counts as success, 412 shows the upload restriction message, and any
                        // other code shows the generic failure message.
                        if (response.code() == 200) {
                            if (attachments != null && attachments.size() > 0) {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.file_uploading_successfully),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.post_published_successfully),
                                        Toast.LENGTH_SHORT).show();
                            }

                            // Clearing the shared holder drops cached thumbnails and the
                            // selection, so the next picker session starts empty.
                            SelectionHolder.reset();
                            // Result code 110 is returned to the activity that started this one
                            // before it finishes.
                            getActivity().setResult(110);
                            getActivity().finish();
                        } else if (response.code() == 412) {
                            Toast.makeText(getActivity(),
                                    R.string.msg_file_upload_restriction_on_feed,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.failed_to_upload),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        binding.setEnabled(false);
                        Toast.makeText(getActivity(), getResources().getString(R.string.failed_to_upload),
                                Toast.LENGTH_SHORT).show();
                        AppLogger.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the parts are logged and shown, and no request is sent.
            binding.setEnabled(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.failed_to_upload),
                    Toast.LENGTH_SHORT).show();
            AppLogger.logException(e);
        }
    }

    /**
     * The file name is the MIME type with slashes replaced, so "image/jpeg" becomes "image_jpeg"
     * in the cache directory and every bitmap with that MIME type is written to the same file. The
     * content is always PNG, whatever the MIME type says.
     */
    private File saveBitmapToCache(Bitmap bitmap, String mimetype) {
        try {
            Context context = getContext();
            String fileName = mimetype.replace('/', '_');
            File tempFile = new File(context.getCacheDir(), fileName);
            // createNewFile leaves an existing file in place; the FileOutputStream below then
            // replaces its contents.
            tempFile.createNewFile();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitmapData = bos.toByteArray();

            // write the bytes in file
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(tempFile);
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

            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when an exception escapes, for example when getContext() is null; uploadPost
        // then skips the item.
        return null;
    }

    public void refresh() {
        // Call after setMediaList when the view already exists, since onCreateView built the grid
        // only once.
        setupGrid();
    }

    public void setListener(MediaActionListener listener) {
        this.listener = listener;
    }

    public void setMediaList(List mediaList) {
        // Only stores the list; the grid picks it up in onCreateView or on the next refresh.
        this.mediaList = mediaList;
    }
}
