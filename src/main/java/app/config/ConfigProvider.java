/*
 * Exposes app configuration as an asynchronous stream of the full config, plus synchronous getters
 * for the upgrade, kill-switch and API URL values.
 */
package app.config;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;
import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;

import io.reactivex.Observable;

public interface ConfigProvider {
   Observable<Config> getConfig();

   ForceUpgradeConfig getForceUpgrade();

   KillSwitchConfig getKillSwitch();

   String getApiUrl();
}
