/*
 * Shows the list of media files and keeps each item's download progress and status live. onStartUp
 * puts the click streams, refresh ticks and the first load into stopJobs. Each loaded list
 * replaces the previous per-item subscriptions with new ones for progress, status and completion.
 * Refresh ticks and finished deletions reload through reloadJob, so only the latest reload stays
 * subscribed. onStart and onStop start and stop the repository's observing, and onStop also drops
 * the reload and per-item subscriptions.
 */
package com.quarator.bbcle.ui.downloads.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import app.binding.DownloadsBinding;
import app.list.ItemEvents;

import download.DownloadInfo;
import download.DownloadStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import downloads.DownloadsView;

import logging.Logger2;


import java.util.List;

import downloading.DownloadRepository;
import downloadcontrol.DownloadController;

public class DownloadsViewModel extends BaseViewModel {

    public final ObservableList<MediaFile> downloads = new ObservableArrayList<>();
    public final ItemEvents<MediaFile> downloadClicks = new ItemEvents<>();
    /**
     * Per-item subscriptions. showDownloads clears them before subscribing to the new list, and
     * onStop clears them too.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Setting a new disposable disposes the previous one, so overlapping reloads do not both
     * deliver.
     */
    private final SerialDisposable reloadJob = new SerialDisposable();
    private final DownloadsView deleteDialogs;
    private final DownloadRepository downloadRepository;
    private final DownloadController downloadController;
    private DownloadsBinding binding;

    public DownloadsViewModel(DownloadsView deleteDialogs,
                              DownloadRepository downloadRepository,
                              DownloadController downloadController) {
        this.deleteDialogs = deleteDialogs;
        this.downloadRepository = downloadRepository;
        this.downloadController = downloadController;
    }

    /**
     * Linear search of the list currently shown; returns null when no item has that lesson id.
     */
    private MediaFile findDownload(String lessonId) {
        for (MediaFile download : this.downloads) {
            if (download.getLessonId().equals(lessonId)) {
                return download;
            }
        }
        return null;
    }

    private void observeDownload(MediaFile download) {
        // Three streams per item. The progress stream also updates status. The completed flag is
        // fetched on an io thread and applied on the main thread. The status stream is tied to the
        // dialog view's lifecycle owner.
        disposables.addAll(
                downloadRepository.observeProgress(download.getLessonId())
                        .subscribe(progress -> updateProgress(download, progress)),
                downloadRepository.observeStatus(download.getLessonId(), deleteDialogs.getLifecycleOwner())
                        .subscribe(status -> updateStatus(download, status)),
                downloadRepository.observeDownloaded(download.getLessonId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(downloaded -> markDownloaded(download, downloaded))
        );
    }

    private void onRefreshTick(Long tick) throws Exception {
        reloadDownloads();
    }

    private static void updateProgress(MediaFile download, DownloadInfo progress) throws Exception {
        download.downloadProgress.set(progress.getProgress());
        download.downloadStatus.set(progress.getStatus());
    }

    private static void updateStatus(MediaFile download, DownloadStatus status) throws Exception {
        download.downloadStatus.set(status);
    }

    private static void markDownloaded(MediaFile download, Boolean downloaded) throws Exception {
        // A false value leaves the current status unchanged.
        if (downloaded) {
            download.downloadStatus.set(DownloadStatus.DOWNLOADED);
        }
    }

    private void onDeleted(Boolean success) throws Exception {
        reloadDownloads();
    }

    private void deleteDownload(MediaFile download) {
        downloadRepository.deleteFile(download.getLessonId())
                .subscribeOn(Schedulers.computation())
                .subscribe(this::onDeleted, ex -> handleError(ex));
    }

    private Disposable subscribeDownloads() {
        startLoading();
        return downloadRepository.loadDownloads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDownloads, ex -> handleError(ex));
    }

    private void onDownloadClicked(MediaFile download) {
        Logger2.log("Clicked download item: %s.", download.getLessonId());
        downloadController.startDownload(download.getLessonId());
    }

    private void onDeleteClicked(MediaFile download) {

        Logger2.log("Clicked download item to delete: %s.", download.getLessonId());
        deleteDialogs.showDownloadDialog(download, () -> deleteDownload(download));
    }

    private void reloadDownloads() {
        startLoading();
        // Each reload replaces the previous reload subscription; onStop ends the last one.
        reloadJob.set(subscribeDownloads());
    }

    private void showDownloads(List<MediaFile> downloads) {
        disposables.clear();
        for (MediaFile download : downloads) {
            observeDownload(download);

            // If the repository reports the file as downloaded, that status wins. Otherwise
            // progress and status are carried over from the item with the same lesson id in the
            // previous list, so a reload does not reset the display of an unfinished download.
            // This works because this.downloads is still the old list until after the loop.
            if (downloadRepository.getStatus(download) ==
                    DownloadStatus.DOWNLOADED) {
                download.downloadStatus.set(DownloadStatus.DOWNLOADED);
            }else{
                MediaFile existing = findDownload(download.getLessonId());
                if (existing != null) {
                    download.downloadProgress.set(existing.downloadProgress.get());
                    download.downloadStatus.set(existing.downloadStatus.get());
                }
            }
        }
        this.downloads.clear();
        this.downloads.addAll(downloads);
        finishLoading();
    }

    public void setBinding(DownloadsBinding binding) {
        this.binding = binding;
    }

    @Override public void onStart() {
        super.onStart();
        downloadRepository.startObserving();
    }

    @Override public void onStop() {
        super.onStop();
        downloadRepository.stopObserving();
        // Setting null disposes the running reload without starting another.
        reloadJob.set(null);
        disposables.clear();
    }

    @Override public void onStartUp() {
        super.onStartUp();
        // Registered in stopJobs from the base class. The first load is held there rather than in
        // reloadJob, so a later reload does not dispose it.
        stopJobs.addAll(
                downloadClicks.getPrimaryClicks()
                        .subscribe(this::onDownloadClicked),
                downloadClicks.getSecondaryClicks()
                        .subscribe(this::onDeleteClicked),
                downloadRepository.observeRefreshTicks()
                        .subscribe(this::onRefreshTick),
                subscribeDownloads()
        );
    }
}
