/*
 * Part of the replacement server: cab requests. A manager raises a request for one of their
 * employees (Pending); the cab admin groups pending requests into a collaboration, assigns a
 * vehicle, a driver and a pickup sequence to it (Approved), may change them, or cancels one
 * employee (Cancelled). The lists of the manager, the admin, the driver and the employee are
 * computed from the stored requests.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Cabs {

    /** Stored dates are written the way the app's lists parse them: "MM/dd/yyyy HH:mm:ss". */
    private static final String DATE_TIME = "MM/dd/yyyy HH:mm:ss";

    static void register(final StubServer s) {
        // the manager's active employees for a new request, and the cab admins who get it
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
                } else if (req.q("AdminuserID").equals(u.has("ManagerId") ? u.get("ManagerId").getAsString() : null)
                        && u.get("Active").getAsBoolean()) {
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
        // the vehicles by type, and the drivers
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

        // a manager's new request
        s.on("POST", Core.SLIM + "Cabbook/Cabbook", req -> {
            JsonObject b = req.json();
            String date = dateTime(text(b, "startDate"));
            if (s.find("staff", "UserId", text(b, "empUserid")) == null || date == null) {
                return "\"Failed\"";
            }
            JsonObject r = new JsonObject();
            r.addProperty("RequestId", s.nextId("cabRequests", "RequestId"));
            r.addProperty("EmpHrUserId", text(b, "empUserid"));
            r.addProperty("ManagerId", text(b, "ManagerId"));
            r.addProperty("AdminId", text(b, "AdminId"));
            r.addProperty("From", text(b, "from"));
            r.addProperty("To", text(b, "to"));
            r.addProperty("StartDate", date);
            r.addProperty("EndDate", dateTime(text(b, "endDate")) == null ? date : dateTime(text(b, "endDate")));
            r.addProperty("StartTime", text(b, "startTime"));
            r.addProperty("EndTime", text(b, "endTime"));
            r.addProperty("EmpRemarks", text(b, "EmpRemarks"));
            r.addProperty("RequestStatus", "Pending");
            r.addProperty("CollaboratedRequestId", "");
            r.addProperty("VehicleTypeId", "");
            r.addProperty("VehicleNameId", "");
            r.addProperty("DriverHrUserId", "");
            r.addProperty("PickUpSequence", "");
            s.table("cabRequests").add(r);
            return "\"Successful\"";
        });

        // the manager's requests
        s.on("GET", Core.SLIM + "CabBookReqest", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("cabRequests", "ManagerId", req.q("HruserID"))) {
                JsonObject r = e.getAsJsonObject();
                JsonObject b = bean(s, r);
                JsonObject o = new JsonObject();
                for (String f : new String[]{"From", "To", "StartDate", "EndDate", "StartTime", "EndTime", "EmpRemarks",
                        "RequestStatus", "VehicleId", "RequestId", "VehicleTypeId", "VehicleTypeDescription", "VehicleNameId",
                        "VehicleName", "DriverName", "DriverHrUserId", "EmployeePhoneNumber", "DriverPhoneNumber",
                        "PickUpSequence"}) {
                    o.add(f, b.get(f));
                }
                o.addProperty("ManagerHRuserID", text(r, "ManagerId"));
                o.addProperty("HrUserId", text(r, "EmpHrUserId"));
                o.addProperty("EmployeeHrUserId", text(r, "EmpHrUserId"));
                o.addProperty("EmployeeName", text(b, "EmpName"));
                o.addProperty("RMPhoneNo", text(b, "RMPhoneNumber"));
                o.addProperty("CollaboratedRequestId", text(r, "CollaboratedRequestId"));
                out.add(o);
            }
            return out;
        });

        // the cab admin's requests: pending ones not yet grouped, and the collaborations with
        // their requests grouped by status (the active group first)
        s.on("GET", Core.SLIM + "CabAdminBookReqest", req -> {
            JsonArray unCollaborated = new JsonArray();
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : s.where("cabRequests", "AdminId", req.q("AdminUserID"))) {
                JsonObject r = e.getAsJsonObject();
                String collab = text(r, "CollaboratedRequestId");
                if (collab.isEmpty()) {
                    if ("Pending".equals(text(r, "RequestStatus"))) {
                        unCollaborated.add(bean(s, r));
                    }
                } else {
                    if (!groups.containsKey(collab)) {
                        groups.put(collab, new JsonArray());
                    }
                    groups.get(collab).add(r);
                }
            }
            JsonArray collaborated = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonArray statusGroups = new JsonArray();
                for (String status : new String[]{"Pending", "Approved", "Cancelled"}) {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : g.getValue()) {
                        if (status.equals(text(e.getAsJsonObject(), "RequestStatus"))) {
                            list.add(bean(s, e.getAsJsonObject()));
                        }
                    }
                    if (list.size() > 0) {
                        JsonObject group = new JsonObject();
                        group.addProperty("CollaborateStatusdesc", status);
                        group.add("CollaboratedRequestIDLis", list);
                        statusGroups.add(group);
                    }
                }
                JsonObject c = new JsonObject();
                c.addProperty("CollaboratedRequestId", g.getKey());
                c.add("CollaborateStatusObj", statusGroups);
                collaborated.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("UnCollaborated", unCollaborated);
            o.add("Collaborated", collaborated);
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });

        // groups pending requests, sent as "12, 15"
        s.on("POST", Core.SLIM + "CabCollaboratedRequest/Collaborate", req -> {
            JsonObject b = req.json();
            List<JsonObject> requests = new ArrayList<>();
            for (String id : text(b, "Request").split(",")) {
                JsonObject r = s.find("cabRequests", "RequestId", id.trim());
                if (r == null || !"Pending".equals(text(r, "RequestStatus")) || !text(r, "CollaboratedRequestId").isEmpty()) {
                    return "\"Failed\"";
                }
                requests.add(r);
            }
            JsonObject c = new JsonObject();
            c.addProperty("CollaboratedRequestId", s.nextId("cabCollaborations", "CollaboratedRequestId"));
            c.addProperty("AdminUserId", text(b, "AdminUserId"));
            s.table("cabCollaborations").add(c);
            for (JsonObject r : requests) {
                r.addProperty("CollaboratedRequestId", c.get("CollaboratedRequestId").getAsString());
            }
            return "\"Successful\"";
        });

        // assigns a vehicle and a driver to a collaboration, with one pickup sequence per request
        s.on("POST", Core.SLIM + "CabBookCarriage", req -> {
            JsonObject b = req.json();
            String[] ids = text(b, "RequestID").split(",");
            String[] sequences = text(b, "PickUpSequance").split(",");
            if (ids.length != sequences.length || vehicleName(s, text(b, "VehicleTypeID"), text(b, "VehicleNameID")) == null
                    || s.find("staff", "UserId", text(b, "DriverHrUserId")) == null) {
                return "\"Failed\"";
            }
            for (int i = 0; i < ids.length; i++) {
                JsonObject r = s.find("cabRequests", "RequestId", ids[i].trim());
                if (r == null || !text(r, "CollaboratedRequestId").equals(text(b, "CollaboratedRequestId"))) {
                    return "\"Failed\"";
                }
            }
            for (int i = 0; i < ids.length; i++) {
                JsonObject r = s.find("cabRequests", "RequestId", ids[i].trim());
                r.addProperty("RequestStatus", "Approved");
                r.addProperty("VehicleTypeId", text(b, "VehicleTypeID"));
                r.addProperty("VehicleNameId", text(b, "VehicleNameID"));
                r.addProperty("DriverHrUserId", text(b, "DriverHrUserId"));
                r.addProperty("PickUpSequence", sequences[i].trim());
            }
            return "\"Sucees\"";
        });

        // cancels one employee's request
        s.on("POST", Core.SLIM + "CabRequestUpdate/Put", req -> {
            JsonObject b = req.json();
            JsonObject r = s.find("cabRequests", "RequestId", text(b, "RequestId"));
            if (r == null || !"Cancelled".equals(text(b, "ActionID"))) {
                return "\"Failed\"";
            }
            r.addProperty("RequestStatus", "Cancelled");
            return "\"Successful\"";
        });

        // changes the vehicle and driver of assigned requests, with their pickup times and
        // sequences (comma-joined lists, one entry per request)
        s.on("POST", Core.SLIM + "CabRequestUpdate", req -> {
            JsonObject b = req.json();
            String[] ids = text(b, "RequestId").split(",");
            String[] times = text(b, "StartTime").split(",");
            String[] sequences = text(b, "PickupSequence").split(",");
            if (ids.length != times.length || ids.length != sequences.length
                    || vehicleName(s, text(b, "VehicleTypeId"), text(b, "VehicleNameId")) == null
                    || s.find("staff", "UserId", text(b, "DriverHrUserId")) == null) {
                return "\"Failed\"";
            }
            for (int i = 0; i < ids.length; i++) {
                JsonObject r = s.find("cabRequests", "RequestId", ids[i].trim());
                if (r == null || !"Approved".equals(text(r, "RequestStatus"))) {
                    return "\"Failed\"";
                }
            }
            for (int i = 0; i < ids.length; i++) {
                JsonObject r = s.find("cabRequests", "RequestId", ids[i].trim());
                r.addProperty("VehicleTypeId", text(b, "VehicleTypeId"));
                r.addProperty("VehicleNameId", text(b, "VehicleNameId"));
                r.addProperty("DriverHrUserId", text(b, "DriverHrUserId"));
                // "09:30AM" (spaces stripped by the app) is stored as "09:30 AM"
                r.addProperty("StartTime", times[i].trim().replaceAll("(?i)\\s*([AP]M)$", " $1").toUpperCase(Locale.ROOT));
                r.addProperty("PickUpSequence", sequences[i].trim());
            }
            return "\"Successful\"";
        });

        // the driver's trips: one per collaboration, its requests in pickup order
        s.on("GET", Core.SLIM + "CabBookedToDriverList", req -> {
            Map<String, List<JsonObject>> trips = new LinkedHashMap<>();
            for (JsonElement e : s.where("cabRequests", "DriverHrUserId", req.q("DriverUserID"))) {
                JsonObject r = e.getAsJsonObject();
                String collab = text(r, "CollaboratedRequestId");
                if (!trips.containsKey(collab)) {
                    trips.put(collab, new ArrayList<JsonObject>());
                }
                trips.get(collab).add(r);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> t : trips.entrySet()) {
                t.getValue().sort((x, y) -> text(x, "PickUpSequence").compareTo(text(y, "PickUpSequence")));
                JsonArray assigned = new JsonArray();
                for (JsonObject r : t.getValue()) {
                    JsonObject b = bean(s, r);
                    JsonObject a = new JsonObject();
                    for (String f : new String[]{"From", "To", "EmpHrUserId", "EmpName", "EmployeePhoneNumber", "EmployeeAddress",
                            "RequestStatus", "StartDate", "EndDate", "StartTime", "EndTime"}) {
                        a.add(f, b.get(f));
                    }
                    a.addProperty("Sequence", text(r, "PickUpSequence"));
                    assigned.add(a);
                }
                JsonObject trip = new JsonObject();
                trip.addProperty("CollaboratedRequestId", t.getKey());
                trip.add("AssignedRequests", assigned);
                out.add(trip);
            }
            return out;
        });

        // an employee's own requests, oldest first, with the cab and driver once assigned
        s.on("GET", Core.SLIM + "CabGetDetailsofCabAndHisBooking", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("cabRequests", "EmpHrUserId", req.q("EmployeeuserID"))) {
                JsonObject r = e.getAsJsonObject();
                JsonObject b = bean(s, r);
                JsonObject o = new JsonObject();
                o.addProperty("RMid", text(r, "ManagerId"));
                o.addProperty("RMname", text(b, "RMName"));
                o.addProperty("RMmobileno", text(b, "RMPhoneNumber"));
                o.addProperty("VehicleName", text(b, "VehicleName"));
                o.addProperty("VehicleType", text(b, "VehicleTypeDescription"));
                o.addProperty("RequestStatus", text(r, "RequestStatus"));
                o.addProperty("pickupdate", text(r, "StartDate").split(" ")[0]);
                o.addProperty("pickuptime", text(r, "StartTime"));
                o.addProperty("pickuplocation", text(r, "From"));
                o.addProperty("destinationlocation", text(r, "To"));
                o.addProperty("drivername", text(b, "DriverName"));
                o.addProperty("drivermobileno", text(b, "DriverPhoneNumber"));
                o.addProperty("cabnameandno", text(b, "VehicleName"));
                o.addProperty("driverid", text(r, "DriverHrUserId"));
                out.add(o);
            }
            return out;
        });
    }

    /** A stored request with the names and phone numbers of the people and the vehicle it names. */
    private static JsonObject bean(StubServer s, JsonObject r) {
        JsonObject emp = s.find("staff", "UserId", text(r, "EmpHrUserId"));
        JsonObject rm = s.find("staff", "UserId", text(r, "ManagerId"));
        JsonObject driver = text(r, "DriverHrUserId").isEmpty() ? null : s.find("staff", "UserId", text(r, "DriverHrUserId"));
        JsonObject type = vehicleType(s, text(r, "VehicleTypeId"));
        String vehicle = vehicleName(s, text(r, "VehicleTypeId"), text(r, "VehicleNameId"));
        JsonObject b = new JsonObject();
        b.addProperty("RequestId", text(r, "RequestId"));
        b.addProperty("From", text(r, "From"));
        b.addProperty("To", text(r, "To"));
        b.addProperty("StartDate", text(r, "StartDate"));
        b.addProperty("EndDate", text(r, "EndDate"));
        b.addProperty("StartTime", text(r, "StartTime"));
        b.addProperty("EndTime", text(r, "EndTime"));
        b.addProperty("EmpRemarks", text(r, "EmpRemarks"));
        b.addProperty("VehicleId", text(r, "VehicleNameId"));
        b.addProperty("RequestStatus", text(r, "RequestStatus"));
        b.addProperty("EmpHrUserId", text(r, "EmpHrUserId"));
        b.addProperty("VehicleTypeId", text(r, "VehicleTypeId"));
        b.addProperty("VehicleTypeDescription", type == null ? "" : text(type, "VehicleType"));
        b.addProperty("VehicleNameId", text(r, "VehicleNameId"));
        b.addProperty("VehicleName", vehicle == null ? "" : vehicle);
        b.addProperty("DriverName", driver == null ? "" : text(driver, "Name"));
        b.addProperty("DriverHrUserId", text(r, "DriverHrUserId"));
        b.addProperty("EmpName", emp == null ? "" : text(emp, "Name"));
        b.addProperty("Centre", emp == null ? "" : text(emp, "Centre"));
        b.addProperty("RMUserId", text(r, "ManagerId"));
        b.addProperty("RMName", rm == null ? "" : text(rm, "Name"));
        b.addProperty("DriverPhoneNumber", driver == null ? "" : text(driver, "MobileNo"));
        b.addProperty("RMPhoneNumber", rm == null ? "" : text(rm, "MobileNo"));
        b.addProperty("PickUpSequence", text(r, "PickUpSequence"));
        // the pickup place is where the cab collects the employee
        b.addProperty("EmployeeAddress", text(r, "From"));
        b.addProperty("Date", text(r, "StartDate"));
        b.addProperty("EmployeePhoneNumber", emp == null ? "" : text(emp, "MobileNo"));
        return b;
    }

    private static JsonObject vehicleType(StubServer s, String typeId) {
        return typeId.isEmpty() ? null : s.find("vehicles", "VehicleTypeID", typeId);
    }

    private static String vehicleName(StubServer s, String typeId, String nameId) {
        JsonObject type = vehicleType(s, typeId);
        if (type != null) {
            for (JsonElement e : type.getAsJsonArray("VehicleName")) {
                if (text(e.getAsJsonObject(), "ID").equals(nameId)) {
                    return text(e.getAsJsonObject(), "Name");
                }
            }
        }
        return null;
    }

    /** The app's "M/d/yyyy" as the stored "MM/dd/yyyy HH:mm:ss", or null when it is no date. */
    private static String dateTime(String date) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("M/d/yyyy", Locale.ROOT);
            in.setLenient(false);
            Date d = in.parse(date);
            return new SimpleDateFormat(DATE_TIME, Locale.ROOT).format(d);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
