/*
 * Sends a notification request off the UI thread and gives no UI feedback. onPreExecute takes the
 * application object as Globals, so that cast must hold. doInBackground passes the first execute
 * argument to HttpCalls.notificationCall.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.os.AsyncTask;

import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

public class NotificationListAsync extends AsyncTask
{
    private Activity myContextActivity;
    private Globals globals;
    public NotificationListAsync(Activity  myContextActivity) {
        this.myContextActivity = myContextActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        globals = (Globals) myContextActivity.getApplicationContext();
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        HttpCalls httpCalls = new HttpCalls();
        // The call's return value, if any, is discarded, and onPostExecute does nothing after the
        // call.
        httpCalls.notificationCall(myContextActivity,objects[0]);

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

    }
}
