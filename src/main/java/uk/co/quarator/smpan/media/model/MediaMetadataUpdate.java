/*
 * Carries replacement values for MediaMetadata.update, where any null field means keep the
 * existing value. It is normally produced by MediaMetadataUpdateBuilder, and its getters are read
 * only by update.
 */
package uk.co.quarator.smpan.media.model;

public class MediaMetadataUpdate {
    private MediaContentIdentifier mediaContentIdentifier;
    private final MediaContentEpisodePid episodePid;
    private final MediaContentEpisodeTitle episodeTitle;
    private final MediaContentEpisodeSubTitle episodeSubtitle;
    private final MediaContentDescription description;
    private final MediaContentHoldingImage holdingImage;

    /**
     * Argument order is identifier, pid, title, subtitle, description, image; the builder passes
     * its fields in exactly this order, so reordering here needs a matching change there.
     */
    public MediaMetadataUpdate(MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid episodePid, MediaContentEpisodeTitle episodeTitle, MediaContentEpisodeSubTitle episodeSubtitle, MediaContentDescription description, MediaContentHoldingImage holdingImage) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.episodePid = episodePid;
        this.episodeTitle = episodeTitle;
        this.episodeSubtitle = episodeSubtitle;
        this.description = description;
        this.holdingImage = holdingImage;
    }

    public MediaContentDescription getDescription() {
        return description;
    }

    public MediaContentEpisodePid getEpisodePid() {
        return episodePid;
    }

    public MediaContentEpisodeSubTitle getEpisodeSubtitle() {
        return episodeSubtitle;
    }

    public MediaContentEpisodeTitle getEpisodeTitle() {
        return episodeTitle;
    }

    public MediaContentHoldingImage getHoldingImage() {
        return holdingImage;
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        // A null here leaves the metadata's identifier unchanged, like every other field.
        return mediaContentIdentifier;
    }

}
