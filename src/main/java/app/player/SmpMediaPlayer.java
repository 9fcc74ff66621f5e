/*
 * Wraps an SMP player behind MediaPlayer as a lazily created singleton, and offers static helpers
 * that ask a media selector for media urls. initialize must run first, because it builds the user
 * agent, statistics providers and SMP instance, and most instance methods do nothing while smp is
 * null. loadMedia then builds the play request that load, attachToView and openFullScreen hand to
 * smp. The static path runs fetchMediaUrl, then fetchMedia, then the selector callback, then
 * extractFirstUrl, and delivers the result as a Single.
 */
package app.player;

import errors.SelectorError;

import android.content.Context;
import android.view.ViewGroup;

import app.useragent.UserAgent;

import request.MediaRequest;
import request.SelectionRequestBuilder;

import io.reactivex.Single;
import io.reactivex.subjects.AsyncSubject;

import java.util.List;

import timber.log.Timber;


import stats.LoggingAVStatisticsProvider;
import stats.NoOpUserInteractionStatisticsProvider;

import mediaselector.MediaIdentifier;
import mediaselector.MediaSelection;
import mediaselector.MediaSelector;
import mediaselector.MediaSet;
import mediaselector.NoMediaAvailableException;
import mediaselector.SelectionCallback;

import uk.co.quarator.smpan.MediaSelectorBaseUrl;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPBuilder;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;
import uk.co.quarator.smpan.audio.notification.DefaultAudioNotificationBuilder;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentProgressiveUrl;
import uk.co.quarator.smpan.media.model.MediaContentVpid;
import uk.co.quarator.smpan.media.model.MediaContentVpid.MediaSelectorConfiguration;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

import media.MediaEntry;
import media.MediaFilter;
import media.Timeout;

public class SmpMediaPlayer implements MediaPlayer {

	/**
	 * Built by loadMedia; load does nothing while it is still null.
	 */
	private PlayRequest playRequest;
	public UserAgent userAgent;

	/**
	 * Applied by buildMediaSelectorClient to every client it builds, so changing this public field
	 * affects only clients built afterwards.
	 */
	public static Timeout requestTimeout = Timeout.of(120);

	private static String mediaSelectorUrlFormat = "http://open.%s.media.example/mediaselector/%s/select";
	private static String secureMediaSelectorUrlFormat = "https://av-media-sslgate.%s.media.example/saml/mediaselector/%s/select";
	private static String environment = "live";
	private static String mediaSelectorVersion = "6";
	/**
	 * The mobile set goes into each selector client's configuration, and the download set goes
	 * into the request that fetchMedia sends.
	 */
	private static String mobileMediaSet = "mobile-phone-main";
	private static String downloadMediaSet = "audio-nondrm-download";
	private Context context;
	private SMP smp;
	/**
	 * mediaStrategy is passed to each PlayRequest, and mediaEvents is passed to SMPBuilder in
	 * initialize.
	 */
	private LoggingAVStatisticsProvider mediaStrategy;
	private NoOpUserInteractionStatisticsProvider mediaEvents;
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static SmpMediaPlayer instance;

	/**
	 * Sends a download media set request for the identifier through a newly built client; the
	 * client answers through cb with either a selection or a selector error.
	 */
	public static void fetchMedia(String ua, MediaIdentifier identifier, SelectionCallback cb) {
		MediaSelectorBaseUrl baseUrl = new MediaSelectorBaseUrl(String.format(SmpMediaPlayer.mediaSelectorUrlFormat, environment, mediaSelectorVersion));
		SecureMediaSelectorBaseUrl secureBaseUrl = new SecureMediaSelectorBaseUrl(String.format(SmpMediaPlayer.secureMediaSelectorUrlFormat, environment, mediaSelectorVersion));
		SelectionRequestBuilder builder = new SelectionRequestBuilder(identifier);
		builder.setMediaSet(MediaSet.of(downloadMediaSet));
		MediaRequest request = new MediaRequest(new MediaSelectorConfiguration(baseUrl, secureBaseUrl, ua, downloadMediaSet), builder.build());
		// The client's configuration names mobileMediaSet, while the request built above names
		// downloadMediaSet.
		final MediaSelector client = buildMediaSelectorClient(ua);
		client.request(request, cb);
	}

	/**
	 * Each call builds a new client that uses the same base urls as fetchMedia, the given user
	 * agent string, the mobile media set and requestTimeout.
	 */
	public static MediaSelector buildMediaSelectorClient(String ua) {

		MediaSelectorBaseUrl baseUrl = new MediaSelectorBaseUrl(String.format(SmpMediaPlayer.mediaSelectorUrlFormat, environment, mediaSelectorVersion));
		SecureMediaSelectorBaseUrl secureBaseUrl = new SecureMediaSelectorBaseUrl(String.format(SmpMediaPlayer.secureMediaSelectorUrlFormat, environment, mediaSelectorVersion));

		return new MediaSelector
		   .Builder()
		   .setConfig(new MediaSelectorConfiguration(baseUrl, secureBaseUrl, ua, mobileMediaSet))
		   .setTimeout(requestTimeout)
		   .build();
	}

