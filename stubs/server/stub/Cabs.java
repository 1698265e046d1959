/*
 * Part of the replacement server: cab requests.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Cabs {

    static void register(final StubServer s) {
        // the cab admin's employee and admin lists, and the vehicles and drivers
        s.on("GET", Core.SLIM + "CabEmployeeList", req -> {
            JsonObject o = new JsonObject();
            JsonArray employees = new JsonArray();
            JsonArray admins = new JsonArray();
            for (JsonElement e : s.table("staff")) {
                JsonObject u = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                if ("true".equalsIgnoreCase(u.get("IsCabAdmin").getAsString())) {
                    row.addProperty("AdminName", u.get("Name").getAsString());
                    row.addProperty("AdminUserId", u.get("UserId").getAsString());
                    admins.add(row);
                } else if (req.q("AdminuserID").equals(u.has("ManagerId") ? u.get("ManagerId").getAsString() : null)) {
                    row.addProperty("EmployeeName", u.get("Name").getAsString());
                    row.addProperty("EmployeeUserId", u.get("UserId").getAsString());
                    employees.add(row);
                }
            }
            o.add("CabEmployeeListObj", employees);
            o.add("CabAdminListObj", admins);
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        s.on("GET", Core.SLIM + "cabcarriage", req -> {
            JsonObject o = new JsonObject();
            JsonArray drivers = new JsonArray();
            for (JsonElement e : s.where("staff", "Role", "Driver")) {
                JsonObject d = new JsonObject();
                d.addProperty("Name", e.getAsJsonObject().get("Name").getAsString());
                d.addProperty("ID", e.getAsJsonObject().get("UserId").getAsString());
                drivers.add(d);
            }
            o.add("Driver", drivers);
            o.add("Vehicle", s.table("vehicles"));
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
    }
}
