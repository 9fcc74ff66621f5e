// Stand-in for the analytics SDK's destination setting (the SDK is not served).
package trackingconfig;

/**
 * Where the analytics client reports to.
 */
public enum Destination {
    WS_LEARNING_ENGLISH
}
