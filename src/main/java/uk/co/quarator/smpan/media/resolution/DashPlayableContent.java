/*
 * Provides the "dash" transport format entry. It gives its format key, builds a DASH track
 * renderer builder tied to a main looper provider, and wraps a filter's URL with the subtitle URL
 * in a DashResolvedContentUrl.
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.media.model.DashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.exo.DashTrackRendererBuilder;
import uk.co.quarator.smpan.playback.exo.MainLooperProvider;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

import media.MediaFilter;

public class DashPlayableContent implements PlayableContent {
    @Override
    public String getTransportFormat() {
        // PlayableContentManager picks this entry only when a filter's transfer format equals this
        // exact, case-sensitive string.
        return "dash";
    }

    @Override
    public TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent) {
        // Each call returns a new builder with its own MainLooperProvider.
        return new DashTrackRendererBuilder(context, userAgent, new MainLooperProvider());
    }

    @Override
    public ResolvedContentUrl createContentUrlForTransportFormat(MediaFilter mediaFilter, String subTitleUrl) {
        return new DashResolvedContentUrl(mediaFilter.getUrl(), subTitleUrl);
    }
}
