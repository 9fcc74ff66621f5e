/*
 * Two ways to obtain the Config, remotely or locally, each as a Single.
 */
package config;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;

import io.reactivex.Single;

public interface ConfigSource {
    Single<Config> fetchRemoteConfig();

    Single<Config> fetchLocalConfig();
}
