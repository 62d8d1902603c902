/*
 * Its _process_globals does no work and always returns an empty string.
 */
package QuameRo.narsisteam2;

/** A code module of the app; of it, only its process globals are called here. */
public class starter {
    public static String _process_globals() throws Exception {
        return "";
    }
}
