package uk.co.quarator.smpan.ui;

/**
 * The style resource the player's views are themed with.
 */
public final class SMPTheme {
    private final int styleId;

    public SMPTheme(int styleId) {
        this.styleId = styleId;
    }

    public int styleId() {
        return styleId;
    }
}
