/*
 * Two bitmap decode preferences, with ARGB_8888 as the default.
 */
package app.image.pipeline;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT =
            PREFER_ARGB_8888;
}
