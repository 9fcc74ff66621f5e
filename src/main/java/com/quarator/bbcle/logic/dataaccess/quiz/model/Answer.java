/*
 * Holds one quiz answer's title and feedback together with flags for whether it is correct,
 * selected, highlighted and showing feedback; Question reads the correct and selected flags to
 * judge and describe the user's choice.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import org.parceler.Parcel;

@Parcel
public class Answer {

    private String feedback;
    /**
     * The flags are public so Answer$$Parcelable can set them directly on read; setters and direct
     * writes change the same fields.
     */
    public boolean highlight;
    private String id;
    public boolean isCorrect;
    public boolean selected;
    public boolean showFeedback;
    private String title;

    public String getFeedback() {
        return feedback;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    /**
     * Stores into the isCorrect field, which isCorrect() returns.
     */
    public void setCorrect(final boolean correct) {
        isCorrect = correct;
    }

    public void setFeedback(final String feedback) {
        this.feedback = feedback;
    }

    public void setHighlight(final boolean highlight) {
        this.highlight = highlight;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setShowFeedback(final boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
