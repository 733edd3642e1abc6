/*
 * Glide decoder for GIFs that arrive as an InputStream. handles() accepts a stream only when the
 * DISABLE_ANIMATION option is off and the header parsers report GIF. decode() then reads the whole
 * stream into a byte array, wraps it in a ByteBuffer and passes it, with the requested width and
 * height, to the injected ByteBuffer decoder. The parser list and array pool are used only for the
 * header check.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes GIFs from an input stream by reading the whole stream into a buffer
 * and passing it on to a ByteBuffer based decoder.
 */
public class StreamGifDecoder implements ResourceDecoder
{
    /**
     * Header parsers that ImageHeaderParserUtils tries in turn to detect the image type.
     */
    private final List parsers;
    /**
     * Receives the wrapped bytes; it does the actual GIF decoding.
     */
    private final ResourceDecoder frameDecoder;
    private final ArrayPool arrayPool;

    public StreamGifDecoder(List list, ResourceDecoder resourcedecoder, ArrayPool arraypool)
    {
        parsers = list;
        frameDecoder = resourcedecoder;
        arrayPool = arraypool;
    }

    /**
     * Copies in 16 KB chunks until read returns -1. It returns null after an IOException, which
     * decodeStream turns into its own IOException.
     */
    private static byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16 * 1024);

        try {
            byte[] data = new byte[16 * 1024];
            int nRead;
            while ((nRead = inputStream.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        }
        catch (IOException e) {
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
            return null;
        }

        return buffer.toByteArray();
    }
    @Override
    public Resource decode(Object obj, int i, int j, Options options) throws IOException {
        return decodeStream((InputStream)obj, i, j, options);
    }

    @Override
    public boolean handles(Object obj, Options options) throws IOException {
        return isGif((InputStream) obj, options);
    }

    public Resource decodeStream(InputStream inputStream, int width, int height, Options options) throws IOException {
        byte [] buffer = readAllBytes(inputStream);
        if(buffer == null) throw new IOException("Failed to read GIF data from stream");
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        return frameDecoder.decode(byteBuffer, width, height, options);
    }

    public boolean isGif(InputStream inputStream, Options options) throws IOException {
        // If animation is disabled, this returns false without reading the header.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(parsers, inputStream, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
