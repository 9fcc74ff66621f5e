package com.quarator.bbcle.logic.dataaccess.config.model;

import bd.PropertyKey;

import org.parceler.Parcel;

/**
 * The wrapper copies these fields to and from a parcel by their names as strings. Renaming a field
 * means updating those name strings too.
 */
@Parcel
public class SunsetConfig {

    @PropertyKey("button")
    private Button button;

    /**
     * enabled and isClosed are held as strings, not booleans, so callers have to interpret the
     * value themselves.
     */
    @PropertyKey("enabled")
    private String enabled;

    @PropertyKey("isClosed")
    private String isClosed;

    @PropertyKey("message")
    private String message;

    @PropertyKey("title")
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
     * Parceled by its own wrapper, either on its own or nested inside SunsetConfig's, where it
     * shares the outer identity map.
     */
    @Parcel
    public static class Button {
        @PropertyKey("title")
        private String title;

        @PropertyKey("url")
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
