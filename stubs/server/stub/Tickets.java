/*
 * Part of the replacement server: tickets (raise, my tickets, reminders, reopen, ratings, the
 * processing queue of the staff a ticket is assigned to, actions and history) and the interview
 * cabins with their slots and scores. Every value is sent as a JSON string: the app re-serialises
 * Call<Object> bodies, which would turn numbers into "1.0".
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
        // the ticket feedback gate: closed tickets of the user awaiting a rating; the processing
        // window opens when tickets assigned to the user wait for a first action (new or reopened)
        s.on("GET", Core.ASP + "gettickfeedlistlist.asp", req -> {
            JsonObject user = s.find("staff", "RollNo", req.q("empcode"));
            JsonObject out = status(user == null ? "1" : "0", user == null ? "Invalid employee code" : "Success");
            boolean processor = user != null && user.has("ProcessTicket") && "1".equals(user.get("ProcessTicket").getAsString());
            boolean waiting = false;
            for (JsonElement e : s.where("tickets", "assignee", req.q("empcode"))) {
                String st = str(e.getAsJsonObject(), "status");
                waiting |= "O".equals(st) || "R".equals(st);
            }
            out.addProperty("processticket", processor ? "1" : "0");
            out.addProperty("processticketwindow", processor && waiting ? "1" : "0");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("tickets", "empcode", req.q("empcode"))) {
                JsonObject t = e.getAsJsonObject();
                if ("C".equals(str(t, "status")) && str(t, "ratevalue").isEmpty()) {
                    list.add(viewRow(s, t));
                }
            }
            out.add("Ticketlist", list);
            return out;
        });

        // the form data of the ticket screen: the user's institutes, categories and sub-categories
        s.on("GET", Core.ASP + "getticket.asp", req -> {
            JsonObject user = s.find("staff", "RollNo", req.q("empcode"));
            JsonObject out = status(user == null ? "1" : "0", user == null ? "Invalid employee code" : "Success");
            int open = 0;
            for (JsonElement e : s.where("tickets", "empcode", req.q("empcode"))) {
                open += "C".equals(str(e.getAsJsonObject(), "status")) ? 0 : 1;
            }
            out.addProperty("openticket", String.valueOf(open));
            JsonArray institutes = new JsonArray();
            for (JsonElement e : s.where("ticketInstitutes", "empcode", req.q("empcode"))) {
                institutes.add(StubServer.without(e.getAsJsonObject(), "empcode"));
            }
            out.add("institute", institutes);
            out.add("category", s.table("ticketCategories").deepCopy());
            JsonArray subs = new JsonArray();
            for (JsonElement e : s.table("ticketSubCategories")) {
                subs.add(StubServer.without(e.getAsJsonObject(), "assignee"));
            }
            out.add("subcategory", subs);
            return out;
        });

        // raise a ticket: it goes to the staff member the sub-category is assigned to
        s.on("GET", Core.ASP + "generateticket.asp", req -> {
            String emp = req.q("empcode");
            JsonObject user = s.find("staff", "RollNo", emp);
            JsonObject sub = s.find("ticketSubCategories", "t_sub_category_id", req.q("t_sub_category_id"));
            String error = null;
            if (user == null) {
                error = "Invalid employee code";
            } else if (!hasInstitute(s, emp, req.q("institutecd"))) {
                error = "Invalid institute";
            } else if (s.find("ticketCategories", "t_category_id", req.q("t_category_id")) == null) {
                error = "Invalid category";
            } else if (sub == null || !str(sub, "t_category_id").equals(req.q("t_category_id"))) {
                error = "Invalid sub category";
            } else if (blank(req.q("remarks")) || blank(req.q("contactable"))) {
                error = "Please enter remarks and contact number";
            }
            if (error != null) {
                JsonObject out = status("1", error);
                out.addProperty("ticketid", "");
                return out;
            }
            String id = String.valueOf(s.nextId("tickets", "ticket_id"));
            JsonObject t = new JsonObject();
            t.addProperty("ticket_id", id);
            t.addProperty("empcode", emp);
            t.addProperty("institutecd", req.q("institutecd"));
            t.addProperty("t_category_id", req.q("t_category_id"));
            t.addProperty("t_sub_category_id", req.q("t_sub_category_id"));
            t.addProperty("remarks", req.q("remarks"));
            t.addProperty("contactable", req.q("contactable"));
            t.addProperty("status", "O");
            t.addProperty("assignee", str(sub, "assignee"));
            t.addProperty("remindercount", "0");
            t.addProperty("lastremarks", "");
            t.addProperty("typevalue", "");
            t.addProperty("ticklog_date", now("dd MMM yyyy hh:mm a"));
            t.addProperty("lastupdatedate", now("dd MMM yyyy hh:mm a"));
            t.addProperty("ratevalue", "");
            t.addProperty("rateremarks", "");
            t.addProperty("ratedate", "");
            s.table("tickets").add(t);
            history(s, t, "O", req.q("remarks"), emp);
            JsonObject out = status("0", "Ticket generated successfully");
            out.addProperty("ticketid", id);
            return out;
        });

        // the user's open (anything not closed) or closed tickets
        s.on("GET", Core.ASP + "getticklist.asp", req -> {
            boolean closed = "C".equalsIgnoreCase(req.q("status"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("tickets", "empcode", req.q("empcode"))) {
                JsonObject t = e.getAsJsonObject();
                if ("C".equals(str(t, "status")) == closed) {
                    list.add(viewRow(s, t));
                }
            }
            JsonObject out = status("0", "Success");
            out.add("Ticketlist", list);
            return out;
        });

        // a reminder on an open ticket of the user
        s.on("GET", Core.ASP + "addreminder.asp", req -> {
            JsonObject t = own(s, req.q("empcode"), req.q("ticket_id"));
            if (t == null || "C".equals(str(t, "status"))) {
                return status("1", t == null ? "Ticket not found" : "Ticket is closed");
            }
            t.addProperty("remindercount", String.valueOf(Integer.parseInt(str(t, "remindercount")) + 1));
            t.addProperty("lastremarks", req.q("remarks"));
            t.addProperty("lastupdatedate", now("dd MMM yyyy hh:mm a"));
            history(s, t, str(t, "status"), "Reminder: " + req.q("remarks"), req.q("empcode"));
            return status("0", "Reminder added successfully");
        });

        // reopen a closed ticket of the user: it goes back to the staff member who closed it
        s.on("GET", Core.ASP + "reopenticket.asp", req -> {
            JsonObject t = own(s, req.q("empcode"), req.q("ticket_id"));
            if (t == null || !"C".equals(str(t, "status"))) {
                return status("1", t == null ? "Ticket not found" : "Ticket is not closed");
            }
            t.addProperty("ratevalue", "");
            t.addProperty("rateremarks", "");
            t.addProperty("ratedate", "");
            t.addProperty("lastremarks", req.q("remarks"));
            t.addProperty("lastupdatedate", now("dd MMM yyyy hh:mm a"));
            history(s, t, "R", req.q("remarks"), req.q("empcode"));
            return status("0", "Ticket reopened successfully");
        });

        // the rating of a closed ticket of the user
        s.on("GET", Core.ASP + "addrating.asp", req -> {
            JsonObject t = own(s, req.q("empcode"), req.q("ticket_id"));
            if (t == null || !"C".equals(str(t, "status")) || !str(t, "ratevalue").isEmpty()) {
                return status("1", t == null ? "Ticket not found" : "Ticket cannot be rated");
            }
            double star;
            try {
                star = Double.parseDouble(req.q("star"));
            } catch (Exception e) {
                star = -1;
            }
            if (star < 0 || star > 5) {
                return status("1", "Invalid rating");
            }
            t.addProperty("ratevalue", req.q("star"));
            t.addProperty("rateremarks", req.q("remarks") == null ? "" : req.q("remarks"));
            t.addProperty("ratedate", now("dd MMM yyyy"));
            return status("0", "Thank you for your rating");
        });

        // a ticket's history, for its raiser and for the staff it is assigned to
        s.on("GET", Core.ASP + "gettickethistory.asp", req -> {
            JsonObject t = s.find("tickets", "ticket_id", req.q("ticket_id"));
            String emp = req.q("empcode");
            if (t == null || !(str(t, "empcode").equalsIgnoreCase(emp) || str(t, "assignee").equalsIgnoreCase(emp))) {
                JsonObject out = status("1", "Ticket not found");
                out.add("tickethistory", new JsonArray());
                return out;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("ticketHistory", "ticket_id", req.q("ticket_id"))) {
                JsonObject h = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("old_status", statusName(s, str(h, "old_status")));
                row.addProperty("new_status", statusName(s, str(h, "new_status")));
                row.addProperty("updatedate", str(h, "updatedate"));
                row.addProperty("updatetime", str(h, "updatetime"));
                row.addProperty("assginto", staffName(s, str(h, "assignee")));
                row.addProperty("remarks", str(h, "remarks"));
                row.addProperty("upddateby", staffName(s, str(h, "by")));
                list.add(row);
            }
            JsonObject out = status("0", "Success");
            out.add("tickethistory", list);
            return out;
        });

        // the processing queue: open tickets assigned to the user
        s.on("GET", Core.ASP + "processticketlist.asp", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("tickets", "assignee", req.q("empcode"))) {
                JsonObject t = e.getAsJsonObject();
                if (!"C".equals(str(t, "status"))) {
                    list.add(processRow(s, t));
                }
            }
            JsonObject out = status("0", "Success");
            out.add("Ticketlist", list);
            return out;
        });

        // the actions on a ticket assigned to the user, with the staff it can go to
        s.on("GET", Core.ASP + "Getactionlist.asp", req -> {
            JsonObject t = s.find("tickets", "ticket_id", req.q("ticketid"));
            String emp = req.q("empcode");
            if (t == null || !str(t, "assignee").equalsIgnoreCase(emp) || "C".equals(str(t, "status"))) {
                return status("1", "Ticket is not assigned to you");
            }
            JsonArray forward = new JsonArray();
            JsonArray assign = new JsonArray();
            for (JsonElement e : processors(s)) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", str(p, "RollNo"));
                row.addProperty("name", str(p, "Name"));
                assign.add(row);
                if (!str(p, "RollNo").equalsIgnoreCase(emp)) {
                    forward.add(row);
                }
            }
            JsonObject out = status("0", "Success");
            out.add("status", s.table("ticketActions").deepCopy());
            out.add("forwardto", forward);
            out.add("assginto", assign);
            return out;
        });

        // an action on a ticket assigned to the user: its status, assignee and history change
        s.on("GET", Core.ASP + "saveactionlist.asp", req -> {
            JsonObject t = s.find("tickets", "ticket_id", req.q("ticket_id"));
            String emp = req.q("empcode");
            String st = req.q("status");
            String value = req.q("typevalue") == null ? "" : req.q("typevalue");
            JsonObject action = s.find("ticketActions", "status", st);
            if (t == null || !str(t, "assignee").equalsIgnoreCase(emp) || "C".equals(str(t, "status"))) {
                return status("1", "Ticket is not assigned to you");
            }
            if (action == null) {
                return status("1", "Invalid status");
            }
            if (blank(req.q("remarks"))) {
                return status("1", "Please enter remarks");
            }
            String remarks = req.q("remarks");
            if ("A".equals(st) || "F".equals(st)) {
                JsonObject to = s.find("staff", "RollNo", value);
                if (to == null || !isProcessor(to)) {
                    return status("1", "Invalid staff");
                }
                t.addProperty("assignee", str(to, "RollNo"));
            } else if ("T".equalsIgnoreCase(str(action, "type"))) {
                if (blank(value)) {
                    return status("1", "Please enter " + str(action, "heading"));
                }
                remarks = remarks + " (" + str(action, "heading") + ": " + value + ")";
            }
            t.addProperty("typevalue", value);
            t.addProperty("lastremarks", req.q("remarks"));
            t.addProperty("lastupdatedate", now("dd MMM yyyy hh:mm a"));
            history(s, t, st, remarks, emp);
            return status("0", "Action saved successfully");
        });

        // the interview cabins of the user, with their slot counts
        s.on("GET", Core.ASP + "Cabin.asp", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("interviewCabins", "empcode", req.q("empcode"))) {
                JsonObject c = StubServer.without(e.getAsJsonObject(), "empcode");
                int total = 0;
                int used = 0;
                for (JsonElement slot : s.where("interviewSlots", "interviewroomid", str(c, "interviewroomid"))) {
                    total++;
                    used += str(slot.getAsJsonObject(), "score").isEmpty() ? 0 : 1;
                }
                c.addProperty("totalslot", String.valueOf(total));
                c.addProperty("usedslot", String.valueOf(used));
                c.addProperty("freeslot", String.valueOf(total - used));
                out.add(c);
            }
            return out;
        });

        // the students of one of the user's cabins still waiting for a score
        s.on("GET", Core.ASP + "cabindetails.asp", req -> {
            JsonArray out = new JsonArray();
            JsonObject cabin = s.find("interviewCabins", "interviewroomid", req.q("interviewroomid"));
            if (cabin == null || !str(cabin, "empcode").equalsIgnoreCase(req.q("empcode"))) {
                return out;
            }
            for (JsonElement e : s.where("interviewSlots", "interviewroomid", req.q("interviewroomid"))) {
                JsonObject slot = e.getAsJsonObject();
                if (str(slot, "score").isEmpty()) {
                    out.add(StubServer.without(slot, "interviewroomid", "score"));
                }
            }
            return out;
        });

        // the earlier scores of a student
        s.on("GET", Core.ASP + "getcabinscore.asp", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("interviewScores", "rollno", req.q("ROLLNO"))) {
                out.add(StubServer.without(e.getAsJsonObject(), "rollno"));
            }
            return out;
        });

        // the score of a slot in one of the user's cabins (0 stands for N/A)
        s.on("GET", Core.ASP + "savecabinscore.asp", req -> {
            JsonObject out = new JsonObject();
            JsonObject user = s.find("staff", "RollNo", req.q("empcode"));
            JsonObject slot = s.find("interviewSlots", "interview_slotid", req.q("interview_slotid"));
            JsonObject cabin = slot == null ? null : s.find("interviewCabins", "interviewroomid", str(slot, "interviewroomid"));
            int score;
            try {
                score = Integer.parseInt(req.q("score"));
            } catch (Exception e) {
                score = -1;
            }
            if (user == null || cabin == null || !str(cabin, "empcode").equalsIgnoreCase(req.q("empcode"))) {
                out.addProperty("ErrorDesc", "Invalid interview slot");
            } else if (score < 0 || score > 10) {
                out.addProperty("ErrorDesc", "Invalid score");
            } else {
                slot.addProperty("score", String.valueOf(score));
                JsonObject row = new JsonObject();
                row.addProperty("rollno", str(slot, "rollno"));
                row.addProperty("teachername", str(user, "Name"));
                row.addProperty("interview_date", now("dd MMM yyyy"));
                row.addProperty("score", score == 0 ? "N/A" : String.valueOf(score));
                s.table("interviewScores").add(row);
                out.addProperty("ErrorDesc", "Score saved successfully");
            }
            return out;
        });
    }

    private static JsonObject status(String code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("ResponseCode", code);
        out.addProperty("ResponseMsg", msg);
        return out;
    }

    /** A ticket row as the raiser's lists show it. */
    private static JsonObject viewRow(StubServer s, JsonObject t) {
        JsonObject st = s.find("ticketStatuses", "status", str(t, "status"));
        JsonObject row = new JsonObject();
        row.addProperty("ticket_id", str(t, "ticket_id"));
        row.addProperty("empcode", str(t, "empcode"));
        row.addProperty("costcenter", costcenter(s, t));
        row.addProperty("t_category_name", str(s.find("ticketCategories", "t_category_id", str(t, "t_category_id")), "t_category_name"));
        row.addProperty("t_sub_category_name", str(s.find("ticketSubCategories", "t_sub_category_id", str(t, "t_sub_category_id")), "t_sub_category_name"));
        row.addProperty("remarks", str(t, "remarks"));
        row.addProperty("lastremarks", str(t, "lastremarks"));
        row.addProperty("remindercount", str(t, "remindercount"));
        row.addProperty("status_name", str(st, "status_name"));
        row.addProperty("status_color", str(st, "status_color"));
        row.addProperty("reminderrepen", "1");
        return row;
    }

    /** A ticket row as the processing queue shows it. */
    private static JsonObject processRow(StubServer s, JsonObject t) {
        JsonObject row = viewRow(s, t);
        JsonObject raiser = s.find("staff", "RollNo", str(t, "empcode"));
        JsonObject assignee = s.find("staff", "RollNo", str(t, "assignee"));
        row.addProperty("institutecd", str(t, "institutecd"));
        row.addProperty("assgin_id", str(t, "assignee"));
        row.addProperty("assgin_user_id", assignee == null ? "" : str(assignee, "UserId"));
        row.addProperty("empname", str(raiser, "Name"));
        row.addProperty("email_id", str(raiser, "EmailId"));
        row.addProperty("mobilenumber", str(raiser, "MobileNo"));
        row.addProperty("contactable", str(t, "contactable"));
        row.addProperty("status", str(t, "status"));
        row.addProperty("logby", str(raiser, "Name"));
        row.addProperty("ticklog_date", str(t, "ticklog_date"));
        row.addProperty("ratevalue", str(t, "ratevalue"));
        row.addProperty("rateremarks", str(t, "rateremarks"));
        row.addProperty("ratedate", str(t, "ratedate"));
        long mins = 0;
        try {
            Date logged = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).parse(str(t, "ticklog_date"));
            mins = Math.max(0, (System.currentTimeMillis() - logged.getTime()) / 60000);
        } catch (Exception ignored) {
        }
        row.addProperty("days", String.valueOf(mins / 1440));
        row.addProperty("hrs", String.valueOf(mins / 60 % 24));
        row.addProperty("mins", String.valueOf(mins % 60));
        row.addProperty("lastupdatedate", str(t, "lastupdatedate"));
        return row;
    }

    private static void history(StubServer s, JsonObject t, String newStatus, String remarks, String by) {
        JsonObject h = new JsonObject();
        h.addProperty("ticket_id", str(t, "ticket_id"));
        h.addProperty("old_status", str(t, "status"));
        h.addProperty("new_status", newStatus);
        h.addProperty("assignee", str(t, "assignee"));
        h.addProperty("remarks", remarks);
        h.addProperty("by", by);
        h.addProperty("updatedate", now("dd MMM yyyy"));
        h.addProperty("updatetime", now("hh:mm a"));
        s.table("ticketHistory").add(h);
        t.addProperty("status", newStatus);
    }

    private static JsonObject own(StubServer s, String emp, String ticketId) {
        JsonObject t = s.find("tickets", "ticket_id", ticketId);
        return t != null && str(t, "empcode").equalsIgnoreCase(emp) ? t : null;
    }

    private static boolean hasInstitute(StubServer s, String emp, String institutecd) {
        for (JsonElement e : s.where("ticketInstitutes", "empcode", emp)) {
            if (str(e.getAsJsonObject(), "institutecd").equals(institutecd)) {
                return true;
            }
        }
        return false;
    }

    private static String costcenter(StubServer s, JsonObject t) {
        for (JsonElement e : s.where("ticketInstitutes", "institutecd", str(t, "institutecd"))) {
            return str(e.getAsJsonObject(), "costcenter");
        }
        return "";
    }

    private static JsonArray processors(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("staff")) {
            if (isProcessor(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean isProcessor(JsonObject staff) {
        return "1".equals(str(staff, "ProcessTicket"));
    }

    private static String statusName(StubServer s, String code) {
        return str(s.find("ticketStatuses", "status", code), "status_name");
    }

    private static String staffName(StubServer s, String rollNo) {
        return str(s.find("staff", "RollNo", rollNo), "Name");
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
