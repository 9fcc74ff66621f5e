package app.ids.layout;

/**
 * Variable ids of the text-item and view-model bindings, as setVariable takes them; 0 stands for
 * every property. Compile-time constants: users inline these values, so changes need them
 * recompiled.
 */
public class VariableIds {

    public static final int _all = 0;
    public static final int text = 12;
    public static final int viewModel = 17;

}
