/*
 * Returns a new user agent built from the given one. It adds the smpAndroid product with the
 * version from the SMP version provider, plus an "android_os/<version>" comment holding the
 * Android SDK version.
 */
package uk.co.quarator.smpan.monitoring;

import app.useragent.UserAgent;

public class UserAgentDecorator {

    private static final String PRODUCT = "smpAndroid";
    private static final String ANDROID_OS = "android_os/%s";

    public UserAgent decorate(SMPVersionProvider smpVersionProvider, AndroidSDKVersionProvider versionProvider, UserAgent userAgent) {
        return new UserAgent(userAgent).
                withProduct(PRODUCT, smpVersionProvider.getVersion()).
                withComment(String.format(ANDROID_OS, versionProvider.getVersion()));
    }
}
