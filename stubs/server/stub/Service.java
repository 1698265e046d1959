/*
 * Part of the replacement server: HR service requests, genset readings and referrals, and the
 * bill attachment files the bill viewer opens.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Service {

    static final String VISA = "SlimVisaApi/api/";
    static final String FEEDBACK = "FeedbackApi/api/";

    static void register(final StubServer s) {
        datesFromDaysAgo(s);

        // the categories of HR service requests
        s.on("GET", Core.SLIM + "Grievance/GetGrievanceDropdownList", req -> s.table("grievanceCategories"));

        // the requests a user raised between two dates (MM/dd/yyyy), oldest first (the app reverses them)
        s.on("GET", Core.SLIM + "Grievance/Get", req -> {
            SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            Date from = f.parse(req.q("startDate"));
            Date to = f.parse(req.q("endDate"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.where("grievances", "UserId", req.q("userId"))) {
                JsonObject g = e.getAsJsonObject();
                Date raised = day().parse(g.get("GrievanceDate").getAsString());
                if (!raised.before(from) && !raised.after(to)) {
                    found.add(g);
                }
            }
            found.sort((a, b) -> {
                try {
                    int byDate = day().parse(a.get("GrievanceDate").getAsString()).compareTo(day().parse(b.get("GrievanceDate").getAsString()));
                    return byDate != 0 ? byDate : a.get("EmpFeedbackId").getAsInt() - b.get("EmpFeedbackId").getAsInt();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            JsonArray out = new JsonArray();
            for (JsonObject g : found) {
                out.add(listItem(s, g));
            }
            return out;
        });

        // a new request; the attendance categories (17, 18, -1) go to Attendance
        s.on("POST", Core.SLIM + "Grievance", req -> {
            Object attendance = Attendance.regularise(s, req);
            if (attendance != null) {
                return attendance;
            }
            JsonObject in = req.json();
            int userId = Integer.parseInt(text(in, "UserId"));
            JsonObject g = new JsonObject();
            g.addProperty("EmpFeedbackId", s.nextId("grievances", "EmpFeedbackId"));
            g.addProperty("UserId", userId);
            g.addProperty("EmpFeedbackCategoryId", Integer.parseInt(text(in, "EmpFeedbackCategoryId")));
            g.addProperty("Remarks", text(in, "Remarks"));
            g.addProperty("GrievanceDate", day().format(new Date()));
            g.addProperty("UserPunchId", text(in, "UserPunchId"));
            g.addProperty("AttendanceStatusId", text(in, "AttendanceStatusId"));
            g.addProperty("IsClosed", false);
            JsonArray history = new JsonArray();
            history.add(historyEntry(nextHistoryId(s), userId));
            g.add("ServiceRequestHistory", history);
            s.table("grievances").add(g);
            return StubServer.GSON.toJson("Record Inserted Succesfully.");
        });

        // the employee's answer to the latest HR reply: satisfied closes the request, not
        // satisfied opens a new round for HR
        s.on("POST", Core.SLIM + "Grievance/Put", req -> {
            JsonObject in = req.json();
            String historyId = text(in, "ServiceRequestHistoryId");
            for (JsonElement e : s.where("grievances", "UserId", text(in, "UserId"))) {
                JsonObject g = e.getAsJsonObject();
                JsonArray history = g.getAsJsonArray("ServiceRequestHistory");
                JsonObject last = history.get(history.size() - 1).getAsJsonObject();
                if (!last.get("ServiceRequestHistoryId").getAsString().equals(historyId)) {
                    continue;
                }
                if (last.get("HRRemarks").getAsString().isEmpty() || last.get("IsClose").getAsBoolean()) {
                    return StubServer.GSON.toJson("Request is not awaiting your answer.");
                }
                String today = day().format(new Date());
                last.addProperty("EmpAction", text(in, "EmployeeAction"));
                last.addProperty("EmpRemarks", text(in, "EmployeeRemarks"));
                last.addProperty("EmpActionDate", today);
                if ("True".equalsIgnoreCase(text(in, "EmployeeAction"))) {
                    last.addProperty("IsClose", true);
                    last.addProperty("CloseDate", today);
                    g.addProperty("IsClosed", true);
                } else {
                    history.add(historyEntry(nextHistoryId(s), g.get("UserId").getAsInt()));
                }
                return StubServer.GSON.toJson("Record Updated Succesfully.");
            }
            return StubServer.GSON.toJson("Record not found.");
        });

        // genset: every GET answers a JSON string that holds the JSON

        // the centres of a genset operator who holds the role sent; none for anyone else
        s.on("GET", VISA + "Centre/Get", req -> {
            JsonObject user = s.find("staff", "UserId", req.q("Userid"));
            boolean operator = user != null && "true".equalsIgnoreCase(user.get("GENSET").getAsString())
                    && user.get("RoleId").getAsString().equals(req.q("RoleId"));
            return StubServer.quoted(operator ? s.table("gensetCentres") : new JsonArray());
        });
        s.on("GET", VISA + "Campus/Get", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("gensetCampuses", "CentreHeadId", req.q("CentreHeadid"))) {
                out.add(StubServer.without(e.getAsJsonObject(), "CentreHeadId"));
            }
            return StubServer.quoted(out);
        });
        s.on("GET", VISA + "Genset/GetGensetList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("gensets", "CampusId", req.q("CampusId"))) {
                if (!"true".equalsIgnoreCase(req.q("active")) || e.getAsJsonObject().get("Active").getAsBoolean()) {
                    out.add(e);
                }
            }
            return StubServer.quoted(out);
        });
        // the generator's reading that has no closing yet, or an empty string when there is none
        s.on("GET", VISA + "GensetReading/GetCheckForEveningReading", req -> {
            JsonObject open = openReading(s, Integer.parseInt(req.q("gensetid")));
            if (open == null) {
                return StubServer.GSON.toJson("");
            }
            JsonArray out = new JsonArray();
            out.add(open);
            return StubServer.quoted(out);
        });
        // opening (no GensetReadingId) or closing reading; the answer is a string in a string
        s.on("POST", VISA + "GensetReading/InsertUpdateGensetReading", req -> {
            JsonObject in = req.json();
            int gensetId = in.get("GensetId").getAsInt();
            String readingId = text(in, "GensetReadingId");
            String answer;
            if (readingId.isEmpty()) {
                Date start = at(text(in, "StartTimeDate"), text(in, "StartTime"));
                if (openReading(s, gensetId) != null) {
                    answer = "0";
                } else if (clashes(s, gensetId, start)) {
                    answer = "Clash with previous entry";
                } else {
                    JsonObject r = new JsonObject();
                    r.addProperty("GensetReadingId", s.nextId("gensetReadings", "GensetReadingId"));
                    r.addProperty("GensetId", gensetId);
                    r.addProperty("StartTime", hourMinute(start));
                    r.addProperty("StartTimeHourly", clock(start));
                    r.addProperty("StartTimeDate", text(in, "StartTimeDate"));
                    r.addProperty("StartPercentDieselInPanel", text(in, "StartPercentDieselInPanel"));
                    r.addProperty("StartReading", text(in, "StartReading"));
                    r.add("EndTime", JsonNull.INSTANCE);
                    r.add("EndTimeHourly", JsonNull.INSTANCE);
                    r.add("EndTimeDate", JsonNull.INSTANCE);
                    r.addProperty("EndPercentDieselInPanel", "");
                    r.addProperty("EndReading", "");
                    r.addProperty("Remarks", text(in, "Remarks"));
                    r.addProperty("Active", true);
                    r.addProperty("LoginId", Integer.parseInt(text(in, "LoginId")));
                    r.addProperty("WebAPP", text(in, "WebAPP"));
                    r.addProperty("DeviceId", text(in, "DeviceId"));
                    s.table("gensetReadings").add(r);
                    answer = "1";
                }
            } else {
                JsonObject r = s.find("gensetReadings", "GensetReadingId", readingId);
                Date end;
                try {
                    end = at(text(in, "EndTimeDate"), text(in, "EndTime"));
                } catch (java.text.ParseException e) {
                    end = null;
                }
                if (r == null || !r.get("EndTimeHourly").isJsonNull()) {
                    answer = "0";
                } else if (end == null || end.before(at(r.get("StartTimeDate").getAsString(), r.get("StartTimeHourly").getAsString()))) {
                    answer = "Check End Time";
                } else {
                    r.addProperty("EndTime", hourMinute(end));
                    r.addProperty("EndTimeHourly", clock(end));
                    r.addProperty("EndTimeDate", text(in, "EndTimeDate"));
                    r.addProperty("EndPercentDieselInPanel", text(in, "EndPercentDieselInPanel"));
                    r.addProperty("EndReading", text(in, "EndReading"));
                    r.addProperty("Remarks", text(in, "Remarks"));
                    answer = "2";
                }
            }
            return StubServer.quoted(new JsonPrimitive(answer));
        });

        // referrals: a candidate is referred once (by mobile number)
        s.on("POST", FEEDBACK + "UseReferral/UserReferral_Save", req -> {
            JsonObject in = req.json();
            JsonObject out = new JsonObject();
            if (s.find("referrals", "MobileNo", text(in, "MobileNo")) != null) {
                out.addProperty("Responsecode", "1");
                out.addProperty("ResponseMsg", "This candidate has already been referred.");
                return out;
            }
            JsonObject r = new JsonObject();
            r.addProperty("UserReferralId", s.nextId("referrals", "UserReferralId"));
            r.addProperty("UserId", Integer.parseInt(text(in, "UserId")));
            for (String field : new String[]{"Name", "EmailId", "MobileNo", "AlternativeMobileNo", "Remarks"}) {
                r.addProperty(field, text(in, field));
            }
            r.addProperty("ReferralStatus", "Received");
            s.table("referrals").add(r);
            out.addProperty("Responsecode", "0");
            out.addProperty("ResponseMsg", "Thank you, your referral has been saved.");
            return out;
        });
        s.on("POST", FEEDBACK + "UseReferral/GetUserReferral", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("referrals", "UserId", text(req.json(), "UserId"))) {
                JsonObject r = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("Name", r.get("Name"));
                row.add("MobileNo", r.get("MobileNo"));
                row.add("ReferralStatus", r.get("ReferralStatus"));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Responsecode", "0");
            out.addProperty("ResponseMsg", "Success");
            out.add("UserReferralSaveobj", list);
            return out;
        });

        // bill attachments, kept as files beside the seed; their bytes are plain ASCII, so they
        // pass through the server's text bodies unchanged
        for (JsonElement e : s.table("billFiles")) {
            final String file = e.getAsJsonObject().get("File").getAsString();
            s.on("GET", e.getAsJsonObject().get("Path").getAsString(), req -> {
                InputStream in = Service.class.getResourceAsStream("/" + file);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                in.close();
                return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            });
        }
    }

    /** Seed rows give their dates as days before today ("DaysAgo"); they become dates here. */
    private static void datesFromDaysAgo(StubServer s) {
        for (JsonElement e : s.table("grievances")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("GrievanceDate", daysAgo(g.remove("DaysAgo")));
            for (JsonElement h : g.getAsJsonArray("ServiceRequestHistory")) {
                JsonObject entry = h.getAsJsonObject();
                entry.addProperty("HRActionDate", daysAgo(entry.remove("HRDaysAgo")));
                JsonElement empDays = entry.remove("EmpDaysAgo");
                entry.add("EmpActionDate", empDays.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(daysAgo(empDays)));
            }
        }
        for (JsonElement e : s.table("gensetReadings")) {
            JsonObject r = e.getAsJsonObject();
            String date = daysAgo(r.remove("DaysAgo"));
            r.addProperty("StartTimeDate", date);
            r.addProperty("StartTime", r.get("StartTimeHourly").getAsString().substring(0, 5));
            boolean closed = !r.get("EndTimeHourly").isJsonNull();
            r.add("EndTimeDate", closed ? new JsonPrimitive(date) : JsonNull.INSTANCE);
            r.add("EndTime", closed ? new JsonPrimitive(r.get("EndTimeHourly").getAsString().substring(0, 5)) : JsonNull.INSTANCE);
            r.addProperty("Active", true);
        }
    }

    private static String daysAgo(JsonElement days) {
        if (days == null || days.isJsonNull()) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days.getAsInt());
        return day().format(c.getTime());
    }

    private static SimpleDateFormat day() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    }

    /** A field as text; "" when it is absent or null (the app's JSONObject drops null values). */
    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** One card of the list, with the field names of the app's GrievanceResponseListData. */
    private static JsonObject listItem(StubServer s, JsonObject g) {
        JsonObject category = s.find("grievanceCategories", "EmpFeedbackCategoryId", g.get("EmpFeedbackCategoryId").getAsString());
        JsonArray history = g.getAsJsonArray("ServiceRequestHistory");
        JsonObject o = new JsonObject();
        o.add("EmpFeedbackId", g.get("EmpFeedbackId"));
        o.add("EmpFeedbackCategoryId", g.get("EmpFeedbackCategoryId"));
        o.add("UserId", g.get("UserId"));
        o.add("Remarks", g.get("Remarks"));
        o.addProperty("ManagerRemark", "");
        o.addProperty("Active", true);
        o.add("GrievanceDate", g.get("GrievanceDate"));
        o.addProperty("GrievanceCategory", category == null ? "" : category.get("GrievanceCategory").getAsString());
        o.addProperty("TurnAroundTime", category == null ? "" : category.get("TurnAroundTime").getAsString());
        o.add("IsClosed", g.get("IsClosed"));
        o.add("ServiceRequestHistoryId", history.get(history.size() - 1).getAsJsonObject().get("ServiceRequestHistoryId"));
        o.addProperty("NumberOfRequests", history.size());
        o.add("ServiceRequestHistory", history);
        return o;
    }

    /** A round awaiting HR's reply. */
    private static JsonObject historyEntry(int id, int userId) {
        JsonObject h = new JsonObject();
        h.addProperty("ServiceRequestHistoryId", id);
        h.addProperty("EmpRemarks", "");
        h.addProperty("EmpAction", "");
        h.addProperty("HRRemarks", "");
        h.addProperty("HRActionDate", "");
        h.addProperty("IsClose", false);
        h.addProperty("CloseDate", "");
        h.addProperty("EmpId", userId);
        h.addProperty("HRId", 0);
        h.addProperty("ClosedByUserId", 0);
        h.add("EmpActionDate", JsonNull.INSTANCE);
        return h;
    }

    private static int nextHistoryId(StubServer s) {
        int max = 0;
        for (JsonElement e : s.table("grievances")) {
            for (JsonElement h : e.getAsJsonObject().getAsJsonArray("ServiceRequestHistory")) {
                max = Math.max(max, h.getAsJsonObject().get("ServiceRequestHistoryId").getAsInt());
            }
        }
        return max + 1;
    }

    private static JsonObject openReading(StubServer s, int gensetId) {
        for (JsonElement e : s.where("gensetReadings", "GensetId", String.valueOf(gensetId))) {
            if (e.getAsJsonObject().get("EndTimeHourly").isJsonNull()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An opening that starts before a closed reading of the same generator ended. */
    private static boolean clashes(StubServer s, int gensetId, Date start) throws Exception {
        for (JsonElement e : s.where("gensetReadings", "GensetId", String.valueOf(gensetId))) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("EndTimeHourly").isJsonNull()
                    && start.before(at(r.get("EndTimeDate").getAsString(), r.get("EndTimeHourly").getAsString()))) {
                return true;
            }
        }
        return false;
    }

    /** A date (dd MMM yyyy) and a time as the app sends it (H:m:s, or HH:mm:ss). */
    private static Date at(String date, String time) throws Exception {
        return new SimpleDateFormat("dd MMM yyyy H:m:s", Locale.ENGLISH).parse(date + " " + time);
    }

    private static String clock(Date d) {
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(d);
    }

    private static String hourMinute(Date d) {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(d);
    }
}
