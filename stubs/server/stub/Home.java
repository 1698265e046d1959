/*
 * Part of the replacement server: the home tab's holidays and the notification log.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Home {

    static void register(final StubServer s) {
        // holidays from today on, as a JSON string that wraps the array
        s.on("GET", Core.SLIM + "Holiday", req -> {
            JsonArray out = new JsonArray();
            Date today = Core.startOfToday();
            SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            for (JsonElement e : s.table("holidays")) {
                if (!f.parse(e.getAsJsonObject().get("HolidayDate").getAsString()).before(today)) {
                    out.add(e);
                }
            }
            return StubServer.quoted(out);
        });
        // the notifications logged for a user, newest first
        s.on("GET", Core.SLIM + "Logs/PushNotificationLogs", req -> {
            JsonArray out = new JsonArray();
            JsonArray mine = s.where("notifications", "UserId", req.q("userId"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(StubServer.without(mine.get(i).getAsJsonObject(), "UserId", "Read"));
            }
            return out;
        });
        s.on("GET", Core.SLIM + "HrSendMessage", req -> {
            JsonObject n = s.find("notifications", "InsertUserNotificationId", req.q("UserNotificationId"));
            if (n == null) {
                return "false";
            }
            n.addProperty("Read", true);
            return "true";
        });
    }
}
