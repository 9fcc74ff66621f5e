/*
 * Keeps a random device ID and the user's last sign-in state in SharedPreferences and decides when
 * that ID must be replaced. In resolveUserState, the stored identity is compared with the supplied
 * one and determineChangeReason is asked whether a new ID is due. If it is, the new ID is saved
 * with the hardware ID and creation time. A postponed user state change is then picked up, the new
 * identity is saved, and the ID is copied into a cookie on two domains when cookies are enabled.
 */
package echo;

import android.content.SharedPreferences;

import java.util.Date;
import java.util.UUID;

import cookie.CookieStore2;
import settings.HardwareSettings;
import state.DeviceIdChangeReason;
import state.UserStateChange;
import tracking.UserIdentity;
import util.NullSafeStrings;

public class EchoDeviceManager {
    private final SharedPreferences prefs;
    private HardwareSettings settings;
    private final CookieStore2 cookieStore;
    private String hardwareId;
    /**
     * Name of the device ID cookie; removal looks for it by a substring check on the whole cookie
     * string.
     */
    private String cookieName = "ckns_echo_device_id";
    private boolean useCookies = false;
    /**
     * Becomes true once the cookies are written, so later calls rewrite them only when the ID
     * changes.
     */
    private boolean cookiesSet = false;

    public EchoDeviceManager(HardwareSettings settings, CookieStore2 cookieSore, Boolean useCookies) {
        this.settings = settings;
        this.prefs = settings.getSharedPreferences();
        this.cookieStore = cookieSore;
        this.useCookies = useCookies;
        this.hardwareId = settings.getHardwareId();
    }

    /**
     * Leaves the postponed user state change in place, so it outlives an ID reset.
     */
    private void clearEchoPrefs() {
        prefs.edit()
                .remove("echoHashedId")
                .remove("echoDeviceId")
                .remove("echoHardwareId")
                .remove("echoDeviceIdCreationDate")
                .remove("echoIsSignedIn")
                .apply();
    }

    /**
     * Counts only when stateChangeTo is not NONE and either identity is signed in without a hashed
     * ID, or the change is SIGN_OUT; a non-NONE change between identities that both lack that gap,
     * other than a sign out, does not count.
     */
    private boolean isUserStateChanged(UserIdentity stored, UserIdentity milestones) {
        UserStateChange userStateChange = stored.stateChangeTo(milestones);
        return    (userStateChange != UserStateChange.NONE)
                && (
        (stored.isSignedIn() && !stored.hasHashedId())  ||
                ((milestones != null &&  milestones.isSignedIn()) && !milestones.hasHashedId())  ||
                        (userStateChange.equals(UserStateChange.SIGN_OUT))
        );
    }

    /**
     * The cases are checked in a fixed order and the first match wins; null means the current ID
     * can stay.
     */
    private DeviceIdChangeReason determineChangeReason(UserIdentity milestones, UserIdentity stored) {

        DeviceIdChangeReason changeReason = null;
        // Defaults to 0 when missing, which makes the expiry check treat a stored ID as expired.
        long creationDate = prefs.getLong("echoDeviceIdCreationDate", 0L);
        String deviceId = getStoredDeviceId();
        String hardwareId = prefs.getString("echoHardwareId", null);

        // No device ID stored yet: first install or upgrade
        if (deviceId == null && settings.isFirstInstall()) {
            changeReason = DeviceIdChangeReason.FIRST_INSTALL;
        } else if (deviceId == null && ! settings.isFirstInstall()) {
            changeReason = DeviceIdChangeReason.ECHO_UPGRADE;
        // Has sign in / sign out happened
        } else if (isUserStateChanged(stored, milestones)) {
            changeReason = DeviceIdChangeReason.USER_STATE_CHANGE;
        } else if (isDeviceIdExpired(creationDate)) {
            changeReason = DeviceIdChangeReason.DEVICE_ID_EXPIRED;
            // Has the hardware ID changed
        } else if (! NullSafeStrings.areEqual(hardwareId, this.hardwareId )) {
            changeReason = DeviceIdChangeReason.HARDWARE_ID_CHANGED;
        }
        return changeReason;
    }

