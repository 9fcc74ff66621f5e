/*
 * Drives a lesson screen: from a lesson slug it loads a feed item and its programme, records a
 * history entry, exposes the result through observable fields for data binding, then loads and
 * plays the lesson's media on the shared player. Loading starts in setLessonSlug and runs through
 * startLoading, bindProgramme and the overridden finishLoading, which calls loadMedia and then
 * playLesson; playLesson then asks the repository whether playback is allowed. Click listeners
 * route to follow, unfollow, share, quiz, navigation and download actions. Repository streams
 * opened in onStartUp keep downloadState and downloadProgress current, and onStop clears
 * disposables.
 */
package com.quarator.bbcle.ui.lesson.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.analytics.AnalyticsTracker;
import app.player.MediaPlayer;
import app.player.SmpMediaPlayer;
import app.repository.DownloadsRepository;
import app.navigation.Navigator;
import app.config.ConfigProvider;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import download.DownloadInfo;
import download.DownloadStatus;

import logging.Logger;

import markup.ArticleMarkup;

import mediaselector.MediaIdentifier;

import lessonview.LessonView;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParserException;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class LessonViewModel extends BaseViewModel {

    public final ObservableField<Programme> programme = new ObservableField<>();
    public final ObservableField<String> lessonTitle = new ObservableField<>();
    /**
     * Kept in sync with repository.isRead once a programme is bound; set directly by following and
     * by clearFollowed.
     */
    public final ObservableBoolean isFollowed = new ObservableBoolean(false);
    public final ObservableBoolean hasShareUrl = new ObservableBoolean(false);
    public final ObservableBoolean hasQuiz = new ObservableBoolean(false);
    /**
     * Starts true and is cleared by the player's first playing callback or first progress update.
     */
    public final ObservableBoolean showPlayerLoading = new ObservableBoolean(true);
    public final ObservableBoolean isPlaybackAllowed = new ObservableBoolean(false);

    /**
     * Goes through onRetryClick, which calls followLesson.
     */
    public final View.OnClickListener onFollowClickListener = v -> onRetryClick(v);
    public final View.OnClickListener onUnfollowClickListener = v -> onUnfollowClicked(v);
    public final View.OnClickListener onPlayClickListener = v -> onPlayClicked(v);
    public final View.OnClickListener onDownloadClickListener = v -> onDownloadClicked(v);
    public final View.OnClickListener onOpenDownloadClickListener = v -> onOpenDownloadClicked(v);
    public final View.OnClickListener onShareClickListener = v -> onShareClicked(v);
    public final View.OnClickListener onQuizClickListener = v -> onQuizClicked(v);
    public final View.OnClickListener onOpenTabClickListener = v -> onOpenTabClicked(v);
    public final View.OnClickListener onCategoryClickListener = v -> onCategoryClicked(v);
    public final ObservableField<DownloadStatus> downloadState = new ObservableField<>(DownloadStatus.NOT_INITIALIZED);
    public final ObservableField<Integer> downloadProgress = new ObservableField<>(0);
    /**
     * Holds only the media lookup started by loadMedia, so onStop cancels a pending lookup that
     * has not reached playLesson.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private final LessonView navigator;
    private final DownloadsRepository repository;
    private final Navigator router;
    private final ConfigProvider resources;
    /**
     * One History instance is reused; recordHistory overwrites every field before saving or
     * updating it.
     */
    private History history;
    private String lessonSlug;
    private FrameLayout playerContainer;
    private Context context;
    /**
     * Set by setPlayerContainer; left at 0 it makes playLesson open the player full screen.
     */
    private int viewMode;
    /**
     * Written only by the playing listener in playLesson; onDeleteFinished reads it to decide
     * whether to reload media.
     */
    private boolean playingFromDownload;
    private MediaPlayer player;
    private SMPObservable.PlayerState.Playing playingState;
    private SMPObservable.ProgressListener progressListener;
    /**
     * Ensures the storage-full dialog is shown once per download attempt; downloadLesson resets
     * it.
     */
    private boolean storageFullNotified;

    public LessonViewModel(LessonView navigator, DownloadsRepository repository, Navigator router,
                           ConfigProvider resources) {
        this.navigator = navigator;
        this.repository = repository;
        this.router = router;
        this.resources = resources;
        history = new History();
    }

    /**
     * Copies category, title and level from the programme into the feed item, attaches the item,
     * and returns the same programme so the next flatMap receives it.
     */
    private static Programme mergeFeedItem(FeedItem item, Programme programme) throws Exception {
        item.setCategory(programme.getCategory());
        item.setProgrammeTitle(programme.getTitle());
        item.setLevel(programme.getLevel());
        programme.setFeedItem(item);
        return programme;
    }

    private void onUnfollowClicked(View view) {
        unfollowLesson();
    }

    public void setPlayerContainer(FrameLayout container, Context context, int mode) {
        this.playerContainer = container;
        this.context = context;
        this.viewMode = mode;
    }

    private void onPlayClicked(View view) {
        playMedia();
    }

    private void onOpenTabClicked(View view) {
        openLessonList();
    }

    private void onCategoryClicked(View view) {
        openCategory();
    }

    private void onRetryClick(View view) {
        followLesson();
    }

    private void onDownloadClicked(View view) {
        downloadLesson();
    }

    private void onOpenDownloadClicked(View view) {
        openDownloadedFile();
    }

    private void onShareClicked(View view) {
        shareLesson();
    }

    private void onQuizClicked(View view) {
        openQuizOrRiddle();
    }

    @Override
    protected void finishLoading() {
        // Needs programme to be set already; bindProgramme sets it before calling this.
        if (programme.get().getFeed().getTranscriptionTab().isEmpty()) {
            navigator.hideTranscriptTab();
        }
        // Media loading runs before the base finishing step, so playback starts as soon as the
        // content is bound.
        loadMedia();
        super.finishLoading();
    }

    @Override
    protected void handleError(Throwable t) {
        navigator.showOfflineDialog();
        super.handleError(t);
    }

    /**
     * onStartUp also reads lessonSlug for its download streams, so the slug has to be set before
     * those subscriptions are made.
     */
    public void setLessonSlug(String lessonSlug) {
        this.lessonSlug = lessonSlug;
        startLoading();
    }

    /**
     * Completes an unfollow: the repository marks the programme read and the follow button state
     * is cleared.
     */
    public void clearFollowed() {
        repository.markRead(programme.get().getId());
        isFollowed.set(false);
    }

    public void playLesson(final MediaFile downloadedFile) {
        // The player is a shared instance, so it is reset and stopped before this lesson's media
        // is loaded.
        player = SmpMediaPlayer.getInstance();
        player.reset();
        player.stop();
        // A local file is used only when a file was given and its status is DOWNLOADED;
        // onLoadError passes null, which always selects the online stream.
        final boolean fromDownload = downloadedFile != null
                && repository.getDownloadStatus(downloadedFile) == DownloadStatus.DOWNLOADED;
        // A null path makes loadMedia stream the lesson rather than play a local file.
        final String downloadedLesson = fromDownload ?
                repository.getLocalPath(programme.get().getFeed().getLessonFeedIdFromId()) : null;

        player.loadMedia(
                programme.get().getFeed().getVpId(),
                programme.get().getFeed().getImage(),
                programme.get().getFeed().hasVideo(),
                downloadedLesson);

        // mode 1 shows the player inside the given container
        if (viewMode == 1) {
            player.attachToView(playerContainer);
        } else {
            player.openFullScreen();
            player.play();
        }

        // These callbacks record whether the current playback comes from the downloaded file,
        // which deleteDownload relies on later.
        playingState = new SMPObservable.PlayerState.Playing() {
            @Override
            public void leavingPlaying() {
                LessonViewModel.setPlayingFromDownload(LessonViewModel.this, false);
            }

            @Override
            public void playing() {
                LessonViewModel.setPlayingFromDownload(LessonViewModel.this, fromDownload);
                showPlayerLoading.set(false);
            }
        };

        // Any progress update also hides the loading indicator, covering the case where no playing
        // callback arrives first.
        progressListener = new SMPObservable.ProgressListener() {
            @Override
            public void progress(MediaProgress progress) {
                showPlayerLoading.set(false);
            }
        };
        player.addProgressListener(progressListener);
        player.addPlayingListener(playingState);
        // The access check runs after media is loaded because it needs the player's user agent.
        loadPlaybackInfo();
    }

    private void onDownloadedResult(Boolean isDownloaded) {
        // A false result leaves downloadState as it was.
        if (isDownloaded) {
            downloadState.set(DownloadStatus.DOWNLOADED);
        }
    }

    private void loadLessonTab(Programme programme) throws IOException, XmlPullParserException {
        // Without a lesson tab no transcript is loaded; otherwise the markup is converted to HTML
        // for the transcript view.
        if (programme.getFeed().getLessonTab() != null) {
            String markup = programme.getFeed().getLessonTab();
            String article = ArticleMarkup.toHtml(markup);
            navigator.loadTranscript(article);
        }
    }

    /**
     * Static helper that the anonymous playing listener uses to write this view model's field.
     */
    static void setPlayingFromDownload(LessonViewModel viewModel, boolean fromDownload) {
        viewModel.playingFromDownload = fromDownload;
    }

    private void bindProgramme(Programme programme) {
        this.programme.set(programme);
        bindProgrammeDetails(programme);
        // Only the first analytics entry is tracked, and nothing is tracked when the list is null
        // or empty.
        if (programme.getFeed().getAnalytics() != null && programme.getFeed().getAnalytics().size() > 0) {
            AnalyticsTracker.getInstance().trackAnalytics(programme.getFeed().getAnalytics().get(0));
        }
        // Calls the override in this class, which hides an empty transcript tab and starts media
        // loading.
        finishLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Downloads run only while the screen is started; onStop stops them again.
        repository.startDownloads();
    }

    @Override
    public void onStop() {
        super.onStop();
        repository.stopDownloads();
        // Cancels a pending media lookup so playLesson is not called after the screen stops.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is shared, so this screen's listeners leave it with the screen.
        if (player != null) {
            player.removeProgressListener(progressListener);
            player.removePlayingListener(playingState);
        }
    }

    @Override
    public void onStartUp() {
        super.onStartUp();
        // Four download streams for this slug: completion, the stored media file status, progress
        // updates and status changes tied to the view's lifecycle owner.
        stopJobs.addAll(
                this.repository.observeDownloadCompleted(lessonSlug)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDownloadedResult),

                this.repository.getMediaFile(lessonSlug)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateDownloadStatus, Logger::error),

                this.repository.observeDownloadInfo(lessonSlug)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDownloadProgress),

                this.repository.observeDownloadStatus(lessonSlug, navigator.getLifecycleOwner())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(this::setDownloadState)
        );
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        String courseShortSlug = this.lessonSlug;
        // the programme feed for these slugs is keyed with a "the-" prefix
        if (courseShortSlug.startsWith("english-we-speak")) {
            courseShortSlug = "the-" + courseShortSlug;
        }

        final String finalCourseShortSlug = courseShortSlug;
        // take(1) merges each feed item with only the first programme emitted, and the history
        // step runs before binding, so a history failure reaches handleError and the offline
        // dialog.
        destroyJobs.addAll(this.repository.getFeedItem(lessonSlug)
                .flatMap(item -> repository.observeProgramme(finalCourseShortSlug).take(1)
                        .map(programme -> mergeFeedItem(item, programme)))
                .flatMap(this::fetchProgrammeWithHistory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindProgramme, this::handleError));
    }

    private Programme recordHistory(Programme programme, boolean isVisited) {
        // One Date is used for both the date and time strings so they describe the same moment.
        Date date = new Date();
        history.setLessonTitle(programme.getFeed().getName());
        history.setHistoryTitle(programme.getCategory().getTitle());
        history.setLessonId(programme.getFeed().getId());
        // Uses the short date style and default time style of the default locale.
        history.setDateVisited(DateFormat.getDateInstance(DateFormat.SHORT).format(date));
        history.setTimeVisited(DateFormat.getTimeInstance().format(date));

        // A first visit saves a new history record; a repeat visit only updates the stored date
        // and time for that lesson id.
        if (!isVisited) {
            repository.saveHistory(history);
        } else {
            repository.updateHistory(programme.getFeed().getId(),
                    history.getDateVisited(), history.getTimeVisited());
        }
        return programme;
    }

    private void bindProgrammeDetails(Programme programme) {
        // Subscribed with no scheduler, so emissions arrive on whatever thread the repository
        // uses.
        destroyJobs.addAll(this.repository.isRead(programme.getId())
                .subscribe(this.isFollowed::set, Logger::error)
        );
        // The share button is enabled only when the feed has a formatted share URL.
        hasShareUrl.set(programme.getFeed().getFormattedShareUrl() != null);
        hasQuiz.set(programme.getFeed().hasQuiz());
        try {
            loadLessonTab(programme);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    private void openLessonList() {
        router.navigateToProgramme(programme.get());
    }

    private void openCategory() {
        router.navigateToLessonList(programme.get().getCategory());
    }

    private void loadMedia() {
        Programme programme = this.programme.get();
        // A feed without media never creates a player, so playMedia stays a no-op for it.
        if (programme.getFeed().hasMedia()) {
            // The media file is looked up by the lesson feed id, and a lookup error falls back to
            // online playback through onLoadError.
            disposables.add(this.repository.getMediaFile(
                    this.programme.get().getFeed().getLessonFeedIdFromId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::playLesson, this::onLoadError)
            );
        }
    }

    private void loadPlaybackInfo() {
        // Only called from playLesson, after player is assigned, so player is never null here.
        final MediaIdentifier identifier = MediaIdentifier.of(programme.get().getFeed().getVpId());
        final String userAgent = player.getUserAgent().toString();
        destroyJobs.addAll(repository.checkAccess(identifier, userAgent, lessonSlug)
                .subscribe(this::onPlaybackAllowed,
                        this::onPlaybackError));
    }

    private void playMedia() {
        // Does nothing until playLesson has assigned the player.
        if (player != null) {
            player.load();
            player.play();
        }
    }

    private void openDownloadedFile() {
        // Finds the stored file and shows a dialog offering it, with deleteDownload as the delete
        // action.
        destroyJobs.addAll(repository.getMediaFile(programme.get().getFeed().getLessonFeedIdFromId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadedFileFound, Logger::error));
    }

    private void downloadLesson() {
        Logger.info("Download clicked.");
        // Reset so a new attempt can show the storage-full dialog again.
        storageFullNotified = false;
        // With auto-download disabled the user is asked through a dialog and no download starts.
        if (!this.repository.isAutoDownloadEnabled()) {
            navigator.showDownloadDialog();
            return;
        }

        // Built from the bound programme; the final argument is null.
        MediaFile mediaFile = new MediaFile(
                this.programme.get().getFeed().getVpId(),
                this.programme.get().getFeed().getLessonFeedIdFromId(),
                this.programme.get().getTitle(),
                this.programme.get().getFeed().getName(),
                this.programme.get().getFeed().getImage(),
                this.programme.get().getFeed().hasVideo(),
                null);

        // Uses the player from playLesson, or the shared instance if it has not been created yet.
        final MediaPlayer agentPlayer = this.player != null ? this.player : SmpMediaPlayer.getInstance();
        // The download result goes to onDownloadFinished, which updates the state and may show the
        // storage-full dialog.
        this.repository.startDownload(agentPlayer.getUserAgent(), mediaFile)
                .subscribe(this::onDownloadFinished);
    }

    private void followLesson() {
        Logger.info("Follow clicked.");

        // Following saves the programme in the repository and updates the button state at once,
        // without waiting for isRead.
        this.repository.saveProgramme(programme.get());
        isFollowed.set(true);

        final String lessonName = programme.get().getTitle();
        navigator.showFollowedMessage(lessonName);
    }

    private void shareLesson() {
        Logger.info("Share clicked.");

        final String url = programme.get().getFeed().getFormattedShareUrl();
        router.shareUrl(url);
    }

    private void openQuizOrRiddle() {
        final String riddleId = programme.get().getFeed().getRiddleId();
        // A riddle id takes precedence; the quiz is opened only when the feed has no riddle id.
        if (riddleId == null) {
            router.navigateToQuiz(programme.get().getFeed().getQuizId(),
                    programme.get().getFeed().getId());
        } else {
            router.navigateToRiddle(riddleId);
        }
    }

    /**
     * Only shows a confirmation dialog; the actual change happens in clearFollowed.
     */
    private void unfollowLesson() {
        Logger.info("Unfollow clicked.");
        String lessonName = programme.get().getTitle();
        navigator.showUnfollowDialog(lessonName);
    }

    private void setDownloadState(DownloadStatus downloadState) {
        this.downloadState.set(downloadState);
    }

    private void updateDownloadStatus(MediaFile mediaFile) {
        downloadState.set(this.repository.getDownloadStatus(mediaFile));
    }

    private void onDownloadProgress(DownloadInfo downloadInfo) {
        this.downloadProgress.set(downloadInfo.getProgress());
        this.downloadState.set(downloadInfo.getStatus());
        // A STORAGE_FULL status shows the dialog only on its first report in this attempt; later
        // reports only update the fields.
        if (downloadInfo.getStatus() == DownloadStatus.STORAGE_FULL && !this.storageFullNotified) {
            this.storageFullNotified = true;
            this.navigator.showNotificationDialog();
        }
    }

    /**
     * hasHistory decides whether recordHistory saves a new entry or updates the existing one, and
     * the same programme is passed on.
     */
    private Observable<Programme> fetchProgrammeWithHistory(Programme programme) {
        return repository.hasHistory(programme.getFeed().getId())
                .map(isVisited ->
                        LessonViewModel.this.recordHistoryForProgramme(programme, isVisited));
    }

    /**
     * Calls the base finishLoading directly. The override in this class would call loadMedia and
     * restart playback.
     */
    private void onPlaybackAllowed(Boolean isAllowed) throws Exception {
        isPlaybackAllowed.set(isAllowed);
        super.finishLoading();
    }

    private void onPlaybackError(Throwable e) throws Exception {
        // A failed access check counts as not allowed but still ends the loading state.
        isPlaybackAllowed.set(false);
        super.finishLoading();
    }

    private void onDownloadFinished(DownloadStatus r) throws Exception {
        downloadState.set(r);
        // Same once-per-attempt rule as onDownloadProgress, so a report from either path
        // suppresses the other.
        if (r == DownloadStatus.STORAGE_FULL && !storageFullNotified) {
            storageFullNotified = true;
            navigator.showNotificationDialog();
        }
    }

    private void onDeleteFinished(Boolean r) throws Exception {
        downloadState.set(DownloadStatus.NOT_INITIALIZED);
        // If the deleted file was playing, media is reloaded and playLesson checks the download
        // status again to choose the source.
        if (playingFromDownload) {
            loadMedia();
        }
    }

    private void onLoadError(Throwable t) throws Exception {
        playLesson(null); // play online
    }

    private void deleteDownload() {
        // DELETING stays shown until onDeleteFinished resets the state to NOT_INITIALIZED.
        downloadState.set(DownloadStatus.DELETING);
        repository.deleteFile(lessonSlug)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onDeleteFinished);
    }

    private void onDownloadedFileFound(MediaFile mediaFile) throws Exception {
        navigator.showMediaDialog(mediaFile, this::deleteDownload);
    }

    private Programme recordHistoryForProgramme(Programme programme, Boolean isVisited) throws Exception {
        // Adapts recordHistory to the Boolean value emitted by hasHistory.
        return LessonViewModel.this.recordHistory(programme, isVisited);
    }
}
