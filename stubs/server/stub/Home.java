/*
 * Part of the replacement server: the home tab's holidays and the notification log. The log holds
 * what was sent to each user; HrSendMessage marks an entry read when its screen is opened.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Home {

    static void register(final StubServer s) {
        // holidays from today on, nearest first, as a JSON string that wraps the array
        s.on("GET", Core.SLIM + "Holiday", req -> {
            Date today = Core.startOfToday();
            final SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            List<JsonElement> coming = new ArrayList<>();
            for (JsonElement e : s.table("holidays")) {
                if (!f.parse(e.getAsJsonObject().get("HolidayDate").getAsString()).before(today)) {
                    coming.add(e);
                }
            }
            coming.sort(Comparator.comparing(e -> {
                try {
                    return f.parse(e.getAsJsonObject().get("HolidayDate").getAsString());
                } catch (ParseException ex) {
                    throw new IllegalStateException(ex);
                }
            }));
            JsonArray out = new JsonArray();
            coming.forEach(out::add);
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
