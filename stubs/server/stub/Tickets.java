/*
 * Part of the replacement server: tickets.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Tickets {

    static void register(final StubServer s) {
        // the ticket feedback gate: closed tickets of the user awaiting a rating
        s.on("GET", Core.ASP + "gettickfeedlistlist.asp", req -> {
            JsonObject user = s.find("staff", "RollNo", req.q("empcode"));
            JsonObject out = new JsonObject();
            out.addProperty("ResponseCode", user == null ? "1" : "0");
            out.addProperty("ResponseMsg", user == null ? "Invalid employee code" : "Success");
            out.addProperty("processticket", user != null && user.has("ProcessTicket") ? "1" : "0");
            out.addProperty("processticketwindow", "0");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("tickets", "empcode", req.q("empcode"))) {
                JsonObject t = e.getAsJsonObject();
                if ("Closed".equalsIgnoreCase(t.get("status_name").getAsString()) && !t.has("rating")) {
                    list.add(t);
                }
            }
            out.add("Ticketlist", list);
            return out;
        });
    }
}
