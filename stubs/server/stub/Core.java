/*
 * Part of the replacement server: accounts (login, device registration), the home tab's holidays,
 * notification log and attendance list.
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
        // holidays from today on, as a JSON string that wraps the array
        s.on("GET", SLIM + "Holiday", req -> {
            JsonArray out = new JsonArray();
            Date today = startOfToday();
            SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            for (JsonElement e : s.table("holidays")) {
                if (!f.parse(e.getAsJsonObject().get("HolidayDate").getAsString()).before(today)) {
                    out.add(e);
                }
            }
            return StubServer.quoted(out);
        });
        // attendance records of a user, oldest first (the app reverses them)
        s.on("GET", SLIM + "StaffAttendance/GetStaffAttendance", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("attendance", "UserId", req.q("HruserId"))) {
                out.add(StubServer.without(e.getAsJsonObject(), "UserId"));
            }
            return out;
        });
        // the notifications logged for a user, newest first
        s.on("GET", SLIM + "Logs/PushNotificationLogs", req -> {
            JsonArray out = new JsonArray();
            JsonArray mine = s.where("notifications", "UserId", req.q("userId"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(StubServer.without(mine.get(i).getAsJsonObject(), "UserId", "Read"));
            }
            return out;
        });
        s.on("GET", SLIM + "HrSendMessage", req -> {
            JsonObject n = s.find("notifications", "InsertUserNotificationId", req.q("UserNotificationId"));
            if (n == null) {
                return "false";
            }
            n.addProperty("Read", true);
            return "true";
        });
        // the ticket feedback gate: closed tickets of the user awaiting a rating
        s.on("GET", ASP + "gettickfeedlistlist.asp", req -> {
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
        // the categories of HR service requests
        s.on("GET", SLIM + "Grievance/GetGrievanceDropdownList", req -> s.table("grievanceCategories"));
        // the cab admin's employee and admin lists, and the vehicles and drivers
        s.on("GET", SLIM + "CabEmployeeList", req -> {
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
        s.on("GET", SLIM + "cabcarriage", req -> {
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

    static Date startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
