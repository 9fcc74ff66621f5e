/*
 * Describes where a deep link should lead: an action, the category or content id that action
 * needs, and the original url path. DeeplinkIntentHandler fills it through the four-argument
 * constructor. Deeplink$$Parcelable uses the no-argument constructor to rebuild it before setting
 * its fields.
 */
package com.quarator.bbcle.logic.deeplink;

import org.parceler.Parcel;

@Parcel
public class Deeplink {
    private String contentId;
    private String category;

    private ActionType action;
    private String url;

    public Deeplink() {
    }

    public Deeplink(String url, ActionType action, String category, String contentId) {
        this.url = url;
        this.action = action;
        this.contentId = contentId;
        this.category = category;
    }

    public ActionType getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getContentId() {
        return contentId;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Deeplink$$Parcelable writes these constants by name(), so the names double as their stored
     * form in a parcel.
     */
    public enum ActionType {
        OpenHomeScreen, OpenCategory, OpenLesson, OpenProgrammes
    }
}
