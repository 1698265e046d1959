/*
 * Part of the replacement server: the school desks.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Desks {

    static void register(final StubServer s) {
    }
}
