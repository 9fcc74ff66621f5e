/*
 * Dialogs the home screen can be asked to show: an offline notice, a forced upgrade and a kill
 * switch.
 */
package home;

import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;

public interface HomeDialogView {


    void showOfflineDialog();


    void showForceUpgrade(ForceUpgradeConfig config);


    void showKillSwitch(KillSwitchConfig config);
}
