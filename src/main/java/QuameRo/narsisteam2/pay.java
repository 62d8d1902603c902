/*
 * Declares the static mostCurrent field that screen's reflection sets. getObject returns the class
 * itself.
 */
package QuameRo.narsisteam2;

/** A screen of the app; what it shows is not part of this repository. */
public class pay extends screen {
    public static pay mostCurrent;

    public static Class<?> getObject() {
        return pay.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
