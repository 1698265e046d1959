/*
 * Wraps the app's calls to its staff back end: login and password flows, employee and leave lists,
 * grievances, cab requests, attendance, notifications and genset data. There are two styles. Some
 * methods call FetchDataFromServer.run or runPost, wait for the reply, and return a status string
 * or a decoded list. The static void methods show a ProgressDialog, queue an OkHttp POST, and
 * react later in callbacks by posting toasts, dialogs and list reloads to the UI thread. Decoded
 * replies are shared through the Globals application object: cached lists are cleared and then
 * refilled, often split by status or date. Callers branch on the exact returned strings, such as
 * "True", "no_data" and "Exception".
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetApproveCabsListAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetMyCabRequestList;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetMyGrievanceList;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.MyEmployeesListCall;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.CabsListData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ChangePasswordDetail;
import com.demo.touchstone.touchstoneesolstaff.DataModels.DriverPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpDataForLeaves;
import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.FeedbackCategories;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ForgotPassword;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel.CentreHead;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GrievanceResponseListData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyCabRequestsData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyEmployeesListData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyReportingManagerData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.NotificationHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.RMEmployeeListModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.StaffLoginData;
import com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.GrievanceListRVAdapter;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ForgotPasswordActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.GenerateOtpActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchInCalenderActivityNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instance methods need an HttpCalls object while the static ones do not. The two attendance calls
 * depend on the instance date helpers near the end, so they must be called on an instance.
 */
public class HttpCalls {

    String serverResponse = null;

