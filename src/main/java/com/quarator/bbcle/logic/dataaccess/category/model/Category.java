package com.quarator.bbcle.logic.dataaccess.category.model;

import org.parceler.Parcel;

/**
 * Parceler model of a lesson category, read from the categories JSON and stored embedded in the
 * programmes table. Category$$Parcelable reaches the private fields by name. A Category without id
 * is a type header in the categories list.
 */
@Parcel
public class Category {
    private String id;
    private String title;
    public String url;
    private String type;
    private boolean isFirstInType;
    public Boolean isDailyLesson;

    public Category() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsFirstInType() {
        return isFirstInType;
    }

    public void setIsFirstInType(boolean isFirstInType) {
        this.isFirstInType = isFirstInType;
    }

    public Boolean getIsDailyLesson() {
        return isDailyLesson;
    }

    public void setIsDailyLesson(Boolean isDailyLesson) {
        this.isDailyLesson = isDailyLesson;
    }
}
