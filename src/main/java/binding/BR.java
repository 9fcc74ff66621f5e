package binding;

/**
 * Variable ids of the bindings, as setVariable takes them. 0 stands for every property.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 17;
}