    /**
     * Fetches the staff record for a login id and password and caches the decoded list in Globals.
     * It then copies the first record's fields into stored preferences through
     * Local.saveDataPrefs. The return value is the first record's message field, "no_data" when
     * the reply decodes to null or an empty list, "Server_Connection_Error" when run throws an
     * IOException, and null when decoding or storing throws.
     */
    public String login(Context context, String email, String password, final String token) throws Exception {
        final String[] message = {null};
        // Only the password is URL-encoded as UTF-8, so a password such as a&b+c travels as
        // a%26b%2Bc and cannot split the query string. The login id is appended exactly as passed.
        String url = "http://203.0.113.10/slimapi/api/staff?UserLoginId=" + email + "&Password=" + URLEncoder.encode(password, "UTF-8");
        String response = null;

        // The cast requires the application object to be Globals. With any other Application class
        // it throws ClassCastException here, before a request is made.
        final Globals appVariables = (Globals) context.getApplicationContext();
        // The cached login list is emptied before the request. A connection failure or an
        // undecodable reply therefore cannot leave an earlier staff record in it.
        if (appVariables.getStaffLoginDataDetails() != null) {
            if (appVariables.getStaffLoginDataDetails().size() > 0) {
                appVariables.getStaffLoginDataDetails().clear();
            }
        }
        // A new FetchDataFromServer is used per call. Its run method hands back the reply text
        // directly, so this method continues only once that text or an exception has come back.
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        try {
            response = fetchDataFromServer.run(url);
        } catch (java.io.IOException exception) {
            exception.printStackTrace();
            message[0] = "Server_Connection_Error";
            return message[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the List<StaffLoginData> element type to
            // Gson, so the reply must be a JSON array. A lone object makes fromJson throw, which
            // the outer catch turns into a null return.
            Type listType = new TypeToken<List<StaffLoginData>>() {
            }.getType();

            List<StaffLoginData> staffLoginDatas;
            staffLoginDatas = gson.fromJson(response, listType);
            appVariables.setStaffLoginDataDetails(staffLoginDatas);
            // Only the first record is read. Any further records stay in the Globals list but
            // never reach the preferences.
            if (appVariables.getStaffLoginDataDetails() != null && appVariables.getStaffLoginDataDetails().size() > 0) {
                String staffName = appVariables.getStaffLoginDataDetails().get(0).getName();
                String staffFatherName = appVariables.getStaffLoginDataDetails().get(0).getFatherName();
                String staffRollNo = appVariables.getStaffLoginDataDetails().get(0).getRollNo();
                String staffEmailId = appVariables.getStaffLoginDataDetails().get(0).getEmailId();
                String staffDoB = appVariables.getStaffLoginDataDetails().get(0).getDateofBirth();
                String staffMobileNumber = appVariables.getStaffLoginDataDetails().get(0).getMobileNo();
                String staffMobileLoginId = appVariables.getStaffLoginDataDetails().get(0).getUserLoginId();
                int staffUserId = appVariables.getStaffLoginDataDetails().get(0).getUserId();
                String staffRole = appVariables.getStaffLoginDataDetails().get(0).getRole();
                String staffPunchCode = appVariables.getStaffLoginDataDetails().get(0).getPunchCode();
                String staffGender = appVariables.getStaffLoginDataDetails().get(0).getGender();
                String staffMarital = appVariables.getStaffLoginDataDetails().get(0).getMarital();
                String staffUserType = appVariables.getStaffLoginDataDetails().get(0).getUserType();
                String staffDateOfJoin = appVariables.getStaffLoginDataDetails().get(0).getAccessstartdate();
                String staffDepartment = appVariables.getStaffLoginDataDetails().get(0).getDepartment();
                String staffCentre = appVariables.getStaffLoginDataDetails().get(0).getCentre();
                String staffPassOnLogin = appVariables.getStaffLoginDataDetails().get(0).getChangePasswordOnLogin();
                String staffResultMsg = appVariables.getStaffLoginDataDetails().get(0).getResultmsg();
                String staffUserTypeId = appVariables.getStaffLoginDataDetails().get(0).getUserTypeId();
                String staffCampus = appVariables.getStaffLoginDataDetails().get(0).getCampus();
                String staffImage = appVariables.getStaffLoginDataDetails().get(0).getImageUrl();
                String staffToken = appVariables.getStaffLoginDataDetails().get(0).getToken();
                // The method's return value is this server-supplied message rather than a fixed
                // success string, so its exact text decides what the caller sees after a login.
                message[0] = appVariables.getStaffLoginDataDetails().get(0).getMessage();
                int staffCentreId = appVariables.getStaffLoginDataDetails().get(0).getCentreId();
                String isReportingManager = appVariables.getStaffLoginDataDetails().get(0).getIsReportingManager();
                String isCabAdmin = appVariables.getStaffLoginDataDetails().get(0).getIsCabAdmin();
                String staffAppVersion = appVariables.getStaffLoginDataDetails().get(0).getAndroidStaffAppVersion();
                String staffAppUpdateForce = appVariables.getStaffLoginDataDetails().get(0).getStaffUpdateForce();
                String employeementStatus = appVariables.getStaffLoginDataDetails().get(0).getEmployeementStatus();
                String probationEndDate = appVariables.getStaffLoginDataDetails().get(0).getProbationEndDate();
                String quoteOfTheWeek = appVariables.getStaffLoginDataDetails().get(0).getQuoteOfTheDay();
                String accountNo = appVariables.getStaffLoginDataDetails().get(0).getAccountNo();
                String IFSCCode = appVariables.getStaffLoginDataDetails().get(0).getIFSCCode();
                String bank = appVariables.getStaffLoginDataDetails().get(0).getBank();
                String aadharNumber = appVariables.getStaffLoginDataDetails().get(0).getAadharNumber();
                String ESINo = appVariables.getStaffLoginDataDetails().get(0).getESINo();
                String EPFNo = appVariables.getStaffLoginDataDetails().get(0).getEPFNo();
                String uanNo = appVariables.getStaffLoginDataDetails().get(0).getUanNo();
                String PANNumber = appVariables.getStaffLoginDataDetails().get(0).getPANNumber();
                String leaveBalance = appVariables.getStaffLoginDataDetails().get(0).getLeaveBalance();
                String roleId = appVariables.getStaffLoginDataDetails().get(0).getRoleId();
                String GENSET = appVariables.getStaffLoginDataDetails().get(0).getGENSET();
                String APPPUNCH = appVariables.getStaffLoginDataDetails().get(0).getAPPPUNCH();
                // The two boolean flags become the text "True" or "False" because each value here
                // is passed to saveDataPrefs as a String. Readers of these keys must compare
                // against those exact spellings.
                String isActive = appVariables.getStaffLoginDataDetails().get(0).isActive() ? "True" : "False";
                String isThisMaintenance = appVariables.getStaffLoginDataDetails().get(0).isIsTHISMaintenanceAndroid() ? "True" : "False";

                // Values are written one key at a time. The numeric user id and centre id go
                // through String.valueOf, so an id of 42 is stored as the text "42".
                Local.saveDataPrefs(context, "StaffToken", staffToken);
                Local.saveDataPrefs(context, "StaffName", staffName);
                Local.saveDataPrefs(context, "StaffFatherName", staffFatherName);
                Local.saveDataPrefs(context, "StaffRollNo", staffRollNo);
                Local.saveDataPrefs(context, "StaffEmailId", staffEmailId);
                Local.saveDataPrefs(context, "StaffDoB", staffDoB);
                Local.saveDataPrefs(context, "StaffMobileNo", staffMobileNumber);
                Local.saveDataPrefs(context, "StaffLoginId", staffMobileLoginId);
                Local.saveDataPrefs(context, "StaffUserId", String.valueOf(staffUserId));
                Local.saveDataPrefs(context, "StaffRole", staffRole);
                // The secondary mobile key is written with null on each login that reaches this
                // point; it is not taken from the reply.
                Local.saveDataPrefs(context, "StaffSecondaryMobile", null);
                Local.saveDataPrefs(context, "StaffPunchCode", staffPunchCode);
                Local.saveDataPrefs(context, "StaffGender", staffGender);
                Local.saveDataPrefs(context, "StaffMarital", staffMarital);
                Local.saveDataPrefs(context, "StaffUserType", staffUserType);
                Local.saveDataPrefs(context, "StaffDateOfJoin", staffDateOfJoin);
                Local.saveDataPrefs(context, "StaffDepartment", staffDepartment);
                Local.saveDataPrefs(context, "StaffImage", staffImage);
                Local.saveDataPrefs(context, "StaffCentre", staffCentre);
                Local.saveDataPrefs(context, "StaffPasswordOnLogin", staffPassOnLogin);
                Local.saveDataPrefs(context, "StaffResultMsg", staffResultMsg);
                Local.saveDataPrefs(context, "StaffUserTypeId", staffUserTypeId);
                Local.saveDataPrefs(context, "StaffCampus", staffCampus);
                Local.saveDataPrefs(context, "IsReportingManager", isReportingManager);
                Local.saveDataPrefs(context, "StaffCenterId", String.valueOf(staffCentreId));
                Local.saveDataPrefs(context, "StaffAppVersion", staffAppVersion);
                Local.saveDataPrefs(context, "StaffAppUpdateForce", staffAppUpdateForce);
                Local.saveDataPrefs(context, "QuoteOfTheWeek", quoteOfTheWeek);
                Local.saveDataPrefs(context, "StaffActive", isActive);
                Local.saveDataPrefs(context, "IsMaintenance", isThisMaintenance);
                Local.saveDataPrefs(context, "EmployeementStatus", employeementStatus);
                Local.saveDataPrefs(context, "ProbationEndDate", probationEndDate);
                Local.saveDataPrefs(context, "IsCabAdmin", isCabAdmin);
                Local.saveDataPrefs(context, "AccountNo", accountNo);
                Local.saveDataPrefs(context, "IFSCCode", IFSCCode);
                Local.saveDataPrefs(context, "Bank", bank);
                Local.saveDataPrefs(context, "AadharNumber", aadharNumber);
                Local.saveDataPrefs(context, "ESINo", ESINo);
                Local.saveDataPrefs(context, "EPFNo", EPFNo);
                Local.saveDataPrefs(context, "UanNo", uanNo);
                Local.saveDataPrefs(context, "PANNumber", PANNumber);
                Local.saveDataPrefs(context, "LeaveBalance", leaveBalance);
                Local.saveDataPrefs(context, "RoleId", roleId);
                Local.saveDataPrefs(context, "GENSET",GENSET);
                Local.saveDataPrefs(context, "APPPUNCH",APPPUNCH);
            } else {
                // A null or empty decoded list yields "no_data" and leaves every preference key
                // holding what an earlier login stored.
                message[0] = "no_data";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message[0];
    }

    /**
     * Sends the device id and platform together with the credentials in a GET query and ignores
     * the reply. Any failure is only printed, including an encoding or connection error, so the
     * caller receives no result or signal. The password is URL-encoded as in login; the device id
     * and platform are appended as given.
     */
    public void sendDeviceId(Context context, String email, String password, String deviceId, String devicePlatform) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        try {
            fetchDataFromServer.run("http://203.0.113.10/slimapi/api/Login?UserLoginId=" + email + "&Password=" + URLEncoder.encode(password, "UTF-8") + "&DeviceId=" + deviceId + "&DevicePlatform=" + devicePlatform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one manager's employees and splits them into provisional and confirmed lists held in
     * Globals. It returns "True" when the reply has at least one element, "no_data" for a null or
     * empty list, and null when any step throws.
     */
    public String myEmployeeListApiCall(Activity context, Object userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response = null;
        List<MyEmployeesListData> employeesListData = new ArrayList<>();
        List<MyEmployeesListData.ProvisionalEmployeesBean> provisionalEmployeesList = new ArrayList<>();
        List<MyEmployeesListData.ConfirmedEmployeesBean> confirmedEmployeesList = new ArrayList<>();
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            // Region, centre head, centre, employee type and status ids are fixed at 0; only
            // managerId varies. userId is an Object joined by string concatenation, so an Integer
            // 17 becomes 17 and a null becomes the text null.
            String request = "http://203.0.113.10/slimapi/api/hr/provisionalemployees?regionId=0&centreheadId=0&centreId=0&employeetypeId=0&employeestatusId=0&managerId=" + userId;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<List<MyEmployeesListData>>() {
            }.getType();

            // The two cached lists are cleared after run returns. A failed request therefore keeps
            // the earlier lists intact, while an empty reply leaves them emptied.
            if (appVariables.getConfirmedEmployeesList() != null) {
                if (appVariables.getConfirmedEmployeesList().size() > 0) {
                    appVariables.getConfirmedEmployeesList().clear();
                }
            }
            if (appVariables.getProvisionalEmployeesList() != null) {
                if (appVariables.getProvisionalEmployeesList().size() > 0) {
                    appVariables.getProvisionalEmployeesList().clear();
                }
            }

            // A body that is not a JSON array makes fromJson throw, and the catch returns null. An
            // empty body decodes to null and gives "no_data".
            employeesListData = gson.fromJson(response, type);
            if (employeesListData != null && employeesListData.size() > 0) {
                // Only the first element is read, and it carries both lists. Both getters' results
                // are stored as returned, even when one of them is null.
                provisionalEmployeesList = employeesListData.get(0).getProvisionalEmployees();
                confirmedEmployeesList = employeesListData.get(0).getConfirmedEmployees();
                appVariables.setProvisionalEmployeesList(provisionalEmployeesList);
                appVariables.setConfirmedEmployeesList(confirmedEmployeesList);
                // The full decoded list is stored as well, alongside the two sub-lists taken from
                // its first element.
                appVariables.setMyEmployeesList(employeesListData);
                response = "True";
            } else {
                response = "no_data";
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts a confirmation for one employee, with the approving manager id and action date in a
     * JSON body, and returns as soon as the call is queued. The outcome is handled in the OkHttp
     * callback, which reloads the manager's employee list through MyEmployeesListCall when the
     * server replies with the bare text true. It creates and shows a dialog, so it has to be
     * called on the UI thread.
     */
    public static void sendEmployeeForConfirmation(final Activity activity, String employeeId,
                                                   String managerId, String callDate) {

        // The dialog is shown before any network work. If building the request fails, the catch at
        // the end dismisses it again.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();
        try {
            // A new client is built for each call. The connect, write and read phases can each
            // wait up to 45 seconds before onFailure fires.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            // The trailing question mark only adds an empty query string; all the data travels in
            // the JSON body.
            String postUrl = "http://203.0.113.10/slimapi/api/hr/post?";
            // Values go into the body as the strings passed in. A null argument drops that key,
            // because org.json's put with a null value removes the key.
            JSONObject jsonInput = new JSONObject();
            jsonInput.put("employeeId", employeeId);
            jsonInput.put("approveSupervisorId", managerId);
            jsonInput.put("supervisorActionDate", callDate);

            // The media type's charset makes OkHttp encode the JSON text as UTF-8 when it sends
            // the body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            // enqueue runs the call on OkHttp's dispatcher thread and invokes one of onFailure or
            // onResponse there, not on the UI thread. Toasts and alert dialogs are therefore
            // posted with runOnUiThread, while Dialog.dismiss may be called from any thread.
            okHttpClient.newCall(request).enqueue(new Callback() {

                // This is a field of the callback rather than a local variable. It is assigned
                // after the Runnable is created, and the Runnable reads it later on the UI thread.
                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    // Activity.isDestroyed exists only from API 17. On those devices the dialog is
                    // dismissed only while the activity is alive; older devices skip that check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // The error dialog receives a fixed code string for the network-failure path.
                    // The non-2xx and 2xx-but-not-200 paths pass different strings, so the dialog
                    // shows which path was taken.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exceptionMethod = "00FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // isSuccessful covers statuses 200 through 299. Anything else shows the error
                    // dialog, closes the response to release its connection, and throws. OkHttp
                    // only logs an exception thrown from onResponse and does not call onFailure
                    // afterwards, so the dialog is the only effect the user sees.
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "01FL TS";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        // A 2xx status other than 200, such as 204, falls to the else branch below
                        // and is shown as a server error with its code appended.
                        if (response.code() == 200) {
                            // string() reads the whole body and closes it, so the body can be read
                            // only once per response.
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The body must be the bare word true in any letter case with
                                    // no surrounding quotes. A reply of "true" with its quotes
                                    // falls to the failure toast.
                                    if ("true".equalsIgnoreCase(serverResponse)) {
                                        // The preference marks where the following reload started.
                                        // It is written before the reload task begins, so its
                                        // value is already stored when the task runs.
                                        Local.saveDataPrefs(activity, "ButtonClickedFrom", "fromEmpListActivity");
                                        Toast.makeText(activity, "Submitted for Approval", Toast.LENGTH_SHORT).show();
                                        // getting updated list from server after the confirmation was sent
                                        boolean isNetwork = InternetConnection.isDataConnectionAvailable(activity);
                                        // The reload depends on a connectivity check. Without a
                                        // connection the no-internet dialog appears and the cached
                                        // employee list stays as it was. managerId reaches the
                                        // task as the enclosing method's effectively final
                                        // parameter.
                                        if (isNetwork) {
                                            // call getMyEmployees list
                                            new MyEmployeesListCall(activity).execute(managerId);
                                        } else {
                                            AlertDialogs.noInternetDialog(activity);
                                        }
                                    } else {
                                        Toast.makeText(activity, "Some issue while connecting. Please try again after some time.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // response.code() is read inside the Runnable, which the
                                    // language allows because the parameter is effectively final.
                                    // A 202 reply shows the label followed by 202.
                                    String exceptionMethod = "SVR TSE " + response.code();
                                    AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                                    Toast.makeText(activity, "Some issue while connecting. Please try again after some time", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions here come from building the JSON body or the request before anything is
            // sent. This branch therefore runs on the calling thread and can show its dialog
            // directly.
            e.printStackTrace();
            dialog.dismiss();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Fetches a manager's leave records and sorts the approved ones into three Globals lists by
     * start date: absent today, absent tomorrow, and absent later. It returns "true" for a
     * non-empty decoded list, "false" for a null or empty one, and "Exception" when the request,
     * the decode or any date parse throws.
     */
    public static String getCoordinatorDataForLeaves(Activity context, String userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        String message = null;
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            // User and centre ids are sent as 0, so only managerId narrows the result.
            String request = "http://203.0.113.10/slimapi/api/LaveApprovel/GetEmpData?Userid=0&centreId=0&managerId=" + userId;
            response = fetchDataFromServer.run(request);

            Gson gson = new Gson();
            Type type = new TypeToken<List<ManagerDataForLeave>>() {
            }.getType();
            // The same formatter writes today and tomorrow as text and parses each leave's dates.
            // Server dates must therefore be month/day/four-digit-year with slashes; any other
            // shape throws and the whole method returns "Exception".
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date date = new Date();
            // Formatting today and parsing it back drops the time of day. The comparisons below
            // are therefore between midnights, and a leave starting today compares as equal rather
            // than earlier.
            String currentDate = sdf.format(date); // here am getting current date as string

            // Adding one calendar day rolls over month and year boundaries, so the last day of a
            // month gives the first day of the next.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            date = cal.getTime();
            String tomorrowDate = sdf.format(date); // here am getting tomorrow's date in string

            // The whole decoded list is stored before filtering. A null or empty body stores null,
            // and a body that is not an array throws before anything is stored.
            List<ManagerDataForLeave> managerDataForLeaves = gson.fromJson(response, type);
            appVariables.setCordinatorDataForLeaves(managerDataForLeaves);

            List<ManagerDataForLeave> employeDataForAbsentToday = new ArrayList<>();
            List<ManagerDataForLeave> employeDataForAbsentTomorrow = new ArrayList<>();
            List<ManagerDataForLeave> employeDataForAbsentTmrwOnwards = new ArrayList<>();


            // The three result lists are cleared here and set again below only when a matching
            // leave is found. A category with no matches keeps its cleared list.
            if (appVariables.getCordinatorDataForAbsentToday() != null) {
                if (appVariables.getCordinatorDataForAbsentToday().size() > 0) {
                    appVariables.getCordinatorDataForAbsentToday().clear();
                }
            }

            if (appVariables.getCordinatorDataForAbsentTomorrow() != null) {
                if (appVariables.getCordinatorDataForAbsentTomorrow().size() > 0) {
                    appVariables.getCordinatorDataForAbsentTomorrow().clear();
                }
            }

            if (appVariables.getCordinatorDataForAbsentTmrwOnwards() != null) {
                if (appVariables.getCordinatorDataForAbsentTmrwOnwards().size() > 0) {
                    appVariables.getCordinatorDataForAbsentTmrwOnwards().clear();
                }
            }


            // Records whose action description is not Approved, in any letter case, are skipped. A
            // null description is skipped too, because the comparison is called on the literal.
            if (appVariables.getCordinatorDataForLeaves() != null && appVariables.getCordinatorDataForLeaves().size() > 0) {
                for (int i = 0; i < appVariables.getCordinatorDataForLeaves().size(); i++) {
                    String sLeaveActionDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeaveActionDescription();
                    if ("Approved".equalsIgnoreCase(sLeaveActionDescription)) {
                        String sLPid = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodId();
                        String sStartDate = appVariables.getCordinatorDataForLeaves().get(i).getStartDate();
                        String sEndDate = appVariables.getCordinatorDataForLeaves().get(i).getEndDate();

                        // compareTo on the parsed dates returns 0 for the same day, a negative
                        // value when the leave starts before today, and a positive value when it
                        // starts after.
                        Date strSdate = sdf.parse(sStartDate);
                        Date date1 = sdf.parse(currentDate);
                        int dateD = strSdate.compareTo(date1);
                        if (dateD == 0) {

                            String SempUserName = appVariables.getCordinatorDataForLeaves().get(i).getEmpUserName();
                            String SempId = appVariables.getCordinatorDataForLeaves().get(i).getEmpId();
                            String SempCentreDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpCentreDescription();
                            String SempRoleDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpRoleDescription();
                            String SRemarks = appVariables.getCordinatorDataForLeaves().get(i).getRemarks();
                            String SLPDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodDescription();
                            String SLPid = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodId();
                            String Sapprove_date = appVariables.getCordinatorDataForLeaves().get(i).getApproveDate();
                            String approveUserName = appVariables.getCordinatorDataForLeaves().get(i).getApproveUserName();
                            String sStartDate1 = appVariables.getCordinatorDataForLeaves().get(i).getStartDate();
                            String SstartTime = appVariables.getCordinatorDataForLeaves().get(i).getStartTime();
                            String sEndDate1 = appVariables.getCordinatorDataForLeaves().get(i).getEndDate();
                            String SendTime = appVariables.getCordinatorDataForLeaves().get(i).getEndTime();
                            String SActionDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeaveActionDescription();
                            String SUserLeaveId = appVariables.getCordinatorDataForLeaves().get(i).getUserLeaveId();

                            // A fresh model is built from copied fields instead of reusing the
                            // server object, so any field not copied here keeps its default value
                            // in the copy.
                            ManagerDataForLeave managerDataForLeave = new ManagerDataForLeave();
                            managerDataForLeave.setEmpUserName(SempUserName);
                            managerDataForLeave.setEmpId(SempId);
                            managerDataForLeave.setEmpCentreDescription(SempCentreDescription);
                            managerDataForLeave.setEmpRoleDescription(SempRoleDescription);
                            managerDataForLeave.setRemarks(SRemarks);
                            managerDataForLeave.setApproveDate(Sapprove_date);
                            managerDataForLeave.setLeavePeriodDescription(SLPDescription);
                            managerDataForLeave.setLeavePeriodId(SLPid);
                            managerDataForLeave.setStartDate(sStartDate1);
                            managerDataForLeave.setStartTime(SstartTime);
                            managerDataForLeave.setEndDate(sEndDate1);
                            managerDataForLeave.setEndTime(SendTime);
                            managerDataForLeave.setLeaveActionDescription(SActionDescription);
                            managerDataForLeave.setUserLeaveId(SUserLeaveId);
                            managerDataForLeave.setApproveUserName(approveUserName);

                            employeDataForAbsentToday.add(managerDataForLeave);
                            // The same local list is stored again after each addition, so once the
                            // loop ends the Globals reference holds every match for that category.
                            appVariables.setCordinatorDataForAbsentToday(employeDataForAbsentToday);
                        } else {
                            // Tomorrow is matched by text: tomorrow's formatted date must contain
                            // the start date string. A date equal to that text matches; one padded
                            // differently that still parsed above may not match, and is then
                            // classed by the checks below.
                            if (tomorrowDate.contains(sStartDate)) {

                                String SempUserName = appVariables.getCordinatorDataForLeaves().get(i).getEmpUserName();
                                String SempId = appVariables.getCordinatorDataForLeaves().get(i).getEmpId();
                                String SempCentreDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpCentreDescription();
                                String SempRoleDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpRoleDescription();
                                String SRemarks = appVariables.getCordinatorDataForLeaves().get(i).getRemarks();
                                String SLPid = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodId();
                                String SLPDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodDescription();
                                String Sapprove_date = appVariables.getCordinatorDataForLeaves().get(i).getApproveDate();
                                String approveUserName = appVariables.getCordinatorDataForLeaves().get(i).getApproveUserName();
                                String sStartDate1 = appVariables.getCordinatorDataForLeaves().get(i).getStartDate();
                                String SstartTime = appVariables.getCordinatorDataForLeaves().get(i).getStartTime();
                                String sEndDate1 = appVariables.getCordinatorDataForLeaves().get(i).getEndDate();
                                String SendTime = appVariables.getCordinatorDataForLeaves().get(i).getEndTime();
                                String SActionDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeaveActionDescription();
                                String SUserLeaveId = appVariables.getCordinatorDataForLeaves().get(i).getUserLeaveId();

                                ManagerDataForLeave managerDataForLeave = new ManagerDataForLeave();
                                managerDataForLeave.setEmpUserName(SempUserName);
                                managerDataForLeave.setEmpId(SempId);
                                managerDataForLeave.setEmpCentreDescription(SempCentreDescription);
                                managerDataForLeave.setEmpRoleDescription(SempRoleDescription);
                                managerDataForLeave.setRemarks(SRemarks);
                                managerDataForLeave.setApproveDate(Sapprove_date);
                                managerDataForLeave.setLeavePeriodDescription(SLPDescription);
                                managerDataForLeave.setStartDate(sStartDate1);
                                managerDataForLeave.setStartTime(SstartTime);
                                managerDataForLeave.setEndDate(sEndDate1);
                                managerDataForLeave.setEndTime(SendTime);
                                managerDataForLeave.setLeaveActionDescription(SActionDescription);
                                managerDataForLeave.setUserLeaveId(SUserLeaveId);
                                managerDataForLeave.setLeavePeriodId(SLPid);
                                managerDataForLeave.setApproveUserName(approveUserName);

                                employeDataForAbsentTomorrow.add(managerDataForLeave);
                                appVariables.setCordinatorDataForAbsentTomorrow(employeDataForAbsentTomorrow);
                            } else {
                                // Reached when the start is neither today nor matched as tomorrow.
                                // A negative comparison means the leave began before today.
                                Date strCurrentDate = sdf.parse(sStartDate);
                                Date date2 = sdf.parse(currentDate);
                                int aa = strCurrentDate.compareTo(date2);
                                // An earlier-starting leave is kept only for period id "3" with an
                                // end date today or later, and it joins the today list. For
                                // example, an approved period 3 leave that started two days ago
                                // and ends tomorrow counts as absent today, while the same leave
                                // with period id "1" is dropped.
                                if (aa < 0) {

                                    // leave of period 3 that started before today and has not ended yet
                                    if ("3".equals(sLPid)) {
                                        // sEndDate was read at the top of this iteration. A
                                        // missing or malformed end date makes parse throw, which
                                        // ends the method with "Exception".
                                        Date stringDate = sdf.parse(sEndDate);
                                        Date currentTodaysDate = sdf.parse(currentDate);
                                        int x = stringDate.compareTo(currentTodaysDate);
                                        // An end date before today means the leave is over, so
                                        // nothing is added.
                                        if (x < 0) {

                                            // Nothing
                                        } else {

                                            String SempUserName = appVariables.getCordinatorDataForLeaves().get(i).getEmpUserName();
                                            String SempId = appVariables.getCordinatorDataForLeaves().get(i).getEmpId();
                                            String SempCentreDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpCentreDescription();
                                            String SempRoleDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpRoleDescription();
                                            String SRemarks = appVariables.getCordinatorDataForLeaves().get(i).getRemarks();
                                            String SLPDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodDescription();
                                            String SLPid = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodId();
                                            String Sapprove_date = appVariables.getCordinatorDataForLeaves().get(i).getApproveDate();
                                            String approveUserName = appVariables.getCordinatorDataForLeaves().get(i).getApproveUserName();
                                            String sStartDate1 = appVariables.getCordinatorDataForLeaves().get(i).getStartDate();
                                            String SstartTime = appVariables.getCordinatorDataForLeaves().get(i).getStartTime();
                                            String sEndDate1 = appVariables.getCordinatorDataForLeaves().get(i).getEndDate();
                                            String SendTime = appVariables.getCordinatorDataForLeaves().get(i).getEndTime();
                                            String SActionDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeaveActionDescription();
                                            String SUserLeaveId = appVariables.getCordinatorDataForLeaves().get(i).getUserLeaveId();

                                            ManagerDataForLeave managerDataForLeave = new ManagerDataForLeave();
                                            managerDataForLeave.setEmpUserName(SempUserName);
                                            managerDataForLeave.setEmpId(SempId);
                                            managerDataForLeave.setEmpCentreDescription(SempCentreDescription);
                                            managerDataForLeave.setEmpRoleDescription(SempRoleDescription);
                                            managerDataForLeave.setRemarks(SRemarks);
                                            managerDataForLeave.setApproveDate(Sapprove_date);
                                            managerDataForLeave.setLeavePeriodDescription(SLPDescription);
                                            managerDataForLeave.setLeavePeriodId(SLPid);
                                            managerDataForLeave.setStartDate(sStartDate1);
                                            managerDataForLeave.setStartTime(SstartTime);
                                            managerDataForLeave.setEndDate(sEndDate1);
                                            managerDataForLeave.setEndTime(SendTime);
                                            managerDataForLeave.setLeaveActionDescription(SActionDescription);
                                            managerDataForLeave.setUserLeaveId(SUserLeaveId);
                                            managerDataForLeave.setApproveUserName(approveUserName);

                                            employeDataForAbsentToday.add(managerDataForLeave);
                                            appVariables.setCordinatorDataForAbsentToday(employeDataForAbsentToday);
                                        }
                                    }

                                } else {

                                    // Covers a start after today that was not matched as tomorrow.
                                    // Such leaves go to the later-absence list.
                                    String SempUserName = appVariables.getCordinatorDataForLeaves().get(i).getEmpUserName();
                                    String SempId = appVariables.getCordinatorDataForLeaves().get(i).getEmpId();
                                    String SempCentreDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpCentreDescription();
                                    String SempRoleDescription = appVariables.getCordinatorDataForLeaves().get(i).getEmpRoleDescription();
                                    String SRemarks = appVariables.getCordinatorDataForLeaves().get(i).getRemarks();
                                    String SLPid = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodId();
                                    String SLPDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeavePeriodDescription();
                                    String Sapprove_date = appVariables.getCordinatorDataForLeaves().get(i).getApproveDate();
                                    String approveUserName = appVariables.getCordinatorDataForLeaves().get(i).getApproveUserName();
                                    String sStartDate1 = appVariables.getCordinatorDataForLeaves().get(i).getStartDate();
                                    String SstartTime = appVariables.getCordinatorDataForLeaves().get(i).getStartTime();
                                    String sEndDate1 = appVariables.getCordinatorDataForLeaves().get(i).getEndDate();
                                    String SendTime = appVariables.getCordinatorDataForLeaves().get(i).getEndTime();
                                    String SActionDescription = appVariables.getCordinatorDataForLeaves().get(i).getLeaveActionDescription();
                                    String SUserLeaveId = appVariables.getCordinatorDataForLeaves().get(i).getUserLeaveId();

                                    ManagerDataForLeave managerDataForLeave = new ManagerDataForLeave();
                                    managerDataForLeave.setEmpUserName(SempUserName);
                                    managerDataForLeave.setEmpId(SempId);
                                    managerDataForLeave.setEmpCentreDescription(SempCentreDescription);
                                    managerDataForLeave.setEmpRoleDescription(SempRoleDescription);
                                    managerDataForLeave.setRemarks(SRemarks);
                                    managerDataForLeave.setApproveDate(Sapprove_date);
                                    managerDataForLeave.setLeavePeriodDescription(SLPDescription);
                                    managerDataForLeave.setLeavePeriodId(SLPid);
                                    managerDataForLeave.setStartDate(sStartDate1);
                                    managerDataForLeave.setStartTime(SstartTime);
                                    managerDataForLeave.setEndDate(sEndDate1);
                                    managerDataForLeave.setEndTime(SendTime);
                                    managerDataForLeave.setLeaveActionDescription(SActionDescription);
                                    managerDataForLeave.setUserLeaveId(SUserLeaveId);
                                    managerDataForLeave.setApproveUserName(approveUserName);

                                    employeDataForAbsentTmrwOnwards.add(managerDataForLeave);
                                    appVariables.setCordinatorDataForAbsentTmrwOnwards(employeDataForAbsentTmrwOnwards);

                                }
                            }
                        }
                    }
                }
                // "true" is returned whenever the decoded list was non-empty, even when no record
                // was approved and all three lists stay empty.
                message = "true";
            } else {
                message = "false";
            }

            return message;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception returns "Exception", including a parse failure partway through the
            // loop. Lists already stored for earlier records remain in Globals.
            message = "Exception";
        }
        return message;
    }

    /**
     * Fetches leave records for the given user, centre and manager ids and splits them into
     * pending, approved and rejected lists in Globals. It returns "true", "false" or "Exception"
     * with the same meanings as the coordinator call.
     */
    public static String getEmpDataForLeaves(Activity context, String userId, String centreId, String managerId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        String message = null;
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            // All three ids go into the query as given, so a null argument becomes the text null.
            String request = "http://203.0.113.10/slimapi/api/LaveApprovel/GetEmpData?Userid=" + userId + "&centreId=" + centreId + "&managerId=" + managerId;
            response = fetchDataFromServer.run(request);

            Gson gson = new Gson();
            Type type = new TypeToken<List<EmpDataForLeaves>>() {
            }.getType();

            // The full list is cleared after the reply arrives and before it is decoded. If
            // decoding throws, no new list is stored.
            if (appVariables.getEmpDataForLeaves() != null) {
                if (appVariables.getEmpDataForLeaves().size() > 0) {
                    appVariables.getEmpDataForLeaves().clear();
                }
            }

            // The decoded list is stored as it is, so a null or empty body stores null and the
            // check below then returns "false".
            List<EmpDataForLeaves> empDataforleave = gson.fromJson(response, type);
            appVariables.setEmpDataForLeaves(empDataforleave);

            List<EmpDataForLeaves> empDataforpending = new ArrayList<>();
            List<EmpDataForLeaves> empDataforapproved = new ArrayList<>();
            List<EmpDataForLeaves> empDataforrejected = new ArrayList<>();

            if (appVariables.getEmpDataForPending() != null) {
                if (appVariables.getEmpDataForPending().size() > 0) {
                    appVariables.getEmpDataForPending().clear();
                }
            }

            if (appVariables.getEmpDataForApproved() != null) {
                if (appVariables.getEmpDataForApproved().size() > 0) {
                    appVariables.getEmpDataForApproved().clear();
                }
            }

            if (appVariables.getEmpDataForDisapproved() != null) {
                if (appVariables.getEmpDataForDisapproved().size() > 0) {
                    appVariables.getEmpDataForDisapproved().clear();
                }
            }


            if (appVariables.getEmpDataForLeaves() != null && appVariables.getEmpDataForLeaves().size() > 0) {
                for (int i = 0; i < appVariables.getEmpDataForLeaves().size(); i++) {
                    String sLeaveActionDescription = appVariables.getEmpDataForLeaves().get(i).getLeaveActionDescription();
                    // The cancellation flag is read for each record, but it is only consulted once
                    // the description matches, because && stops at its first false operand.
                    Boolean sIsRequestForCancel = appVariables.getEmpDataForLeaves().get(i).isIsRequestForCancel();
                    // The branches are tried in order and at most one applies. A Pending or
                    // Approved record with the cancellation flag set matches none of them and is
                    // not copied anywhere.
                    if ("Pending".equalsIgnoreCase(sLeaveActionDescription) && !sIsRequestForCancel) {
                        String SempUserName = appVariables.getEmpDataForLeaves().get(i).getEmpUserName();
                        String SempId = appVariables.getEmpDataForLeaves().get(i).getEmpId();
                        String SempCentreDescription = appVariables.getEmpDataForLeaves().get(i).getEmpCentreDescription();
                        String SempRoleDescription = appVariables.getEmpDataForLeaves().get(i).getEmpRoleDescription();
                        String SRemarks = appVariables.getEmpDataForLeaves().get(i).getRemarks();
                        String SLPDescription = appVariables.getEmpDataForLeaves().get(i).getLeavePeriodDescription();
                        String Sapprove_date = appVariables.getEmpDataForLeaves().get(i).getApproveDate();
                        String approveUserName = appVariables.getEmpDataForLeaves().get(i).getApproveUserName();
                        String sStartDate = appVariables.getEmpDataForLeaves().get(i).getStartDate();
                        String SstartTime = appVariables.getEmpDataForLeaves().get(i).getStartTime();
                        String sEndDate = appVariables.getEmpDataForLeaves().get(i).getEndDate();
                        String SendTime = appVariables.getEmpDataForLeaves().get(i).getEndTime();
                        String SActionDescription = appVariables.getEmpDataForLeaves().get(i).getLeaveActionDescription();
                        String SUserLeaveId = appVariables.getEmpDataForLeaves().get(i).getUserLeaveId();
                        String SapproveUserPrimaryMobile = appVariables.getEmpDataForLeaves().get(i).getApproveUserPrimaryMobile();
                        String SleaveActionId = appVariables.getEmpDataForLeaves().get(i).getLeaveActionId();
                        String SCancelledRemarks = appVariables.getEmpDataForLeaves().get(i).getCancelledRemarks();
                        String SCancelledbyUserId = appVariables.getEmpDataForLeaves().get(i).getCancelledbyUserId();
                        String SCancelledByUserName = appVariables.getEmpDataForLeaves().get(i).getCancelledByUserName();
                        String SCancelledDate = appVariables.getEmpDataForLeaves().get(i).getCancelledDate();
                        // The approver id and leave date go through String.valueOf. If either
                        // getter yields null, the copy holds the four-letter text null instead of
                        // a null value.
                        String SApproveUserId = String.valueOf(appVariables.getEmpDataForLeaves().get(i).getApproveUserid());
                        String SuserLeaveDate = String.valueOf(appVariables.getEmpDataForLeaves().get(i).getUserLeaveDate());
                        String Slpid = appVariables.getEmpDataForLeaves().get(i).getLeavePeriodId();

                        EmpDataForLeaves empDataForLeaves = new EmpDataForLeaves();
                        empDataForLeaves.setEmpUserName(SempUserName);
                        empDataForLeaves.setEmpId(SempId);
                        empDataForLeaves.setEmpCentreDescription(SempCentreDescription);
                        empDataForLeaves.setEmpRoleDescription(SempRoleDescription);
                        empDataForLeaves.setRemarks(SRemarks);
                        empDataForLeaves.setApproveDate(Sapprove_date);
                        empDataForLeaves.setLeavePeriodDescription(SLPDescription);
                        empDataForLeaves.setStartDate(sStartDate);
                        empDataForLeaves.setStartTime(SstartTime);
                        empDataForLeaves.setEndDate(sEndDate);
                        empDataForLeaves.setEndTime(SendTime);
                        empDataForLeaves.setLeaveActionDescription(SActionDescription);
                        empDataForLeaves.setUserLeaveId(SUserLeaveId);
                        empDataForLeaves.setApproveUserName(approveUserName);
                        empDataForLeaves.setApproveUserPrimaryMobile(SapproveUserPrimaryMobile);
                        empDataForLeaves.setApproveUserid(SApproveUserId);
                        empDataForLeaves.setLeaveActionId(SleaveActionId);
                        empDataForLeaves.setCancelledRemarks(SCancelledRemarks);
                        empDataForLeaves.setCancelledbyUserId(SCancelledbyUserId);
                        empDataForLeaves.setCancelledDate(SCancelledDate);
                        empDataForLeaves.setCancelledByUserName(SCancelledByUserName);
                        empDataForLeaves.setUserLeaveDate(SuserLeaveDate);
                        empDataForLeaves.setLeavePeriodId(Slpid);

                        // Each match is copied into a new model, and the pending list in Globals
                        // is stored again after each addition.
                        empDataforpending.add(empDataForLeaves);
                        appVariables.setEmpDataForPending(empDataforpending);
                    } else if ("Approved".equalsIgnoreCase(sLeaveActionDescription) && !sIsRequestForCancel) {
                        String SempUserName = appVariables.getEmpDataForLeaves().get(i).getEmpUserName();
                        String SempId = appVariables.getEmpDataForLeaves().get(i).getEmpId();
                        String SempCentreDescription = appVariables.getEmpDataForLeaves().get(i).getEmpCentreDescription();
                        String SempRoleDescription = appVariables.getEmpDataForLeaves().get(i).getEmpRoleDescription();
                        String SRemarks = appVariables.getEmpDataForLeaves().get(i).getRemarks();
                        String SLPDescription = appVariables.getEmpDataForLeaves().get(i).getLeavePeriodDescription();
                        String Sapprove_date = appVariables.getEmpDataForLeaves().get(i).getApproveDate();
                        String approveUserName = appVariables.getEmpDataForLeaves().get(i).getApproveUserName();
                        String sStartDate = appVariables.getEmpDataForLeaves().get(i).getStartDate();
                        String SstartTime = appVariables.getEmpDataForLeaves().get(i).getStartTime();
                        String sEndDate = appVariables.getEmpDataForLeaves().get(i).getEndDate();
                        String SendTime = appVariables.getEmpDataForLeaves().get(i).getEndTime();
                        String SActionDescription = appVariables.getEmpDataForLeaves().get(i).getLeaveActionDescription();
                        String SUserLeaveId = appVariables.getEmpDataForLeaves().get(i).getUserLeaveId();
                        String SapproveUserPrimaryMobile = appVariables.getEmpDataForLeaves().get(i).getApproveUserPrimaryMobile();
                        String SApproveUserId = String.valueOf(appVariables.getEmpDataForLeaves().get(i).getApproveUserid());
                        String SleaveActionId = appVariables.getEmpDataForLeaves().get(i).getLeaveActionId();
                        String SCancelledRemarks = appVariables.getEmpDataForLeaves().get(i).getCancelledRemarks();
                        String SCancelledbyUserId = appVariables.getEmpDataForLeaves().get(i).getCancelledbyUserId();
                        String SCancelledByUserName = appVariables.getEmpDataForLeaves().get(i).getCancelledByUserName();
                        String SCancelledDate = appVariables.getEmpDataForLeaves().get(i).getCancelledDate();
                        String SuserLeaveDate = appVariables.getEmpDataForLeaves().get(i).getUserLeaveDate();
                        String Slpid = appVariables.getEmpDataForLeaves().get(i).getLeavePeriodId();

                        EmpDataForLeaves empDataForLeaves = new EmpDataForLeaves();
                        empDataForLeaves.setEmpUserName(SempUserName);
                        empDataForLeaves.setEmpId(SempId);
                        empDataForLeaves.setEmpCentreDescription(SempCentreDescription);
                        empDataForLeaves.setEmpRoleDescription(SempRoleDescription);
                        empDataForLeaves.setRemarks(SRemarks);
                        empDataForLeaves.setApproveDate(Sapprove_date);
                        empDataForLeaves.setLeavePeriodDescription(SLPDescription);
                        empDataForLeaves.setStartDate(sStartDate);
                        empDataForLeaves.setStartTime(SstartTime);
                        empDataForLeaves.setEndDate(sEndDate);
                        empDataForLeaves.setEndTime(SendTime);
                        empDataForLeaves.setLeaveActionDescription(SActionDescription);
                        empDataForLeaves.setUserLeaveId(SUserLeaveId);
                        empDataForLeaves.setApproveUserName(approveUserName);
                        empDataForLeaves.setApproveUserPrimaryMobile(SapproveUserPrimaryMobile);
                        empDataForLeaves.setApproveUserid(SApproveUserId);
                        empDataForLeaves.setLeaveActionId(SleaveActionId);
                        empDataForLeaves.setCancelledRemarks(SCancelledRemarks);
                        empDataForLeaves.setCancelledbyUserId(SCancelledbyUserId);
                        empDataForLeaves.setCancelledDate(SCancelledDate);
                        empDataForLeaves.setCancelledByUserName(SCancelledByUserName);
                        empDataForLeaves.setUserLeaveDate(SuserLeaveDate);
                        empDataForLeaves.setLeavePeriodId(Slpid);

                        empDataforapproved.add(empDataForLeaves);
                        appVariables.setEmpDataForApproved(empDataforapproved);
                    } else if ("rejected".equalsIgnoreCase(sLeaveActionDescription)) {
                        String SempUserName = appVariables.getEmpDataForLeaves().get(i).getEmpUserName();
                        String SempId = appVariables.getEmpDataForLeaves().get(i).getEmpId();
                        String SempCentreDescription = appVariables.getEmpDataForLeaves().get(i).getEmpCentreDescription();
                        String SempRoleDescription = appVariables.getEmpDataForLeaves().get(i).getEmpRoleDescription();
                        String SRemarks = appVariables.getEmpDataForLeaves().get(i).getRemarks();
                        String SLPDescription = appVariables.getEmpDataForLeaves().get(i).getLeavePeriodDescription();
                        String Sapprove_date = appVariables.getEmpDataForLeaves().get(i).getApproveDate();
                        String approveUserName = appVariables.getEmpDataForLeaves().get(i).getApproveUserName();
                        String sStartDate = appVariables.getEmpDataForLeaves().get(i).getStartDate();
                        String SstartTime = appVariables.getEmpDataForLeaves().get(i).getStartTime();
                        String sEndDate = appVariables.getEmpDataForLeaves().get(i).getEndDate();
                        String SendTime = appVariables.getEmpDataForLeaves().get(i).getEndTime();
                        String SActionDescription = appVariables.getEmpDataForLeaves().get(i).getLeaveActionDescription();
                        String SleaveActionId = appVariables.getEmpDataForLeaves().get(i).getLeaveActionId();
                        String SUserLeaveId = appVariables.getEmpDataForLeaves().get(i).getUserLeaveId();
                        String SapproveUserPrimaryMobile = appVariables.getEmpDataForLeaves().get(i).getApproveUserPrimaryMobile();
                        String SuserLeaveDate = appVariables.getEmpDataForLeaves().get(i).getUserLeaveDate();
                        String Slpid = appVariables.getEmpDataForLeaves().get(i).getLeavePeriodId();

                        EmpDataForLeaves empDataForLeaves = new EmpDataForLeaves();
                        empDataForLeaves.setEmpUserName(SempUserName);
                        empDataForLeaves.setEmpId(SempId);
                        empDataForLeaves.setEmpCentreDescription(SempCentreDescription);
                        empDataForLeaves.setEmpRoleDescription(SempRoleDescription);
                        empDataForLeaves.setRemarks(SRemarks);
                        empDataForLeaves.setApproveDate(Sapprove_date);
                        empDataForLeaves.setLeavePeriodDescription(SLPDescription);
                        empDataForLeaves.setStartDate(sStartDate);
                        empDataForLeaves.setStartTime(SstartTime);
                        empDataForLeaves.setEndDate(sEndDate);
                        empDataForLeaves.setEndTime(SendTime);
                        empDataForLeaves.setLeaveActionDescription(SActionDescription);
                        empDataForLeaves.setLeaveActionId(SleaveActionId);
                        empDataForLeaves.setUserLeaveId(SUserLeaveId);
                        empDataForLeaves.setApproveUserName(approveUserName);
                        empDataForLeaves.setApproveUserPrimaryMobile(SapproveUserPrimaryMobile);
                        empDataForLeaves.setUserLeaveDate(SuserLeaveDate);
                        empDataForLeaves.setLeavePeriodId(Slpid);

                        empDataforrejected.add(empDataForLeaves);
                        appVariables.setEmpDataForDisapproved(empDataforrejected);
                    }
                }

                // A reply made up only of cancellation requests still returns "true", with all
                // three lists empty.
                message = "true";
            } else {
                message = "false";
            }

            return message;
        } catch (Exception e) {
            e.printStackTrace();
            message = "Exception";
        }
        return message;
    }

    /**
     * Returns the grievance dropdown categories. A failed request or an undecodable body returns
     * the empty list created up front, while an empty body decodes to null and returns null, so
     * callers have to handle both.
     */
    public ArrayList<FeedbackCategories> feedbackCategoriesApiCall(Context context) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<FeedbackCategories> feedbackCategories = new ArrayList<>();
        try {
            String request = "http://203.0.113.10/slimapi/api/Grievance/GetGrievanceDropdownList";
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<FeedbackCategories>>() {
            }.getType();
            // Assignment happens only if fromJson returns, so any exception before this point
            // leaves the initial empty list as the result.
            feedbackCategories = gson.fromJson(response, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedbackCategories;
    }

    /**
     * Fetches one user's grievances between two dates and stores them in Globals in the reverse of
     * the order received. The dates go into the query exactly as passed. It returns "True" for a
     * non-empty list, "no_data" for a null or empty one, and null when the request or decode
     * throws.
     */
    public String myGrievanceListApiCall(Activity context, Object userId, String fDate, String toDate) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response = null;
        ArrayList<GrievanceResponseListData> myGrievanceList = new ArrayList<>();
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            String request = "http://203.0.113.10/slimapi/api/Grievance/Get?userId=" + userId + "&startDate=" + fDate + "&endDate=" + toDate;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<GrievanceResponseListData>>() {
            }.getType();

            // The cached list is cleared only after run returns, so a connection failure keeps the
            // earlier grievances.
            if (appVariables.getMyGrievanceList() != null) {
                if (appVariables.getMyGrievanceList().size() > 0) {
                    appVariables.getMyGrievanceList().clear();
                }
            }

            myGrievanceList = gson.fromJson(response, type);
            if (myGrievanceList != null && myGrievanceList.size() > 0) {
                // Collections.reverse works in place on the decoded ArrayList, so the stored list
                // is the reversed one. Received items A, B, C are stored as C, B, A.
                Collections.reverse(myGrievanceList);
                appVariables.setMyGrievanceList(myGrievanceList);
                response = "True";
            } else {
                response = "no_data";
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the decoded cab carriage list. Any exception returns the initial empty list, and an
     * empty body returns null.
     */
    public ArrayList<CabsListData> cabsListApiCall(Context context) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<CabsListData> cabsListData = new ArrayList<>();
        try {
            String request = "http://203.0.113.10/slimapi/api/cabcarriage";
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CabsListData>>() {
            }.getType();
            cabsListData = gson.fromJson(response, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cabsListData;
    }

    /**
     * Returns the employee list for a cab admin id. The results are the decoded list, the initial
     * empty list on any exception, or null for an empty body.
     */
    public ArrayList<RMEmployeeListModel> rMEmployeeListApiCall(Context context, String userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<RMEmployeeListModel> employeeListModels = new ArrayList<>();
        try {
            String request = "http://203.0.113.10/slimapi/api/CabEmployeeList?AdminuserID=" + userId;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<RMEmployeeListModel>>() {
            }.getType();
            employeeListModels = gson.fromJson(response, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return employeeListModels;
    }

    /**
     * Stores the pickup list for one driver id in Globals. It returns "True" for a non-empty list,
     * "no_data" for a null or empty one, and null when the request or decode throws.
     */
    public String driverPickUpListApiCall(Activity context, Object userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response = null;
        ArrayList<DriverPickupDetailsData> pickupList = new ArrayList<>();
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            String request = "http://203.0.113.10/slimapi/api/CabBookedToDriverList?DriverUserID=" + userId;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<DriverPickupDetailsData>>() {
            }.getType();

            // The cache is cleared after the reply arrives. A connection failure keeps the earlier
            // pickups, while an empty reply clears them.
            if (appVariables.getPickupList() != null) {
                if (appVariables.getPickupList().size() > 0) {
                    appVariables.getPickupList().clear();
                }
            }

            pickupList = gson.fromJson(response, type);
            if (pickupList != null && pickupList.size() > 0) {
                appVariables.setPickupList(pickupList);
                response = "True";
            } else {
                response = "no_data";
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like the driver call for one employee id, but reverses the decoded list before storing
     * it.
     */
    public String empPickUpListApiCall(Activity context, Object userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response = null;
        ArrayList<EmpPickupDetailsData> pickupDetailsData = new ArrayList<>();
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            String request = "http://203.0.113.10/slimapi/api/CabGetDetailsofCabAndHisBooking?EmployeeuserID=" + userId;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<EmpPickupDetailsData>>() {
            }.getType();

            if (appVariables.getEmpPickupList() != null) {
                if (appVariables.getEmpPickupList().size() > 0) {
                    appVariables.getEmpPickupList().clear();
                }
            }

            pickupDetailsData = gson.fromJson(response, type);
            if (pickupDetailsData != null && pickupDetailsData.size() > 0) {
                // Reversal happens in place before the list is stored, so Globals holds the
                // reversed order. A single-item list is unchanged.
                Collections.reverse(pickupDetailsData);
                appVariables.setEmpPickupList(pickupDetailsData);
                response = "True";
            } else {
                response = "no_data";
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts a cab assignment carrying the admin, employee, RMUserId, vehicle type, vehicle, driver
     * and request ids, plus the collaborated request id and pickup order. On the expected reply it
     * closes the request dialog, records "assigned" under screenclick, and reloads the admin's cab
     * list through GetApproveCabsListAsyncTask.
     */
    public static void assignCarriageApiCall(final Activity activity, String AdminUserId, String EmpUserId, String RMUserId, String VehicleTypeID,
                                             String VehicleNameID, String DriverHrUserId, String RequestID, String CollaboratedRequestId, String PickUpSequance) {
        // The progress dialog belongs to the given activity and stays up until one of the callback
        // paths, or the catch at the end, dismisses it.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            String postUrl = "http://203.0.113.10/slimapi/api/CabBookCarriage?";
            JSONObject jsonInput = new JSONObject();
            jsonInput.put("AdminUserID", AdminUserId);
            jsonInput.put("EmpUserId", EmpUserId);
            jsonInput.put("RMUserId", RMUserId);
            jsonInput.put("VehicleTypeID", VehicleTypeID);
            jsonInput.put("VehicleNameID", VehicleNameID);
            jsonInput.put("DriverHrUserId", DriverHrUserId);
            jsonInput.put("CollaboratedRequestId", CollaboratedRequestId);
            jsonInput.put("PickUpSequance", PickUpSequance);
            jsonInput.put("RequestID", RequestID);

            // The JSON text built from the nine fields is the whole request body; nothing goes
            // into the query string.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {

                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exceptionMethod = "00FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "01FL TS";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        // The response is closed before the throw so its connection is released;
                        // the thrown exception ends the callback.
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        if (response.code() == 200) {
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Success is recognised only when the body equals this quoted
                                    // literal, ignoring letter case but including its surrounding
                                    // double quotes. Any other 200 body shows the server error
                                    // dialog.
                                    if ("\"Sucees\"".equalsIgnoreCase(serverResponse)) {
                                        //"Success"
                                        Toast.makeText(activity, "Sent", Toast.LENGTH_SHORT).show();

                                        // The cast means the caller must pass a FragmentActivity;
                                        // a plain Activity would throw ClassCastException inside
                                        // this UI runnable. The dialog fragment is looked up by
                                        // the tag it was shown with and dismissed only when it is
                                        // still found.
                                        Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("add_new_carriage_request");
                                        if (prev != null) {
                                            DialogFragment df = (DialogFragment) prev;
                                            df.dismiss();
                                        }
                                        // The reload depends on a connectivity check made on the
                                        // UI thread at this moment. Without a connection, only the
                                        // no-internet dialog appears.
                                        boolean isCon = InternetConnection.isDataConnectionAvailable(activity);
                                        if (isCon) {
                                            // screenclick is written before the reload starts, so
                                            // its value is already stored while the reload task
                                            // runs.
                                            Local.saveDataPrefs(activity, "screenclick", "assigned");
                                            new GetApproveCabsListAsyncTask(activity).execute(AdminUserId);
                                        } else {
                                            AlertDialogs.noInternetDialog(activity);
                                        }
                                    } else {
                                        // This branch is reached only with status 200 and an
                                        // unexpected body, so the code appended here is always
                                        // 200.
                                        AlertDialogs.serverConnectionDialog(activity, "01SVR TS" + response.code());
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogs.serverConnectionDialog(activity, "02EX TS" + response.code());
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Posts the admin id and a collaboration request string. On the expected quoted reply it
     * records "collaborate" under screenclick and reloads the admin's cab list. No dialog fragment
     * is dismissed on this path.
     */
    public static void collaborateApiCall(final Activity activity, String AdminUserId, String collaborateRequest) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            String postUrl = "http://203.0.113.10/slimapi/api/CabCollaboratedRequest/Collaborate?";
            JSONObject jsonInput = new JSONObject();
            jsonInput.put("AdminUserId", AdminUserId);
            // collaborateRequest is stored as a single string value. If it holds JSON text, that
            // text is sent escaped inside a string rather than as a nested object.
            jsonInput.put("Request", collaborateRequest);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {

                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exceptionMethod = "00FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "01FL TS";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        if (response.code() == 200) {
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The body must equal the quoted word exactly, apart from
                                    // letter case. A body without the quotes counts as a failure.
                                    if ("\"Successful\"".equalsIgnoreCase(serverResponse)) {
                                        Toast.makeText(activity, "Sent", Toast.LENGTH_SHORT).show();

                                        boolean isCon = InternetConnection.isDataConnectionAvailable(activity);
                                        if (isCon) {
                                            Local.saveDataPrefs(activity, "screenclick", "collaborate");
                                            new GetApproveCabsListAsyncTask(activity).execute(AdminUserId);
                                        } else {
                                            AlertDialogs.noInternetDialog(activity);
                                        }
                                    } else {
                                        AlertDialogs.serverConnectionDialog(activity, "01SVR TS" + response.code());
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogs.serverConnectionDialog(activity, "02EX TS" + response.code());
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Fetches the cab requests for an HR user id and caches them in Globals. Pending and approved
     * ones are then copied, with trimmed field values, into two more Globals lists. It returns
     * "true" when the cache is non-empty, "no_data" when it is empty, and "Exception" on any
     * failure.
     */
    public static String myCabRequestsApiCall(Activity context, Object userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        String message = null;
        ArrayList<MyCabRequestsData> myCabRequestsData = new ArrayList<>();
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            // userId is joined into the query by concatenation, so whatever its toString gives is
            // sent.
            String request = "http://203.0.113.10/slimapi/api/CabBookReqest?HruserID=" + userId;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<MyCabRequestsData>>() {
            }.getType();
            if (appVariables.getMyCabRequestList() != null) {
                if (appVariables.getMyCabRequestList().size() > 0) {
                    appVariables.getMyCabRequestList().clear();
                }
            }
            myCabRequestsData = gson.fromJson(response, type);
            // A new list is stored only when it is non-empty. An empty or null reply leaves the
            // cache cleared, so the check below sees size 0 and returns "no_data".
            if (myCabRequestsData != null) {
                if (myCabRequestsData.size() > 0) {
                    appVariables.setMyCabRequestList(myCabRequestsData);
                }
            }

            // These local lists become the new Globals lists only when at least one request of
            // their status is found. Otherwise the cleared lists stay.
            List<MyCabRequestsData> myReqListPending = new ArrayList<>();
            List<MyCabRequestsData> myReqListApproved = new ArrayList<>();


            if (appVariables.getManagerCabReqPending() != null) {
                if (appVariables.getManagerCabReqPending().size() > 0) {
                    appVariables.getManagerCabReqPending().clear();
                }
            }

            if (appVariables.getManagerCabReqApproved() != null) {
                if (appVariables.getManagerCabReqApproved().size() > 0) {
                    appVariables.getManagerCabReqApproved().clear();
                }
            }


            if (appVariables.getMyCabRequestList() != null && appVariables.getMyCabRequestList().size() > 0) {
                for (int i = 0; i < appVariables.getMyCabRequestList().size(); i++) {
                    // Each field is read with toString().trim(), so surrounding spaces are
                    // removed. A null field, the status included, throws NullPointerException and
                    // ends the method with "Exception".
                    String sRequestStatus = appVariables.getMyCabRequestList().get(i).getRequestStatus().toString().trim();
                    // Statuses other than Pending and Approved are ignored. Pending copies carry
                    // employee, route, start date and time, remarks and request id; approved
                    // copies add the vehicle and driver fields.
                    if ("Pending".equalsIgnoreCase(sRequestStatus)) {
                        String sfrom = appVariables.getMyCabRequestList().get(i).getFrom().toString().trim();
                        String sto = appVariables.getMyCabRequestList().get(i).getTo().toString().trim();
                        String sStartDate = appVariables.getMyCabRequestList().get(i).getStartDate().toString().trim();
                        String sEndDate = appVariables.getMyCabRequestList().get(i).getEndDate().toString().trim();
                        String sStartTime = appVariables.getMyCabRequestList().get(i).getStartTime().toString().trim();
                        String sEndTime = appVariables.getMyCabRequestList().get(i).getEndTime().toString().trim();
                        String SempRemarks = appVariables.getMyCabRequestList().get(i).getEmpRemarks().toString().trim();
                        String SRequestId = appVariables.getMyCabRequestList().get(i).getRequestId().toString().trim();
                        String SEmployeeName = appVariables.getMyCabRequestList().get(i).getEmployeeName().toString().trim();
                        String SHruserId = appVariables.getMyCabRequestList().get(i).getEmployeeHrUserId().toString().trim();
                        String SEmployeePhoneNo = appVariables.getMyCabRequestList().get(i).getEmployeePhoneNumber().toString().trim();

                        MyCabRequestsData myCabRequestsData1 = new MyCabRequestsData();
                        myCabRequestsData1.setHrUserId(SHruserId);
                        myCabRequestsData1.setFrom(sfrom);
                        myCabRequestsData1.setTo(sto);
                        myCabRequestsData1.setEmployeeName(SEmployeeName);
                        myCabRequestsData1.setEmployeePhoneNumber(SEmployeePhoneNo);
                        myCabRequestsData1.setEmpRemarks(SempRemarks);
                        myCabRequestsData1.setStartDate(sStartDate);
                        myCabRequestsData1.setStartTime(sStartTime);
                        myCabRequestsData1.setRequestId(SRequestId);

                        myReqListPending.add(myCabRequestsData1);
                        appVariables.setManagerCabReqPending(myReqListPending);
                    } else if ("Approved".equalsIgnoreCase(sRequestStatus)) {
                        String sfrom = appVariables.getMyCabRequestList().get(i).getFrom().toString().trim();
                        String sto = appVariables.getMyCabRequestList().get(i).getTo().toString().trim();
                        String sStartDate = appVariables.getMyCabRequestList().get(i).getStartDate().toString().trim();
                        String sEndDate = appVariables.getMyCabRequestList().get(i).getEndDate().toString().trim();
                        String sStartTime = appVariables.getMyCabRequestList().get(i).getStartTime().toString().trim();
                        String sEndTime = appVariables.getMyCabRequestList().get(i).getEndTime().toString().trim();
                        String SempRemarks = appVariables.getMyCabRequestList().get(i).getEmpRemarks().toString().trim();
                        String SRequestId = appVariables.getMyCabRequestList().get(i).getRequestId().toString().trim();
                        String SEmployeeName = appVariables.getMyCabRequestList().get(i).getEmployeeName().toString().trim();
                        String SHruserId = appVariables.getMyCabRequestList().get(i).getEmployeeHrUserId().toString().trim();
                        String SEmployeePhoneNo = appVariables.getMyCabRequestList().get(i).getEmployeePhoneNumber().toString().trim();
                        String SVehicleName = appVariables.getMyCabRequestList().get(i).getVehicleName().toString().trim();
                        String SVehicleTypeDescription = appVariables.getMyCabRequestList().get(i).getVehicleTypeDescription().toString().trim();
                        String SDriverName = appVariables.getMyCabRequestList().get(i).getDriverName().toString().trim();
                        String SDriverPhoneNumber = appVariables.getMyCabRequestList().get(i).getDriverPhoneNumber().toString().trim();

                        MyCabRequestsData myCabRequestsData1 = new MyCabRequestsData();
                        myCabRequestsData1.setHrUserId(SHruserId);
                        myCabRequestsData1.setFrom(sfrom);
                        myCabRequestsData1.setTo(sto);
                        myCabRequestsData1.setEmployeeName(SEmployeeName);
                        myCabRequestsData1.setEmployeePhoneNumber(SEmployeePhoneNo);
                        myCabRequestsData1.setEmpRemarks(SempRemarks);
                        myCabRequestsData1.setStartDate(sStartDate);
                        myCabRequestsData1.setStartTime(sStartTime);
                        myCabRequestsData1.setRequestId(SRequestId);
                        myCabRequestsData1.setVehicleName(SVehicleName);
                        myCabRequestsData1.setVehicleTypeDescription(SVehicleTypeDescription);
                        myCabRequestsData1.setDriverName(SDriverName);
                        myCabRequestsData1.setDriverPhoneNumber(SDriverPhoneNumber);

                        myReqListApproved.add(myCabRequestsData1);
                        appVariables.setManagerCabReqApproved(myReqListApproved);

                    }
                }
                message = "true";
            } else {
                message = "no_data";
            }


            return message;
        } catch (Exception e) {
            e.printStackTrace();
            message = "Exception";
        }
        return message;
    }

    /**
     * Fetches an admin's cab requests and copies the uncollaborated and collaborated lists from
     * the first element into two Globals lists. It returns "true" after a non-empty reply and
     * "Exception" on failure. A null or empty reply returns null, because message is assigned only
     * inside the non-empty branch.
     */
    public static String managerCabRequestsApiCall(Activity context, Object userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        String message = null;
        ArrayList<ApproveCabRequestData> myCabRequestsData = new ArrayList<>();
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            String request = "http://203.0.113.10/slimapi/api/CabAdminBookReqest?AdminUserID=" + userId;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ApproveCabRequestData>>() {
            }.getType();
            if (appVariables.getApproveCabRequestList() != null) {
                if (appVariables.getApproveCabRequestList().size() > 0) {
                    appVariables.getApproveCabRequestList().clear();
                }
            }
            // The cache was cleared above. A null or empty reply is not stored, so the cleared
            // list remains.
            myCabRequestsData = gson.fromJson(response, type);

            if (myCabRequestsData != null) {
                if (myCabRequestsData.size() > 0) {
                    appVariables.setApproveCabRequestList(myCabRequestsData);

                    // The pending and collaborated lists are cleared only when a non-empty reply
                    // arrived. An empty reply leaves them holding the previous results.
                    if (appVariables.getAdminCabReqPending() != null) {
                        if (appVariables.getAdminCabReqPending().size() > 0) {
                            appVariables.getAdminCabReqPending().clear();
                        }
                    }
                    if (appVariables.getAdminCabReqCollab() != null) {
                        if (appVariables.getAdminCabReqCollab().size() > 0) {
                            appVariables.getAdminCabReqCollab().clear();
                        }
                    }

                    if (appVariables.getApproveCabRequestList() != null && appVariables.getApproveCabRequestList().size() > 0) {
                        // Both sizes are read directly. If either getter on the first element
                        // returns null, NullPointerException is thrown and the method returns
                        // "Exception".
                        int unCollaborated = appVariables.getApproveCabRequestList().get(0).getUnCollaborated().size();
                        int collaborated = appVariables.getApproveCabRequestList().get(0).getCollaborated().size();

                        // A list is stored only when it has entries. An empty one leaves the
                        // just-cleared Globals list in place.
                        if (unCollaborated > 0) {
                            appVariables.setAdminCabReqPending(appVariables.getApproveCabRequestList().get(0).getUnCollaborated());
                        }
                        if (collaborated > 0) {
                            appVariables.setAdminCabReqCollab(appVariables.getApproveCabRequestList().get(0).getCollaborated());
                        }

                        message = "true";
                    } else {
                        message = "no_data";
                    }
                }
            }

            return message;
        } catch (Exception e) {
            e.printStackTrace();
            message = "Exception";
        }
        return message;
    }

    /**
     * Posts a new cab request with route, start and end dates and times, remarks, and the manager
     * and admin ids. On the expected quoted reply it closes the request dialog and reloads the
     * request list through GetMyCabRequestList, passing managerId rather than userId.
     */
    public static void sendCarriageRequestToServer(final Activity activity, String userId, String from, String to,
                                                   String startDate, String endDate, String startTime, String endTime, String comments,
                                                   String managerId, String adminId) {

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            String postUrl = "http://203.0.113.10/slimapi/api/Cabbook/Cabbook?";
            JSONObject jsonInput = new JSONObject();
            jsonInput.put("empUserid", userId);
            jsonInput.put("from", from);
            jsonInput.put("to", to);
            jsonInput.put("startDate", startDate);
            jsonInput.put("endDate", endDate);
            jsonInput.put("startTime", startTime);
            jsonInput.put("endTime", endTime);
            jsonInput.put("EmpRemarks", comments);
            jsonInput.put("ManagerId", managerId);
            // Key names differ in case from one field to the next (empUserid next to EmpRemarks),
            // so each name must be kept exactly as the server expects it.
            jsonInput.put("AdminId", adminId);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {

                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This method passes its own code strings to the error dialog,
                            // different from those of the other POST calls, so the dialog shows
                            // which request failed.
                            String exceptionMethod = "400FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "500 SVR TSE";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        if (response.code() == 200) {
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the quoted word, ignoring letter case, counts as
                                    // success. Any other 200 body shows the server error dialog
                                    // with 200 appended.
                                    if ("\"Successful\"".equalsIgnoreCase(serverResponse)) {
                                        Toast.makeText(activity, "Sent", Toast.LENGTH_SHORT).show();
                                        // As in the assignment call, the activity must be a
                                        // FragmentActivity. The dialog tagged for a new carriage
                                        // request is closed when it is still present.
                                        Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("add_new_carriage_request");
                                        if (prev != null) {
                                            DialogFragment df = (DialogFragment) prev;
                                            df.dismiss();
                                        }
                                        // The reload for managerId starts only after a fresh
                                        // connectivity check. Without a connection, the
                                        // no-internet dialog appears instead.
                                        boolean isCon = InternetConnection.isDataConnectionAvailable(activity);
                                        if (isCon) {
                                            // call getMyRequestCabList after add new Request
                                            new GetMyCabRequestList(activity).execute(managerId);
                                        } else {
                                            AlertDialogs.noInternetDialog(activity);
                                        }
                                    } else {
                                        AlertDialogs.serverConnectionDialog(activity, "01SVR TS" + response.code());
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogs.serverConnectionDialog(activity, "02SVR TS" + response.code());
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Posts a grievance with its category, remarks, punch id and attendance status id. On the
     * expected reply it shows the server's own text as a toast, closes the grievance dialog,
     * finishes the activity when callingFrom is "manager" in any letter case, and reloads the
     * grievance list when an adapter is given.
     */
    public static void sendGrievanceToServer(final Activity activity, String userId, String empFBCat,
                                             String remarks, final GrievanceListRVAdapter grievanceListRVAdapter,
                                             String punchId, String punchStatus, final String callingFrom) {

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            String postUrl = "http://203.0.113.10/slimapi/api/Grievance?";
            JSONObject jsonInput = new JSONObject();
            jsonInput.put("UserId", userId);
            jsonInput.put("EmpFeedbackCategoryId", empFBCat);
            jsonInput.put("Remarks", remarks);
            // The punch id and attendance status id are sent even for grievances not tied to a
            // punch. A null value simply removes that key from the body.
            jsonInput.put("UserPunchId", punchId);
            jsonInput.put("AttendanceStatusId", punchStatus);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {

                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exceptionMethod = "00FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "01FL TS";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        if (response.code() == 200) {
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The expected body is the quoted success sentence, matched
                                    // ignoring letter case. Any other 200 body is shown as a raw
                                    // toast, quotes included, rather than as a dialog.
                                    if ("\"Record Inserted Succesfully.\"".equalsIgnoreCase(serverResponse)) {
                                        Toast.makeText(activity, serverResponse, Toast.LENGTH_SHORT).show();
                                        Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("add_new_grievance");
                                        if (prev != null) {
                                            DialogFragment df = (DialogFragment) prev;
                                            df.dismiss();
                                        }

                                        // TextUtils.isEmpty covers both null and empty
                                        // callingFrom, so those values skip the finish without
                                        // reaching equalsIgnoreCase.
                                        if (!TextUtils.isEmpty(callingFrom)) {
                                            if (callingFrom.equalsIgnoreCase("manager")) {
                                                // finish() only schedules the activity's end. The
                                                // rest of this runnable still runs, so the grievance
                                                // reload below can start after finishing.
                                                activity.finish();
                                                if (activity instanceof PunchInCalenderActivityNew) {
                                                }
                                            }
                                        }
                                        // call getMyGrievanceList after add new Grievance
                                        if (grievanceListRVAdapter != null) {
                                            new GetMyGrievanceList(activity).execute(userId, grievanceListRVAdapter);
                                        }
                                    } else {
                                        // The toast shows the server text as it came, so an error
                                        // message from the server reaches the user unchanged.
                                        Toast.makeText(activity, serverResponse, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String exceptionMethod = "500 SVR TSE";
                                    AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                                }
                            });
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Fetches leave records for a manager id and files them into four Globals lists: cancelled,
     * pending, approved and rejected. It returns "true", "false" or "Exception" with the same
     * meanings as the other leave calls.
     */
    public static String getManagerDataForLeaves(Activity context, String userId, String token) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        String message = null;
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            // Only the manager id is sent; the token parameter does not appear in this request.
            String request = "http://203.0.113.10/slimapi/api/LaveApprovel/GetManagerData?managerId=" + userId;
            response = fetchDataFromServer.run(request);

            Gson gson = new Gson();
            Type type = new TypeToken<List<ManagerDataForLeave>>() {
            }.getType();

            if (appVariables.getManagerDataForLeaves() != null) {
                if (appVariables.getManagerDataForLeaves().size() > 0) {
                    appVariables.getManagerDataForLeaves().clear();
                }
            }

            // The decoded list is stored before filtering. A null or empty body stores null and
            // the method returns "false".
            List<ManagerDataForLeave> mDataforleaves = gson.fromJson(response, type);
            appVariables.setManagerDataForLeaves(mDataforleaves);

            List<ManagerDataForLeave> employeDataforpending = new ArrayList<>();
            List<ManagerDataForLeave> employeDataforapproved = new ArrayList<>();
            List<ManagerDataForLeave> employeDataforrejected = new ArrayList<>();
            List<ManagerDataForLeave> dataForCancelled = new ArrayList<>();

            if (appVariables.getManagerDataForPending() != null) {
                if (appVariables.getManagerDataForPending().size() > 0) {
                    appVariables.getManagerDataForPending().clear();
                }
            }

            if (appVariables.getManagerDataForApproved() != null) {
                if (appVariables.getManagerDataForApproved().size() > 0) {
                    appVariables.getManagerDataForApproved().clear();
                }
            }

            if (appVariables.getManagerDataForDisapproved() != null) {
                if (appVariables.getManagerDataForDisapproved().size() > 0) {
                    appVariables.getManagerDataForDisapproved().clear();
                }
            }

            // The cancelled list is cleared along with the other three, so each call rebuilds all
            // four from the new reply.
            if (appVariables.getDataForCancelled() != null) {
                if (appVariables.getDataForCancelled().size() > 0) {
                    appVariables.getDataForCancelled().clear();
                }
            }


            if (appVariables.getManagerDataForLeaves() != null && appVariables.getManagerDataForLeaves().size() > 0) {
                for (int i = 0; i < appVariables.getManagerDataForLeaves().size(); i++) {
                    String sLeaveActionDescription = appVariables.getManagerDataForLeaves().get(i).getLeaveActionDescription();

                    Boolean sIsRequestForCancel = appVariables.getManagerDataForLeaves().get(i).isIsRequestForCancel();

                    // This branch is tested first, so a rejected record carrying the cancellation
                    // flag ends up in the cancelled list. The !sIsRequestForCancel tests in the
                    // later branches are therefore always true when reached.
                    if (sIsRequestForCancel || "Cancelled".equalsIgnoreCase(sLeaveActionDescription)) {

                        String SempUserName = appVariables.getManagerDataForLeaves().get(i).getEmpUserName();
                        String SempId = appVariables.getManagerDataForLeaves().get(i).getEmpId();
                        String SempCentreDescription = appVariables.getManagerDataForLeaves().get(i).getEmpCentreDescription();
                        String Sapprove_date = appVariables.getManagerDataForLeaves().get(i).getApproveDate();
                        String SLPDescription = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodDescription();
                        String Slpid = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodId();
                        String SUserLeaveId = appVariables.getManagerDataForLeaves().get(i).getUserLeaveId();
                        String SleaveActionId = appVariables.getManagerDataForLeaves().get(i).getLeaveActionId();
                        String SActionDescription = appVariables.getManagerDataForLeaves().get(i).getLeaveActionDescription();
                        String SCancelledDate = appVariables.getManagerDataForLeaves().get(i).getCancelledDate();
                        String SCancelledbyUserId = appVariables.getManagerDataForLeaves().get(i).getCancelledbyUserId();
                        String SCancelledByUserName = appVariables.getManagerDataForLeaves().get(i).getCancelledByUserName();
                        String SPreviousActionDescription = appVariables.getManagerDataForLeaves().get(i).getPreviousActionDescription();
                        String SPreviousActionId = appVariables.getManagerDataForLeaves().get(i).getPreviousActionId();
                        String SCancelledRemarks = appVariables.getManagerDataForLeaves().get(i).getCancelledRemarks();
                        String SApproveUserId = String.valueOf(appVariables.getManagerDataForLeaves().get(i).getApproveUserid());
                        String SempRoleDescription = appVariables.getManagerDataForLeaves().get(i).getEmpRoleDescription();
                        String SEmployeePrimaryMobile = appVariables.getManagerDataForLeaves().get(i).getEmployeePrimaryMobile();
                        String SLSDate = appVariables.getManagerDataForLeaves().get(i).getStartDate();
                        String SEDate = appVariables.getManagerDataForLeaves().get(i).getEndDate();
                        String SuserLeaveDate = appVariables.getManagerDataForLeaves().get(i).getUserLeaveDate();

                        // The cancelled copy carries the cancellation details and previous action
                        // fields but not remarks, start or end times, or the approver name.
                        ManagerDataForLeave managerDataForLeaveCancelled = new ManagerDataForLeave();
                        managerDataForLeaveCancelled.setEmpUserName(SempUserName);
                        managerDataForLeaveCancelled.setEmpId(SempId);
                        managerDataForLeaveCancelled.setEmpCentreDescription(SempCentreDescription);
                        managerDataForLeaveCancelled.setApproveDate(Sapprove_date);
                        managerDataForLeaveCancelled.setLeavePeriodDescription(SLPDescription);
                        managerDataForLeaveCancelled.setUserLeaveId(SUserLeaveId);
                        managerDataForLeaveCancelled.setCancelledDate(SCancelledDate);
                        managerDataForLeaveCancelled.setCancelledbyUserId(SCancelledbyUserId);
                        managerDataForLeaveCancelled.setCancelledByUserName(SCancelledByUserName);
                        managerDataForLeaveCancelled.setPreviousActionDescription(SPreviousActionDescription);
                        managerDataForLeaveCancelled.setPreviousActionId(SPreviousActionId);
                        managerDataForLeaveCancelled.setCancelledRemarks(SCancelledRemarks);
                        managerDataForLeaveCancelled.setLeaveActionId(SleaveActionId);
                        managerDataForLeaveCancelled.setApproveUserid(SApproveUserId);
                        managerDataForLeaveCancelled.setLeaveActionDescription(SActionDescription);
                        managerDataForLeaveCancelled.setEmpRoleDescription(SempRoleDescription);
                        managerDataForLeaveCancelled.setEmployeePrimaryMobile(SEmployeePrimaryMobile);
                        managerDataForLeaveCancelled.setStartDate(SLSDate);
                        managerDataForLeaveCancelled.setEndDate(SEDate);
                        managerDataForLeaveCancelled.setUserLeaveDate(SuserLeaveDate);
                        managerDataForLeaveCancelled.setLeavePeriodId(Slpid);

                        dataForCancelled.add(managerDataForLeaveCancelled);
                        appVariables.setDataForCancelled(dataForCancelled);

                    } else if ("Pending".equalsIgnoreCase(sLeaveActionDescription) && !sIsRequestForCancel) {

                        String SempUserName = appVariables.getManagerDataForLeaves().get(i).getEmpUserName();
                        String SempId = appVariables.getManagerDataForLeaves().get(i).getEmpId();
                        String SempCentreDescription = appVariables.getManagerDataForLeaves().get(i).getEmpCentreDescription();
                        String SempRoleDescription = appVariables.getManagerDataForLeaves().get(i).getEmpRoleDescription();
                        String SRemarks = appVariables.getManagerDataForLeaves().get(i).getRemarks();
                        String SLPDescription = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodDescription();
                        String Slpid = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodId();
                        String Sapprove_date = appVariables.getManagerDataForLeaves().get(i).getApproveDate();
                        String approveUserName = appVariables.getManagerDataForLeaves().get(i).getApproveUserName();
                        String sStartDate = appVariables.getManagerDataForLeaves().get(i).getStartDate();
                        String SstartTime = appVariables.getManagerDataForLeaves().get(i).getStartTime();
                        String sEndDate = appVariables.getManagerDataForLeaves().get(i).getEndDate();
                        String SendTime = appVariables.getManagerDataForLeaves().get(i).getEndTime();
                        String SActionDescription = appVariables.getManagerDataForLeaves().get(i).getLeaveActionDescription();
                        String SUserLeaveId = appVariables.getManagerDataForLeaves().get(i).getUserLeaveId();
                        String SapproveUserPrimaryMobile = appVariables.getManagerDataForLeaves().get(i).getEmployeePrimaryMobile();
                        String SleaveActionId = appVariables.getManagerDataForLeaves().get(i).getLeaveActionId();
                        String SApproveUserId = String.valueOf(appVariables.getManagerDataForLeaves().get(i).getApproveUserid());
                        String SuserleaveDate = String.valueOf(appVariables.getManagerDataForLeaves().get(i).getUserLeaveDate());

                        ManagerDataForLeave managerDataForLeave = new ManagerDataForLeave();
                        managerDataForLeave.setEmpUserName(SempUserName);
                        managerDataForLeave.setEmpId(SempId);
                        managerDataForLeave.setEmpCentreDescription(SempCentreDescription);
                        managerDataForLeave.setEmpRoleDescription(SempRoleDescription);
                        managerDataForLeave.setRemarks(SRemarks);
                        managerDataForLeave.setApproveDate(Sapprove_date);
                        managerDataForLeave.setLeavePeriodDescription(SLPDescription);
                        managerDataForLeave.setStartDate(sStartDate);
                        managerDataForLeave.setStartTime(SstartTime);
                        managerDataForLeave.setEndDate(sEndDate);
                        managerDataForLeave.setEndTime(SendTime);
                        managerDataForLeave.setLeaveActionDescription(SActionDescription);
                        managerDataForLeave.setUserLeaveId(SUserLeaveId);
                        managerDataForLeave.setApproveUserName(approveUserName);
                        managerDataForLeave.setEmployeePrimaryMobile(SapproveUserPrimaryMobile);
                        managerDataForLeave.setLeaveActionId(SleaveActionId);
                        managerDataForLeave.setApproveUserid(SApproveUserId);
                        managerDataForLeave.setUserLeaveDate(SuserleaveDate);
                        managerDataForLeave.setLeavePeriodId(Slpid);

                        // Each pending match is copied into a new model, and the pending list in
                        // Globals is stored again after each addition.
                        employeDataforpending.add(managerDataForLeave);
                        appVariables.setManagerDataForPending(employeDataforpending);
                    } else if ("Approved".equalsIgnoreCase(sLeaveActionDescription) && !sIsRequestForCancel) {

                        String SempUserName = appVariables.getManagerDataForLeaves().get(i).getEmpUserName();
                        String SempId = appVariables.getManagerDataForLeaves().get(i).getEmpId();
                        String SempCentreDescription = appVariables.getManagerDataForLeaves().get(i).getEmpCentreDescription();
                        String SempRoleDescription = appVariables.getManagerDataForLeaves().get(i).getEmpRoleDescription();
                        String SRemarks = appVariables.getManagerDataForLeaves().get(i).getRemarks();
                        String SLPDescription = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodDescription();
                        String Slpid = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodId();
                        String Sapprove_date = appVariables.getManagerDataForLeaves().get(i).getApproveDate();
                        String approveUserName = appVariables.getManagerDataForLeaves().get(i).getApproveUserName();
                        String sStartDate = appVariables.getManagerDataForLeaves().get(i).getStartDate();
                        String SstartTime = appVariables.getManagerDataForLeaves().get(i).getStartTime();
                        String sEndDate = appVariables.getManagerDataForLeaves().get(i).getEndDate();
                        String SendTime = appVariables.getManagerDataForLeaves().get(i).getEndTime();
                        String SActionDescription = appVariables.getManagerDataForLeaves().get(i).getLeaveActionDescription();
                        String SUserLeaveId = appVariables.getManagerDataForLeaves().get(i).getUserLeaveId();
                        String SapproveUserPrimaryMobile = appVariables.getManagerDataForLeaves().get(i).getEmployeePrimaryMobile();
                        String SleaveActionId = appVariables.getManagerDataForLeaves().get(i).getLeaveActionId();
                        String SApproveUserId = String.valueOf(appVariables.getManagerDataForLeaves().get(i).getApproveUserid());
                        String SuserleaveDate = String.valueOf(appVariables.getManagerDataForLeaves().get(i).getUserLeaveDate());

                        ManagerDataForLeave managerDataForLeave = new ManagerDataForLeave();
                        managerDataForLeave.setEmpUserName(SempUserName);
                        managerDataForLeave.setEmpId(SempId);
                        managerDataForLeave.setEmpCentreDescription(SempCentreDescription);
                        managerDataForLeave.setEmpRoleDescription(SempRoleDescription);
                        managerDataForLeave.setRemarks(SRemarks);
                        managerDataForLeave.setApproveDate(Sapprove_date);
                        managerDataForLeave.setLeavePeriodDescription(SLPDescription);
                        managerDataForLeave.setStartDate(sStartDate);
                        managerDataForLeave.setStartTime(SstartTime);
                        managerDataForLeave.setEndDate(sEndDate);
                        managerDataForLeave.setEndTime(SendTime);
                        managerDataForLeave.setLeaveActionDescription(SActionDescription);
                        managerDataForLeave.setUserLeaveId(SUserLeaveId);
                        managerDataForLeave.setApproveUserName(approveUserName);
                        managerDataForLeave.setEmployeePrimaryMobile(SapproveUserPrimaryMobile);
                        managerDataForLeave.setLeaveActionId(SleaveActionId);
                        managerDataForLeave.setApproveUserid(SApproveUserId);
                        managerDataForLeave.setUserLeaveDate(SuserleaveDate);
                        managerDataForLeave.setLeavePeriodId(Slpid);

                        employeDataforapproved.add(managerDataForLeave);
                        // Approved copies hold the same fields as pending copies, so screens can
                        // treat the two lists alike.
                        appVariables.setManagerDataForApproved(employeDataforapproved);


                    } else if ("rejected".equalsIgnoreCase(sLeaveActionDescription)) {

                        String SempUserName = appVariables.getManagerDataForLeaves().get(i).getEmpUserName();
                        String SempId = appVariables.getManagerDataForLeaves().get(i).getEmpId();
                        String SempCentreDescription = appVariables.getManagerDataForLeaves().get(i).getEmpCentreDescription();
                        String SempRoleDescription = appVariables.getManagerDataForLeaves().get(i).getEmpRoleDescription();
                        String SRemarks = appVariables.getManagerDataForLeaves().get(i).getRemarks();
                        String SLPDescription = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodDescription();
                        String Slpid = appVariables.getManagerDataForLeaves().get(i).getLeavePeriodId();
                        String Sapprove_date = appVariables.getManagerDataForLeaves().get(i).getApproveDate();
                        String approveUserName = appVariables.getManagerDataForLeaves().get(i).getApproveUserName();
                        String sStartDate = appVariables.getManagerDataForLeaves().get(i).getStartDate();
                        String SstartTime = appVariables.getManagerDataForLeaves().get(i).getStartTime();
                        String sEndDate = appVariables.getManagerDataForLeaves().get(i).getEndDate();
                        String SendTime = appVariables.getManagerDataForLeaves().get(i).getEndTime();
                        String SActionDescription = appVariables.getManagerDataForLeaves().get(i).getLeaveActionDescription();
                        String SUserLeaveId = appVariables.getManagerDataForLeaves().get(i).getUserLeaveId();
                        String SapproveUserPrimaryMobile = appVariables.getManagerDataForLeaves().get(i).getEmployeePrimaryMobile();
                        String SApproveUserId = String.valueOf(appVariables.getManagerDataForLeaves().get(i).getApproveUserid());
                        String SuserleaveDate = String.valueOf(appVariables.getManagerDataForLeaves().get(i).getUserLeaveDate());

                        ManagerDataForLeave managerDataForLeave = new ManagerDataForLeave();
                        managerDataForLeave.setEmpUserName(SempUserName);
                        managerDataForLeave.setEmpId(SempId);
                        managerDataForLeave.setEmpCentreDescription(SempCentreDescription);
                        managerDataForLeave.setEmpRoleDescription(SempRoleDescription);
                        managerDataForLeave.setRemarks(SRemarks);
                        managerDataForLeave.setApproveDate(Sapprove_date);
                        managerDataForLeave.setLeavePeriodDescription(SLPDescription);
                        managerDataForLeave.setStartDate(sStartDate);
                        managerDataForLeave.setStartTime(SstartTime);
                        managerDataForLeave.setEndDate(sEndDate);
                        managerDataForLeave.setEndTime(SendTime);
                        managerDataForLeave.setLeaveActionDescription(SActionDescription);
                        managerDataForLeave.setUserLeaveId(SUserLeaveId);
                        managerDataForLeave.setApproveUserName(approveUserName);
                        managerDataForLeave.setEmployeePrimaryMobile(SapproveUserPrimaryMobile);
                        managerDataForLeave.setApproveUserid(SApproveUserId);
                        managerDataForLeave.setUserLeaveDate(SuserleaveDate);
                        managerDataForLeave.setLeavePeriodId(Slpid);

                        employeDataforrejected.add(managerDataForLeave);
                        // Rejected copies omit the leave action id that the pending and approved
                        // copies carry.
                        appVariables.setManagerDataForDisapproved(employeDataforrejected);
                    }
                }

                message = "true";
            } else {
                message = "false";
            }

            return message;
        } catch (Exception e) {
            e.printStackTrace();
            message = "Exception";
        }
        return message;
    }

    /**
     * Returns the reporting manager list for an HR user id. The results are the decoded list, the
     * initial empty list on any exception, or null for an empty body.
     */
    public ArrayList<MyReportingManagerData> reportingManagerListCall(Activity act, String userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<MyReportingManagerData> managerData = new ArrayList<>();
        try {
            String request = "http://203.0.113.10/slimapi/api/staff/reportingmanagerlist?HrUserId=" + userId;
            response = fetchDataFromServer.run(request);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<MyReportingManagerData>>() {
            }.getType();
            managerData = gson.fromJson(response, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return managerData;
    }

    /**
     * Sends a new password with the user id and token and returns the first result record's result
     * message. The reply's token replaces the stored StaffToken unless the record's message
     * contains Invalid. It returns null for an empty list, or when the request or decode throws
     * before message is set.
     */
    public static String changePassword(final Activity context, String password, String token, String userId) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response,message = null;
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            // The password is URL-encoded as UTF-8, so characters such as & or + stay inside its
            // parameter; the user id and token are appended as given.
            String request = "http://203.0.113.10/slimapi/api/ChangePassword?UserId=" + userId + "&token=" + token + "&Password=" + URLEncoder.encode(password, "UTF-8");
            response = fetchDataFromServer.run(request);

            Gson gson = new Gson();
            Type type = new TypeToken<List<ChangePasswordDetail>>() {
            }.getType();
            List<ChangePasswordDetail> changePasswordDetails = gson.fromJson(response, type);
            // The decoded list is stored in Globals before it is checked. A null body stores null,
            // and the method then returns null.
            appVariables.setChangePasswordDetail(changePasswordDetails);

            if (appVariables.getChangePasswordDetail() != null) {
                if (appVariables.getChangePasswordDetail().size() > 0) {
                    // message is taken before the token step. If the message field is null,
                    // contains() throws, but the result message is still returned; the token is
                    // not saved.
                    message = appVariables.getChangePasswordDetail().get(0).getResultmsg();

                    String proceed = appVariables.getChangePasswordDetail().get(0).getMessage();
                    String finalToken = appVariables.getChangePasswordDetail().get(0).getUserToken();

                    // contains is case-sensitive: only the exact capitalised substring Invalid
                    // blocks saving the token.
                    if (!proceed.contains("Invalid")) {
                        Local.saveDataPrefs(context, "StaffToken", finalToken);
                    }
                } else {
                    message = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Looks up a user by roll number and date of birth with an asynchronous GET and stores the
     * decoded list in Globals. When the list is non-empty it moves on through
     * StaticFunctions.callNewIntent; otherwise it shows an alert. Failures show the connection
     * error dialog.
     */
    public void forgotPassword(final ForgotPasswordActivity activity, String fRollNo, String fDoB){
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        final Globals appVariables = (Globals) activity.getApplicationContext();
        // look up the user by roll number and date of birth
        try{
            String url = "http://203.0.113.10/slimapi/api/Forget/User?RollNo="+fRollNo+"&DateofBirth="+fDoB;
            // This call uses two-minute connect, write and read timeouts instead of the 45 seconds
            // used by the POST helpers.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2,TimeUnit.MINUTES)
                    .readTimeout(2,TimeUnit.MINUTES)
                    .build();

            // With no body set, Request.Builder sends a GET.
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // connectionErrorDialog takes no code, so network failures and non-2xx
                            // replies show the same dialog here.
                            AlertDialogs.connectionErrorDialog(activity);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogs.connectionErrorDialog(activity);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    }
                    // Reading the body, decoding and storing in Globals all run on OkHttp's
                    // callback thread. Only the alert branch is posted to the UI thread.
                    String fResponse = response.body().string();

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ForgotPassword>>(){}.getType();
                    List<ForgotPassword> fForgotPassword = gson.fromJson(fResponse, type);
                    appVariables.setForgotPasswordDetails(fForgotPassword);

                    // A null or empty list shows the alert asking for correct details; Gson
                    // returns null for an empty body, so that case lands here too.
                    if (appVariables.getForgotPasswordDetails() != null && appVariables.getForgotPasswordDetails().size() > 0) {
                        StaticFunctions.callNewIntent(activity);
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String alertTitle = "Alert";
                                String alertMessage = "Please enter correct User Id and Date of Birth";
                                AlertDialogs.showAlertDialog(activity,alertTitle,alertMessage);
                            }
                        });
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            AlertDialogs.connectionErrorDialog(activity);
        }
    }

    /**
     * Requests an OTP for a login id and token and reads fields from the first object of the
     * returned JSON array with org.json. It saves the OTP and its start and end times through
     * Local.saveUserIdNToken and returns the object's message field. On any exception it returns
     * "exception" when a login id was passed and "onetimelogin" when it was null.
     */
    public static String generateOTP(GenerateOtpActivity activity, String userLoginId, String token){
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        String message = null;
        final Globals appVariables = (Globals) activity.getApplicationContext();
        try {
            // Both values are joined as given, so a null login id appears in the query as the text
            // null.
            String request = "http://203.0.113.10/slimapi/api/GenerateOtp?UserLoginId="+userLoginId+"&Token="+token;
            response = fetchDataFromServer.run(request);

            // An empty array makes getJSONObject(0) throw JSONException, so an empty reply ends in
            // the catch and returns one of the two fixed strings.
            JSONArray mainArray = new JSONArray(response);
            String otp = mainArray.getJSONObject(0).has("Otp") ?
                    mainArray.getJSONObject(0).getString("Otp") : null;

            // Each key is checked with has() first. A missing key gives null instead of the
            // JSONException that getString would throw.
            String otpStartTime = mainArray.getJSONObject(0).has("OtpStartTime")? mainArray.getJSONObject(0).getString("OtpStartTime") : null;

            String otpEndTime = mainArray.getJSONObject(0).has("OtpEndTime") ? mainArray.getJSONObject(0).getString("OtpEndTime") : null;

            String userMobileNo = mainArray.getJSONObject(0).has("MobileNo") ?
                    mainArray.getJSONObject(0).getString("MobileNo") : null;
            // The mobile number is stored in Globals only when present, so an earlier number stays
            // if this reply omits it.
            if(userMobileNo != null){
                appVariables.setUserMobileNumber(userMobileNo);
            }

            String userPassword = mainArray.getJSONObject(0).has("Password") ?
                    mainArray.getJSONObject(0).getString("Password") : null;

            // JSON keys are case-sensitive, so only a key spelled message in lower case fills the
            // return value.
            message = mainArray.getJSONObject(0).has("message") ?
                    mainArray.getJSONObject(0).getString("message") : null;

            // The three values are saved only after every field was read without error, and a
            // missing key stores null. A failure earlier skips all three saves.
            Local.saveUserIdNToken(activity, "otp",otp);
            Local.saveUserIdNToken(activity, "OtpStartTime",otpStartTime);
            Local.saveUserIdNToken(activity, "OtpEndTime",otpEndTime);

        } catch (Exception e) {
            // The catch tests the argument, not the reply: a null login id maps any failure to
            // "onetimelogin".
            if(userLoginId != null){
                message = "exception";
            } else {
                // for one time login
                message = "onetimelogin";
            }
        }
        return message;
    }

    /**
     * Posts the employee's action and remarks on one grievance history entry identified by spId.
     * On the expected quoted reply it reloads the grievance list with the given adapter.
     */
    public static void postSatisfyGrievanceAPI(final Activity activity, String userId, String empAction, String empRemarks, final String spId, final GrievanceListRVAdapter grievanceListRVAdapter) {

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();

        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            String postUrl = "http://203.0.113.10/slimapi/api/Grievance/Put?put=ABS?";
            JSONObject jsonInput = new JSONObject();
            jsonInput.put("UserId", userId);
            jsonInput.put("EmployeeAction", empAction);
            jsonInput.put("EmployeeRemarks", empRemarks);
            // spId identifies the history entry being answered, so it must match an id from the
            // grievance list previously loaded.
            jsonInput.put("ServiceRequestHistoryId", spId);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            // The callback follows the same thread rules as the other POST helpers: the dialog is
            // dismissed directly and UI messages are posted with runOnUiThread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exceptionMethod = "00FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "01FL TS";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        if (response.code() == 200) {
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Success needs the quoted update sentence. Any other 200 body
                                    // gives a generic toast instead of an error dialog, and other
                                    // 2xx codes give a toast as well.
                                    if ("\"Record Updated Succesfully.\"".equalsIgnoreCase(serverResponse)) {
                                        Toast.makeText(activity, "Your feedback is sent", Toast.LENGTH_SHORT).show();
                                        // The reload receives userId and the adapter as task
                                        // arguments, which is how the refreshed list reaches that
                                        // adapter.
                                        new GetMyGrievanceList(activity).execute(userId, grievanceListRVAdapter);
                                    } else {
                                        Toast.makeText(activity, "Some issue while connecting to the server. Please try again after some time.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "Some issue while connecting. Please try again after some time", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers errors while building the body or request, before anything is
            // sent.
            e.printStackTrace();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Sends an update for one collaborated cab request. Vehicle, driver, request id, start time
     * and pickup sequence come from the given bean, and the action id from adminActionID. On the
     * quoted success reply it stores a preference chosen by callFrom and reloads the admin cab
     * list.
     */
    public static void cancelEmplyeeApiCall(final Activity activity, ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean collaboratedRequestIDLisBean, int position, final String adminActionID, final String AdminUserId, final String CollaboratedRequestId, final String callFrom) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            String postUrl = "http://203.0.113.10/slimapi/api/CabRequestUpdate/Put?put=ABS?";
            JSONObject jsonInput = new JSONObject();

            jsonInput.put("AdminUserId", AdminUserId);
            // The bean's values are placed as the getters return them, so their types decide
            // whether numbers or strings go into the JSON.
            jsonInput.put("VehicleTypeId", collaboratedRequestIDLisBean.getVehicleTypeId());
            jsonInput.put("VehicleNameId", collaboratedRequestIDLisBean.getVehicleNameId());
            jsonInput.put("DriverHrUserId", collaboratedRequestIDLisBean.getDriverHrUserId());
            jsonInput.put("ActionID", adminActionID);
            jsonInput.put("RequestId", collaboratedRequestIDLisBean.getRequestId());
            jsonInput.put("CollaboratedRequestId", CollaboratedRequestId);
            jsonInput.put("StartTime", collaboratedRequestIDLisBean.getStartTime());
            jsonInput.put("PickupSequence", collaboratedRequestIDLisBean.getPickUpSequence());

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            // Success and failure handling follow the toast-based pattern of the grievance update
            // rather than the dialog-based pattern of the other cab calls.
            okHttpClient.newCall(request).enqueue(new Callback() {
                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exceptionMethod = "00FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "01FL TS";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        if (response.code() == 200) {
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if ("\"Successful\"".equalsIgnoreCase(serverResponse)) {
                                        Toast.makeText(activity, "Successfully Cancelled", Toast.LENGTH_SHORT).show();
                                        boolean isCon = InternetConnection.isDataConnectionAvailable(activity);
                                        if (isCon) {
                                            // Only a callFrom of exactly "assigned" selects the
                                            // edit-driver preference. Any other value, null
                                            // included, selects the cancel-employee preference,
                                            // and both paths reload the same list for AdminUserId.
                                            if ("assigned".equals(callFrom)) {
                                                Local.saveDataPrefs(activity, "fromAdminEditDriver", "fromAdminEditDriver");
                                                new GetApproveCabsListAsyncTask(activity).execute(AdminUserId);
                                            } else {
                                                Local.saveDataPrefs(activity, "fromAdminCancelEmpHttpCalls", "fromAdminCancelEmpHttpCalls");
                                                new GetApproveCabsListAsyncTask(activity).execute(AdminUserId);
                                            }
                                        } else {
                                            AlertDialogs.noInternetDialog(activity);
                                        }
                                    } else {
                                        Toast.makeText(activity, "Some issue while connecting to the server. Please try again after some time.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "Some issue while connecting. Please try again after some time", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Posts a new vehicle, driver, start time and pickup sequence for one request and collaborated
     * request. Three reply bodies count as success. The first closes the request dialog and
     * reloads after a connectivity check; the two "Successful" forms set the edit-driver
     * preference and reload at once.
     */
    public static void updateDriverAndCab(Activity activity, String AdminUserId, String ActionID, String unusedParam, String VehicleTypeId, String VehicleNameId, String DriverHrUserId, String RequestId, String CollaboratedRequestId, String PickupSequence, String startTime) {

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...Please hold a sec");
        dialog.show();
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .build();
            String postUrl = "http://203.0.113.10/slimapi/api/CabRequestUpdate?";
            JSONObject jsonInput = new JSONObject();
            // Only the listed arguments reach the body; the ActionID and unusedParam parameters
            // are not read.
            jsonInput.put("AdminUserID", AdminUserId);
            jsonInput.put("VehicleTypeId", VehicleTypeId);
            jsonInput.put("VehicleNameId", VehicleNameId);
            jsonInput.put("DriverHrUserId", DriverHrUserId);
            // the action is always sent as approved
            jsonInput.put("ActionID", "Approved");
            jsonInput.put("RequestId", RequestId);
            jsonInput.put("CollaboratedRequestId", CollaboratedRequestId);
            jsonInput.put("StartTime", startTime);
            jsonInput.put("PickupSequence", PickupSequence);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput.toString());
            Request request = new Request.Builder()
                    .url(postUrl)
                    .post(requestBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {

                String serverResponse = null;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isDestroyed()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exceptionMethod = "00FL TS";
                            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String exceptionMethod = "01FL TS";
                                AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
                            }
                        });
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    } else {
                        if (response.code() == 200) {
                            serverResponse = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The first success form is matched as a quoted literal
                                    // ignoring letter case, like the assignment call's reply.
                                    if ("\"Sucees\"".equalsIgnoreCase(serverResponse)) {
                                        //"Success"
                                        Toast.makeText(activity, "Sent", Toast.LENGTH_SHORT).show();

                                        Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("add_new_carriage_request");
                                        if (prev != null) {
                                            DialogFragment df = (DialogFragment) prev;
                                            df.dismiss();
                                        }
                                        boolean isCon = InternetConnection.isDataConnectionAvailable(activity);
                                        if (isCon) {
                                            new GetApproveCabsListAsyncTask(activity).execute(AdminUserId);
                                        } else {
                                            AlertDialogs.noInternetDialog(activity);
                                        }
                                    } else if ("\"Successful\"".equalsIgnoreCase(serverResponse)) {
                                        Local.saveDataPrefs(activity, "fromAdminEditDriver", "fromAdminEditDriver");
                                        new GetApproveCabsListAsyncTask(activity).execute(AdminUserId);
                                    } else if ("\"\"Successful\"\"".equalsIgnoreCase(serverResponse)) {
                                        Local.saveDataPrefs(activity, "fromAdminEditDriver", "fromAdminEditDriver");
                                        new GetApproveCabsListAsyncTask(activity).execute(AdminUserId);
                                    } else {
                                        // Any other 200 body shows the server error dialog with
                                        // 200 appended, since this branch is reached only with
                                        // status 200.
                                        AlertDialogs.serverConnectionDialog(activity, "01SVR TS" + response.code());
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogs.serverConnectionDialog(activity, "02EX TS" + response.code());
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            String exceptionMethod = "02EX TS";
            AlertDialogs.serverConnectionDialog(activity, exceptionMethod);
        }
    }

    /**
     * Fetches attendance records for one HR user id and returns the decoded list. Any exception
     * returns the initial empty list, and an empty body returns null.
     */
    public ArrayList<PunchModel> punchListCall(Context context, String userId) {
        String currentDate = getCurrentDateyyyyMMdd();
        String lastDate = getLastDateyyyyMMdd();
        // StartDate receives today's date and EndDate the date 45 days earlier, both formatted by
        // the helpers below.
        final String url = "http://203.0.113.10/slimapi/api/StaffAttendance/GetStaffAttendance?HruserId="
                + userId + "&StartDate=" + currentDate + "&EndDate=" + lastDate;
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<PunchModel> punchListCall = new ArrayList<>();
        try {
            response = fetchDataFromServer.run(url);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PunchModel>>() {
            }.getType();
            punchListCall = gson.fromJson(response, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return punchListCall;
    }

    /**
     * Uses the same query as punchListCall, but strips every backslash from the body before
     * decoding and stores a non-empty result as the Globals punch list. It returns "True", "False"
     * for a null or empty list, and null on any exception.
     */
    public String empPunchListCall(Activity activity, Object userId) {
        String currentDate = getCurrentDateyyyyMMdd();
        String lastDate = getLastDateyyyyMMdd();
        final String url = "http://203.0.113.10/slimapi/api/StaffAttendance/GetStaffAttendance?HruserId="
                + userId + "&StartDate=" + currentDate + "&EndDate=" + lastDate;
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        String message = null;
        ArrayList<PunchModel> punchListCall = new ArrayList<>();
        try {
            // strip the backslashes from the response
            response = fetchDataFromServer.run(url).replaceAll("\\\\", "");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PunchModel>>() {
            }.getType();
            punchListCall = gson.fromJson(response, type);
            if (punchListCall != null && punchListCall.size() > 0) {
                final Globals appVariables = (Globals) activity.getApplicationContext();
                // The old list is cleared only when new data arrived, so a "False" result keeps
                // the previous records.
                if (appVariables.getEmpPunchModelList() != null) {
                    if (appVariables.getEmpPunchModelList().size() > 0) {
                        appVariables.getEmpPunchModelList().clear();
                    }
                }
                appVariables.setEmpPunchModelList(punchListCall);

                message = "True";
            } else {
                message = "False";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Returns the push notification log for a user id. An exception returns the empty list created
     * up front, because the variable is reassigned only after fromJson returns; an empty body
     * returns null.
     */
    public List<NotificationHistoryModel> notificationCall(Activity act, Object userId) {
        final String url = "http://203.0.113.10/slimapi/api/Logs/PushNotificationLogs?userId=" + userId;
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        List<NotificationHistoryModel> notificationHistoryModels = new ArrayList<>();
        List<NotificationHistoryModel> finalList = null;
        try {
            response = fetchDataFromServer.run(url);
            Gson gson = new Gson();
            Type type = new TypeToken<List<NotificationHistoryModel>>() {
            }.getType();
            notificationHistoryModels = gson.fromJson(response, type);
            finalList = notificationHistoryModels;
        } catch (Exception e) {
            e.printStackTrace();
            finalList = notificationHistoryModels;
        }
        return finalList;
    }

    /**
     * Formats the current moment as a four-digit year, month and day separated by slashes, using
     * the default time zone and locale.
     */
    public String getCurrentDateyyyyMMdd() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(cal.getTime());
    }

    /**
     * Steps back 45 calendar days from now, crossing month and year boundaries as needed, before
     * formatting.
     */
    public String getLastDateyyyyMMdd() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -45);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd ");
        return sdf.format(cal.getTime());
    }


    // Employee GEN SET Api Call Methods

    public ArrayList<CentreHead> empGetCentreHeadApiCall(Activity context, Object userId, Object roleId) {
        // Fetches centre heads for a user and role id from a second service path. It unwraps the
        // reply from a JSON string into array text and returns the decoded list, or null on any
        // exception.
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<CentreHead> centreHeadArrayList = new ArrayList<>();
        final Globals appVariables = (Globals) context.getApplicationContext();
        try {
            String request = "http://203.0.113.10/SlimVisaApi/api/Centre/Get?Userid=" + userId + "&RoleId=" + roleId;
            // Removing every backslash turns escaped quotes into plain ones. The body
            // "[{\"Id\":1}]" becomes "[{"Id":1}]", and the substring below then drops the outer
            // quotes.
            response = fetchDataFromServer.run(request).replaceAll("\\\\", "");

            // Dropping the first and last characters removes the wrapping quotes. A body shorter
            // than two characters makes substring throw, which returns null.
            String s = response.substring(1, response.length() - 1);

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CentreHead>>() {
            }.getType();

            centreHeadArrayList = gson.fromJson(s, type);
            if (centreHeadArrayList != null) {
                if (centreHeadArrayList.size() > 0) {
                    int centreHeadListSize = centreHeadArrayList.size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            centreHeadArrayList = null;
        }
        return centreHeadArrayList;
    }

    /**
     * Calls a URL built by the caller and returns the body with backslashes removed and its first
     * and last characters dropped. It returns null when the request fails or the body is shorter
     * than two characters.
     */
    public String empGetGensetApiCall(Activity activity, Object userId, Object roleId, String genSetUrl) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<CentreHead> centreHeadArrayList = new ArrayList<>();
        try {
            String request = genSetUrl;
            response = fetchDataFromServer.run(request).replaceAll("\\\\", "");
            String s = response.substring(1, response.length() - 1);

            return s;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * POSTs the given JSON to a caller-supplied URL through runPost and returns the body with
     * backslashes removed and two characters trimmed from each end. The six-character reply ["ok"]
     * yields ok. A body under four characters makes substring throw and returns null.
     */
    public String updateGenData(Activity activity, String url, JSONObject postDataParams) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<CentreHead> centreHeadArrayList = new ArrayList<>();
        try {
            String request = url;
            response = fetchDataFromServer.runPost(request,postDataParams).replaceAll("\\\\", "");
            String s = response.substring(2, response.length()-2);

            return s;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * POSTs JSON to a caller-supplied URL and returns the raw body unchanged, or null when runPost
     * throws.
     */
    public String updatePunchData(Activity activity, String url, JSONObject postDataParams) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<CentreHead> centreHeadArrayList = new ArrayList<>();
        try {
            String request = url;
            response = fetchDataFromServer.runPost(request,postDataParams);

            return response;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * GETs a caller-supplied URL and returns the raw body, or null on any exception. No unwrapping
     * is done, unlike the genset and holiday calls.
     */
    public String empShiftHistoryApiCall(Activity activity, String url) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<CentreHead> centreHeadArrayList = new ArrayList<>();
        try {
            String request = url;
            response = fetchDataFromServer.run(request);
            return response;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unwraps the reply like the genset call: backslashes removed, then the first and last
     * characters dropped. It returns null on failure or on a body shorter than two characters.
     */
    public String empHolidayListApiCall(Activity activity, String url) {
        FetchDataFromServer fetchDataFromServer = new FetchDataFromServer();
        String response;
        ArrayList<CentreHead> centreHeadArrayList = new ArrayList<>();
        try {
            String request = url;
            response = fetchDataFromServer.run(request).replaceAll("\\\\", "");
            String s = response.substring(1, response.length() - 1);
            return s;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
