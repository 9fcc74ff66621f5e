/*
 * Holds the details of one media playback: what to play (content identifier, episode pid, media
 * and AV type), how to describe it (titles, description, holding image, guidance message), where
 * to start, and the theme, playback mode, autoplay flag and AV statistics labels and provider to
 * use. Outside this package, instances come from create, which returns a PlayRequestBuilder whose
 * build fills defaults and calls the package-private constructor. After construction only autoplay
 * can change, through setAutoplay. Equality and hashing cover the content and descriptive fields
 * plus autoplay, but not duration, media or AV type, theme, playback mode or statistics.
 */
package uk.co.quarator.smpan.media;

import uk.co.quarator.smpan.media.model.MediaContentDescription;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeSubTitle;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaDuration;
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage;
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaAvType;
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaType;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

public final class PlayRequest {

    /**
     * The key that isFor matches on; isFor calls equals on it, so it must be non-null for that
     * method to work.
     */
    private final MediaContentIdentifier mediaContentIdentifier;
    private MediaContentEpisodePid mediaContentEpisodePid;
    private MediaContentEpisodeTitle episodeTitle;
    private MediaContentEpisodeSubTitle mediaContentEpisodeSubTitle;
    private MediaContentDescription mediaContentDescription;
    private MediaContentHoldingImage mediaContentHoldingImage;
    private MediaPosition mediaPosition = MediaPosition.fromMilliseconds(0);
    private MediaDuration mediaDuration;
    private MediaGuidanceMessage mediaGuidanceMessage;
    /**
     * Fixed at construction like the identifier, but unlike the identifier it is not part of
     * equals or hashCode.
     */
    private final MediaType mediaType;
    private SMPTheme smpTheme;
    private PlaybackMode playbackMode;
    private MediaAvType mediaAvType;
    /**
     * The only field with a setter, and it feeds both equals and hashCode, so calling setAutoplay
     * changes both results for this instance.
     */
    private boolean autoplay;
    private AppGeneratedAVStatsLabels aVStatsLabelsAppGenerated;
    private AVStatisticsProvider avStatisticsProvider;

