/*
 * Wraps an integer bitrate as a value object: two instances are equal when the numbers match, the
 * hash is the number itself, and toString prints only the digits.
 */
package uk.co.quarator.smpan.playercontroller.media;

public final class MediaBitrate {

    private int bitrate = 0;

    public MediaBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int bitrate() {
        return bitrate;
    }

    @Override
    public boolean equals(Object obj) {
        MediaBitrate otherBitrate = (MediaBitrate) obj;
        return bitrate == otherBitrate.bitrate;
    }

    @Override
    public int hashCode() {
        return bitrate;
    }

    @Override
    public String toString() {
        return ""+bitrate;
    }

}
