/*
 * Implements ProgrammesMapper with no state; the constructor accepts a Context and keeps nothing
 * from it.
 */
package app.config.defaults;

import android.content.Context;

public class DefaultConfig implements ProgrammesMapper {

    public DefaultConfig(Context context) {

    }
}