    /**
     * Package-private so requests are assembled by PlayRequestBuilder.build, which passes every
     * argument in this order and has already defaulted theme and playback mode; values are stored
     * as given with no null checks.
     */
    PlayRequest(MediaContentIdentifier mediaContentIdentifier,
                MediaContentEpisodePid mediaContentEpisodePid, MediaContentEpisodeTitle episodeTitle,
                MediaContentEpisodeSubTitle mediaContentEpisodeSubTitle,
                MediaContentDescription mediaContentDescription,
                MediaContentHoldingImage mediaContentHoldingImageURI, MediaPosition mediaPosition,
                MediaDuration mediaDuration,
                MediaGuidanceMessage mediaGuidanceMessage, MediaType mediaType, PlaybackMode playbackMode,
                SMPTheme smpTheme, MediaAvType mediaAvType, boolean autoplay,
                AppGeneratedAVStatsLabels aVStatsLabelsAppGenerated,
                AVStatisticsProvider avStatisticsProvider) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mediaContentEpisodePid = mediaContentEpisodePid;
        this.episodeTitle = episodeTitle;
        this.mediaContentEpisodeSubTitle = mediaContentEpisodeSubTitle;
        this.mediaContentDescription = mediaContentDescription;
        this.mediaContentHoldingImage = mediaContentHoldingImageURI;
        this.mediaPosition = mediaPosition;
        this.mediaDuration = mediaDuration;
        this.mediaGuidanceMessage = mediaGuidanceMessage;
        this.mediaType = mediaType;
        this.smpTheme = smpTheme;
        this.playbackMode = playbackMode;
        this.mediaAvType = mediaAvType;
        this.autoplay = autoplay;
        this.aVStatsLabelsAppGenerated = aVStatsLabelsAppGenerated;
        this.avStatisticsProvider = avStatisticsProvider;
    }

    /**
     * Starts a builder with the four values it needs up front; the builder's shorter constructor
     * presets the episode pid, and every other field keeps the builder's default until a with call
     * replaces it.
     */
    public static PlayRequestBuilder create(MediaContentIdentifier mediaContentIdentifier, MediaType mediaType,
                                            MediaAvType mediaAvType, AVStatisticsProvider avStatisticsProvider) {
        return new PlayRequestBuilder(mediaContentIdentifier, mediaType, mediaAvType, avStatisticsProvider);
    }

    /**
     * Compares field by field with null-safe checks, so two nulls count as equal; it checks the
     * identifier, title, subtitle, description, holding image, position, guidance message,
     * autoplay and episode pid. Two requests that differ only in duration, media or AV type,
     * theme, playback mode or statistics therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayRequest that = (PlayRequest) o;

        if (mediaContentIdentifier != null ? !mediaContentIdentifier.equals(that.mediaContentIdentifier) : that.mediaContentIdentifier != null)
            return false;
        if (episodeTitle != null ? !episodeTitle.equals(that.episodeTitle) : that.episodeTitle != null)
            return false;
        if (mediaContentEpisodeSubTitle != null ? !mediaContentEpisodeSubTitle.equals(that.mediaContentEpisodeSubTitle) : that.mediaContentEpisodeSubTitle != null)
            return false;
        if (mediaContentDescription != null ? !mediaContentDescription.equals(that.mediaContentDescription) : that.mediaContentDescription != null)
            return false;
        if (mediaContentHoldingImage != null ? !mediaContentHoldingImage.equals(that.mediaContentHoldingImage) : that.mediaContentHoldingImage != null)
            return false;
        if (mediaPosition != null ? !mediaPosition.equals(that.mediaPosition) : that.mediaPosition != null)
            return false;
        if (mediaGuidanceMessage != null ? !mediaGuidanceMessage.equals(that.mediaGuidanceMessage) : that.mediaGuidanceMessage != null)
            return false;
        if (!(that.autoplay == autoplay)) return false;
        return !(mediaContentEpisodePid != null ? !mediaContentEpisodePid.equals(that.mediaContentEpisodePid) : that.mediaContentEpisodePid != null);
    }

    public AppGeneratedAVStatsLabels getAVStatsLabels() {
        return aVStatsLabelsAppGenerated;
    }

    public AVStatisticsProvider getAVStatsProvider() {
        return avStatisticsProvider;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public final MediaContentEpisodeTitle getEpisodeTitle() {
        return episodeTitle;
    }

    public MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    public final MediaContentDescription getMediaContentDescription() {
        return mediaContentDescription;
    }

    public MediaContentEpisodePid getMediaContentEpisodePid() {
        return mediaContentEpisodePid;
    }

    public final MediaContentEpisodeSubTitle getMediaContentEpisodeSubTitle() {
        return mediaContentEpisodeSubTitle;
    }

    public final MediaContentHoldingImage getMediaContentHoldingImageURI() {
        return mediaContentHoldingImage;
    }

    public final MediaContentIdentifier getMediaContentIdentifier() {
        return mediaContentIdentifier;
    }

    public final MediaDuration getMediaDuration() {
        return mediaDuration;
    }

    public MediaGuidanceMessage getMediaGuidanceMessage() {
        return mediaGuidanceMessage;
    }

    public final MediaPosition getMediaPosition() {
        return mediaPosition;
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

    /**
     * Compares by identity against the shared NULL instance that the builder uses as its default,
     * so a request built without a guidance message reports false; any other reference, null
     * included, reports true.
     */
    public boolean hasGuidanceMessage() {
        return mediaGuidanceMessage != MediaGuidanceMessage.NULL;
    }

    /**
     * Combines the same nine values as equals, with 31 as the multiplier and 0 for a null field,
     * so equal requests hash equally. For example, with every object field null and autoplay true,
     * each step gives 31*0+0=0 until the last adds 1, so the result is 1.
     */
    @Override
    public int hashCode() {
        int result = mediaContentIdentifier != null ? mediaContentIdentifier.hashCode() : 0;
        result = 31 * result + (episodeTitle != null ? episodeTitle.hashCode() : 0);
        result = 31 * result + (mediaContentEpisodeSubTitle != null ? mediaContentEpisodeSubTitle.hashCode() : 0);
        result = 31 * result + (mediaContentDescription != null ? mediaContentDescription.hashCode() : 0);
        result = 31 * result + (mediaContentHoldingImage != null ? mediaContentHoldingImage.hashCode() : 0);
        result = 31 * result + (mediaPosition != null ? mediaPosition.hashCode() : 0);
        result = 31 * result + (mediaContentEpisodePid != null ? mediaContentEpisodePid.hashCode() : 0);
        result = 31 * result + (mediaGuidanceMessage != null ? mediaGuidanceMessage.hashCode() : 0);
        result = 31 * result + (autoplay ? 1 : 0);
        return result;

    }

    /**
     * Matches on the identifier alone, ignoring every other field that equals checks; throws
     * NullPointerException if this request holds a null identifier.
     */
    public boolean isFor(MediaContentIdentifier mediaContentIdentifier) {
        return this.mediaContentIdentifier.equals(mediaContentIdentifier);
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Prints only the identifier and start position, each through its own toString and separated
     * by a comma; other fields do not appear.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("mediaContentIdentifier=").append(mediaContentIdentifier).append(", ");
        builder.append("mediaPosition=").append(mediaPosition);
        return builder.toString();
    }

}
