/*
 * Holds the force-upgrade section of the JSON config: a title, a message, an enabled value kept as
 * text and a nested button configuration. Gson fills it from the keys named in @SerializedName,
 * and @Parcel lets ForceUpgradeConfig$$Parcelable carry it.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ForceUpgradeConfig {
    @SerializedName("button")
    private ForceUpgradeButtonConfig button;
    /**
     * enabled is a String, so Gson keeps the JSON value as text and no boolean conversion is made
     * here.
     */
    @SerializedName("enabled")
    private String enabled;
    @SerializedName("message")
    private String message;
    @SerializedName("title")
    private String title;

    public ForceUpgradeButtonConfig getButton() {
        return button;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(ForceUpgradeButtonConfig button) {
        this.button = button;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
