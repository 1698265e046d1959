/*
 * Part of the replacement server: attendance and punches.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Attendance {

    static void register(final StubServer s) {
        // attendance records of a user, oldest first (the app reverses them)
        s.on("GET", Core.SLIM + "StaffAttendance/GetStaffAttendance", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("attendance", "UserId", req.q("HruserId"))) {
                out.add(StubServer.without(e.getAsJsonObject(), "UserId"));
            }
            return out;
        });
    }
}
