package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the thumbnail of an image or a video from the media store as an input stream.
 */
public class ThumbnailFetcher implements DataFetcher<InputStream> {

    /** The media item whose thumbnail is fetched. */
    private final Uri uri;
    /** The fetcher opens an Input Stream, so it should close it. */
    private InputStream stream;

    /**
     * Opens the thumbnail streams.
     */
    private final ThumbnailLoader resolver;

    /**
     * Create the fetcher.
     * @param uri The image/video to fetch.
     * @param resolver The resolver from thumbnail.
     */
    ThumbnailFetcher(Uri uri, ThumbnailLoader resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }

    /**
     * Image and video fetchers share this wiring. Only the query differs, so both kinds go through
     * the same loader and the same orientation handling.
     */
    private static ThumbnailFetcher create(Context context, Uri uri, ThumbnailQuery query) {
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool bitmapPool = Glide.get(context).getArrayPool();
        ThumbnailLoader resolver = new ThumbnailLoader(Glide.get(context).getRegistry().getImageHeaderParsers(), query, bitmapPool, context.getContentResolver());
        return new ThumbnailFetcher(uri, resolver);
    }

    /**
     * Get a fetcher that fetch an image's thumbnail.
     * @param uri Image's uri in Content Provider.
     * @return The image's fetcher.
     */
    public static ThumbnailFetcher forImage(Context context, Uri uri) {
        return create(context, uri, new ImageThumbnailQuery(context.getContentResolver()));
    }

    /**
     * Get a fetcher that fetch a video's thumbnail.
     * @param uri Video's uri in Content Provider.
     * @return The video's fetcher.
     */
    public static ThumbnailFetcher forVideo(Context context, Uri uri) {
        return create(context, uri, new VideoThumbnailQuery(context.getContentResolver()));
    }

    /**
     * Open the thumbnail as Input Stream.
     * @return The thumbnail.
     * @throws FileNotFoundException If the thumbnail can't be done.
     */
    private InputStream openStream() throws FileNotFoundException {
        // Orientation is looked up only when a stream was opened. -1 means no orientation is
        // known, and the stream is then returned unwrapped.
        InputStream in = resolver.open(uri);
        int orientation = -1;
        if (in != null) {
            orientation = resolver.getOrientation(uri);
        }
        if (orientation != -1) {
            in = new ExifOrientationStream(in, orientation);
        }
        // This can be null when the loader opened nothing, and that null is passed on to the
        // callback as the result.
        return in;
    }

    /**
     * Get local as data source.
     * @return Always LOCAL.
     */
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    /**
     * Open the thumbnail stream and pass it to the callback.
     * @param priority The priority of the request.
     * @param callback The callback for result.
     */
    @Override
    public void loadData(com.bumptech.glide.Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            // The stream is kept in the field so the cleanup method can close it later. A missing
            // file reaches the callback as a failure, not as a result.
            stream = openStream();
            callback.onDataReady(stream);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public void cancel() {
    }

    /**
     * Clean the file Stream.
     */
    @Override
    public void cleanup() {
        // There is nothing to close when opening failed or never ran. Errors from close are
        // ignored, so cleanup never throws.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Get Input Stream as data type managed.
     * @return An Input Stream.
     */
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * Implementation of ThumbnailQuery that looks up the thumbnail of a video.
     */
    static class VideoThumbnailQuery implements ThumbnailQuery {

        /** Columns from database. */
        private static final String[] projection = {
                MediaStore.Video.Thumbnails.DATA
        };
        /** Content Resolver used. */
        private final ContentResolver resolver;

        /**
         * Create the Query that use resolver.
         * @param resolver The resolver.
         */
        VideoThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        /**
         * Get the thumbnail of a specific video.
         * @param uri The Video uri.
         * @return Cursor with the thumbnail.
         */
        @Override
        public Cursor query(Uri uri) {
            // The last path segment is used as the media id. For example, a uri ending in /1234
            // matches video_id 1234. It is bound as a selection argument, not put into the SQL
            // text.
            final String imageId = uri.getLastPathSegment();
            String[] selectionArgs = new String[] {imageId};
            // Only the DATA column is requested. The cursor may be empty, or null from the
            // resolver, when no matching thumbnail row exists.
            return resolver
                    .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                            "kind = 1 AND video_id = ?", selectionArgs, null);
        }

    }

    /**
     * Implementation of ThumbnailQuery that looks up the thumbnail of an image.
     */
    static class ImageThumbnailQuery implements ThumbnailQuery {

        /** Columns from database. */
        private static final String[] projection = {
                MediaStore.Images.Thumbnails.DATA
        };
        /** Content Resolver used. */
        private final ContentResolver resolver;

        /**
         * Create the Query that use resolver.
         * @param resolver The resolver.
         */
        ImageThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        /**
         * Get the thumbnail of a specific image.
         * @param uri The Image uri.
         * @return Cursor with the thumbnail.
         */
        @Override
        public Cursor query(Uri uri) {
            // Same id rule as the video query, matched against image_id. For example, a uri ending
            // in /42 selects image_id 42.
            final String imageId = uri.getLastPathSegment();
            String[] selectionArgs = new String[] {imageId};
            return resolver
                    .query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                            "kind = 1 AND image_id = ?", selectionArgs, null);
        }

    }

}
