/*
 * Part of the replacement server: the school desks.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Desks {

    // the keys each desk's rows carry, as the app's models read them (every value a string)
    static final String[] INTERVIEW = {"interviewroomid", "status", "institutecd", "interviewcabincd", "teacherid",
            "interviewcabinname", "start_time", "end_time", "teachername", "empcode", "classlevelname",
            "baseclasslevelname", "interview_time", "ccolor", "campus_name", "totalslot", "freeslot", "doneslot"};
    static final String[] CLASS = {"floor_name", "institutecd", "ccolor", "end_time", "class_date", "campus_name",
            "modulecd", "batchtimecd", "classstatus", "teacherid", "classname", "classcd", "classroomid",
            "batchtimename", "username", "classroomcd", "classroomname", "start_time", "seat"};
    static final String[] SHIFT = {"att_ent_id", "studentcd", "shftedremarks", "institutecd", "classcd", "batchtimecd",
            "rollno", "sname", "classname", "durationname", "shifted", "classshifted", "attendancedt"};
    static final String[] MIGRATION = {"minstitutecd", "mstudentcd", "newrollno", "description", "institutecd",
            "studentcd", "username", "enterby", "enterdate", "activity", "status", "remarks", "reason", "ip", "mig_id",
            "classcd", "sexstatus", "fname", "phoneno", "mobileno", "bdate", "costcenter", "coursecd", "edate",
            "coursename", "counsellorcd", "counsellorname", "student_close", "rollno", "daypass", "joindate", "enddate",
            "sname", "nextfollowup", "migratedfee"};
    static final String[] DISCOUNT = {"rec_remarks", "recommended", "recommended_by", "discount_approv_by", "rollno",
            "discount_date", "recommended_date", "coursename", "discountid", "cfee", "sname", "counsellorname",
            "durationname", "classname", "approve", "fee_recd", "remarks", "approved_remarks", "institutecd", "luserdt",
            "ip", "reason", "loginname", "counsellorcd", "studentcd", "coursecd", "durationcd", "discount", "loginid",
            "classcd", "treason", "joindate"};
    static final String[] BILL = {"luserdt", "paymenttypename", "billdate", "billno", "gst", "amount", "billamount",
            "billremarks", "institutecd", "billpicpath", "billstatus", "costcenter", "entryid", "loginname",
            "party_name", "tpono", "filetype", "popicpath"};
    static final String[] NONREF_CLASS = {"institutename", "baseclassname", "classroomcd", "classstatus", "classroomid",
            "batchtimecd", "classcd", "ccolor", "teacherid", "institutecd", "batchtimename", "start_time", "classname",
            "end_time", "username", "modulecd", "classroomname", "seat", "status1", "nonref"};
    static final String[] STUDENT = {"institutecd", "studentcd", "rollno", "name", "joindate", "batchtimecd", "coursecd",
            "counsellorname", "coursename", "classname", "completedate", "btachname"};

    static void register(final StubServer s) {
        // dashboard tiles: a bare array
        s.on("GET", Core.ASP + "getdashboardnew.asp", req -> {
            JsonArray out = new JsonArray();
            if (s.find("deskStaff", "empcode", req.q("empcode")) != null) {
                for (JsonElement e : s.where("dashboards", "board", "dashboard")) {
                    out.add(StubServer.without(e.getAsJsonObject(), "board"));
                }
            }
            return out;
        });
        // daily tasks with the primary institute and the institutes one may choose
        s.on("GET", Core.ASP + "gettasknew.asp", req -> {
            JsonObject staff = s.find("deskStaff", "empcode", req.q("empcode"));
            JsonObject out = reply("ResponseCode", staff == null ? "1" : "0", staff == null ? "Invalid employee code" : "Success");
            JsonObject primary = staff == null ? null : s.find("institutes", "institutecd", str(staff, "pinstitute"));
            out.addProperty("pinstitutename", primary == null ? "" : str(primary, "costcenter"));
            out.addProperty("pinstitute", primary == null ? "" : str(primary, "institutecd"));
            JsonArray tasks = new JsonArray();
            if (staff != null) {
                for (JsonElement e : s.where("dashboards", "board", "task")) {
                    tasks.add(StubServer.without(e.getAsJsonObject(), "board"));
                }
            }
            out.add("tasklist", tasks);
            out.add("institutelist", staff == null ? new JsonArray() : s.table("institutes"));
            return out;
        });
        s.on("GET", Core.ASP + "savesetinstitute.asp", req -> {
            JsonObject staff = s.find("deskStaff", "empcode", req.q("empcode"));
            if (staff == null) {
                return reply("ResponseCode", "1", "Invalid employee code");
            }
            if (s.find("institutes", "institutecd", req.q("institutecd")) == null) {
                return reply("ResponseCode", "1", "Invalid institute");
            }
            staff.addProperty("pinstitute", req.q("institutecd"));
            return reply("ResponseCode", "0", "Primary Institute Updated");
        });

        // drill-down, level one: per institute, each group of the tile with its count
        StubServer.Route levelOne = req -> {
            JsonArray out = new JsonArray();
            if (s.find("deskStaff", "empcode", req.q("empcode")) == null) {
                return out;
            }
            for (JsonElement i : s.table("institutes")) {
                String inst = str(i.getAsJsonObject(), "institutecd");
                JsonObject group = new JsonObject();
                group.addProperty("id", inst);
                group.addProperty("idvalue", str(i.getAsJsonObject(), "costcenter"));
                JsonArray sub = new JsonArray();
                for (JsonElement g : s.where("deskReportGroups", "dashboard_id", req.q("dashboard_id"))) {
                    int count = reportItems(s, req.q("dashboard_id"), inst, str(g.getAsJsonObject(), "groupid")).size();
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(g.getAsJsonObject(), "groupid"));
                    row.addProperty("name", str(g.getAsJsonObject(), "groupname"));
                    row.addProperty("value", String.valueOf(count));
                    sub.add(row);
                }
                group.add("subdata", sub);
                out.add(group);
            }
            return out;
        };
        s.on("GET", Core.ASP + "getdashboarddata.asp", levelOne);
        s.on("GET", Core.ASP + "gettaskdata.asp", levelOne);
        // level two: the items of one group of one institute, grouped by their value
        s.on("GET", Core.ASP + "getdashboarddata2.asp", req -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            if (s.find("deskStaff", "empcode", req.q("empcode")) != null) {
                for (JsonObject it : reportItems(s, req.q("dashboard_id"), req.q("instituteid"), req.q("id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", "");
                    row.addProperty("name", str(it, "name"));
                    row.addProperty("value", str(it, "value"));
                    groups.computeIfAbsent(str(it, "value"), k -> new JsonArray()).add(row);
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("idvalue", g.getKey());
                group.add("subdata", g.getValue());
                out.add(group);
            }
            return out;
        });

        // interview rooms of the desk
        s.on("GET", Core.ASP + "getinterviewdata.asp", req -> {
            JsonObject out = check(s, req, "1");
            if (out.has("data")) {
                for (JsonElement e : s.table("interviewRooms")) {
                    JsonObject room = e.getAsJsonObject();
                    if (inInstitute(room, req.q("institute_id"))) {
                        JsonObject row = room.deepCopy();
                        JsonObject teacher = s.find("teachers", "teacherid", str(room, "teacherid"));
                        row.addProperty("teachername", teacher == null ? "" : str(teacher, "teachername"));
                        row.addProperty("empcode", teacher == null ? "" : str(teacher, "empcode"));
                        row.addProperty("ccolor", "D".equals(str(room, "status")) ? "#FFCDD2" : "#C8E6C9");
                        row.addProperty("campus_name", campus(s, room));
                        out.getAsJsonArray("data").add(strings(row, INTERVIEW));
                    }
                }
            }
            return out;
        });
        // the teachers of an institute; for an interview room also the slots
        s.on("GET", Core.ASP + "getteacherlist.asp", req -> {
            boolean ok = s.find("deskStaff", "empcode", req.q("empcode")) != null;
            JsonObject out = reply("ResponseCode", ok ? "0" : "1", ok ? "Success" : "Invalid employee code");
            JsonArray teachers = new JsonArray();
            if (ok) {
                for (JsonElement e : s.where("teachers", "institutecd", req.q("institutecd"))) {
                    teachers.add(StubServer.without(e.getAsJsonObject(), "institutecd"));
                }
            }
            out.add("teacherlist", teachers);
            if (req.q("interviewroomid") != null) {
                out.add("Slotlist", ok ? s.table("interviewTimes") : new JsonArray());
            }
            return out;
        });
        // swap ("E": the chosen teacher and slot take the room) or absent ("D"); empcode is the chosen teacher's
        s.on("GET", Core.ASP + "Inserviewsave.asp", req -> {
            JsonObject room = s.find("interviewRooms", "interviewroomid", req.q("interviewroomid"));
            JsonObject teacher = s.find("teachers", "empcode", req.q("empcode"));
            if (room == null || teacher == null || !str(room, "teacherid").equals(req.q("teacherid"))) {
                return reply("responseCode", "1", "Room or teacher not found");
            }
            if ("E".equals(req.q("action"))) {
                if (s.find("interviewTimes", "interview_time", req.q("interview_time")) == null) {
                    return reply("responseCode", "1", "Invalid slot");
                }
                room.addProperty("teacherid", str(teacher, "teacherid"));
                room.addProperty("interview_time", req.q("interview_time"));
                room.addProperty("status", "A");
                return reply("responseCode", "0", "Teacher Swapped Successfully");
            }
            if ("D".equals(req.q("action"))) {
                room.addProperty("status", "D");
                return reply("responseCode", "0", "Marked Absent Successfully");
            }
            return reply("responseCode", "1", "Invalid action");
        });

        // the rows of the desk the tile stands for (class management, shifting, migration, discount, bill, non-reflecting)
        s.on("GET", Core.ASP + "getactivitydata.asp", req -> {
            JsonObject tile = s.find("dashboards", "dashboard_id", req.q("dashboard_id"));
            JsonObject out = check(s, req, tile == null ? "" : str(tile, "action"));
            if (!out.has("data") || "1".equals(str(tile, "action"))) {
                out.addProperty("ResponseCode", "1");
                out.addProperty("ResponseMsg", "Invalid dashboard");
                out.remove("data");
                return out;
            }
            JsonArray data = out.getAsJsonArray("data");
            String action = str(tile, "action");
            if ("2".equals(action) || "7".equals(action)) {
                for (JsonElement e : s.table("classes")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!inInstitute(c, req.q("institute_id"))) {
                        continue;
                    }
                    JsonObject row = c.deepCopy();
                    JsonObject teacher = s.find("teachers", "teacherid", str(c, "teacherid"));
                    row.addProperty("username", teacher == null ? "" : str(teacher, "teachername"));
                    row.addProperty("campus_name", campus(s, c));
                    row.addProperty("institutename", campus(s, c));
                    row.addProperty("ccolor", "i".equals(str(c, "classstatus")) ? "#FFE0B2" : "#C8E6C9");
                    int pending = pendingStudents(s, str(c, "classroomid")).size();
                    row.addProperty("nonref", String.valueOf(pending));
                    if ("2".equals(action)) {
                        data.add(strings(row, CLASS));
                    } else if (pending > 0) {
                        data.add(strings(row, NONREF_CLASS));
                    }
                }
            } else {
                String table = "3".equals(action) ? "classShifts" : "4".equals(action) ? "migrations" : "5".equals(action) ? "discounts" : "bills";
                String[] keys = "3".equals(action) ? SHIFT : "4".equals(action) ? MIGRATION : "5".equals(action) ? DISCOUNT : BILL;
                for (JsonElement e : s.where(table, "state", "P")) {
                    if (inInstitute(e.getAsJsonObject(), req.q("institute_id"))) {
                        data.add(strings(e.getAsJsonObject(), keys));
                    }
                }
            }
            return out;
        });
        // a teacher for a class; the app sends the chosen teacher's empcode under "teacherid"
        s.on("GET", Core.ASP + "saveclassmangement.asp", req -> {
            String bad = checkSave(s, req, "2", "E");
            JsonObject c = s.find("classes", "classroomid", req.q("classroomid"));
            JsonObject teacher = s.find("teachers", "empcode", req.q("teacherid"));
            if (bad == null && (c == null || teacher == null)) {
                bad = "Class or teacher not found";
            }
            if (bad != null) {
                return reply("responseCode", "1", bad);
            }
            c.addProperty("teacherid", str(teacher, "teacherid"));
            c.addProperty("classstatus", "a");
            return reply("responseCode", "0", "Teacher Assigned Successfully");
        });
        // class shifts: one id or "id1, id2, ..."
        s.on("GET", Core.ASP + "saveshifting.asp", req -> {
            String bad = checkSave(s, req, "3", "A", "R");
            JsonArray rows = new JsonArray();
            for (String id : String.valueOf(req.q("att_ent_id")).split(",")) {
                JsonObject row = s.find("classShifts", "att_ent_id", id.trim());
                if (row == null || !"P".equals(str(row, "state"))) {
                    bad = bad == null ? "No pending shift " + id.trim() : bad;
                } else {
                    rows.add(row);
                }
            }
            if (bad != null) {
                return reply("responseCode", "1", bad);
            }
            for (JsonElement e : rows) {
                e.getAsJsonObject().addProperty("state", req.q("action"));
            }
            return reply("responseCode", "0", done(req.q("action")));
        });
        s.on("GET", Core.ASP + "savemigrationapproval.asp", req -> decide(s, req, "4", "migrations", "mig_id", "mig_id", "A", "R"));
        s.on("GET", Core.ASP + "savediscountapproval.asp", req -> decide(s, req, "5", "discounts", "discountid", "discountid", "A", "R"));
        s.on("GET", Core.ASP + "savebillapproval.asp", req -> decide(s, req, "6", "bills", "entryid", "discountid", "A", "R", "H"));

        // the students of a class not yet reflecting (no empcode is sent)
        s.on("GET", Core.ASP + "getNonReflecting.asp", req -> {
            JsonObject tile = s.find("dashboards", "dashboard_id", req.q("dashboard_id"));
            if (tile == null || !"7".equals(str(tile, "action"))) {
                return reply("ResponseCode", "1", "Invalid dashboard");
            }
            JsonObject out = reply("ResponseCode", "0", "Success");
            JsonArray data = new JsonArray();
            for (JsonObject st : pendingStudents(s, req.q("classroomid"))) {
                data.add(strings(st, STUDENT));
            }
            out.add("data", data);
            return out;
        });
        // requestdata: institutecd#studentcd joined by "@"
        s.on("GET", Core.ASP + "savenonreflecting.asp", req -> {
            String bad = checkSave(s, req, "7", (String[]) null);
            JsonArray rows = new JsonArray();
            for (String pair : String.valueOf(req.q("requestdata")).split("@")) {
                String[] p = pair.split("#");
                JsonObject found = null;
                for (JsonObject st : pendingStudents(s, req.q("classroomid"))) {
                    if (p.length == 2 && str(st, "institutecd").equals(p[0]) && str(st, "studentcd").equals(p[1])) {
                        found = st;
                    }
                }
                if (found == null) {
                    bad = bad == null ? "No such student " + pair : bad;
                } else {
                    rows.add(found);
                }
            }
            if (bad == null && String.valueOf(req.q("remarks")).trim().isEmpty()) {
                bad = "Please Enter Remarks";
            }
            if (bad != null) {
                return reply("responseCode", "1", bad);
            }
            for (JsonElement e : rows) {
                e.getAsJsonObject().addProperty("state", "D");
                e.getAsJsonObject().addProperty("remarks", req.q("remarks"));
            }
            return reply("responseCode", "0", "Saved Successfully");
        });
    }

    /** A pending migration, discount or bill: approved, rejected or held, it leaves the list. */
    static Object decide(StubServer s, StubServer.Req req, String action, String table, String idField, String idParam, String... codes) {
        String bad = checkSave(s, req, action, codes);
        JsonObject row = s.find(table, idField, req.q(idParam));
        if (bad == null && (row == null || !"P".equals(str(row, "state")))) {
            bad = "No pending entry " + req.q(idParam);
        }
        if (bad == null && String.valueOf(req.q("remarks")).isEmpty()) {
            bad = "Please Enter Remarks";
        }
        if (bad != null) {
            return reply("responseCode", "1", bad);
        }
        row.addProperty("state", req.q("action"));
        row.addProperty("approved_remarks", req.q("remarks"));
        return reply("responseCode", "0", done(req.q("action")));
    }

    /** The load reply of a desk, with an empty "data" when the caller and the tile are right. */
    static JsonObject check(StubServer s, StubServer.Req req, String action) {
        JsonObject tile = s.find("dashboards", "dashboard_id", req.q("dashboard_id"));
        if (s.find("deskStaff", "empcode", req.q("empcode")) == null) {
            return reply("ResponseCode", "1", "Invalid employee code");
        }
        if (tile == null || !str(tile, "action").equals(action)) {
            return reply("ResponseCode", "1", "Invalid dashboard");
        }
        JsonObject out = reply("ResponseCode", "0", "Success");
        out.add("data", new JsonArray());
        return out;
    }

    /** Why a save may not go ahead (null when it may). */
    static String checkSave(StubServer s, StubServer.Req req, String action, String... codes) {
        JsonObject tile = s.find("dashboards", "dashboard_id", req.q("dashboard_id"));
        if (s.find("deskStaff", "empcode", req.q("empcode")) == null) {
            return "Invalid employee code";
        }
        if (tile == null || !str(tile, "action").equals(action)) {
            return "Invalid dashboard";
        }
        if (codes != null && !java.util.Arrays.asList(codes).contains(req.q("action"))) {
            return "Invalid action";
        }
        return null;
    }

    static String done(String action) {
        return "A".equals(action) ? "Approved Successfully" : "R".equals(action) ? "Rejected Successfully" : "Put On Hold Successfully";
    }

    static java.util.List<JsonObject> reportItems(StubServer s, String dashboardId, String institute, String groupId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.where("deskReportItems", "dashboard_id", dashboardId)) {
            JsonObject it = e.getAsJsonObject();
            if (str(it, "institutecd").equals(institute) && str(it, "groupid").equals(groupId)) {
                out.add(it);
            }
        }
        return out;
    }

    static java.util.List<JsonObject> pendingStudents(StubServer s, String classroomid) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.where("nonReflecting", "classroomid", classroomid)) {
            if ("P".equals(str(e.getAsJsonObject(), "state"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** An empty institute_id (the DashBoard tiles) stands for every institute. */
    static boolean inInstitute(JsonObject row, String institute) {
        return institute == null || institute.isEmpty() || institute.equals(str(row, "institutecd"));
    }

    static String campus(StubServer s, JsonObject row) {
        JsonObject inst = s.find("institutes", "institutecd", str(row, "institutecd"));
        return inst == null ? "" : str(inst, "costcenter");
    }

    static JsonObject strings(JsonObject row, String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(row, k));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject reply(String codeKey, String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(codeKey, code);
        o.addProperty(codeKey.startsWith("R") ? "ResponseMsg" : "responseMsg", msg);
        return o;
    }
}
