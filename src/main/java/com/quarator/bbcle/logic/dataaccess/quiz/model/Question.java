/*
 * Holds one quiz question with its answers and derives from them what the user picked, the correct
 * answer's title, whether the pick was right and a result line. Each derived getter scans answers
 * in list order and stops at the first match. options is stored and returned as given, and no
 * other method uses it.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import com.google.gson.JsonObject;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Question {

    private List<Answer> answers;
    private List<String> feedback;
    private String hint;
    private String id;
    private JsonObject options;
    private List<String> optionsKeys;
    private int position;
    private String question;
    private String title;

    /**
     * Returns the title of the first selected answer, or "" when none is selected.
     */
    public String getAnswerSelected() {
        for (Answer o : getAnswers()) {
            if (o.isSelected()) {
                return o.getTitle();
            }
        }
        return "";
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public List<String> getFeedback() {
        return feedback;
    }

    /**
     * Uses the same scan as getAnswerSelected but returns that answer's feedback, which can itself
     * be null.
     */
    public String getFeedbackSelected() {
        for (Answer o : getAnswers()) {
            if (o.isSelected()) {
                return o.getFeedback();
            }
        }
        return "";
    }

    public String getHint() {
        return hint;
    }

    public String getId() {
        return id;
    }

    public JsonObject getOptions() {
        return options;
    }

    public List<String> getOptionsKeys() {
        return optionsKeys;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionFormatted() {
        if (question != null) {
            // The lazy pattern removes each "<...>" tag separately, so "<b>Hi</b> there" becomes
            // "Hi there".
            return question.replaceAll("\\<.*?>", "");
        } else return "";
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the title of the first answer marked correct, or "" if none is.
     */
    public String getTitleCorrectAnswer() {
        for (Answer o : getAnswers()) {
            if (o.isCorrect()) {
                return o.getTitle();
            }
        }
        return "";
    }

    public String getTitleResult() {
        // Position 3 with a correct pick gives "3. Correct"; otherwise it gives "3. Incorrect".
        return String.valueOf(getPosition()).concat(isCorrect() ? ". Correct" : ". Incorrect");
    }

    /**
     * True when some answer is both correct and selected, so with several selections one right
     * pick is enough. No selection gives false.
     */
    public boolean isCorrect() {
        for (Answer o : getAnswers()) {
            if (o.isCorrect() && o.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void setAnswers(final List<Answer> answers) {
        this.answers = answers;
    }

    public void setFeedback(final List<String> feedback) {
        this.feedback = feedback;
    }

    public void setHint(final String hint) {
        this.hint = hint;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setOptions(final JsonObject options) {
        this.options = options;
    }

    public void setOptionsKeys(final List<String> optionsKeys) {
        this.optionsKeys = optionsKeys;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setQuestion(final String question) {
        this.question = question;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
