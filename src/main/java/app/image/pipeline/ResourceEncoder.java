package app.image.pipeline;

import d8.v_2;

public interface ResourceEncoder<T> extends Encoder<v_2<T>> {

    /**
     * The strategy may vary with the options of each call.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