    /**
     * Strictly greater: an ID exactly 1820 days old is still valid, one a millisecond older is
     * expired.
     */
    private Boolean isDeviceIdExpired(long creationDate) {
        Date now = new Date();
        return now.getTime() - new Date(creationDate).getTime() > 157248000000L; // 1820 days in milliseconds
    }


    public void clearPostponedChange() {
        prefs.edit()
             .remove("postponedUserStateChangeType")
             .apply();
    }

    public void clearCookies() {
        if (this.useCookies) {
            removeDeviceIdCookies();
        }
    }

    /**
     * Each domain is checked on its own, and the cookie is removed only where the store returns a
     * string containing the name.
     */
    private void removeDeviceIdCookies() {
        String cookieString = cookieStore.getCookie(".media-one.example");
        if ((cookieString != null) && cookieString.contains(this.cookieName)) {
            cookieStore.removeCookie(".media-one.example", this.cookieName);
        }
        cookieString = cookieStore.getCookie(".media-two.example");
        if ((cookieString != null) && cookieString.contains(this.cookieName)) {
            cookieStore.removeCookie(".media-two.example", this.cookieName);
        }
    }

    public String generateDeviceId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
    /**
     * Unset values give a signed-out identity with a null hashed ID.
     */
    public UserIdentity getStoredUserState() {
        Boolean isSignedIn = prefs.getBoolean("echoIsSignedIn", false);
        String hashedId = prefs.getString("echoHashedId", null);
        return new UserIdentity(isSignedIn, hashedId, null);
    }

    public String getStoredDeviceId() {
        return prefs.getString("echoDeviceId", null);
    }

    public EchoSessionUpdate resolveUserState(UserIdentity milestones) {

        // if no milestone data supplied initialise this
        if (milestones == null) {
            milestones = new UserIdentity(false, null,null);
        }
        //get the saved values
        UserIdentity stored = new UserIdentity(    prefs.getBoolean("echoIsSignedIn", false),
                prefs.getString("echoHashedId", null),
                null);

        String deviceId = getStoredDeviceId();
        EchoSessionUpdate changes = new EchoSessionUpdate();
        // This editor is applied only at the end, after clearEchoPrefs has applied its own
        // removals, so the new values land on top of the cleared keys.
        SharedPreferences.Editor editor = prefs.edit();
        UserStateChange userStateChange = stored.stateChangeTo(milestones);
        changes.setUserStateChange(userStateChange);

        DeviceIdChangeReason changeReason = determineChangeReason(milestones, stored);
        if (changeReason != null) {
            changes.setChangeReason(changeReason);
            clearEchoPrefs();
            //regenerate the device id and store it
            deviceId = generateDeviceId();
            editor.putString("echoDeviceId", deviceId)
                    .putString("echoHardwareId", this.hardwareId)
                    .putLong("echoDeviceIdCreationDate", (new Date()).getTime());
        }
        // Read only when the live comparison found no change; the stored value stays after use and
        // is removed here only when fromString fails.
        if (userStateChange == UserStateChange.NONE) {
            // apply a previously postponed user state change, if any
            String postponed = prefs.getString("postponedUserStateChangeType", null);
            if (postponed != null) {
                try {
                    changes.setUserStateChange(UserStateChange.fromString(postponed));
                    changes.setPostponed(true);
                } catch (Exception e) {
                    editor.remove("postponedUserStateChangeType");
                }
            }
        }
        // Saved on every call, so the next call compares against this identity.
        editor.putString("echoHashedId", milestones.getHashedId());
        editor.putBoolean("echoIsSignedIn", milestones.isSignedIn());
        editor.apply();
        changes.setHashedId(milestones.getHashedId());
        if (this.useCookies) {
            // Written on this instance's first call and again whenever a new ID was generated.
            if ((!this.cookiesSet) || (changeReason != null)) {
                cookieStore.setCookie(".media-one.example", this.cookieName, deviceId);
                cookieStore.setCookie(".media-two.example", this.cookieName, deviceId);
                this.cookiesSet = true;
            }
        } else if (((!cookiesSet) && (cookieStore != null))) {
            removeDeviceIdCookies();
        }
        return changes;
    }

    /**
     * Stored in toString form; resolveUserState reads it back through UserStateChange.fromString.
     */
    public void postponeUserStateChange(UserStateChange prefix) {

        prefs.edit()
                .putString("postponedUserStateChangeType", prefix.toString())
                .apply();
    }
}
