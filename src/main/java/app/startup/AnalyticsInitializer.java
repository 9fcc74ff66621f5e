/*
 * Startup initializer: initialize starts the AnalyticsTracker singleton with the context and the
 * value read from settings.get(), and getConfig returns whatever Completable
 * configProvider.execute() produces.
 */
package app.startup;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.task.TaskRunner;

import history.HistoryRepository;

public class AnalyticsInitializer implements Initializer {

    private final TaskRunner configProvider;

    private final HistoryRepository settings;

    public AnalyticsInitializer(TaskRunner configProvider, HistoryRepository settings) {
        this.configProvider = configProvider;
        this.settings = settings;
    }

    @Override
    public void initialize(Context context) {
        // settings.get() is read at the moment initialize runs, not at construction.
        AnalyticsTracker.getInstance().start(context, settings.get());
    }

    @Override
    public io.reactivex.Completable getConfig() {
        return configProvider.execute();
    }
}
