/*
 * Part of the replacement server: HR service requests, genset readings and referrals.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Service {

    static void register(final StubServer s) {
        // the categories of HR service requests
        s.on("GET", Core.SLIM + "Grievance/GetGrievanceDropdownList", req -> s.table("grievanceCategories"));
    }
}
