package app.ids.layout;

/**
 * Compile-time constants: users inline these values, so changes need them recompiled.
 */
public class DividerOffsets {

    public static final int lowOffset = 0;
    public static final int midOffset = 12;
    public static final int highOffset = 17;

}
