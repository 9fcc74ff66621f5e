/*
 * Static operations on a SubtitlesSpacerScene; both bodies are empty and never call the scene.
 */
package uk.co.quarator.smpan.ui.subtitle;

public final class SubtitlesSpacerHelper {
    public static void showSpacer(SubtitlesSpacerScene subtitlesSpacerScene) {
    }

    public static void hideSpacer(SubtitlesSpacerScene subtitlesSpacerScene) {
    }
}
