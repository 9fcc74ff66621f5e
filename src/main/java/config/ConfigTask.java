/*
 * A startup Task that completes once the config provider emits a Config; the Config itself is
 * dropped and the task emits itself instead.
 */
package config;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;

import app.config.ConfigProvider;
import app.task.Task;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class ConfigTask extends Task {

    private final ConfigProvider dataSource;

    public ConfigTask(ConfigProvider dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public List<Class> dependencies() {
        return null;
    }

    @Override
    public Observable<Task> run() {
        return dataSource.getConfig()
                .flatMap(this::loadConfig);

    }

    /**
     * Ignores the config and re-emits this task, so each config emission becomes one Task
     * emission.
     */
    private ObservableSource loadConfig(Config config) throws Exception {

        return Observable.just(this);
    }
}
