/*
 * Plain data holder filled from JSON by Gson, whose @SerializedName keys here equal the field
 * names. @Parcel lets Parceler's wrappers copy its private fields by reflection, so renaming a
 * field must be matched in the field-name strings those wrappers use.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SunsetConfig {

    @SerializedName("button")
    private Button button;

    /**
     * enabled and isClosed are kept as String rather than boolean, so any interpretation of their
     * values is left to callers.
     */
    @SerializedName("enabled")
    private String enabled;

    @SerializedName("isClosed")
    private String isClosed;

    @SerializedName("message")
    private String message;

    @SerializedName("title")
    private String title;

    public SunsetConfig.Button getButton() {
        return button;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(SunsetConfig.Button button) {
        this.button = button;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class with the implicit no-argument constructor, which the Button wrapper's
     * read calls before filling title and url.
     */
    @Parcel
    public static class Button {
        @SerializedName("title")
        private String title;

        @SerializedName("url")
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
}
