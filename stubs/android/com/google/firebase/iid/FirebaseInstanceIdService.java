// Stand-in for the push service's FirebaseInstanceIdService: the push service can't be had here
// (its served builds dropped this class). A plain Service; onTokenRefresh does nothing until the
// app's subclass overrides it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
