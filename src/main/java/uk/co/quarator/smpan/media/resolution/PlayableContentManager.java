/*
 * Static registry of supported transport formats, kept as a fixed list of DashPlayableContent
 * followed by ProgressivePlayableContent. The list order is the priority order reported by
 * getPrioritizedTransferFormats. createResolvedContentUrl and isPlayableTransportFormat scan the
 * list for a matching key, and createTrackRendererBuilders adds one builder per entry to a
 * directory.
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.exo.TrackRendererBuilderDirectory;

import media.MediaFilter;

public final class PlayableContentManager {

    private static final List<PlayableContent> PLAYABLE_CONTENTS;

    static {
        // The order of these additions decides priority and the first match found: "dash" comes
        // first.
        PLAYABLE_CONTENTS = new ArrayList<PlayableContent>();
        PLAYABLE_CONTENTS.add(new DashPlayableContent());
        PLAYABLE_CONTENTS.add(new ProgressivePlayableContent());
    }

    /**
     * Returns the first entry whose key equals the filter's transfer format. A filter reporting
     * "dash" yields a DashResolvedContentUrl, and an unknown format yields null.
     */
    static ResolvedContentUrl createResolvedContentUrl(MediaFilter mediaFilter, String subTitleUrl) {
        for(PlayableContent playableContent : PLAYABLE_CONTENTS) {
            if(mediaFilter.getTransferFormat().equals(playableContent.getTransportFormat())) {
                return playableContent.createContentUrlForTransportFormat(mediaFilter, subTitleUrl);
            }
        }
        return null;
    }

    private PlayableContentManager() {
    }
    /**
     * Called once per directory, it adds one builder per registered format, in list order.
     */
    public static void createTrackRendererBuilders(TrackRendererBuilderDirectory trackRendererBuilderDirectory, Context applicationContext, UserAgent userAgent) {
        for(PlayableContent playableContent : PLAYABLE_CONTENTS) {
            trackRendererBuilderDirectory.add(playableContent.createTrackRendererBuilder(applicationContext, userAgent));
        }
    }

    /**
     * @return Available transport formats in order of priority *
     */
    public static String[] getPrioritizedTransferFormats() {
        // The array is sized to the list, so it has two entries, with "dash" at index 0.
        String[] transferFormats = new String[PLAYABLE_CONTENTS.size()];
        for(int i = 0; i < PLAYABLE_CONTENTS.size(); i++) {
            transferFormats[i] = PLAYABLE_CONTENTS.get(i).getTransportFormat();
        }
        return transferFormats;
    }

    public static boolean isPlayableTransportFormat(String transferFormat){
        for(PlayableContent playableContent : PLAYABLE_CONTENTS) {
            // Here equals is called on each registered key rather than on the argument, the
            // reverse of createResolvedContentUrl.
            if(playableContent.getTransportFormat().equals(transferFormat)) {
                return true;
            }
        }
        return false;
    }
}
