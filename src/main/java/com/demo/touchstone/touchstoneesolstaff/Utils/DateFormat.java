/*
 * Reparses a date string and prints it as MM/dd/yyyy.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormat {

    public static String dateFormat(String date)
    {
        // The deprecated Date(String) parser throws IllegalArgumentException on text it cannot
        // read.
        Date date2 = new Date(date);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MM/dd/yyyy");
        String date3 = simpleDateformat.format(date2);

        return date3;
    }
}
