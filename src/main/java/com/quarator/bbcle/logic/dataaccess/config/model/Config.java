/*
 * Holds app settings parsed from JSON by Gson, where each @SerializedName gives the JSON key, and
 * is marked @Parcel so Config$$Parcelable can move it between Android components. It nests a
 * ForceUpgradeConfig and a KillSwitchConfig beside two URL strings and a flag.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Config {
    /**
     * The JSON key differs from the field name. Renaming the field would not affect Gson, but it
     * would affect the parcel wrapper, which finds the field by the string apiUrl.
     */
    @SerializedName("base_api_url")
    private String apiUrl;
    @SerializedName("forceupgrade")
    private ForceUpgradeConfig forceUpgrade;
    @SerializedName("base_image_url")
    private String imageUrl;
    @SerializedName("killswitch")
    private KillSwitchConfig killSwitch;
    /**
     * Because the field is a primitive, it stays false when the key is absent from the JSON.
     */
    @SerializedName("showTranscript")
    private boolean showTranscript;

    public String getApiUrl() {
        return apiUrl;
    }

    public ForceUpgradeConfig getForceUpgrade() {
        return forceUpgrade;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public KillSwitchConfig getKillSwitch() {
        return killSwitch;
    }

    public boolean isShowTranscript() {
        return showTranscript;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setForceUpgrade(ForceUpgradeConfig forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKillSwitch(KillSwitchConfig killSwitch) {
        this.killSwitch = killSwitch;
    }

    public void setShowTranscript(boolean showTranscript) {
        this.showTranscript = showTranscript;
    }
}
