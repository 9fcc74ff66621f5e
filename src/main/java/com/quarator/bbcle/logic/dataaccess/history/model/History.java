/*
 * Holds one visit record whose fields are all text or boxed values that may be null. It is marked
 * for Parceler, so History$$Parcelable copies its private fields by name. Besides getters and
 * setters, it derives the last path segment of a lesson id.
 */
package com.quarator.bbcle.logic.dataaccess.history.model;

import org.parceler.Parcel;

@Parcel
public class History {
    private String dateVisited;
    private String historyTitle;
    private Integer id;
    private Boolean isVideo;
    private String lessonId;
    private String lessonTitle;
    private String quizScore;
    private String timeVisited;

    public History() {
    }

    public String getDateVisited() {
        return this.dateVisited;
    }

    public String getHistoryTitle() {
        return this.historyTitle;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Returns the text after the last slash of lessonId, or the whole id when it has no slash,
     * since lastIndexOf gives -1 and the start becomes 0. For example, "a/b/c" gives "c", and a
     * trailing slash gives an empty string. lessonId must be set, because a null value throws
     * NullPointerException.
     */
    public String getLessonFeedId() {
        int index = getLessonId().lastIndexOf("/") + 1;
        return getLessonId().substring(index);
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public String getLessonTitle() {
        return this.lessonTitle;
    }

    public String getQuizScore() {
        return this.quizScore;
    }

    public String getTimeVisited() {
        return this.timeVisited;
    }

    public Boolean getVideo() {
        return this.isVideo;
    }

    /**
     * Applies the same last-segment rule to its argument and reads no state of this History.
     */
    public String parseLessonId(String lessonPageId) {
        return lessonPageId.substring(lessonPageId.lastIndexOf("/") + 1);
    }

    public void setDateVisited(String dateVisited) {
        this.dateVisited = dateVisited;
    }

    public void setHistoryTitle(String historyTitle) {
        this.historyTitle = historyTitle;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public void setQuizScore(String quizScore) {
        this.quizScore = quizScore;
    }

    public void setTimeVisited(String timeVisited) {
        this.timeVisited = timeVisited;
    }

    public void setVideo(Boolean video) {
        this.isVideo = video;
    }
}
