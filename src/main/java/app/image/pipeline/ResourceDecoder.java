package app.image.pipeline;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Turns a source of type T into a resource holding Z, sized for the requested width and height.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns whether this decoder can decode the given source.
     *
     * @param source The source that will be decoded.
     * @param options The set of options specific to this decoding operation.
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * Decodes the given source for the given width and height.
     *
     * @param source The data to decode.
     * @param width The requested width.
     * @param height The requested height.
     * @param options The set of options specific to this decoding operation.
     */
    Resource<Z> decode(T source, int width, int height, Options options)
            throws IOException;
}
