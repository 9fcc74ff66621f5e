/*
 * Supplies the progressive variant of PlayableContent: content URLs pair a media filter's URL with
 * the given transport format, playback uses a ProgressiveTrackRendererBuilder, and its own
 * transport format is the fixed string "plain".
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.exo.ProgressiveTrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

import media.MediaFilter;

public class ProgressivePlayableContent implements PlayableContent{


    /**
     * Only the URL comes from the filter; the format is whatever the caller passes, not
     * necessarily this class's own.
     */
    @Override
    public ResolvedContentUrl createContentUrlForTransportFormat(MediaFilter mediaFilter, String transportFormat) {
        return new ProgressiveResolvedContentUrl(mediaFilter.getUrl(), transportFormat);
    }

    @Override
    public TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent) {
        return new ProgressiveTrackRendererBuilder(context, userAgent);
    }

    @Override
    public String getTransportFormat() {
        return "plain";
    }
}
