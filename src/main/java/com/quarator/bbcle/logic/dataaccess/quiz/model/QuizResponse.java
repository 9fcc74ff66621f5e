/*
 * A plain holder for one Quiz, which QuizResponse$$Parcelable reads and writes directly by field.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import org.parceler.Parcel;

@Parcel
public class QuizResponse {
    private Quiz data;

    public Quiz getData() {
        return data;
    }

    public void setData(Quiz data) {
        this.data = data;
    }
}
