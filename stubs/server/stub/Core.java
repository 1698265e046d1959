/*
 * Part of the replacement server: accounts (login, device registration, passwords).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class Core {

    static final String SLIM = "slimapi/api/";
    static final String ASP = "api/";

    static void register(final StubServer s) {
        // login: an array of one object with StaffLoginData's field names
        s.on("GET", SLIM + "staff", req -> {
            JsonObject user = s.find("staff", "UserLoginId", req.q("UserLoginId"));
            JsonArray out = new JsonArray();
            if (user == null || !user.get("Password").getAsString().equals(req.q("Password"))) {
                JsonObject invalid = new JsonObject();
                invalid.addProperty("message", "Invalid User Id and Password. Please contact admin");
                out.add(invalid);
            } else {
                JsonObject o = StubServer.without(user, "Password", "ManagerId");
                o.addProperty("message", "Valid");
                out.add(o);
            }
            return out;
        });
        // device registration: the device id of each login, "LogOut" at logout
        s.on("GET", SLIM + "Login", req -> {
            JsonObject user = s.find("staff", "UserLoginId", req.q("UserLoginId"));
            if (user == null || !user.get("Password").getAsString().equals(req.q("Password"))) {
                return "false";
            }
            JsonObject device = s.find("devices", "UserLoginId", req.q("UserLoginId"));
            if (device == null) {
                device = new JsonObject();
                device.addProperty("UserLoginId", req.q("UserLoginId"));
                s.table("devices").add(device);
            }
            device.addProperty("DeviceId", req.q("DeviceId"));
            device.addProperty("DevicePlatform", req.q("DevicePlatform"));
            return "true";
        });
    }

    static Date startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
