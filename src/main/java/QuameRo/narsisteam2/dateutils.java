/*
 * Converts calendar fields to ticks and shifts ticks by whole days, both through
 * java.util.Calendar in the default time zone.
 */
package QuameRo.narsisteam2;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

/** Date helpers: ticks are milliseconds since 1970 in the device's time zone. */
public class dateutils {
    public static class _period {
        public int Days;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static long _setdateandtime(BA _ba, int _years, int _months, int _days, int _hours, int _minutes, int _seconds) throws Exception {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the result has no leftover parts
        // of the current time.
        c.clear();
        // Calendar months start at 0, so month 3 is passed as 2.
        c.set(_years, _months - 1, _days, _hours, _minutes, _seconds);
        return c.getTimeInMillis();
    }

    /** The same time of day, the period's days later (across a daylight-saving change too). */
    public static long _addperiod(BA _ba, long _ticks, _period _p) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(_ticks);
        // A negative Days value moves back, and month ends roll over, so 31 January plus 1 day is
        // 1 February.
        c.add(Calendar.DAY_OF_MONTH, _p.Days);
        return c.getTimeInMillis();
    }
}
