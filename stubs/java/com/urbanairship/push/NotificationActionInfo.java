// Stand-in for the push SDK's notification-button info (the SDK is not served).
package com.urbanairship.push;

/**
 * The button of a notification that was tapped; the stand-in posts no buttons.
 */
public class NotificationActionInfo {
}
