package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the video section of a feed item (wall_content_video): the inline player, its
 * thumbnail, and the play and full-screen buttons.
 */
public abstract class VideoSectionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.VideoView videoView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView playButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fullScreenButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;

    protected VideoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.VideoView videoView
        , androidx.appcompat.widget.AppCompatImageView playButton
        , androidx.appcompat.widget.AppCompatImageView fullScreenButton
        , androidx.appcompat.widget.AppCompatImageView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.playButton = playButton;
        this.fullScreenButton = fullScreenButton;
        this.thumbnail = thumbnail;
    }
}
