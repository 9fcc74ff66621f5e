/*
 * Answers each currentDate call with a new Date read from the system clock.
 */
package media;

import java.util.Date;

import mediaselector.DateProvider;

/**
 * The clock's current date.
 */
public class DefaultDateProvider implements DateProvider {
    @Override
    public Date currentDate() {
        return new Date();
    }
}
