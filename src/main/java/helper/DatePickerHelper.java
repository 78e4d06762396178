/*
 * Returns a new, unconfigured wheel DatePicker tied to the given activity.
 */
package helper;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

/**
 * The birthday picker of the profile screens.
 */
public class DatePickerHelper {
    public static DatePicker createDatePicker(Activity activity) {
        return new DatePicker(activity);
    }
}
