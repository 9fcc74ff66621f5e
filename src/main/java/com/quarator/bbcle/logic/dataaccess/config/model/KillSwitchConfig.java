/*
 * Holds the kill-switch section of the JSON config as three strings, enabled, message and title,
 * which Gson fills by the keys named in @SerializedName. It is marked @Parcel for
 * KillSwitchConfig$$Parcelable.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class KillSwitchConfig {
    /**
     * enabled is stored as text, and no boolean conversion is done in this class.
     */
    @SerializedName("enabled")
    private String enabled;
    @SerializedName("message")
    private String message;
    @SerializedName("title")
    private String title;

    public String getEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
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
