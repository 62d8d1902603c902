/*
 * Declares the static mostCurrent field that screen's resume and pause hooks set on resume and
 * pause.
 */
package QuameRo.narsisteam2;

/** A screen of the app; what it shows is not part of this repository. */
public class read_hadith extends screen {
    public static read_hadith mostCurrent;

    public static String _process_globals() throws Exception {
        return "";
    }
}
