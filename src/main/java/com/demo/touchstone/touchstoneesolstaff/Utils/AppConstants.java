/*
 * Holds shared string constants: base URLs that request code extends with endpoint names, and keys
 * such as TITLE, which startServiceToLogout uses as an intent extra key.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

public class AppConstants {
    // API Paths
    public static final String SLIMAPI_URL = "http://203.0.113.10/slimapi/api/";

    public static final String GENSET_URL = "http://203.0.113.10/SlimVisaApi/api/";

    /**
     * FetchDataFromServer.getResp builds its HrSendMessage request on top of this base.
     */
    public static final String noti = "http://203.0.113.10/slimapi/api/";

    public static final String test = "http://192.168.1.52/slimvisa/api/";

    public static final String REFERALURL = "http://203.0.113.10/FeedbackApi/api/UseReferral/";

    //testapi
    public static final String holidayTest = "http://192.168.1.233/testapi/api/";

    // Process Ticket
    public static final String PROCESSTICKET = "processticket";

    // Notification Data transfer
    public static final String TITLE = "title";

    // Broadcast Receiver Constants
    public static final String BROADCAST_ACTION = "com.mockup.BROADCAST";
    public static final String EXTRA_CAPITAL = "touchstone";
}
