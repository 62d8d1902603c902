/*
 * Declares the static mostCurrent field that screen's resume and pause hooks set by reflection.
 */
package QuameRo.narsisteam2;

/** A screen of the app; what it shows is not part of this repository. */
public class tabligh extends screen {
    public static tabligh mostCurrent;

    public static String _process_globals() throws Exception {
        return "";
    }
}
