/*
 * Result of EchoDeviceManager.resolveUserState: the new hashed ID, why the device ID was replaced
 * (null when it was kept), which user state change applies, and whether that change came from a
 * postponed one.
 */
package echo;

import state.DeviceIdChangeReason;
import state.UserStateChange;

public class EchoSessionUpdate {
    private String hashedId = null;
    private DeviceIdChangeReason changeReason = null;
    private UserStateChange userStateChange = UserStateChange.NONE;
    /**
     * Postponed starts false and becomes true only when a stored postponed change was applied.
     */
    private Boolean defaultPostponed = false;
    private Boolean postponed = defaultPostponed;

    public DeviceIdChangeReason getChangeReason() {
        return this.changeReason;
    }

    public Boolean getPostponed() {
        return this.postponed;
    }

    public UserStateChange getUserStateChange() {
        return this.userStateChange;
    }

    public void setHashedId(String hashedId) {
        this.hashedId = hashedId;
    }
    public void setChangeReason(DeviceIdChangeReason changeReason) {
        this.changeReason = changeReason;
    }
    public void setPostponed(Boolean postponed) {
        this.postponed = postponed;
    }
    public void setUserStateChange(UserStateChange userStateChangeType) {
        this.userStateChange = userStateChangeType;
    }
}
