/*
 * Receives Firebase instance-ID token refreshes. onTokenRefresh reads the current token and hands
 * it to sendRegistrationToServer, which passes it to Local.saveDataPrefs under the key "DeviceId";
 * nothing here sends it over the network.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification;

import android.util.Log;

import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("GifHeaderParser", "Refreshed token");
        sendRegistrationToServer(refreshedToken);
    }
    private void sendRegistrationToServer(String token) {
        Local.saveDataPrefs(getApplicationContext(),"DeviceId",token);
    }
}
