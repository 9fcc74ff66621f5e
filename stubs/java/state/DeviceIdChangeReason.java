// Stand-in for the analytics SDK's device-id change reasons used by echo (the SDK is not served).
package state;

/**
 * Why echo replaced the stored device id.
 */
public enum DeviceIdChangeReason {
    FIRST_INSTALL,
    ECHO_UPGRADE,
    USER_STATE_CHANGE,
    DEVICE_ID_EXPIRED,
    HARDWARE_ID_CHANGED
}
