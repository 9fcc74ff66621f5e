package config;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;

import app.config.ConfigProvider;
import app.task.Task;

import ff.o_2;
import ff.p_2;

import java.util.List;

/**
 * Declares no dependencies by returning null. loadConfig ignores the fetched config and hands back
 * this task.
 */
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
    public o_2<Task> run() {
        return dataSource.getConfig()
                .m(this::loadConfig);

    }

    private p_2 loadConfig(Config config) throws Exception {

        return o_2.v(this);
    }
}
