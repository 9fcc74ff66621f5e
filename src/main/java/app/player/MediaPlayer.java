/*
 * Declares a media player's operations: preparing media, loading it, showing it in a view or full
 * screen, playing and stopping, and adding or removing listeners for the playing state and
 * progress, plus the user agent it uses.
 */
package app.player;

import android.view.ViewGroup;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.SMPObservable;

public interface MediaPlayer {
	void load();

	void addPlayingListener(SMPObservable.PlayerState.Playing listener);

	void addProgressListener(SMPObservable.ProgressListener listener);

	void removePlayingListener(SMPObservable.PlayerState.Playing listener);

	void removeProgressListener(SMPObservable.ProgressListener listener);

	void attachToView(ViewGroup viewGroup);

	void loadMedia(String mediaUrl, String artworkUrl, boolean isVideo, String directUrl);

	void reset();

	void openFullScreen();

	UserAgent getUserAgent();

	void play();

	void stop();
}
