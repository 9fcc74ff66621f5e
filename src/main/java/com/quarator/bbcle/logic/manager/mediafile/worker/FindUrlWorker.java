/*
 * Resolves a media id into a download url asynchronously and passes it on as output data.
 * createWork starts the media fetch with the user agent and vpid from the input, then returns a
 * Single built from resultSubject. The selection callback completes that subject with either a
 * failure or a success carrying the url. The output keys are the ones DownloadWorker reads, and
 * the lesson id, file id, title and audio path are copied through unchanged.
 */
package com.quarator.bbcle.logic.manager.mediafile.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Single;
import io.reactivex.subjects.AsyncSubject;

import logging.Logger2;

import mediaselector.MediaIdentifier;
import mediaselector.MediaSelection;
import mediaselector.SelectionCallback;

import app.player.SmpMediaPlayer;

import errors.SelectorError;

public class FindUrlWorker extends RxWorker {
    public static String userAgentKey = "user_agent";
    public static String vpidKey = "vpid";
    public static String lessonIdKey = "lesson_id";
    public static String downloadUrlKey = "download_url";
    public static String fileIdKey = "file_id";
    public static String titleKey = "title";
    public static String audioPathKey = "audio_path";

    // Receives the single result of the media selection callback
    private AsyncSubject<Result> resultSubject = AsyncSubject.create();

    public FindUrlWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        SmpMediaPlayer.fetchMedia(getInputData().getString(userAgentKey), MediaIdentifier.of(getInputData().getString(vpidKey)), new SelectionCallback() {
            @Override
            public void onError(SelectorError selectorError) {
                Logger2.log("createDownloadRequest onError: " + selectorError.getType().name());
                // onNext must be followed by onComplete. An AsyncSubject emits its last value only
                // when it completes, so without onComplete the Single would never finish.
                resultSubject.onNext(Result.failure());
                resultSubject.onComplete();
            }

            @Override
            public void onSuccess(MediaSelection mediaSelection) {
                String downloadUrl = SmpMediaPlayer.extractFirstUrl(mediaSelection);
                Logger2.log("createDownloadRequest onSuccess downloadUrl = " + downloadUrl);

                // A missing or empty url counts as a failure, the same as a selector error.
                if (downloadUrl == null || downloadUrl.isEmpty()) {
                    resultSubject.onNext(Result.failure());
                    resultSubject.onComplete();
                    return;
                }

                Data nextData = new Data.Builder()
                        .putString(lessonIdKey, getInputData().getString(lessonIdKey))
                        .putString(downloadUrlKey, downloadUrl)
                        .putString(fileIdKey, getInputData().getString(fileIdKey))
                        .putString(titleKey, getInputData().getString(titleKey))
                        .putString(audioPathKey, getInputData().getString(audioPathKey))
                        .build();


                resultSubject.onNext(Result.success(nextData));
                resultSubject.onComplete();
            }
        });

        // Single.fromObservable takes the one value the subject emits once it completes.
        return Single.fromObservable(resultSubject);
    }
}