	/**
	 * Entries and then their filters are scanned in order, and the first non-empty url is
	 * returned. "" means none was found or NoMediaAvailableException was thrown (and logged), so callers must treat ""
	 * as no url.
	 */
	public static String extractFirstUrl(MediaSelection mediaSelection) {
		try {
			List<MediaEntry> entries = mediaSelection.getMediaList();
			// Example: with entries A holding urls null and "" and B holding "u1" and "u2", A is
			// skipped and "u1" is returned.
			for (int pe = 0; pe < entries.size(); ++pe) {
				final List<MediaFilter> filters = entries.get(pe).getMediaList();
				for (int f = 0; f < filters.size(); ++f) {
					final MediaFilter filter = filters.get(f);
					final String url = filter.getUrl();
					if (url != null && !url.isEmpty()) {
						return url;
					}
				}
			}
		} catch (NoMediaAvailableException exception) {
			Timber.e(exception);
		}
		return "";
	}

	/**
	 * The callback pushes exactly one url into clickStream and then completes it; on a selector error
	 * that value is "", so subscribers get no error signal.
	 */
	public static Single<String> fetchMediaUrl(String ua, MediaIdentifier vpid) {

		// AsyncSubject emits only its last value, and only on completion, so a subscriber that
		// arrives after the callback has fired still gets the url.
		final AsyncSubject<String> clickStream = AsyncSubject.create();
		SmpMediaPlayer.fetchMedia(ua, vpid, new SelectionCallback() {
			@Override
			public void onSuccess(MediaSelection mediaSelection) {
				final String url = SmpMediaPlayer.extractFirstUrl(mediaSelection);
				clickStream.onNext(url);
				clickStream.onComplete();
			}

			@Override
			public void onError(SelectorError selectorError) {
				clickStream.onNext("");
				clickStream.onComplete();
			}
		});

		// The Single emits only once the callback completes the subject, so it waits for the
		// selector's answer.
		return Single.fromObservable(clickStream);

	}

	/**
	 * Returns the shared instance, which still needs initialize before its smp-based methods do
	 * anything.
	 */
	public static SmpMediaPlayer getInstance() {
		if (instance == null) {
			instance = new SmpMediaPlayer();
		}
		return instance;
	}

	@Override
	public void load() {

		// Needs both initialize and loadMedia to have run; otherwise the call does nothing.
		if (smp != null && playRequest != null) {
			smp.load(playRequest);
		}
	}

	@Override
	public void addPlayingListener(SMPObservable.PlayerState.Playing listener) {
		// Before initialize, the add and remove calls do nothing, so a listener added early is
		// never registered.
		if (smp != null) {
			smp.addPlayingListener(listener);
		}
	}

	@Override
	public void addProgressListener(SMPObservable.ProgressListener listener) {
		if (smp != null) {
			smp.addProgressListener(listener);
		}
	}

	@Override
	public void removePlayingListener(SMPObservable.PlayerState.Playing listener) {
		if (smp != null) {
			smp.removePlayingListener(listener);
		}
	}

	@Override
	public void removeProgressListener(SMPObservable.ProgressListener listener) {
		if (smp != null) {
			smp.removeProgressListener(listener);
		}
	}

	@Override
	public void attachToView(ViewGroup viewGroup) {
		// Asks smp for an embedded window for the current playRequest and places it in the given
		// view group.
		if (smp != null) {
			smp.embeddedPlayoutWindow(playRequest).attachToViewGroup(viewGroup);
		}
	}

	@Override
	public void loadMedia(String mediaUrl, String artworkUrl, boolean isVideo, String directUrl) {

		// Only builds and stores playRequest. With both urls null, the request uses an empty vpid
		// and a selector client built from userAgent, which initialize must already have set.
		MediaContentHoldingImage mediaImage = new MediaContentHoldingImage(artworkUrl);

		// A direct URL is played as is, otherwise the vpid is resolved through the media selector
		playRequest = PlayRequest
		   .create(directUrl != null ? new MediaContentProgressiveUrl(directUrl, "")
		      : new MediaContentVpid(mediaUrl != null ? mediaUrl : "", buildMediaSelectorClient(userAgent.toString())),
		      MediaMetadata.MediaType.ONDEMAND, isVideo ? MediaMetadata.MediaAvType.VIDEO : MediaMetadata.MediaAvType.AUDIO, mediaStrategy)
		   .with(mediaImage)
		   .build();
	}

	/**
	 * Does nothing: playRequest and the registered listeners stay as they are.
	 */
	@Override
	public void reset() {
	}

	@Override
	public void openFullScreen() {
		// Requires initialize to have run, because smp is used here without the null check the
		// other methods apply.
		smp.loadFullScreen(playRequest);
	}

	@Override
	public UserAgent getUserAgent() {
		return userAgent;
	}

	/**
	 * Calling this again replaces smp, userAgent and the statistics providers. The audio
	 * notification is built for the new SMP instance.
	 */
	public void initialize(Context ctx, ArtworkFetcher artworkFetcher) {

		context = ctx;
		// With no tokens added, toString on this agent gives "LearningEnglish/1.0".
		userAgent = new UserAgent("LearningEnglish", "1.0");
		mediaStrategy = new LoggingAVStatisticsProvider();
		mediaEvents = new NoOpUserInteractionStatisticsProvider();
		smp = SMPBuilder.create(ctx, userAgent, mediaEvents).with(artworkFetcher).build();
		new DefaultAudioNotificationBuilder().build(ctx, smp);
	}

	@Override
	public void play() {
		if (smp != null) {
			smp.play();
		}
	}

	@Override
	public void stop() {
		if (smp != null) {
			smp.stop();
		}
	}

}
