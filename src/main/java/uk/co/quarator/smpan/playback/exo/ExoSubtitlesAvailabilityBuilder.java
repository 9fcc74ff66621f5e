/*
 * Turns the decoder's current renderers into a SubtitlesAvailability value, reporting subtitles as
 * available only when renderers exist and say they have subtitles, so a decoder with no completed
 * load reports none.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.playback.abstraction.SubtitlesAvailability;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;

public final class ExoSubtitlesAvailabilityBuilder {
    private final TrackRenderers trackRenderers;

    public ExoSubtitlesAvailabilityBuilder(TrackRenderers trackRenderers) {
        this.trackRenderers = trackRenderers;
    }

    public SubtitlesAvailability build() {
        SubtitlesAvailability subtitlesAvailability = new SubtitlesAvailability();
        subtitlesAvailability.areSubtitlesAvailable = (trackRenderers != null && trackRenderers.hasSubtitles());
        return subtitlesAvailability;
    }
}
