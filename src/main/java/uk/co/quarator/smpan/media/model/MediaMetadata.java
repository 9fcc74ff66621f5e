/*
 * Bundles a media item's descriptive fields with its playback settings. It can be built from a
 * PlayRequest, from explicit values, or by copying another instance with a new media type.
 * update() returns a new instance rather than changing this one. Equality and hashing cover only
 * the six descriptive fields plus media type, and the stats-label setter is the only mutator.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

public final class MediaMetadata {
    private final MediaContentEpisodeTitle title;
    private final MediaContentEpisodeSubTitle subtitle;
    private final MediaContentDescription description;
    private final MediaContentIdentifier mediaContentIdentifier;
    private final MediaContentEpisodePid mediaContentEpisodePid;
    private final MediaContentHoldingImage mediaContentHoldingImage;
    /**
     * Not final because only the eleven-argument constructor assigns it; the ten-argument one
     * leaves it null.
     */
    private MediaType mediaType;
    private SMPTheme smpTheme;
    private MediaAvType mediaAvType;
    private PlaybackMode playbackMode;
    /**
     * The only field with a setter, so it can change after construction.
     */
    private AppGeneratedAVStatsLabels appGeneratedAvStatsLabels;

    /**
     * Reached through fromPlayRequest; it uses the ten-argument constructor, so mediaType stays
     * null for metadata built from a request.
     */
    private MediaMetadata(final PlayRequest playRequest) {
        this(playRequest.getEpisodeTitle(),
                playRequest.getMediaContentEpisodeSubTitle(),
                playRequest.getMediaContentDescription(),
                playRequest.getMediaContentIdentifier(),
                playRequest.getMediaContentEpisodePid(),
                playRequest.getMediaContentHoldingImageURI(),
                playRequest.getSmpTheme(),
                playRequest.getPlaybackMode(),
                playRequest.getMediaAvType(),
                playRequest.getAVStatsLabels());
    }

    public MediaMetadata(final MediaContentEpisodeTitle title,
                         final MediaContentEpisodeSubTitle subtitle,
                         final MediaContentDescription description,
                         final MediaContentIdentifier mediaContentIdentifier,
                         final MediaContentEpisodePid mediaContentEpisodePid,
                         final MediaContentHoldingImage mediaContentHoldingImage,
                         final MediaType mediaType,
                         final SMPTheme smpTheme,
                         PlaybackMode playbackMode,
                         MediaAvType mediaAvType,
                         AppGeneratedAVStatsLabels appGeneratedAvStatsLabels) {
        // this(...) must come first in a constructor, so mediaType is assigned after delegation.
        this(title,
                subtitle,
                description,
                mediaContentIdentifier,
                mediaContentEpisodePid,
                mediaContentHoldingImage,
                smpTheme,
                playbackMode,
                mediaAvType,
                appGeneratedAvStatsLabels);
        this.mediaType = mediaType;
    }

    public MediaMetadata(final MediaContentEpisodeTitle title,
                         final MediaContentEpisodeSubTitle subtitle,
                         final MediaContentDescription description,
                         final MediaContentIdentifier mediaContentIdentifier,
                         final MediaContentEpisodePid mediaContentEpisodePid,
                         final MediaContentHoldingImage mediaContentHoldingImage,
                         final SMPTheme smpTheme,
                         PlaybackMode playbackMode,
                         MediaAvType mediaAvType,
                         AppGeneratedAVStatsLabels appGeneratedAvStatsLabels) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mediaContentEpisodePid = mediaContentEpisodePid;
        this.mediaContentHoldingImage = mediaContentHoldingImage;
        this.smpTheme = smpTheme;
        this.mediaAvType = mediaAvType;
        this.playbackMode = playbackMode;
        this.appGeneratedAvStatsLabels = appGeneratedAvStatsLabels;
    }

    /**
     * Copies every field by reference except the media type, which is replaced; e.g. copying an
     * on-demand item with SIMULCAST gives equal fields but a different type, so the two are not
     * equal.
     */
    public MediaMetadata(MediaMetadata mediaMetadata, MediaType mediaType) {
        this(mediaMetadata.getTitle(), mediaMetadata.getSubtitle(), mediaMetadata.getMediaContentDescription(), mediaMetadata.getMediaContentIdentified(), mediaMetadata.getEpisodePid(), mediaMetadata.getMediaContentHoldingImage(), mediaType, mediaMetadata.getSmpTheme(), mediaMetadata.getPlaybackMode(), mediaMetadata.getMediaAvType(), mediaMetadata.getAppGeneratedAvStatsLabels());
    }

    public static MediaMetadata fromPlayRequest(PlayRequest request) {
        return new MediaMetadata(request);
    }

    /**
     * Returns value unless it is null; e.g. updateOptional(null, oldTitle) gives oldTitle, so an
     * update can never clear a field to null.
     */
    private <T> T updateOptional(T value, T fallback) {
        return value != null ? value : fallback;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        // The class is final, so this matches only other MediaMetadata instances.
        if (obj == null || obj.getClass() != this.getClass()) return false;

        MediaMetadata that = (MediaMetadata) obj;

        // Each comparison treats two nulls as equal and one null as unequal.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (mediaContentIdentifier != null ? !mediaContentIdentifier.equals(that.mediaContentIdentifier) : that.mediaContentIdentifier != null)
            return false;
        if (mediaContentEpisodePid != null ? !mediaContentEpisodePid.equals(that.mediaContentEpisodePid) : that.mediaContentEpisodePid != null)
            return false;
        if (mediaContentHoldingImage != null ? !mediaContentHoldingImage.equals(that.mediaContentHoldingImage) : that.mediaContentHoldingImage != null)
            return false;
        // Theme, playback mode, A/V type and stats labels are not compared, so two instances
        // differing only in theme are equal.
        return mediaType != null ? mediaType.equals(that.mediaType) : that.mediaType == null;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal objects hash alike; with all seven null
        // the result is 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (mediaContentIdentifier != null ? mediaContentIdentifier.hashCode() : 0);
        result = 31 * result + (mediaContentEpisodePid != null ? mediaContentEpisodePid.hashCode() : 0);
        result = 31 * result + (mediaContentHoldingImage != null ? mediaContentHoldingImage.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        return result;
    }

    public AppGeneratedAVStatsLabels getAppGeneratedAvStatsLabels() {
        return appGeneratedAvStatsLabels;
    }

    public MediaContentEpisodePid getEpisodePid() {
        return mediaContentEpisodePid;
    }

    public MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    public final MediaContentDescription getMediaContentDescription() {
        return description;
    }

    public final MediaContentHoldingImage getMediaContentHoldingImage() {
        return mediaContentHoldingImage;
    }

    public final MediaContentIdentifier getMediaContentIdentified() {
        return mediaContentIdentifier;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public SMPTheme getSmpTheme() {
        return smpTheme;
    }

    public final MediaContentEpisodeSubTitle getSubtitle() {
        return subtitle;
    }

    public final MediaContentEpisodeTitle getTitle() {
        return title;
    }

    /**
     * Also false when the subtitle object wraps a null string, because its toString() gives "".
     */
    public final boolean hasSubtitle() {
        return subtitle != null && !subtitle.toString().isEmpty();
    }

    /**
     * Same rule as hasSubtitle: null, a null inner string and "" all count as no title.
     */
    public final boolean hasTitle() {
        return title != null && !title.toString().isEmpty();
    }

    public void setAppGeneratedAvStatsLabels(AppGeneratedAVStatsLabels appGeneratedAvStatsLabels) {
        this.appGeneratedAvStatsLabels = appGeneratedAvStatsLabels;
    }

    @Override
    public String toString() {
        // Stats labels are left out of this text.
        return "MediaMetadata{" +
                "title=" + title +
                ", subtitle=" + subtitle +
                ", description=" + description +
                ", mediaContentIdentifier=" + mediaContentIdentifier +
                ", mediaContentEpisodePid=" + mediaContentEpisodePid +
                ", mediaContentHoldingImage=" + mediaContentHoldingImage +
                ", mediaType=" + mediaType +
                ", smpTheme=" + smpTheme +
                ", mediaAvType=" + mediaAvType +
                ", playbackMode=" + playbackMode +
                '}';
    }

    /**
     * Replaces each descriptive field, including the identifier, only where the update holds a
     * non-null value; e.g. an update with just a new title keeps the old subtitle, pid and image.
     * Media type, theme, playback mode, A/V type and labels always carry over.
     */
    public MediaMetadata update(MediaMetadataUpdate update) {
        return new MediaMetadata(updateOptional(update.getEpisodeTitle(), title),
                updateOptional(update.getEpisodeSubtitle(), subtitle),
                updateOptional(update.getDescription(), description),
                updateOptional(update.getMediaContentIdentifier(), mediaContentIdentifier),
                updateOptional(update.getEpisodePid(), mediaContentEpisodePid),
                updateOptional(update.getHoldingImage(), mediaContentHoldingImage),
                mediaType,
                smpTheme,
                playbackMode,
                mediaAvType,
                appGeneratedAvStatsLabels);
    }


    /**
     * Whether the item is audio-only or video.
     */
    public enum MediaAvType {
        AUDIO,
        VIDEO
    }

    /**
     * Each nested class has a private constructor, so SIMULCAST and ONDEMAND are their only
     * instances. Neither overrides equals, so a media type matches only by reference.
     */
    public interface MediaType {
        public static final Simulcast SIMULCAST = new Simulcast();
        public static final OnDemand ONDEMAND = new OnDemand();

        public static final class OnDemand implements MediaType {
            private OnDemand() {
            }
        }

        public static final class Simulcast implements MediaType {
            private Simulcast() {
            }
        }
    }
}
