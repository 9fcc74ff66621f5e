/*
 * Checks how long the stored device id lasts for a signed-out user. The first resolve creates an
 * id and reports a first install. Later resolves keep it until its creation date, read from shared
 * preferences, is more than 1820 days old, and then a new id replaces it.
 */
package echo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import settings.HardwareSettings;
import state.DeviceIdChangeReason;
import tracking.UserIdentity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EchoDeviceManagerTest {

    /**
     * One day in milliseconds is 86,400,000. It is a long so that day counts multiply without int
     * overflow: 1819 days is 157,161,600,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void deviceIdIsKeptUntilItIsOlderThan1820Days() {
        HardwareSettings settings = new HardwareSettings(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = settings.getSharedPreferences();
        EchoDeviceManager devices = new EchoDeviceManager(settings, null, false);
        UserIdentity signedOut = new UserIdentity(false, null, null);

        assertEquals(DeviceIdChangeReason.FIRST_INSTALL, devices.resolveUserState(signedOut).getChangeReason());
        String first = devices.getStoredDeviceId();

        // The creation date is moved back by writing the key the manager reads. apply updates the
        // in-memory preferences at once, so the next resolve sees the new date.
        prefs.edit().putLong("echoDeviceIdCreationDate", System.currentTimeMillis() - 1819 * DAY).apply();
        // No change reason means the id was kept.
        assertNull(devices.resolveUserState(signedOut).getChangeReason());
        assertEquals(first, devices.getStoredDeviceId());

        prefs.edit().putLong("echoDeviceIdCreationDate", System.currentTimeMillis() - 1821 * DAY).apply();
        assertEquals(DeviceIdChangeReason.DEVICE_ID_EXPIRED, devices.resolveUserState(signedOut).getChangeReason());
        assertNotEquals(first, devices.getStoredDeviceId());
    }
}
