package weatherlib.base.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

    /** "HH:mm", or "hh:mm" when the device uses the 12-hour clock. */
    public static String formatTime(Context context, long timeMillis) {
        // hh:mm carries no AM/PM marker, so 1 am and 1 pm both read 01:00.
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
