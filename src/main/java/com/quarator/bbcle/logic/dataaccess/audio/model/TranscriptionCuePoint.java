/*
 * Holds one text entry with a start time, an end time, both longs, and a highlight flag. The
 * no-argument constructor is what the Parcelable wrapper uses before filling fields by name, and
 * the three-argument one starts with highlight false.
 */
package com.quarator.bbcle.logic.dataaccess.audio.model;

import org.parceler.Parcel;

@Parcel
public class TranscriptionCuePoint {
  private boolean highlight;
  private long startTime;
  private long endTime;
  private String text;

  public TranscriptionCuePoint() {

  }

  /**
   * No check ties startTime to endTime, so any pair of longs is stored as given.
   */
  public TranscriptionCuePoint(String text, long startTime, long endTime) {
    this.text = text;
    this.startTime = startTime;
    this.endTime = endTime;
    this.highlight = false;
  }

  public long getEndTime() {
    return endTime;
  }

  public long getStartTime() {
    return startTime;
  }

  public String getText() {
    return text;
  }

  public boolean isHighlight() {
    return highlight;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setHighlight(boolean highlight) {
    this.highlight = highlight;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setText(String text) {
    this.text = text;
  }
}
