package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_crop_image: the crop view and the crop, skip, next and previous buttons.
 * The variable loading is true once the current image has been cropped.
 */
public abstract class ActivityCropImageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCrop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSkip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNext;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPrevious;
    @NonNull
    public final com.theartofdev.edmodo.cropper.CropImageView cropImageView;
    protected boolean mLoading;

    protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnCrop
        , androidx.appcompat.widget.AppCompatButton btnSkip
        , androidx.appcompat.widget.AppCompatButton btnNext
        , androidx.appcompat.widget.AppCompatButton btnPrevious
        , com.theartofdev.edmodo.cropper.CropImageView cropImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCrop = btnCrop;
        this.btnSkip = btnSkip;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.cropImageView = cropImageView;
    }

    public abstract void setLoading(boolean Loading);

    public boolean getLoading() {
        return mLoading;
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, com.zennenor.compasslearningacademy.R.layout.activity_crop_image, root, attachToRoot, component);
    }
}
