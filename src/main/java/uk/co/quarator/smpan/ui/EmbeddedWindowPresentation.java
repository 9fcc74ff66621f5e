package uk.co.quarator.smpan.ui;

/**
 * How an embedded playout window is shown: its aspect ratio and whether a tap plays in full screen.
 */
public final class EmbeddedWindowPresentation {
    public static final EmbeddedWindowPresentation EMBEDDED = new EmbeddedWindowPresentation(false, 16f / 9f);

    public final boolean playInFullScreen;
    public final float widthHeightAspectRatio;

    public EmbeddedWindowPresentation(boolean playInFullScreen, float widthHeightAspectRatio) {
        this.playInFullScreen = playInFullScreen;
        this.widthHeightAspectRatio = widthHeightAspectRatio;
    }
}
