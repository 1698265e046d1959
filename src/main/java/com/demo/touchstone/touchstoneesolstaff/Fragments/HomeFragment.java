/*
 * Shows the staff home screen: employee details read from saved preferences, the latest punch-in
 * and punch-out times from the list held in the application-wide Globals object, a horizontal
 * holiday list fetched from the server, and a notification log fetched through Retrofit. Views are
 * bound once in onViewCreated. After that, onResume refreshes the notifications and punch times
 * and shows a one-time help tour. A swipe-to-refresh reloads the punch list in the background and
 * then restarts the home activity. The punch button checks location permissions before opening the
 * punch screen, and the EventBus subscription is held only between onStart and onStop.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.demo.touchstone.touchstoneesolstaff.Adapters.HolidayAdapter;
import com.demo.touchstone.touchstoneesolstaff.Adapters.PushNotificationLogAdapters;
import com.demo.touchstone.touchstoneesolstaff.DataModels.HolidayList;
import com.demo.touchstone.touchstoneesolstaff.DataModels.NotificationHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchTimeHistoryActivityNew;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.StaffProfileViewActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification.DisplayNotificationEvent;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;
import com.demo.touchstone.touchstoneesolstaff.dialogs.HomeScreenImageDialogFragment;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClient;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.NotificationList;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.alhazmy13.mediapicker.Image.ImagePicker;
import net.alhazmy13.mediapicker.rxjava.image.ImagePickerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the pull gesture on the layout bound in
 * initializeViews calls onRefresh.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "EditProfile";
    /**
     * Request codes for activity results; onActivityResult tells the gallery result (IMG_RESULT)
     * and the camera result (CAMERA_REQUEST) apart only by these values, so they must stay
     * distinct.
     */
    private static final int CAMERA_REQUEST = 112;
    private static final int REQUEST_MEDIA = 111;
    private static final int IMG_RESULT = 113;

    /**
     * Root view captured in onViewCreated; every findViewById in this class, including those in
     * the Retrofit callback, goes through it, so those calls need onViewCreated to have run first.
     */
    private View view;
    /**
     * Host activity, stored by both onAttach overloads; the async tasks, the dialogs and the
     * Globals lookup use it instead of getActivity().
     */
    private Activity mActivity;
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
    private SimpleDateFormat inputFormatter2 = new SimpleDateFormat("hh:mm:ss");
    private SimpleDateFormat outputFormatter = new SimpleDateFormat("hh:mm a");
    /**
     * Application object cast to Globals; it holds the punch list that AttendanceAsyncTask writes
     * and getListOfPunch reads.
     */
    private Globals globals;
    private List<NotificationHistoryModel>myMessageBodyList;
    private List<NotificationList> myMessageBodyLists;

    private HolidayAdapter mHolidayAdapter;
    private List<HolidayList> mHolidayList;
    /**
     * File paths returned by the image picker; loadImage reads only index 0.
     */
    private List<String> mPath;
    private RecyclerView holidayRecyclerView, msgLogRecyclerView;

    private TextView mCampus, mHistory, mPunch, mPunchIn, mPunchOut, mCurrentDate, empNameTextView,
            empIdTextView, empDesigTextView, quoteTextView, clearNotificationTv;
    private ImageView myInfoImageView;
    private LinearLayout myDetailsLinLay;
    private CircleImageView profilePic;
    private List<PunchModel> mPunchList;
    /**
     * empHrUserId is the key sent as the user id in both the punch list call and the notification
     * list call, so it must be loaded by fetchAndSetEmpData before either runs.
     */
    private String  formattedShiftInTime, formattedShiftOutTime, empImage, empName, empDesig, empId, empHrUserId;
    private String ImageDecode, quoteOfTheWeek;
    private String userImageUri;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stores the host only when the context really is an Activity, so mActivity stays as it was
     * for any other context type.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Legacy attach callback; it stores the same host activity, so mActivity ends up set whichever
     * overload the framework calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), as Fragment requires; the view is
        // kept as a field only in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field must be set before initializeViews, because every lookup in that method reads
        // this.view.
        this.view = view;
        initializeViews();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering needs at least one @Subscribe method in this class;
        // onNotificationEventRecieved supplies it. It is paired with the unregister in onStop, so
        // events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Rebuilds the notification list from whatever myMessageBodyLists holds right now, with a
     * fresh layout manager and adapter, then plays the fast item animation; it needs view to be
     * set.
     */
    public void setNotificationAdapterWithAnimations() {
        msgLogRecyclerView = view.findViewById(R.id.notification_log_rv);
        msgLogRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        msgLogRecyclerView.setLayoutManager(layoutManager);
        PushNotificationLogAdapters adapters = new PushNotificationLogAdapters(getActivity(),
                myMessageBodyLists);
        msgLogRecyclerView.setAdapter(adapters);

        //Applying recyclerview item load animation
        StaticFunctions.runLayoutAnimationFast(msgLogRecyclerView);
    }

    private void getNotificationList() {
        apiNotificationList(getActivity());
    }

    /**
     * Runs after onViewCreated, so the views, globals and empHrUserId are already in place when
     * the notification call and the punch display run here.
     */
    @Override
    public void onResume() {
        super.onResume();
        //In-App Push Notification
        getNotificationList();
        getListOfPunch();
        //Show the help sequence only once
        if (!Local.fetchHelpPrefs(getActivity(), "HomeFrag")) {
            Local.saveHelpPrefs(getActivity(), "HomeFrag", true);
            showMultiHelp(getActivity());
        }
    }




    private void initializeViews() {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The application class must be Globals, otherwise this cast throws.
        globals = (Globals) mActivity.getApplicationContext();

        mCampus = view.findViewById(R.id.campus_tv);
        mHistory = view.findViewById(R.id.history);
        mPunch = view.findViewById(R.id.punch);
        mPunchIn = view.findViewById(R.id.punch_in_time);
        mPunchOut = view.findViewById(R.id.punch_out_time);
        mCurrentDate = view.findViewById(R.id.current_date_tv);
        empNameTextView = view.findViewById(R.id.emp_name_tv);
        empIdTextView = view.findViewById(R.id.emp_id_tv);
        empDesigTextView = view.findViewById(R.id.emp_desig_tv);
        quoteTextView = view.findViewById(R.id.quote_text_view);
        clearNotificationTv = view.findViewById(R.id.clear_notifications_tv);
        profilePic = view.findViewById(R.id.profile_image_view);
        myInfoImageView = view.findViewById(R.id.my_hr_detail_imgview);
        myDetailsLinLay = view.findViewById(R.id.my_details_linlay);

        // Views are bound above first, because fetchAndSetEmpData writes text and the profile
        // image straight into them.
        swipeRefreshLayout.setOnRefreshListener(this);
        fetchAndSetEmpData();
        // The task's onPostExecute runs on the main thread only after this method returns, so
        // holidayRecyclerView, assigned further down, is set by the time the adapter is attached.
        new HolidayAsync().execute();
        // Re-reads the punch list one second (1000 ms) later, giving time for the list in Globals
        // to be filled before it is shown again; onResume also calls getListOfPunch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getListOfPunch();
            }
        }, 1000);

        holidayRecyclerView = view.findViewById(R.id.holidays_recycler_view);
        holidayRecyclerView.setNestedScrollingEnabled(false);
        // Horizontal layout, so holidays scroll sideways; nested scrolling is turned off so the
        // outer scroll container handles vertical scrolling.
        holidayRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mHistory.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent punchIntent = new Intent(getActivity(), PunchTimeHistoryActivityNew.class);
                startActivity(punchIntent);
                getActivity().overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
            }
        });

        mPunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location permissions are checked first; PunchActivity opens only when both are
                // granted, either now or in onRequestPermissionsResult.
                checkPermissions();
            }
        });

        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        myDetailsLinLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Intent i = new Intent(getActivity(), StaffProfileViewActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
            }
        });

    }
    /**
     * Refreshing reloads the punch list in the background, then restarts the home activity in
     * AttendanceAsyncTask.onPostExecute, which rebuilds this screen rather than updating the views
     * in place.
     */
    @Override
    public void onRefresh() {
        //calling attendance
        AttendanceAsyncTask attendanceAsyncTask = new AttendanceAsyncTask(mActivity);
        attendanceAsyncTask.execute();
    }

    /**
     * Raw AsyncTask: the background step fills the shared punch list in Globals, and the
     * main-thread step replaces the current activity with a new HRHomeActivityNew.
     */
    public class AttendanceAsyncTask extends AsyncTask{
        private ProgressDialog progressDialog;
        private Activity myContextActivity;

        public AttendanceAsyncTask(Activity activity) {
            super();
            this.myContextActivity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a blocking progress dialog on the activity passed to the constructor while the
            // request runs.
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            HttpCalls httpCalls = new HttpCalls();
            // Network call made on the worker thread with the stored user id; a null or empty
            // result leaves the list in Globals as it was.
            ArrayList<PunchModel> punchModelArrays = httpCalls.punchListCall(mActivity, empHrUserId);
            if (punchModelArrays != null && punchModelArrays.size() > 0) {
                if (globals.getPunchModelList().size() > 0) {
                    globals.getPunchModelList().clear();
                }
                // Reversed before storing, so the last entry of the response becomes index 0,
                // which getListOfPunch shows as the current day; for example, a response of [A, B,
                // C] is stored as [C, B, A] and C is displayed.
                Collections.reverse(punchModelArrays);
                globals.setPunchModelList(punchModelArrays);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Dismissed only while still showing, so a dialog that is already gone is not
            // dismissed twice.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Starts a new home activity and finishes the current one, so the whole screen, this
            // fragment included, is rebuilt from the updated Globals list.
            Intent intent = new Intent(myContextActivity, HRHomeActivityNew.class);
            myContextActivity.startActivity(intent);
            myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
            myContextActivity.finish();

        }
    }

    /**
     * Confirmation dialog: only the OK button clears the stored notification keys, and the
     * activity is then recreated so the screen is rebuilt without them.
     */
    private void confirmClearDialogBox(final Activity activity, String title) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView confirmTv = dialog.findViewById(R.id.confirm_tv);
        Button dialogOkBtn = dialog.findViewById(R.id.dialog_ok_btn);
        dialogTitle.setText(title);
        confirmTv.setText("You will not be able to retrieve them once cleared \nAre you sure?");
        dialog.show();

        dialogOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Local.clearNotificationPrefs(activity); //clear notification shared pref keys
                dialog.dismiss();
                activity.recreate();
            }
        });
    }

    private void fetchAndSetEmpData() {
        // All values come from saved preferences under fixed keys; StaffUserId feeds empHrUserId,
        // which the later network calls use.
        empName = Local.fetchDataPrefs(getActivity(), "StaffName");
        empId = Local.fetchDataPrefs(getActivity(), "StaffRollNo");
        empDesig = Local.fetchDataPrefs(getActivity(), "StaffRole");
        quoteOfTheWeek = Local.fetchDataPrefs(getActivity(), "QuoteOfTheWeek");
        empImage = Local.fetchDataPrefs(getActivity(), "StaffImage");
        empHrUserId = Local.fetchDataPrefs(getActivity(), "StaffUserId");
        String appPunch = Local.fetchDataPrefs(getActivity(), "APPPUNCH");
        // The punch button shows only when APPPUNCH equals "true", ignoring case; any other value,
        // including a missing one, hides it.
        if ("true".equalsIgnoreCase(appPunch)) {
            mPunch.setVisibility(View.VISIBLE);
        } else {
            mPunch.setVisibility(View.GONE);
        }
        // A field is written only when its stored value is not the literal text "null", so in that
        // case the view keeps its layout default.
        if (!"null".equals(empName)) {
            empNameTextView.setText(empName);
        }
        if (!"null".equals(empId)) {
            empIdTextView.setText(empId);
        }
        if (!"null".equals(empDesig)) {
            empDesigTextView.setText(empDesig);
        }
        if (!"null".equals(quoteOfTheWeek)) {
            quoteTextView.setText(quoteOfTheWeek);
        }
        if (!"null".equals(empImage)) {
            // Disk caching is off, so each load fetches the image again; the placeholder shows
            // until then, and dontAnimate avoids a crossfade on the circular image view.
            Glide.with(this)
                    .load(empImage)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.emptyprofilepic)
                    .dontAnimate()
                    .into(profilePic);
        }
    }

    private void openGalleryOfPhone() {
        pickImage();
    }

    /**
     * Picker set to one image from camera or gallery, PNG, scaled to 600x600 and compressed at
     * medium level; the result arrives as an Rx stream of file paths.
     */
    private void pickImage() {
        ImagePickerHelper imagePickerHelper = new ImagePickerHelper(new ImagePicker.Builder(getActivity())
                .mode(ImagePicker.Mode.CAMERA_AND_GALLERY)
                .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
                .directory(ImagePicker.Directory.DEFAULT)
                .extension(ImagePicker.Extension.PNG)
                .scale(600, 600)
                .allowMultipleImages(false)
                .enableDebuggingMode(false));
        imagePickerHelper.getObservable()
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted() called with: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError() called with: e = [" + e + "]");
                        e.printStackTrace();
                    }

                    // Each emission replaces mPath with the chosen paths, and loadImage shows the
                    // first one in the profile image.
                    @Override
                    public void onNext(List<String> imagePath) {
                        Log.d(TAG, "onNext() called with: imagePath = [" + imagePath + "]");
                        //handle result
                        mPath = imagePath;
                        loadImage();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Gallery branch: the content Uri is looked up in MediaStore to get a file path from the
        // DATA column, and that file is decoded into the profile image.
        if (requestCode == IMG_RESULT && resultCode == Activity.RESULT_OK
                && null != intent) {
            try {
                // When an Image is picked
                // Get the Image from gallery
                Uri selectedImage = intent.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                // Get the cursor
                Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // Move to first row
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                ImageDecode = cursor.getString(columnIndex);
                cursor.close();
                profilePic.setImageBitmap(BitmapFactory
                        .decodeFile(ImageDecode));
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG)
                        .show();
            }
        }

        // Camera branch: the camera returns a bitmap in the "data" extra, and it is shown as is.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            Bitmap photo = (Bitmap) intent.getExtras().get("data");
            profilePic.setImageBitmap(photo);
        }
    }

    /**
     * Decodes the first picked file, scales it so its longer side is 800 px, and shows the result
     * in the profile image.
     */
    private void loadImage() {
        Log.d(TAG, "loadImage: " + mPath.size());
        userImageUri = mPath.get(0);
        Bitmap mImagePath = BitmapFactory.decodeFile(mPath.get(0));

        final int sizeOfBitmap = mImagePath.getByteCount();
        final int kb = mImagePath.getRowBytes();
        final int height = mImagePath.getHeight();
        final Bitmap bitmapOri = getResizedBitmap(mImagePath, 800);
        profilePic.setImageBitmap(bitmapOri);
    }

    /**
     * Keeps the aspect ratio and fits the longer side to maxSize. For example, 1600x1200 (ratio
     * 1.33) becomes 800x600, and 1200x1600 (ratio 0.75) becomes 600x800. A square image (ratio 1)
     * takes the else branch and becomes 800x800; smaller images are scaled up the same way.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    private  class HolidayAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Fetches the holiday list as a raw JSON string on the worker thread; a null result makes
         * onPostExecute do nothing.
         */
        @Override
        protected String doInBackground(String... strings) {
            HttpCalls httpCalls = new HttpCalls();
            String url = "http://203.0.113.10/slimapi/api/Holiday";
            return httpCalls.empHolidayListApiCall(mActivity,
                    url);
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {
                mHolidayList = new ArrayList<>();
                mHolidayList = new ArrayList<>();
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds HolidayList objects
                // instead of plain maps.
                Type type = new TypeToken<ArrayList<HolidayList>>(){}.getType();
                mHolidayList = gson.fromJson(s, type);
                // An adapter is built only while the fragment is attached; otherwise the recycler
                // view gets the previous adapter, or null.
                if (getActivity() != null) {
                    mHolidayAdapter = new HolidayAdapter(getActivity(), mHolidayList);
                }
                holidayRecyclerView.setAdapter(mHolidayAdapter);
                // The first entry may carry a splash image to show in a dialog, while the screen
                // is still shown
                if (getActivity() != null && mHolidayList != null && mHolidayList.size() > 0) {
                    String splashUrl = mHolidayList.get(0).getSplash_screen();
                    if (!TextUtils.isEmpty(splashUrl)) {
                    customDialog(splashUrl);
                    }
                }

            }
        }
    }

    /**
     * Shows punch times from the shared Globals list: index 0 is the current record, as ordered by
     * AttendanceAsyncTask.
     */
    private void getListOfPunch() {
        mPunchList = new ArrayList<>();
        mPunchList = globals.getPunchModelList();
        // An empty list shows today's date and "Not available" for both times.
        if (mPunchList.size() == 0) {
            mCurrentDate.setText(getCurrentDate());
            mPunchIn.setText("Not available");
            mPunchOut.setText("Not available");
        } else {
            PunchModel punchModel = mPunchList.get(0);
            mCurrentDate.setText(punchModel.getDate());
            String inTime = punchModel.getInTime();
            String outTime = punchModel.getOutTime();

            // An empty time string from the server is shown as "n/a"; any other value is shown as
            // given.
            if ("".equals(inTime)) {
                mPunchIn.setText("n/a");
            } else {
                mPunchIn.setText(inTime);
            }
            if ("".equals(outTime)) {
                mPunchOut.setText("n/a");
            } else {
                mPunchOut.setText(outTime);
            }

        }
    }

    /**
     * Formats the device's current date with the "MMM dd yyyy" pattern: short month name,
     * two-digit day, four-digit year, in the default locale.
     */
    public String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        String sParsedDate = simpleDateFormat.format(date);
        return sParsedDate;
    }

    /**
     * Static help tour over the activity's views: it looks the targets up through
     * activity.findViewById, so the fragment's views must already be in the activity's layout,
     * which they are by the time onResume calls this.
     */
    public static void showMultiHelp(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        Drawable resized_icon = ContextCompat.getDrawable(activity,R.mipmap.hrdetail_info);

        Drawable launcher_icon=ContextCompat.getDrawable(activity,R.mipmap.ic_launcher);

        // Rectangle twice the info icon's intrinsic size, used as the target of the last step.
        Rect bounds = new Rect(
                0,
                0,
                resized_icon.getIntrinsicWidth() * 2,
                resized_icon.getIntrinsicHeight() * 2
        );

        // Moves the rectangle's top-left corner to the screen centre. For example, a 48x48 icon
        // gives a 96x96 rectangle, and a 1080x1920 display moves it to span (540,960)-(636,1056).
        bounds.offset(display.getWidth() / 2, display.getHeight() / 2);

        // Three steps shown in order: the profile info icon, the history button, then the closing
        // message on the rectangle. Each step is non-cancelable, so the user must tap through all
        // of them.
        new TapTargetSequence(activity)
                .targets(
                        TapTarget.forView(activity.findViewById(R.id.my_hr_detail_imgview), "Profile Detail",
                                "Click on this button to view your profile detail")
                                .outerCircleColor(R.color.dark_red)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(10)
                                .descriptionTextColor(R.color.red)
                                .textColor(R.color.white)
                                .textTypeface(Typeface.SANS_SERIF)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(false)
                                .tintTarget(true)
                                .transparentTarget(false)
                                .icon(resized_icon)
                                .targetRadius(60),

                        TapTarget.forView(activity.findViewById(R.id.history), "Punch History",
                                "Click on this button to see punch detail")
                                .outerCircleColor(R.color.dark_red)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(10)
                                .descriptionTextColor(R.color.red)
                                .textColor(R.color.white)
                                .textTypeface(Typeface.SANS_SERIF)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(false)
                                .tintTarget(true)
                                .transparentTarget(true)
                                .targetRadius(60),
                        TapTarget.forBounds(bounds, "Congrats",
                                "You completed all steps now ready to go")
                                .cancelable(false)
                                .icon(launcher_icon)

                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                    }
                }).start();
    }

    //PUNCH
    private void checkPermissions() {
        // Both coarse and fine location are required; if either is missing, both are requested
        // with code 2, which onRequestPermissionsResult handles.
        if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ) {
            Intent intent = new Intent(getActivity(), PunchActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean showAlertDialog = false;
        switch (requestCode) {
            // For request code 2, any result that is not granted sets the flag, and PunchActivity
            // does not open; an empty grantResults array also sets it.
            case 2:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    } else {
                        showAlertDialog = true;
                    }
                }
                break;
        }
        if (!showAlertDialog) {
            Intent intent = new Intent(getActivity(), PunchActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        }
    }


    //CUSTOM DIALOG BOX
    private void customDialog(String imageUrl) {
        // Dialog for the splash image: full width and 600 px tall, with the custom window
        // animation style, and closed with the back key because it is cancelable.
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 600);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Style;
        dialog.setContentView(R.layout.show_dilaog_image);
        ImageView btnClose = dialog.findViewById(R.id.btn_close);
        ImageView dynamicImage = dialog.findViewById(R.id.dynamic_image);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(dynamicImage);
        // The image loads only for a non-null, non-empty URL, without disk caching; the
        // placeholder icon shows until it arrives.
        if (imageUrl != null) {
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(getActivity()).load(imageUrl).placeholder(R.mipmap.large_tesol_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageViewTarget);
            }
        }

        dialog.show();
    }

    /**
     * Shows the image in a dialog fragment only when a data connection is available; any exception
     * thrown while showing it is caught and printed.
     */
    private void showImageDialog(String url) {
        if (InternetConnection.isDataConnectionAvailable(mActivity)){
            try {
                HomeScreenImageDialogFragment screenImageDialogFragment = HomeScreenImageDialogFragment.newInstance("Touchstone", url);
                screenImageDialogFragment.show(getFragmentManager(), "show_fragment");
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /*---------------/
              API CALL
    -------------------------*/
    /*-----------------------------/
            Notification List ApiCall
    -----------------------------------*/
    private HashMap<String, String> hashMap;
    /**
     * Sends the stored user id as "userId" and enqueues the call, so it runs asynchronously; the
     * callbacks are delivered on the main thread by Retrofit on Android.
     */
    public void apiNotificationList(Activity mActivity) {
        hashMap = new HashMap<>();
        hashMap.put("userId", empHrUserId);
        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<List<NotificationList>> call = apiService.notificationListResponse(hashMap);
        call.enqueue(new Callback<List<NotificationList>>() {
            @Override
            public void onResponse(Call<List<NotificationList>> call, Response<List<NotificationList>> response) {
                // A null body leaves the current list as it is; otherwise the recycler view gets a
                // fresh layout manager and adapter with the new list, and the item animation
                // replays.
                if (response.body() != null) {
                    msgLogRecyclerView = view.findViewById(R.id.notification_log_rv);
                    msgLogRecyclerView.setNestedScrollingEnabled(false);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    msgLogRecyclerView.setLayoutManager(layoutManager);
                    myMessageBodyLists = response.body();
                    PushNotificationLogAdapters adapters = new PushNotificationLogAdapters(getActivity(),
                            myMessageBodyLists);
                    msgLogRecyclerView.setAdapter(adapters);

                    //Applying recyclerview item load animation
                    StaticFunctions.runLayoutAnimationFast(msgLogRecyclerView);
                }
            }

            // A failed request is ignored, so the previously shown notifications stay on screen.
            @Override
            public void onFailure(Call<List<NotificationList>> call, Throwable t) {

            }
        });
    }
    /*--------------------/
             EVENT BUS
    -------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEventRecieved(DisplayNotificationEvent event) {
    }
}
