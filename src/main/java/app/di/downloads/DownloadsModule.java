package app.di.downloads;

import androidx.work.WorkManager;

import android.app.DownloadManager;
import android.content.Context;

import app.download.DownloadController;
import app.download.MediaFileDownloader;
import app.network.connectivity.NetworkMonitor;

import com.quarator.bbcle.ui.downloads.viewmodel.DownloadsViewModel;

import downloads.DownloadsFragment;
import downloads.DownloadsView;

import formatter.DownloadsFormatter;
import formatter.DownloadsFormatterImpl;


import app.data.MediaFileDataSource;

import usecase.DownloadsUseCase;
import usecase.DownloadsUseCaseImpl;

/**
 * Provider methods with no caching of their own. Each call builds a new instance from the
 * arguments it is given.
 */
public class DownloadsModule {

    DownloadsUseCase provideDownloadsUseCase(MediaFileDataSource dataSource, MediaFileDownloader downloadsRepository) {
        return new DownloadsUseCaseImpl(dataSource, downloadsRepository);
    }

    MediaFileDownloader provideDownloadRepository(Context context,
                                                  DownloadManager downloadManager,
                                                  WorkManager appComponent,
                                                  MediaFileDataSource dataSource,
                                                  NetworkMonitor networkMonitor) {
        // The argument order must match the DownloadController constructor.
        return new DownloadController(context, downloadManager, appComponent, dataSource, networkMonitor);
    }

    DownloadsFormatter provideDownloadsFormatter(DownloadsFragment fragment) {
        return new DownloadsFormatterImpl(fragment.r());
    }

    DownloadsView provideDownloadsDataSource(DownloadsFragment fragment) {
        // The fragment itself serves as the DownloadsView, so the view model built below receives
        // the fragment as its view.
        return fragment;
    }

    DownloadsViewModel provideDownloadsViewModel(DownloadsView downloadsView, DownloadsUseCase downloadsUseCase, DownloadsFormatter downloadsFormatter) {
        return new DownloadsViewModel(downloadsView, downloadsUseCase, downloadsFormatter);
    }
}
