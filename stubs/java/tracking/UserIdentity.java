// Stand-in for the analytics SDK's user identity (the SDK is not served); echo uses it too.
package tracking;

import java.util.Date;

import state.UserStateChange;

/**
 * Signed-in state and hashed user id at a point in time.
 */
public class UserIdentity {

    private final boolean signedIn;
    private final String hashedId;
    private final Date date;

    public UserIdentity(boolean signedIn, String hashedId, Date date) {
        this.signedIn = signedIn;
        this.hashedId = hashedId;
        this.date = date;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean hasHashedId() {
        return hashedId != null && !hashedId.isEmpty();
    }

    public String getHashedId() {
        return hashedId;
    }

    /**
     * The change from this identity to the given one; a null one counts as signed out.
     */
    public UserStateChange stateChangeTo(UserIdentity next) {
        boolean nextSignedIn = next != null && next.signedIn;
        if (signedIn == nextSignedIn) {
            return UserStateChange.NONE;
        }
        return nextSignedIn ? UserStateChange.SIGN_IN : UserStateChange.SIGN_OUT;
    }
}
