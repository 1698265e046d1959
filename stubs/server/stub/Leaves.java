/*
 * Part of the replacement server: leaves.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Leaves {

    static void register(final StubServer s) {
    }
}
