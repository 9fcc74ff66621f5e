/*
 * Wraps a whole number of media seconds and renders it as clock digits, a wall-clock HH:mm, short
 * words or a full sentence. The factories turn milliseconds or seconds into the stored count. The
 * private getters split that count into hours, minutes and seconds, and every formatter builds on
 * them. Sentence output goes through a nested builder that chains hour, minute and second
 * components and skips zero values. Equality and hashing depend only on the seconds count.
 */
package uk.co.quarator.smpan.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class FormattedTime {
    public static final int NUMBER_OF_SECONDS_IN_HOUR = 60 * 60;
    public static final int NUMBER_OF_SECONDS_IN_MINUTE = 60;
    public final long mediaTimeInSeconds;

    private FormattedTime(long mediaTimeInSeconds) {
        this.mediaTimeInSeconds = mediaTimeInSeconds;
    }

    private String formatAsHHMMSS() {
        // Hours are not padded but minutes and seconds are padded to two digits, so 3725 seconds
        // gives 1:02:05.
        return String.format("%d:%2$02d:%3$02d", getHours(), getMinutes(), getSeconds());
    }

    private static String formatAsHoursAndMinutes(long hours, long minutes) {
        // Exactly 1 takes the singular and any other count the plural, so 3600 seconds reads "1
        // hour, 0 minutes".
        String hoursFormatted = hours == 1 ? "1 hour" : String.format("%s hours", hours);
        String minutesFormatted = minutes == 1 ? "1 minute" : String.format("%s minutes", minutes);
        return String.format("%s, %s", hoursFormatted, minutesFormatted);
    }

    private String formatAsMMSS() {
        return String.format("%1$02d:%2$02d", getMinutes(), getSeconds());
    }

    private static String formatAsMinutesAndSeconds(long minutes, long seconds) {
        String minutesFormatted = minutes == 1 ? "1 minute" : String.format("%s minutes", minutes);
        String secondsFormatted = seconds == 1 ? "1 second" : String.format("%s seconds", seconds);

        return String.format("%s, %s", minutesFormatted, secondsFormatted);
    }

    public static FormattedTime fromMilliseconds(long timeInMilliseconds) {
        // Integer division truncates, so 1999 ms becomes 1 second.
        return new FormattedTime(timeInMilliseconds / 1000);
    }

    public static FormattedTime fromSeconds(long timeInSeconds) {
        return new FormattedTime(timeInSeconds);
    }

    private long getHours() {
        return mediaTimeInSeconds / NUMBER_OF_SECONDS_IN_HOUR;
    }

    private long getMinutes() {
        // Total minutes are wrapped modulo 60 to stay within 0–59: 3725 seconds gives 62 minutes,
        // then 2.
        return (mediaTimeInSeconds / NUMBER_OF_SECONDS_IN_MINUTE) % NUMBER_OF_SECONDS_IN_MINUTE;
    }

    private long getSeconds() {
        return mediaTimeInSeconds % 60;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FormattedTime formattedTime = (FormattedTime) o;

        if (mediaTimeInSeconds != formattedTime.mediaTimeInSeconds) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (int) (mediaTimeInSeconds ^ (mediaTimeInSeconds >>> 32));
    }

    public final String toDigitalTime() {
        // Drops the hour field when it is zero, so 125 seconds gives 02:05 while 3725 gives
        // 1:02:05.
        return getHours() == 0 ? formatAsMMSS() : formatAsHHMMSS();
    }

    public String toHHmmRealTime(TimeZone timeZone) {
        DateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(timeZone);
        // The count is read as seconds since the epoch and shown in the given zone, so 3600 in UTC
        // gives 01:00.
        return sdf.format(new Date(mediaTimeInSeconds * 1000));
    }

    public String toSentence() {
        return new SentenceBuilder(this).makeSentence();
    }

    public String toWords() {
        // Under an hour this gives minutes and seconds; otherwise it gives hours and minutes with
        // the seconds dropped, so 3725 gives "1 hour, 2 minutes".
        return getHours() == 0? formatAsMinutesAndSeconds(getMinutes(), getSeconds()):formatAsHoursAndMinutes(getHours(), getMinutes());
    }

    private static class SentenceBuilder {
        private static final String HOUR_METRIC = "hour";
        private static final String MINUTE_METRIC = "minute";
        private static final String SECOND_METRIC = "second";
        private final Component initialComponent;

        SentenceBuilder(FormattedTime formattedTime) {
            Component secondsComponent = new Component(SECOND_METRIC, formattedTime.getSeconds(), null);
            Component minutesComponent = new Component(MINUTE_METRIC, formattedTime.getMinutes(), secondsComponent);
            this.initialComponent = new Component(HOUR_METRIC, formattedTime.getHours(), minutesComponent);
        }

        String makeSentence() {
            StringBuilder sentenceBuilder = new StringBuilder();
            initialComponent.appendComponent(sentenceBuilder);
            return sentenceBuilder.toString();
        }

        private static class Component {
            private static final Character SENTENCE_COMPONENT_SEPARATOR_CHARACTER = ',';
            private static final Character SENTENCE_COMPONENT_SPACING_CHARACTER = ' ';
            private final String metric;
            private final Component next;
            private final long value;
            /**
             * Set by appendComponent(StringBuilder) before any private helper runs. Every
             * component in one sentence shares the same builder.
             */
            private StringBuilder builder;

            Component(String metric, long value, Component next) {
                this.metric = (value != 1) ? (metric + "s") : metric;
                this.value = value;
                this.next = next;
            }

            private void appendComponent() {
                if (hasValue()) {
                    appendValueAndMetricToBuilder();
                }
            }

            private void appendNextComponent() {
                if (next != null) {
                    if (shouldInsertSeparator()) {
                        insertComponentSeparator();
                    }
                    next.appendComponent(builder);
                }
            }

            private void appendValueAndMetricToBuilder() {
                builder.append(value);
                builder.append(SENTENCE_COMPONENT_SPACING_CHARACTER);
                builder.append(metric);
            }

            private boolean builderContainsSeparatorAsSuffix() {
                char existingCharacter = builder.charAt(builder.length() - 1);
                // True when the next component will print and the text does not already end in a
                // comma.
                return next.hasValue() && existingCharacter != SENTENCE_COMPONENT_SEPARATOR_CHARACTER;
            }

            private boolean hasValue() {
                return value > 0;
            }

            private void insertComponentSeparator() {
                builder.append(SENTENCE_COMPONENT_SEPARATOR_CHARACTER);
                builder.append(SENTENCE_COMPONENT_SPACING_CHARACTER);
            }

            private boolean shouldInsertSeparator() {
                // The length check runs first, so charAt is never called on an empty builder. For
                // 3605 seconds, "1 hour" gets no separator before the empty minutes, then ", "
                // before "5 seconds", giving "1 hour, 5 seconds".
                return builder.length() > 0 && builderContainsSeparatorAsSuffix();
            }

            /**
             * Entry point for each component: it stores the shared builder, appends this value if
             * it is non-zero, then recurses to the next component. A zero duration yields an empty
             * string.
             */
            void appendComponent(StringBuilder existingSentenceBuilder) {
                this.builder = existingSentenceBuilder;
                appendComponent();
                appendNextComponent();
            }
        }
    }
}
