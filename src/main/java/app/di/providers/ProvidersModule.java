/*
 * Builds the startup tasks: a ConfigTask from a ConfigProvider, a DelayedTask with no inputs and a
 * ListTask from a CategoryRepository. It then gathers all three into one TaskRunner.
 */
package app.di.providers;

import app.category.data.CategoryRepository;
import app.config.ConfigProvider;
import app.task.TaskRunner;

import config.ConfigTask;
import config.DelayedTask;
import config.ListTask;

public class ProvidersModule {
    ConfigTask createFirstProvider(ConfigProvider configProvider) {
        return new ConfigTask(configProvider);
    }

    DelayedTask createSecondProvider() {
        return new DelayedTask();
    }

    ListTask createThirdProvider(CategoryRepository categoryRepo) {
        return new ListTask(categoryRepo);
    }

    TaskRunner createComposite(DelayedTask task2, ConfigTask task1, ListTask task3) {
        final TaskRunner tasks = new TaskRunner();
        // Tasks are added DelayedTask first, then ConfigTask, then ListTask, whatever the
        // parameter names suggest.
        tasks.addTask(task2);
        tasks.addTask(task1);
        tasks.addTask(task3);
        return tasks;
    }

}
