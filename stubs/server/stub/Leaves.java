/*
 * Part of the replacement server: leaves.
 * Each stored leave (table "leaves") has the field names of the app's EmpDataForLeaves and
 * ManagerDataForLeave; dates are MM/dd/yyyy and times HH:mm:ss. An employee's reporting manager is
 * the staff record's ManagerId.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Leaves {

    static final String SAVED = "\"Record Saved Sucessfully.\"";

    static void register(final StubServer s) {
        // the reporting managers of a user: the staff record named by its ManagerId
        s.on("GET", Core.SLIM + "staff/reportingmanagerlist", req -> {
            JsonArray out = new JsonArray();
            JsonObject user = s.find("staff", "UserId", req.q("HrUserId"));
            JsonObject manager = user == null || !user.has("ManagerId") ? null
                    : s.find("staff", "UserId", user.get("ManagerId").getAsString());
            if (manager != null) {
                JsonObject o = new JsonObject();
                o.addProperty("FromDesignationId", text(user, "RoleId"));
                o.addProperty("FromDesignationDescription", text(user, "Role"));
                o.addProperty("FromDesignationUserName", text(user, "Name"));
                o.addProperty("FromHrUserId", text(user, "UserId"));
                o.addProperty("ToDesignationId", text(manager, "RoleId"));
                o.addProperty("ToDesignationDescription", text(manager, "Role"));
                o.addProperty("ToDesignationUserName", text(manager, "Name"));
                o.addProperty("ToUserHrUserId", text(manager, "UserId"));
                out.add(o);
            }
            return out;
        });
        // a new leave: dates come as M/d/yyyy and times as hh:mm AM|PM
        s.on("GET", Core.SLIM + "Staffleave/StaffLeaveSave", req -> {
            String start = date(req.q("StartDate"));
            String end = date(req.q("EndDate"));
            for (JsonElement e : s.where("leaves", "EmpId", req.q("UserId"))) {
                JsonObject o = e.getAsJsonObject();
                if (start.equals(text(o, "StartDate")) && end.equals(text(o, "EndDate"))
                        && !"3".equals(text(o, "LeaveActionId")) && !"4".equals(text(o, "LeaveActionId"))) {
                    return "\"Record Already Exists.\"";
                }
            }
            add(s, req.q("UserId"), req.q("ReportingManager"), req.q("LeavePeriodId"), start, end,
                    time(req.q("StartTime")), time(req.q("EndTime")), req.q("LeaveRemarks"));
            return SAVED;
        });
        // Userid other than 0: the user's own leaves; otherwise the leaves of managerId's team
        s.on("GET", Core.SLIM + "LaveApprovel/GetEmpData", req -> {
            if (!"0".equals(req.q("Userid"))) {
                return list(s.where("leaves", "EmpId", req.q("Userid")));
            }
            return team(s, req.q("managerId"));
        });
        s.on("GET", Core.SLIM + "LaveApprovel/GetManagerData", req -> team(s, req.q("managerId")));
        // approve (1) or dis-approve (3)
        s.on("GET", Core.SLIM + "LaveApprovel/ApproveLeave", req -> {
            JsonObject leave = s.find("leaves", "UserLeaveId", req.q("userleaveId"));
            if (leave == null) {
                return new StubServer.Reply(404, "\"Leave not found.\"");
            }
            act(s, leave, req.q("ActionId"), req.q("ManagerId"), req.q("ApprovedDate"),
                    "null".equals(req.q("ApproveRemarks")) ? null : req.q("ApproveRemarks"));
            return SAVED;
        });
        // the employee asks to cancel a leave
        s.on("GET", Core.SLIM + "StaffLeave/RequestLeaveCancel", req -> {
            JsonObject leave = s.find("leaves", "UserLeaveId", req.q("UserLeaveId"));
            if (leave == null) {
                return new StubServer.Reply(404, "\"Leave not found.\"");
            }
            leave.addProperty("IsRequestForCancel", true);
            leave.addProperty("CancelledRemarks", req.q("CancelledRemarks"));
            return SAVED;
        });
        // the manager cancels a leave
        s.on("GET", Core.SLIM + "LaveApprovel/CancelLeave", req -> {
            JsonObject leave = s.find("leaves", "UserLeaveId", req.q("userleaveId"));
            if (leave == null) {
                return new StubServer.Reply(404, "\"Leave not found.\"");
            }
            JsonObject by = s.find("staff", "UserId", req.q("CancelledByUserId"));
            leave.addProperty("PreviousActionId", text(leave, "LeaveActionId"));
            leave.addProperty("PreviousActionDescription", text(leave, "LeaveActionDescription"));
            leave.addProperty("LeaveActionId", "4");
            leave.addProperty("LeaveActionDescription", "Cancelled");
            leave.addProperty("CancelledActionId", "4");
            leave.addProperty("CancelledActionDescription", "Cancelled");
            leave.addProperty("CancelledDate", req.q("CancelledDate"));
            leave.addProperty("CancelledbyUserId", req.q("CancelledByUserId"));
            leave.addProperty("CancelledByUserName", by == null ? null : text(by, "Name"));
            leave.addProperty("IsRequestForCancel", false);
            return "\"Leave Cancelled Successfully.\"";
        });
        // month rows of a user, in date order: UL the past days that the day records mark
        // unsanctioned and no approved leave covers; of the approved leaves, L full days, HD half
        // days, SL short leaves
        s.on("GET", Core.SLIM + "EmployeeLeaveHistory", req -> {
            Map<String, int[]> months = new TreeMap<>();
            SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            SimpleDateFormat key = new SimpleDateFormat("yyyy/MM", Locale.US);
            Set<Date> onLeave = new HashSet<>();
            JsonArray leaves = s.where("leaves", "EmpId", req.q("userId"));
            for (JsonElement e : leaves) {
                JsonObject o = e.getAsJsonObject();
                if (!"1".equals(text(o, "LeaveActionId"))) {
                    continue;
                }
                Calendar day = Calendar.getInstance();
                day.setTime(in.parse(text(o, "StartDate")));
                Date last = in.parse(text(o, "EndDate"));
                String period = text(o, "LeavePeriodId");
                int column = "2".equals(period) ? 2 : "4".equals(period) ? 3 : 1;
                while (!day.getTime().after(last)) {
                    months.computeIfAbsent(key.format(day.getTime()), k -> new int[4])[column]++;
                    onLeave.add(day.getTime());
                    day.add(Calendar.DATE, 1);
                }
            }
            Date today = Core.startOfToday();
            for (Date d = Attendance.firstPunch(s, req.q("userId")); d != null && d.before(today); d = Attendance.daysFrom(d, 1)) {
                if (!onLeave.contains(d) && "UL".equals(Attendance.dayRecord(s, req.q("userId"), d).get("CODE").getAsString())) {
                    months.computeIfAbsent(key.format(d), k -> new int[4])[0]++;
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, int[]> m : months.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("MonthName", new SimpleDateFormat("MMM yyyy", Locale.US).format(key.parse(m.getKey())));
                row.addProperty("UL", String.valueOf(m.getValue()[0]));
                row.addProperty("L", String.valueOf(m.getValue()[1]));
                row.addProperty("HD", String.valueOf(m.getValue()[2]));
                row.addProperty("SL", String.valueOf(m.getValue()[3]));
                out.add(row);
            }
            return out;
        });
    }

    /** Stores a pending leave of a user, sent to the given manager; dates MM/dd/yyyy, times HH:mm:ss. */
    public static JsonObject add(StubServer s, String userId, String managerId, String periodId, String startDate,
                                 String endDate, String startTime, String endTime, String remarks) {
        JsonObject user = s.find("staff", "UserId", userId);
        JsonObject manager = s.find("staff", "UserId", managerId);
        JsonObject o = new JsonObject();
        o.addProperty("UserLeaveId", String.valueOf(s.nextId("leaves", "UserLeaveId")));
        o.addProperty("EmpId", userId);
        o.addProperty("EmpUserName", text(user, "Name"));
        o.addProperty("EmpCentreId", text(user, "CentreId"));
        o.addProperty("EmpCentreDescription", text(user, "Centre"));
        o.addProperty("EmpRoleId", text(user, "RoleId"));
        o.addProperty("EmpRoleDescription", text(user, "Role"));
        o.addProperty("EmployeePrimaryMobile", text(user, "MobileNo"));
        o.addProperty("LeaveTypeId", "1");
        o.addProperty("LeaveTypeDescription", "Casual Leave");
        o.addProperty("LeavePeriodId", periodId);
        o.addProperty("LeavePeriodDescription", "1".equals(periodId) ? "Full Day Leave" : "2".equals(periodId)
                ? "Half Day Leave" : "3".equals(periodId) ? "Multi-day Leave" : "Short Leave");
        o.addProperty("StartDate", startDate);
        o.addProperty("EndDate", endDate);
        o.addProperty("StartTime", startTime);
        o.addProperty("EndTime", endTime);
        o.addProperty("Remarks", remarks);
        o.addProperty("LeaveActionId", "2");
        o.addProperty("LeaveActionDescription", "Pending");
        o.addProperty("ApproveUserid", managerId);
        o.addProperty("ApproveUserName", text(manager, "Name"));
        o.addProperty("ApproveUserRoleId", text(manager, "RoleId"));
        o.addProperty("ApproveUserRoleDescription", text(manager, "Role"));
        o.addProperty("ApproveUserPrimaryMobile", text(manager, "MobileNo"));
        o.addProperty("ApproveDate", (String) null);
        o.addProperty("ApproveRemarks", (String) null);
        o.addProperty("IsRequestForCancel", false);
        o.addProperty("UserLeaveDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
        s.table("leaves").add(o);
        return o;
    }

    /** Approves (1) or dis-approves (3) a leave. */
    public static void act(StubServer s, JsonObject leave, String actionId, String managerId, String date, String remarks) {
        JsonObject manager = s.find("staff", "UserId", managerId);
        leave.addProperty("LeaveActionId", actionId);
        leave.addProperty("LeaveActionDescription", "1".equals(actionId) ? "Approved" : "Rejected");
        leave.addProperty("ApproveUserid", managerId);
        leave.addProperty("ApproveUserName", text(manager, "Name"));
        leave.addProperty("ApproveDate", date);
        leave.addProperty("ApproveRemarks", remarks);
    }

    private static JsonArray team(StubServer s, String managerId) {
        JsonArray out = new JsonArray();
        for (JsonElement member : s.where("staff", "ManagerId", managerId)) {
            out.addAll(s.where("leaves", "EmpId", text(member.getAsJsonObject(), "UserId")));
        }
        return list(out);
    }

    private static JsonArray list(JsonArray leaves) {
        JsonArray out = new JsonArray();
        for (JsonElement e : leaves) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    private static String date(String mdy) throws Exception {
        SimpleDateFormat in = new SimpleDateFormat("M/d/yyyy", Locale.US);
        in.setLenient(false);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(in.parse(mdy));
    }

    private static String time(String hhmma) throws Exception {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new SimpleDateFormat("hh:mm a", Locale.US).parse(hhmma));
    }
}
