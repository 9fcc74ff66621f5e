/*
 * Immutable-style record of one load request: content identifier, episode pid, autoplay flag, AV
 * and media types, stats labels and start position. Every value comes from the constructor, and
 * there are no setters. However, identifier and pid are package-visible and non-final, so other
 * classes in this package can read or reassign them directly.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;

public final class LoadInvokedEvent {

    /**
     * Package-private and not final, unlike most other fields, so code in this package can change
     * it after construction.
     */
    MediaContentIdentifier identifier;
    MediaContentEpisodePid pid;
    private final boolean autoplay;
    private MediaMetadata.MediaAvType mediaAvType;
    private MediaMetadata.MediaType mediaType;
    /**
     * The field shares its type's name. In expression context inside this class, that name
     * resolves to the field, while in type position (such as the getter's return type) it still
     * means the class.
     */
    private AppGeneratedAVStatsLabels AppGeneratedAVStatsLabels;
    private final MediaPosition mediaPosition;

    public LoadInvokedEvent(MediaContentIdentifier identifier,
                            MediaContentEpisodePid mediaContentEpisodePid,
                            boolean autoplay,
                            MediaMetadata.MediaAvType mediaAvType,
                            MediaMetadata.MediaType mediaType,
                            AppGeneratedAVStatsLabels avStatsLabels,
                            MediaPosition mediaPosition) {
        this.identifier = identifier;
        this.pid = mediaContentEpisodePid;
        this.autoplay = autoplay;
        this.mediaAvType = mediaAvType;
        this.mediaType = mediaType;
        this.AppGeneratedAVStatsLabels = avStatsLabels;
        this.mediaPosition = mediaPosition;
    }

    public AppGeneratedAVStatsLabels getAppGeneratedAVStatsLabels() {
        return AppGeneratedAVStatsLabels;
    }

    public MediaMetadata.MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    public MediaContentEpisodePid getMediaContentEpisodePid() {
        return pid;
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        return identifier;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    /**
     * Returns the position given to the constructor, which may be null if the caller passed null.
     */
    public MediaPosition playbackMediaPosition() {
        return mediaPosition;
    }
}
