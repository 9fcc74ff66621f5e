/*
 * Supplies the current date to request handling and to created media entries.
 */
package mediaselector;

import java.util.Date;

public interface DateProvider {
    Date currentDate();
}
