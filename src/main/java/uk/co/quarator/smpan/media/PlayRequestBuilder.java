/*
 * Collects the values for a PlayRequest through chained with calls and creates it in build. The
 * builder starts with a content identifier, media type, AV type and statistics provider. Media and
 * AV type stay fixed, while the other values, including the episode pid and the provider, can be
 * replaced by an overload of with chosen by the argument's static type. Unset values fall back to
 * defaults held in the fields or filled in by build.
 */
package uk.co.quarator.smpan.media;

import java.util.HashMap;

import uk.co.quarator.avp_droid.R;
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

public final class PlayRequestBuilder {
    private MediaContentEpisodeTitle mediaContentEpisodeTitle;
    private MediaContentEpisodeSubTitle mediaContentEpisodeSubTitle;
    private MediaContentDescription mediaContentDescription;
    private MediaContentHoldingImage mediaContentHoldingImage;
    /**
     * Defaults used when no with call sets them: unknown position and duration, the NULL guidance
     * sentinel that PlayRequest.hasGuidanceMessage tests for, and labels made from an empty map.
     * Title, subtitle, description, holding image, theme and playback mode start null, and
     * autoplay starts false.
     */
    private MediaPosition mediaPosition = MediaPosition.UNKNOWN;
    private MediaDuration mediaDuration = MediaDuration.UNKNOWN;
    private MediaGuidanceMessage mediaGuidanceMessage = MediaGuidanceMessage.NULL;
    private PlaybackMode playbackMode;
    private MediaContentEpisodePid mediaContentEpisodePid;
    private MediaContentIdentifier mediaContentIdentifier;
    private SMPTheme theme;
    private final MediaType mediaType;
    private final MediaAvType mediaAvType;
    private boolean autoplay;
    private AVStatisticsProvider avStatisticsProvider;
    private AppGeneratedAVStatsLabels appGeneratedAvStatsLabels =
            AppGeneratedAVStatsLabels.createImmutableAppGeneratedAVStatsLabelsFromMap(new HashMap<String, String>());

    /**
     * Stores the values as given; the statistics provider set here can later be replaced with
     * with(AVStatisticsProvider).
     */
    PlayRequestBuilder(MediaContentIdentifier mediaContentIdentifier,
                       MediaContentEpisodePid mediaContentEpisodePid,
                       MediaType mediaType, MediaAvType mediaAvType, AVStatisticsProvider avStatisticsProvider) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mediaContentEpisodePid = mediaContentEpisodePid;
        this.mediaType = mediaType;
        this.mediaAvType = mediaAvType;
        this.avStatisticsProvider = avStatisticsProvider;
    }

    /**
     * Used by PlayRequest.create; presets the episode pid to one made from an empty string, which
     * with(MediaContentEpisodePid) may replace.
     */
    PlayRequestBuilder(MediaContentIdentifier mediaContentIdentifier, MediaType mediaType,
                       MediaAvType mediaAvType, AVStatisticsProvider avStatisticsProvider) {
        this(mediaContentIdentifier, new MediaContentEpisodePid(""), mediaType, mediaAvType, avStatisticsProvider);
    }

    /**
     * Fills a null theme with the smp_branding style and a null playback mode with center fit,
     * writing both back to the builder so later builds from it keep those values. It then passes
     * every field to the PlayRequest constructor in its parameter order. Each call returns a new
     * request, and with calls made afterwards change only the builder.
     */
    public final PlayRequest build() {
        if (theme == null) {
            theme = new SMPTheme(R.style.smp_branding);
        }

        if (this.playbackMode == null) {
            this.playbackMode = PlaybackMode.PLAYBACK_MODE_CENTER_FIT;
        }

        // Every argument has a distinct type, so swapping a pair such as playbackMode and theme
        // fails to compile rather than mixing values.
        return new PlayRequest(mediaContentIdentifier, mediaContentEpisodePid, mediaContentEpisodeTitle,
                mediaContentEpisodeSubTitle, mediaContentDescription, mediaContentHoldingImage,
                mediaPosition, mediaDuration, mediaGuidanceMessage, mediaType, playbackMode, theme, mediaAvType, autoplay, appGeneratedAvStatsLabels, avStatisticsProvider);
    }

    /**
     * Each with overload stores its argument as given, null included, and returns this builder so
     * calls can chain; the overload is picked by the argument's compile-time type.
     */
    public final PlayRequestBuilder with(MediaContentDescription mediaContentDescription) {
        this.mediaContentDescription = mediaContentDescription;
        return this;
    }

    public PlayRequestBuilder with(MediaContentEpisodePid mediaContentEpisodePid) {
        this.mediaContentEpisodePid = mediaContentEpisodePid;
        return this;
    }

    public final PlayRequestBuilder with(MediaContentEpisodeSubTitle mediaContentEpisodeSubTitle) {
        this.mediaContentEpisodeSubTitle = mediaContentEpisodeSubTitle;
        return this;
    }

    public final PlayRequestBuilder with(MediaContentEpisodeTitle mediaContentEpisodeTitle) {
        this.mediaContentEpisodeTitle = mediaContentEpisodeTitle;
        return this;
    }

    public final PlayRequestBuilder with(MediaContentHoldingImage mediaContentHoldingImage) {
        this.mediaContentHoldingImage = mediaContentHoldingImage;
        return this;
    }

    public final PlayRequestBuilder with(MediaDuration mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    /**
     * Replacing the NULL default with any other value makes hasGuidanceMessage on the built
     * request return true.
     */
    public PlayRequestBuilder with(MediaGuidanceMessage mediaGuidanceMessage) {
        this.mediaGuidanceMessage = mediaGuidanceMessage;
        return this;
    }

    public final PlayRequestBuilder with(MediaPosition mediaPosition) {
        this.mediaPosition = mediaPosition;
        return this;

    }

    public PlayRequestBuilder with(AVStatisticsProvider avStatisticsProvider) {
        this.avStatisticsProvider = avStatisticsProvider;
        return this;
    }

    /**
     * Replaces the labels built from an empty map at field initialisation.
     */
    public PlayRequestBuilder with(AppGeneratedAVStatsLabels appGeneratedAvStatsLabels) {
        this.appGeneratedAvStatsLabels = appGeneratedAvStatsLabels;
        return this;
    }

    /**
     * A null theme passed here still gets the branding default at build time, and the same holds
     * for a null playback mode below.
     */
    public PlayRequestBuilder with(SMPTheme theme) {
        this.theme = theme;
        return this;
    }

    public PlayRequestBuilder with(PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
        return this;
    }

    /**
     * Sets the flag copied into the request; PlayRequest.setAutoplay can still change it after
     * build.
     */
    public PlayRequestBuilder withAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
        return this;
    }
}
