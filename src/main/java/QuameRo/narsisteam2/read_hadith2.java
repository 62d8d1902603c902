/*
 * Declares the static mostCurrent field that screen's resume and pause hooks set on resume and
 * pause.
 */
package QuameRo.narsisteam2;

/** A screen of the app; what it shows is not part of this repository. */
public class read_hadith2 extends screen {
    public static read_hadith2 mostCurrent;

    public static String _process_globals() throws Exception {
        return "";
    }
}
