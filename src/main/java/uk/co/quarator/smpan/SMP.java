/*
 * Combines the command, observation and user-interface interfaces into one player type, and
 * publishes its name, version and lowest supported API level.
 */
package uk.co.quarator.smpan;

public interface SMP extends SMPCommandable, SMPObservable, SMPUserInterface {

    public static final class PlayerMetadata
    {
        public final static String PLAYER_NAME = "SMP-AN";
        public final static String VERSION = "38.0.3";
    }

    /**
     * Lowest supported Android API level.
    */
    final int MIN_SDK_INT = 16;
}
