package app.gif;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Decodes the frames of a GIF image into bitmaps.
 */
public interface GifDecoder
{
    void setConfig(Bitmap.Config config);

    ByteBuffer getBuffer();

    void advance();

    Bitmap getNextFrame();

    void rewind();

    int getWidth();

    int getHeight();

    int getFrameCount();

    int getCurrentFrame();

    void clear();

    /**
     * Hands out and takes back the bitmaps and buffers used while decoding.
     */
    interface BitmapProvider
    {
        /**
         * Each obtain method has a matching release or put method for handing the same object
         * back.
         */
        Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

        byte[] obtainByteArray(int size);

        int[] obtainIntArray(int size);

        void releaseBitmap(Bitmap bitmap);

        void putByteArray(byte[] bytes);

        void putIntArray(int[] array);
    }
}
