// Stand-in for the analytics SDK's product type (the SDK is not served).
package trackingconfig;

/**
 * Kind of product the analytics client reports for.
 */
public enum ProductType {
    MOBILE_APP
}
