/*
 * Declares the static mostCurrent field that screen's reflection sets. getObject hands out the
 * class itself, not an instance.
 */
package QuameRo.narsisteam2;

/** A screen of the app; what it shows is not part of this repository. */
public class list2 extends screen {
    public static list2 mostCurrent;

    public static Class<?> getObject() {
        return list2.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
