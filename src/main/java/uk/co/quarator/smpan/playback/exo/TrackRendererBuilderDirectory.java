/*
 * Holds registered track renderer builders in insertion order and returns the first one that
 * reports support for a content URL, or null when none does; ExoDecoder turns that null into a
 * load failure.
 */
package uk.co.quarator.smpan.playback.exo;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

public class TrackRendererBuilderDirectory {
    private List<TrackRendererBuilder> rendererBuilders = new ArrayList<TrackRendererBuilder>();

    public void add(TrackRendererBuilder trackRendererBuilder) {
        rendererBuilders.add(trackRendererBuilder);
    }

    public TrackRendererBuilder getRendererBuilderFor(ResolvedContentUrl resolvedContentUrl) {
        for (TrackRendererBuilder trackRendererBuilder : rendererBuilders) {
            // The order of add calls sets priority when several builders accept the same URL.
            if(trackRendererBuilder.supportsContentUrl(resolvedContentUrl)) {
                return trackRendererBuilder;
            }
        }
        return null;
    }
}
