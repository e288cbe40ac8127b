package skin.box;

/**
 * {@link BR} contains all the properties of the generated Binding implementations.
 */
public class BR {
    /**
     * Data binding uses id 0 to mean that every bound property changed.
     */
    public static final int _all = 0;
}
