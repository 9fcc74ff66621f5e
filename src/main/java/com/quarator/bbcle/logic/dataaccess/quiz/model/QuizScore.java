/*
 * A data holder of four strings for a quiz score, each of which may be null and is set through a
 * setter or by field injection in QuizScore$$Parcelable. maxScore is held as a String, so nothing
 * here checks that it is numeric.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import org.parceler.Parcel;

@Parcel
public class QuizScore {
    private String summary;
    private String overview;
    private String image;
    private String maxScore;

    public String getImage() {
        return image;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getOverview() {
        return overview;
    }

    public String getSummary() {
        return summary;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
