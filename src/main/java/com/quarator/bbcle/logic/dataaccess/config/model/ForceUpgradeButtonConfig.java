package com.quarator.bbcle.logic.dataaccess.config.model;

import org.parceler.Parcel;

/**
 * The button of the force-upgrade dialog: its label and the store link it opens. Fields are
 * copied by name through ForceUpgradeButtonConfig$$Parcelable.
 */
@Parcel
public class ForceUpgradeButtonConfig {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
