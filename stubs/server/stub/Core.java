/*
 * Part of the replacement server: accounts (login, device registration, passwords).
 */
package stub;

import com.google.gson.JsonArray;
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
        // forgot password: the typed user id and the date of birth (M/d/yyyy) must match the record
        s.on("GET", SLIM + "Forget/User", req -> {
            JsonObject user = s.find("staff", "UserLoginId", req.q("RollNo"));
            if (user == null) {
                user = s.find("staff", "RollNo", req.q("RollNo"));
            }
            JsonArray out = new JsonArray();
            if (user != null && sameDay(user.get("DateofBirth").getAsString(), req.q("DateofBirth"))) {
                JsonObject o = new JsonObject();
                o.addProperty("PhoneNo", user.get("MobileNo").getAsString());
                o.addProperty("Tokeno", user.get("Token").getAsString());
                o.addProperty("UserLoginId", user.get("UserLoginId").getAsString());
                o.addProperty("HrUserId", user.get("UserId").getAsString());
                out.add(o);
            }
            return out;
        });
        // a new OTP for the user whose token matches, valid for 15 minutes
        s.on("GET", SLIM + "GenerateOtp", req -> {
            JsonObject user = s.find("staff", "UserLoginId", req.q("UserLoginId"));
            JsonObject o = new JsonObject();
            if (user == null || !user.get("Token").getAsString().equals(req.q("Token"))) {
                o.addProperty("message", "Invalid");
            } else {
                String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
                SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                Date now = new Date();
                JsonObject row = s.find("otps", "UserLoginId", req.q("UserLoginId"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("UserLoginId", req.q("UserLoginId"));
                    s.table("otps").add(row);
                }
                row.addProperty("Otp", otp);
                row.addProperty("OtpStartTime", f.format(now));
                row.addProperty("OtpEndTime", f.format(new Date(now.getTime() + 15 * 60 * 1000L)));
                o = row.deepCopy();
                o.addProperty("MobileNo", user.get("MobileNo").getAsString());
                o.addProperty("message", "True");
            }
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        // stores the new password of the user whose id and token match
        s.on("GET", SLIM + "ChangePassword", req -> {
            JsonObject user = s.find("staff", "UserId", req.q("UserId"));
            JsonObject o = new JsonObject();
            if (user == null || !user.get("Token").getAsString().equals(req.q("token"))
                    || req.q("Password") == null || req.q("Password").isEmpty()) {
                o.addProperty("resultmsg", "false");
                o.addProperty("message", "Invalid User Id or token");
            } else {
                user.addProperty("Password", req.q("Password"));
                o.addProperty("resultmsg", "true");
                o.addProperty("message", "Password changed");
                o.addProperty("UserToken", user.get("Token").getAsString());
            }
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
    }

    static final java.util.Random RANDOM = new java.security.SecureRandom();

    /** Whether the stored "dd MMM yyyy" date and the sent "M/d/yyyy" date are the same day. */
    static boolean sameDay(String stored, String sent) {
        try {
            Date a = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(stored);
            SimpleDateFormat sentFormat = new SimpleDateFormat("M/d/yyyy", Locale.ENGLISH);
            sentFormat.setLenient(false);
            return sent != null && a.equals(sentFormat.parse(sent));
        } catch (Exception e) {
            return false;
        }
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
