/*
 * Part of the replacement server: punches and the day records computed from them, shift changes,
 * attendance regularisation requests, the team list and probation approval.
 *
 * Tables: "punches" (one row per punch: UserId, Date yyyy-MM-dd, Time HH:mm; the seed gives
 * DaysAgo instead of Date so that its punches stay recent), "shifts" (each user's shift),
 * "shiftChanges" (requests), "regularisations" (requests and manager decisions on a day),
 * "attendanceCodes" (code, colour and status id of each day status), "employees" (team members
 * without an app account, shaped like "staff"), "probationApprovals".
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Attendance {

    static final SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    static final SimpleDateFormat DAY = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    static final SimpleDateFormat US = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    static final SimpleDateFormat HM = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    static void register(final StubServer s) {
        for (JsonElement e : s.table("punches")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("DaysAgo")) {
                p.addProperty("Date", ISO.format(daysFrom(Core.startOfToday(), -p.remove("DaysAgo").getAsInt())));
            }
        }

        // day records of a user, oldest first (the app reverses its own list); from the first day
        // with data, within StartDate..EndDate (yyyy/MM/dd, either order) when given
        s.on("GET", Core.SLIM + "StaffAttendance/GetStaffAttendance", req -> {
            String userId = req.q("HruserId");
            Date today = Core.startOfToday();
            Date from = firstPunch(s, userId);
            Date to = today;
            Date a = rangeDate(req.q("StartDate"));
            Date b = rangeDate(req.q("EndDate"));
            if (a != null && b != null && from != null) {
                Date lo = a.before(b) ? a : b;
                Date hi = a.before(b) ? b : a;
                from = from.before(lo) ? lo : from;
                to = hi.before(today) ? hi : today;
            }
            JsonArray out = new JsonArray();
            for (Date d = from; d != null && !d.after(to); d = daysFrom(d, 1)) {
                out.add(dayRecord(s, userId, d));
            }
            return out;
        });

        // a punch from the phone: an in when the user's punches of today are even, else an out
        s.on("POST", Core.SLIM + "appPunch", req -> {
            JsonObject body = req.json();
            String userId = body.get("hrmuserid").getAsString();
            if (person(s, userId) == null) {
                return "\"User not found.\"";
            }
            Date at;
            try {
                at = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH).parse(body.get("TimeDate").getAsString());
            } catch (Exception e) {
                at = new Date();
            }
            int count = punchesOf(s, userId, ISO.format(at)).size();
            JsonObject p = new JsonObject();
            p.addProperty("UserId", Integer.valueOf(userId));
            p.addProperty("Date", ISO.format(at));
            p.addProperty("Time", HM.format(at));
            p.add("Lat", body.get("Lat"));
            p.add("Long", body.get("Long"));
            p.add("Campus", body.get("Campus"));
            s.table("punches").add(p);
            return "\"Punch " + (count % 2 == 0 ? "IN" : "OUT") + " recorded at " + HM.format(at) + ".\"";
        });

        // shift changes: ActionId acts on a request, StartTime makes one, otherwise the list of the
        // manager's team (ManagerId) or of the user (hrmuserid)
        s.on("GET", Core.SLIM + "ShiftTime", req -> {
            if (req.q("ActionId") != null) {
                JsonObject c = s.find("shiftChanges", "ChangeUserShiftId", req.q("ChangeUserShiftId"));
                if (c == null || !"Pending".equals(c.get("ActionStatus").getAsString())
                        || !String.valueOf(req.q("ManagerId")).equals(managerOf(s, c.get("UserId").getAsString()))) {
                    return "\"No pending request found.\"";
                }
                c.addProperty("ActionStatus", "1".equals(req.q("ActionId")) ? "Approved" : "Rejected");
                c.addProperty("ManagerId", req.q("ManagerId"));
                return "\"Shift change " + c.get("ActionStatus").getAsString().toLowerCase(Locale.ROOT) + ".\"";
            }
            if (req.q("StartTime") != null) {
                JsonObject user = person(s, req.q("UserId"));
                Date effective = DAY.parse(form(req, "EffectiveDate"));
                String[] shift = shiftOn(s, req.q("UserId"), effective);
                JsonObject c = new JsonObject();
                c.addProperty("ChangeUserShiftId", String.valueOf(s.nextId("shiftChanges", "ChangeUserShiftId")));
                c.addProperty("UserId", req.q("UserId"));
                c.addProperty("StartTime", HM.format(HM.parse(req.q("StartTime"))));
                c.addProperty("EndTime", HM.format(HM.parse(req.q("EndTime"))));
                c.addProperty("EffectiveDate", DAY.format(effective));
                c.addProperty("Remarks", form(req, "Remark"));
                c.addProperty("Name", user.get("Name").getAsString());
                c.addProperty("PerviousStartTime", shift[0]);
                c.addProperty("PerviousEndTime", shift[1]);
                c.addProperty("ActionStatus", "Pending");
                s.table("shiftChanges").add(c);
                return "\"Record Saved Sucessfully.\"";
            }
            JsonArray out = new JsonArray();
            JsonArray all = s.table("shiftChanges");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                boolean mine = "0".equals(req.q("ManagerId"))
                        ? c.get("UserId").getAsString().equals(req.q("hrmuserid"))
                        : req.q("ManagerId").equals(managerOf(s, c.get("UserId").getAsString()));
                if (mine) {
                    out.add(StubServer.without(c, "ManagerId"));
                }
            }
            return out;
        });

        // regularisation requests: ActionId decides one, otherwise the list by employee
        // (Hruserid) or by manager (Managrerid) and status
        s.on("GET", Core.SLIM + "AttendanceRegularization", req -> {
            if (req.q("ActionId") != null) {
                JsonObject r = s.find("regularisations", "EmpFeedbackId", req.q("EmpFeedbackId"));
                if (r == null || !"Pending".equals(r.get("ActionStatus").getAsString())
                        || !String.valueOf(req.q("ManagerId")).equals(managerOf(s, r.get("UserId").getAsString()))) {
                    return "\"No pending request found.\"";
                }
                r.addProperty("ActionStatus", "1".equals(req.q("ActionId")) ? "Approved" : "Rejected");
                r.addProperty("ManagerRemark", form(req, "Remarks"));
                r.addProperty("CloseDate", DAY.format(new Date()));
                return "\"Request " + r.get("ActionStatus").getAsString().toLowerCase(Locale.ROOT) + ".\"";
            }
            String employee = req.q("Hruserid");
            String manager = req.q("Managrerid");
            JsonArray out = new JsonArray();
            JsonArray all = s.table("regularisations");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                String user = r.get("UserId").getAsString();
                boolean mine = employee != null && !employee.isEmpty()
                        ? user.equals(employee)
                        : manager != null && manager.equals(managerOf(s, user));
                if (mine && !"-1".equals(r.get("Category").getAsString())
                        && r.get("ActionStatus").getAsString().equalsIgnoreCase(req.q("Status"))) {
                    out.add(StubServer.without(r, "UserId", "Category", "AttendanceStatusId", "UserPunchId"));
                }
            }
            return out;
        });

        // a manager's team: staff and employees whose ManagerId is the manager
        s.on("GET", Core.SLIM + "hr/provisionalemployees", req -> {
            String managerId = req.q("managerId");
            JsonArray provisional = new JsonArray();
            JsonArray confirmed = new JsonArray();
            for (JsonObject p : people(s)) {
                if (managerId.equals(str(p, "ManagerId")) && p.get("Active").getAsBoolean()) {
                    JsonObject bean = bean(s, p);
                    ("Provisional".equalsIgnoreCase(str(p, "EmployeementStatus")) ? provisional : confirmed).add(bean);
                }
            }
            JsonArray out = new JsonArray();
            if (provisional.size() + confirmed.size() == 0) {
                return out;
            }
            JsonObject manager = person(s, managerId);
            JsonObject o = new JsonObject();
            o.addProperty("EmployeeId", Integer.valueOf(managerId));
            o.addProperty("ManagerCentreId", manager.get("CentreId").getAsInt());
            o.addProperty("ManagerName", manager.get("Name").getAsString());
            o.addProperty("ManagerDeviceId", "");
            o.addProperty("ManagerDevicePlatform", "");
            o.addProperty("ApprovedSupervisorId", 0);
            o.addProperty("SupervisorActionDate", "");
            o.add("ProvisionalEmployees", provisional);
            o.add("ConfirmedEmployees", confirmed);
            out.add(o);
            return out;
        });

        // the manager sends an employee whose probation has ended to HR for confirmation
        s.on("POST", Core.SLIM + "hr/post", req -> {
            JsonObject body = req.json();
            String employeeId = body.get("employeeId").getAsString();
            JsonObject p = person(s, employeeId);
            if (p == null || !"Provisional".equalsIgnoreCase(str(p, "EmployeementStatus"))
                    || !body.get("approveSupervisorId").getAsString().equals(str(p, "ManagerId"))
                    || DAY.parse(str(p, "ProbationEndDate")).after(Core.startOfToday())
                    || s.find("probationApprovals", "EmployeeId", employeeId) != null) {
                return "false";
            }
            JsonObject a = new JsonObject();
            a.addProperty("EmployeeId", Integer.valueOf(employeeId));
            a.addProperty("ApprovedSupervisorId", body.get("approveSupervisorId").getAsInt());
            a.addProperty("SupervisorActionDate", body.get("supervisorActionDate").getAsString());
            s.table("probationApprovals").add(a);
            return "true";
        });
    }

    /**
     * A Grievance POST of the attendance categories: 17 (time) and 18 (attendance) are an
     * employee's requests on a day, -1 is the manager setting the day's status. Other categories
     * are not attendance ones: null.
     */
    static Object regularise(StubServer s, StubServer.Req req) throws ParseException {
        JsonObject body = req.json();
        String category = body.has("EmpFeedbackCategoryId") ? body.get("EmpFeedbackCategoryId").getAsString() : "";
        if (!"17".equals(category) && !"18".equals(category) && !"-1".equals(category)) {
            return null;
        }
        String[] punch = body.has("UserPunchId") ? body.get("UserPunchId").getAsString().split("-") : new String[0];
        String userId = body.get("UserId").getAsString();
        if (punch.length != 2 || person(s, punch[0]) == null
                || ("-1".equals(category) ? !userId.equals(managerOf(s, punch[0])) : !userId.equals(punch[0]))) {
            return "\"Record not found.\"";
        }
        Date day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(punch[1]);
        String statusId = body.has("AttendanceStatusId") ? body.get("AttendanceStatusId").getAsString() : "0";
        JsonObject record = dayRecord(s, punch[0], day);
        JsonObject r = new JsonObject();
        r.addProperty("EmpFeedbackId", String.valueOf(s.nextId("regularisations", "EmpFeedbackId")));
        r.addProperty("UserId", punch[0]);
        r.addProperty("Category", category);
        r.addProperty("AttendanceStatusId", statusId);
        r.addProperty("UserPunchId", punch[0] + "-" + punch[1]);
        r.addProperty("Name", record.get("EmployeeName").getAsString());
        r.addProperty("EmployeeCode", record.get("EmployeeCode").getAsString());
        r.addProperty("Date", record.get("Date").getAsString());
        r.addProperty("InTime", record.get("InTime").getAsString());
        r.addProperty("OutTime", record.get("OutTime").getAsString());
        r.addProperty("ShiftStartTime", record.get("ShiftStartTime").getAsString());
        r.addProperty("ShiftEndTime", record.get("ShiftEndTime").getAsString());
        r.addProperty("WorkingHours", record.get("WorkingHours").getAsString());
        r.addProperty("RequiredWorkStatus", "17".equals(category) ? "Time Regulate" : describe(s, statusId));
        r.addProperty("UserRemarks", "-1".equals(category) ? "" : body.get("Remarks").getAsString());
        r.addProperty("ManagerRemark", "-1".equals(category) ? body.get("Remarks").getAsString() : "");
        r.addProperty("EnterDate", DAY.format(new Date()));
        r.addProperty("CloseDate", "-1".equals(category) ? DAY.format(new Date()) : "");
        r.addProperty("ActionStatus", "-1".equals(category) ? "Approved" : "Pending");
        s.table("regularisations").add(r);
        return "\"Record Inserted Succesfully.\"";
    }

    /**
     * The record of one user's day, with PunchModel's field names. The code: the status a manager
     * set or approved, else SP while a request is pending, else from the punches against the
     * shift: P on time, LP up to 2 minutes late, LA up to 10, SP later or without an out on a past
     * day; no punch: WO on Sunday, NA today, UL otherwise.
     */
    static JsonObject dayRecord(StubServer s, String userId, Date day) {
        String date = ISO.format(day);
        List<String> times = punchesOf(s, userId, date);
        String[] shift = shiftOn(s, userId, day);
        String in = times.isEmpty() ? "" : times.get(0);
        String out = times.size() % 2 == 0 && !times.isEmpty() ? times.get(times.size() - 1) : "";
        String punchId = userId + "-" + date.replace("-", "");
        boolean today = !day.before(Core.startOfToday());

        String code = null;
        boolean pending = false;
        for (JsonElement e : s.where("regularisations", "UserPunchId", punchId)) {
            JsonObject r = e.getAsJsonObject();
            if ("Approved".equals(r.get("ActionStatus").getAsString())) {
                String statusId = r.get("AttendanceStatusId").getAsString();
                code = "0".equals(statusId) ? "P" : codeOf(s, statusId);
            }
            pending |= "Pending".equals(r.get("ActionStatus").getAsString());
        }
        if (code == null && pending) {
            code = "SP";
        }
        if (code == null) {
            if (in.isEmpty()) {
                Calendar c = Calendar.getInstance();
                c.setTime(day);
                code = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "WO" : today ? "NA" : "UL";
            } else {
                int late = shift[0].isEmpty() ? 0 : minutes(in) - minutes(shift[0]);
                code = out.isEmpty() && !today ? "SP" : late <= 0 ? "P" : late <= 2 ? "LP" : late <= 10 ? "LA" : "SP";
            }
        }
        JsonObject person = person(s, userId);
        JsonObject codeRow = s.find("attendanceCodes", "CODE", code);
        JsonObject o = new JsonObject();
        o.addProperty("Date", DAY.format(day));
        o.addProperty("Campus", str(person, "Campus") != null ? str(person, "Campus") : str(person, "Centre"));
        o.addProperty("EmployeeName", person.get("Name").getAsString());
        o.addProperty("EmployeeCode", person.get("RollNo").getAsString());
        o.addProperty("ShiftStartTime", shift[0]);
        o.addProperty("ShiftEndTime", shift[1]);
        o.addProperty("InTime", in);
        o.addProperty("OutTime", out);
        int worked = out.isEmpty() ? 0 : minutes(out) - minutes(in);
        o.addProperty("WorkingHours", out.isEmpty() ? "" : String.format(Locale.ENGLISH, "%02d:%02d", worked / 60, worked % 60));
        o.addProperty("WorkStatus", codeRow.get("Description").getAsString());
        o.addProperty("CODE", code);
        o.addProperty("COLOUR", codeRow.get("COLOUR").getAsString());
        o.addProperty("UserPunchId", punchId);
        o.addProperty("Remarks", "");
        return o;
    }

    /** The shift in force on a day: the last approved change effective by then, else the user's shift. */
    static String[] shiftOn(StubServer s, String userId, Date day) {
        JsonObject base = s.find("shifts", "UserId", userId);
        String[] shift = base == null ? new String[]{"", ""}
                : new String[]{base.get("StartTime").getAsString(), base.get("EndTime").getAsString()};
        Date latest = null;
        for (JsonElement e : s.where("shiftChanges", "UserId", userId)) {
            JsonObject c = e.getAsJsonObject();
            Date effective = parse(DAY, c.get("EffectiveDate").getAsString());
            if ("Approved".equals(c.get("ActionStatus").getAsString()) && !effective.after(day)
                    && (latest == null || !effective.before(latest))) {
                latest = effective;
                shift = new String[]{c.get("StartTime").getAsString(), c.get("EndTime").getAsString()};
            }
        }
        return shift;
    }

    /** A team member as the probation and team screens read one. */
    static JsonObject bean(StubServer s, JsonObject p) throws ParseException {
        String id = p.get("UserId").getAsString();
        boolean provisional = "Provisional".equalsIgnoreCase(str(p, "EmployeementStatus"));
        JsonObject approval = s.find("probationApprovals", "EmployeeId", id);
        boolean isManager = false;
        for (JsonObject other : people(s)) {
            isManager |= id.equals(str(other, "ManagerId")) && other.get("Active").getAsBoolean();
        }
        String joined = str(p, "Accessstartdate");
        String probationEnd = str(p, "ProbationEndDate");
        JsonObject b = new JsonObject();
        b.addProperty("ProbationId", provisional ? Integer.valueOf(id) : 0);
        b.addProperty("EmploymentStatusId", provisional ? 1 : 2);
        b.addProperty("EmploymentStatusDescription", provisional ? "Provisional" : "Confirmed");
        b.addProperty("EmploymentTypeId", 1);
        b.addProperty("EmploymentTypeDescription", "Full Time");
        b.addProperty("EmployeeName", p.get("Name").getAsString());
        b.addProperty("EmployeeCode", p.get("RollNo").getAsString());
        b.addProperty("EmployeeDeviceId", "");
        b.addProperty("EmployeeDevicePlatform", "");
        b.addProperty("EmployeePrimaryMobile", str(p, "MobileNo"));
        b.addProperty("EmployeeEmailAddress", str(p, "EmailId"));
        b.addProperty("EmployeeRegionId", 0);
        b.addProperty("EmployeeRegionDescription", "");
        b.addProperty("CentreHeadId", 0);
        b.addProperty("CentreHeadDescription", "");
        b.addProperty("CentreId", p.get("CentreId").getAsInt());
        b.addProperty("CentreDescription", str(p, "Centre"));
        b.addProperty("ProbationStartDate", joined);
        b.addProperty("strProbationStartDate", usDate(joined));
        b.addProperty("ProbationEndDate", probationEnd);
        b.addProperty("strProbationEndDate", usDate(probationEnd));
        b.addProperty("Active", true);
        b.addProperty("EmployeeId", Integer.valueOf(id));
        b.addProperty("ManagerId", Integer.valueOf(str(p, "ManagerId")));
        b.addProperty("DateOfJoining", joined);
        b.addProperty("strDateOfJoining", usDate(joined));
        b.addProperty("EmpDesignation", str(p, "Role"));
        b.addProperty("IsApprovedBySupervisor", approval != null);
        b.addProperty("ApprovedSupervisorId", approval == null ? 0 : approval.get("ApprovedSupervisorId").getAsInt());
        b.addProperty("SupervisorActionDate", approval == null ? "" : approval.get("SupervisorActionDate").getAsString());
        b.addProperty("strSupervisorActionDate", approval == null ? "" : approval.get("SupervisorActionDate").getAsString());
        b.addProperty("IsManager", isManager ? "True" : "False");
        return b;
    }

    /** Everyone: app accounts ("staff") and team members without one ("employees"). */
    static List<JsonObject> people(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("staff")) {
            out.add(e.getAsJsonObject());
        }
        for (JsonElement e : s.table("employees")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject person(StubServer s, String userId) {
        JsonObject p = s.find("staff", "UserId", userId);
        return p != null ? p : s.find("employees", "UserId", userId);
    }

    static String managerOf(StubServer s, String userId) {
        JsonObject p = person(s, userId);
        return p == null ? null : str(p, "ManagerId");
    }

    static List<String> punchesOf(StubServer s, String userId, String isoDate) {
        List<String> times = new ArrayList<>();
        for (JsonElement e : s.where("punches", "UserId", userId)) {
            if (isoDate.equals(e.getAsJsonObject().get("Date").getAsString())) {
                times.add(e.getAsJsonObject().get("Time").getAsString());
            }
        }
        times.sort(null);
        return times;
    }

    /** The day of a user's first punch, the first day with a record; null without punches. */
    static Date firstPunch(StubServer s, String userId) {
        Date from = null;
        for (JsonElement e : s.where("punches", "UserId", userId)) {
            Date d = parse(ISO, e.getAsJsonObject().get("Date").getAsString());
            from = from == null || d.before(from) ? d : from;
        }
        return from;
    }

    static String codeOf(StubServer s, String statusId) {
        JsonObject row = s.find("attendanceCodes", "AttendanceStatusId", statusId);
        return row == null ? "SP" : row.get("CODE").getAsString();
    }

    static String describe(StubServer s, String statusId) {
        JsonObject row = s.find("attendanceCodes", "AttendanceStatusId", statusId);
        return row == null ? "" : row.get("Description").getAsString();
    }

    /** A query value the app encoded with URLEncoder, where "+" stands for a space. */
    static String form(StubServer.Req req, String name) {
        return req.q(name) == null ? null : req.q(name).replace('+', ' ');
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    static String usDate(String day) throws ParseException {
        return day == null || day.isEmpty() ? "" : US.format(DAY.parse(day));
    }

    static int minutes(String hm) {
        String[] parts = hm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static Date rangeDate(String value) {
        try {
            return value == null || value.trim().isEmpty() ? null : new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static Date parse(SimpleDateFormat f, String value) {
        try {
            return f.parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException(value);
        }
    }

    static Date daysFrom(Date day, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }
}
