package app.splash.di;

import app.history.HistoryRepository;
import app.startup.Initializer;
import app.task.TaskRunner;

public final class SplashCoordinatorFactory implements cf.c_2<Initializer> {

    public static Initializer create(SplashModule module, TaskRunner taskRunner, HistoryRepository historyRepository) {
        // Builds the initializer through SplashModule, which fixes its concrete type.
        return cf.f_2.e(module.provideSplashCoordinator(taskRunner, historyRepository));
    }
}
