/*
 * Describes one transport format: its key string, a track renderer builder for it, and how to wrap
 * a media filter's URL together with a subtitle URL.
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

import media.MediaFilter;

public interface PlayableContent {
    String getTransportFormat();

    TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent);

    ResolvedContentUrl createContentUrlForTransportFormat(MediaFilter mediaFilter, String subTitleUrl);
}
