/*
 * Keeps stacks of offered surfaces and subtitles holders, and points the attached decoder at the
 * top of each. Attach calls push onto a stack and detach calls remove from it. Each change is
 * followed by handing the decoder the new top, or by telling it to detach when a stack empties.
 * Before a decoder is attached, and after detachPlayer, the update steps do nothing, so calls only
 * change the stacks; attachPlayer then replays the current tops.
 */
package uk.co.quarator.smpan;

import android.view.Surface;

import java.util.Stack;

import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

public class PlayerSurfaceManager implements CanManageSurfaces, CanManagePlayer {

    private Decoder surfaceAttachable;
    private Runnable surfaceStateChange = new NoOp();
    private Runnable subtitlesHolderStateChange = new NoOp();

    private Stack<Surface> surfaces = new Stack<Surface>();
    private Stack<SubtitlesHolder> subtitlesHolders = new Stack<SubtitlesHolder>();

    @Override
    public final void attachPlayer(final Decoder surfaceAttachable) {
        this.surfaceAttachable = surfaceAttachable;
        this.surfaceStateChange = new Runnable() {
            @Override
            public void run() {
                Surface surface = surfaces.empty() ? null : surfaces.peek();
                surfaceAttachable.attachSurface(surface);
            }
        };
        // Runs at once, so a newly attached decoder receives whichever surface is already on top,
        // or null if none is.
        surfaceStateChange.run();

        this.subtitlesHolderStateChange = new Runnable() {
            @Override
            public void run() {
                SubtitlesHolder subtitlesHolder = subtitlesHolders.empty() ? null : subtitlesHolders.peek();
                surfaceAttachable.attachSubtitlesToHolder(subtitlesHolder);
            }
        };
        subtitlesHolderStateChange.run();
    }

    @Override
    public void attachSubtitlesToHolder(SubtitlesHolder holder) {
        SubtitlesHolder freshestObject = subtitlesHolders.empty() ? null : subtitlesHolders.peek();
        // Null, or a repeat of the current top, is not pushed, but the decoder update still runs;
        // the same holder can appear twice on the stack if another holder was pushed in between.
        if(holder != freshestObject && holder != null) {
            subtitlesHolders.push(holder);
        }
        subtitlesHolderStateChange.run();
    }

    @Override
    public final void attachSurface(Surface surface) {
        Surface freshestSurface = surfaces.empty() ? null : surfaces.peek();
        if (surface != freshestSurface && surface != null)
            surfaces.push(surface);
        surfaceStateChange.run();
    }

    @Override
    public final void detachPlayer() {
        surfaceStateChange = new NoOp();
        subtitlesHolderStateChange = new NoOp();
        // The stacks are kept, so a later attachPlayer restores the latest surface and holder.
        surfaceAttachable = null;
    }

    @Override
    public void detachSubtitlesFromHolder(SubtitlesHolder holder) {
        if(holder != null && subtitlesHolders.contains(holder)) {
            subtitlesHolders.remove(holder);
            SubtitlesHolder freshestObject = subtitlesHolders.empty() ? null : subtitlesHolders.pop();
            if(freshestObject == null) {
                if(surfaceAttachable != null) {
                    surfaceAttachable.detachSubtitlesFromHolder();
                }
            } else {
                attachSubtitlesToHolder(freshestObject);
            }
        }
    }

    @Override
    public final void detachSurface(Surface surface) {
        if (surface != null && surfaces.contains(surface)) {
            surfaces.remove(surface);
            // Example with the stack [S1, S2]: detaching S2 leaves [S1], then S1 is popped and
            // passed to attachSurface, which pushes it back and hands it to the decoder. Detaching
            // the only surface leaves the stack empty, so the decoder is told to detach instead.
            Surface freshestSurface = surfaces.empty() ? null : surfaces.pop();
            if (freshestSurface == null) {
                if (surfaceAttachable != null) {
                    surfaceAttachable.detachSurface();
                }
            } else {
                attachSurface(freshestSurface);
            }
        }
    }

    private static class NoOp implements Runnable {
        @Override
        public void run() { /* No action intended */ }
    }
}
