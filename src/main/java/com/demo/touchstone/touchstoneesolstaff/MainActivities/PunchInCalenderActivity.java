/*
 * Shows a monthly calendar of punch records held by the application's Globals object, using the
 * team list or the user's own list depending on the "EmpPunchData" intent extra. Each record's
 * date gets a background by work status. Present records also have their times reformatted and are
 * graded by lateness and hours worked into LP, SL, HD, FD or other, and each grade gets its own
 * colour. Tapping a date shows that record's punch times and recolours the date text.
 * initializeViews must run before onclickListener, because it loads mPunchList and creates
 * caldroidFragment, and both are used by the listener.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PunchInCalenderActivity extends FragmentActivity {

    /**
     * Created in initializeCalender. It must exist before any colouring call, so every other
     * method depends on initializeCalender having run first.
     */
    private CaldroidFragment caldroidFragment;
    String notificationId;
    /**
     * mPunchList holds the raw records from Globals, with every status. presentList holds copies
     * of only the "P" records, with their times already reformatted for calculateLeaveType.
     */
    private List<PunchModel> mPunchList, presentList;
    private Globals globals;
    /**
     * The output patterns of these formatters must match the parsers used later: shift start and
     * in-times are written as "hh:mm a" so getTimeDifference can read them back with
     * timeOpFormatter, and working hours are written as "HH:mm" for getLeaveType.
     */
    private SimpleDateFormat shiftTimeIpFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
    private SimpleDateFormat timeIpFormatter = new SimpleDateFormat("hh:mm:ss a");
    private SimpleDateFormat shiftTimeOpFormatter = new SimpleDateFormat("hh:mm a");
    private SimpleDateFormat timeOpFormatter = new SimpleDateFormat("hh:mm a");
    private SimpleDateFormat workingHrOpFormatter = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dayIpFormatter = new SimpleDateFormat("dd MMM yyyy");
    private SimpleDateFormat dayOpFormatter = new SimpleDateFormat("MMM dd yyyy");
    private String monthFirstDate,monthLastDate;

    private LinearLayout leaveCountLayout;
    /**
     * These are scratch values that initializeViews overwrites for each present record. They do
     * not keep their values from one record to the next.
     */
    private String inTime;
    private String outTime;
    private String shiftInTime;
    private String shiftOutTime;
    private String workingHours;
    private String mDate;
    private LinearLayout mPunchLayout;
    private TextView mPunchIn;
    private TextView mPunchOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.punch_in_calender_view);
        // Views, the record list and the calendar fragment are set up here, so the listener
        // attached on the next line finds caldroidFragment non-null.
        initializeViews();
        onclickListener();
    }

    private void onclickListener() {
        // The listener handles only date taps. The month-change, long-click and view-created
        // callbacks are left empty.
        final CaldroidListener caldroidListener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                // No punch data available, nothing to show for the selected date
                if (mPunchList == null) {
                    return;
                }
                // This pattern matches the record date strings, which changeStrToDate also parses
                // as "dd MMM yyyy", so a plain string comparison can find the tapped day.
                SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
                final String s=format.format(date);
                // The tap is matched against mPunchList, not presentList, so absent and other
                // non-present records can also show their times. Those times are read with the raw
                // timeIpFormatter input pattern.
                setPunchInOutTime(s);
                setSelectedDateColor(s, date);
            }

            @Override
            public void onChangeMonth(int month, int year) {


            }

            @Override
            public void onLongClickDate(Date date, View view) {
            }

            @Override
            public void onCaldroidViewCreated() {

            }
        };
        caldroidFragment.setCaldroidListener(caldroidListener);
    }

    /**
     * Scans the records in order. A record that does not match hides the panel, and the first
     * match shows it and stops the scan. For example, with records for 01 Jan and 02 Jan, tapping
     * 02 Jan hides the panel on the first pass and shows it on the second. If nothing matches, the
     * panel ends hidden, and an empty list leaves it as it was.
     */
    private void setPunchInOutTime(String date) {
        for (int i = 0; i < mPunchList.size(); i++) {
            if (date.equals(mPunchList.get(i).getDate())) {
                mPunchLayout.setVisibility(View.VISIBLE);
                // The stored in and out times go through StaticFunctions.ChangeFormatOfDateTime,
                // with timeIpFormatter as input and timeOpFormatter as output, before being shown.
                String punchIn = StaticFunctions.ChangeFormatOfDateTime(timeIpFormatter, mPunchList.get(i).getInTime(), timeOpFormatter);
                String punchOut = StaticFunctions.ChangeFormatOfDateTime(timeIpFormatter, mPunchList.get(i).getOutTime(), timeOpFormatter);
                mPunchIn.setText("Punch In Time: "+punchIn);
                mPunchOut.setText("Punch Out Time: "+punchOut);
                break;
            } else {
                mPunchLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike setPunchInOutTime, this loop does not stop at a match. It walks the whole list, so
     * the tapped date gets white text and every other record date gets black text, which clears
     * the previous selection. A tapped date with no record does not get white text.
     */
    private void setSelectedDateColor(String date, Date date1) {
        for (int i = 0; i < mPunchList.size(); i++) {
            if (date.equals(mPunchList.get(i).getDate())) {
                mPunchLayout.setVisibility(View.VISIBLE);
                // The selected punch date gets white text
                caldroidFragment.setTextColorForDate(R.color.white, date1);
                // The view is redrawn inside the loop, once for each record, so the colour change
                // is drawn on every pass.
                caldroidFragment.refreshView();
            } else {
                // Every other punch date gets black text
                String mDate = mPunchList.get(i).getDate();
                // date2 comes from the stored string rather than the tapped Date. It is null if
                // the string does not parse as "dd MMM yyyy".
                Date date2 = changeStrToDate(mDate);
                caldroidFragment.setTextColorForDate(R.color.black, date2);
                caldroidFragment.refreshView();
            }
        }
    }

    private void initializeViews() {
        mPunchLayout = findViewById(R.id.punch_lay);
        leaveCountLayout=findViewById(R.id.leave_count_linlay);
        mPunchIn=findViewById(R.id.punch_in_time);
        mPunchOut=findViewById(R.id.punch_out_time);

        // The application object is cast to Globals, so the app's manifest must declare Globals as
        // its Application class, or this line throws ClassCastException.
        globals = (Globals) getApplicationContext();
        // The extra is compared with "True", ignoring case. A missing extra or any other value
        // selects the user's own list.
        String empPunchData = getIntent().getStringExtra("EmpPunchData");
        // If flow is about My Team(Punch-In) ---> show TeamPunchData
        // Else if flow is about My Profile(Punch-In) ---> show OwnPunchData
        if ("True".equalsIgnoreCase(empPunchData)) {
            mPunchList = globals.getEmpPunchModelList();
        } else {
            mPunchList = globals.getPunchModelList();
        }

        presentList = new ArrayList<>();

        // The fragment is created before the status loop because that loop and calculateLeaveType
        // set drawables on it right away.
        initializeCalender();
        if (mPunchList != null && mPunchList.size() > 0) {
            for (int i = 0; i < mPunchList.size(); i++) {
                PunchModel model = new PunchModel();
                // Statuses are matched ignoring case. A status other than P, A, WO-I or NA gets no
                // background, and a null status also falls through with no background.
                String mStatus = mPunchList.get(i).getWorkStatus();

                // IF the Work status is P(Present) Then format the times
                // and add the entry to the present list
                if ("P".equalsIgnoreCase(mStatus)) {
                    inTime = mPunchList.get(i).getInTime();
                    outTime = mPunchList.get(i).getOutTime();
                    shiftInTime = mPunchList.get(i).getShiftStartTime();
                    shiftOutTime=mPunchList.get(i).getShiftEndTime();
                    workingHours=mPunchList.get(i).getWorkingHours();

                    // On API 21 and above, the AM/PM markers are rewritten to the default
                    // locale's before the strings reach the parsers below.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                        // The AM and PM strings come from the formatter's default-locale symbols.
                        // In an English locale they are still "AM" and "PM", so the text is
                        // unchanged.
                        String[] amPm = timeIpFormatter.getDateFormatSymbols().getAmPmStrings();
                        inTime=inTime.replace("AM",amPm[0]);
                        inTime=inTime.replace("PM",amPm[1]);
                        outTime=outTime.replace("AM",amPm[0]);
                        outTime=outTime.replace("PM",amPm[1]);
                        shiftInTime=shiftInTime.replace("AM",amPm[0]);
                        shiftInTime=shiftInTime.replace("PM",amPm[1]);
                        shiftOutTime=shiftOutTime.replace("AM",amPm[0]);
                        shiftOutTime=shiftOutTime.replace("PM",amPm[1]);
                        workingHours=workingHours.replace("AM",amPm[0]);
                        workingHours=workingHours.replace("PM",amPm[1]);
                    }

                    //Punch In: time
                    inTime = StaticFunctions.ChangeFormatOfDateTime(timeIpFormatter, inTime, timeOpFormatter);
                    //PunchOut: time
                    outTime = StaticFunctions.ChangeFormatOfDateTime(timeIpFormatter, outTime, timeOpFormatter);
                    //Shift start: time
                    shiftInTime=StaticFunctions.ChangeFormatOfDateTime(shiftTimeIpFormatter, shiftInTime, timeOpFormatter);
                    // shiftTimeOpFormatter has the same "hh:mm a" pattern as timeOpFormatter, so
                    // shift end and shift start come out in the same shape.
                    shiftOutTime = StaticFunctions.ChangeFormatOfDateTime(shiftTimeIpFormatter, shiftOutTime, shiftTimeOpFormatter);
                    // Working hours: time
                    workingHours=StaticFunctions.ChangeFormatOfDateTime(shiftTimeIpFormatter, workingHours, workingHrOpFormatter);

                    // The date string is stored unchanged. Later lookups compare it with tapped
                    // dates formatted as "dd MMM yyyy".
                    mDate = mPunchList.get(i).getDate();

                    model.setInTime(inTime);
                    model.setOutTime(outTime);
                    model.setShiftStartTime(shiftInTime);
                    model.setShiftEndTime(shiftOutTime);
                    model.setWorkingHours(workingHours);
                    model.setDate(mDate);

                    // A fresh PunchModel is added for each present record, so the records in
                    // Globals keep their original time strings.
                    presentList.add(model);

                }
                else if ("A".equalsIgnoreCase(mStatus)) {
                    // If Work status is A(Absent) Date with grey color
                    mDate = mPunchList.get(i).getDate();
                    Date date = changeStrToDate(mDate);
                    // FD-graded present days later get this same grey background, so on the
                    // calendar an absent day looks like a full-day grade.
                    caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.grey_bg), date);
                }
                else if ("WO-I".equalsIgnoreCase(mStatus)) {
                    // If Work status is WO-I Date with turquoise color
                    mDate = mPunchList.get(i).getDate();
                    Date date = changeStrToDate(mDate);
                    caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.turquoise_bg), date);
                }
                else if ("NA".equalsIgnoreCase(mStatus)) {
                    // If Work status is NA Date with yellow color
                    mDate = mPunchList.get(i).getDate();
                    Date date = changeStrToDate(mDate);
                    caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.yellow_bg), date);
                }
            }

            // Present dates are coloured here, after the loop, once every present record has been
            // collected.
            calculateLeaveType(presentList);
            //Pink: LP
            //Brown: SL
            //Purple : HD
            //Grey: FD
            //Green : others

        }

        // getStringExtra is called again for the value, and the server request is made only when
        // the extra is present and non-empty.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(PunchInCalenderActivity.this, notificationId);
        }
    }

   private void initializeCalender() {
       caldroidFragment = new CaldroidFragment();
       Bundle bundleArgs=new Bundle();
       Calendar calendar=Calendar.getInstance();
       // Calendar.MONTH counts from zero, so 1 is added. For example, January comes back as 0 and
       // is passed to Caldroid as 1.
       bundleArgs.putInt(CaldroidFragment.MONTH,calendar.get(Calendar.MONTH)+1);
       bundleArgs.putInt(CaldroidFragment.YEAR,calendar.get(Calendar.YEAR));
       bundleArgs.putInt(CaldroidFragment.START_DAY_OF_WEEK,CaldroidFragment.MONDAY);
       bundleArgs.putBoolean(CaldroidFragment.ENABLE_CLICK_ON_DISABLED_DATES, false);

       bundleArgs.putBoolean(CaldroidFragment.SQUARE_TEXT_VIEW_CELL, true);
       caldroidFragment.setArguments(bundleArgs);

       // The fragment replaces whatever is in the container, so a second call would swap in a new
       // calendar that has lost every colour already set.
       FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
       transaction.replace(R.id.framelayout_container,caldroidFragment);
       transaction.commit();
       transaction.show(caldroidFragment);
    }

    /**
     * Grades each present record and sets its background: pink for LP, brown for SL, purple for
     * HD, grey for FD, and green for anything else, including an empty grade. It then passes the
     * five counts to setLeaveCounts.
     */
    private void calculateLeaveType(List<PunchModel> presentList) {
        int LPCount=0, SLCount=0, HDCount=0, FDCount=0, otherCount=0;

        for (int i=0; i<presentList.size(); i++){
            String shiftTime=presentList.get(i).getShiftStartTime();
            String inTime=presentList.get(i).getInTime();
            String mDate= presentList.get(i).getDate();
            // The working hours were already reformatted to "HH:mm" in initializeViews, which is
            // the only pattern getLeaveType can parse.
            String totalHrs = presentList.get(i).getWorkingHours();
            //LOW_TIME of LatePunchin occurs from shiftTime to punchInTime
            String diffHrs=getTimeDifference(timeOpFormatter, shiftTime, inTime);

            //Then from diffHrs(lowTime) we check with workingHours(totalHrs)
            //Accordingly we return the leave TYPE
            String leaveType=getLeaveType(workingHrOpFormatter, diffHrs, totalHrs);

            if("LP".equalsIgnoreCase(leaveType)){
                Date date = changeStrToDate(mDate);
                caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.pink_bg), date);
                LPCount++;
            }
            else if("SL".equalsIgnoreCase(leaveType)){
                Date date = changeStrToDate(mDate);
                caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.brown_bg), date);
                SLCount++;
            }
            else if("HD".equalsIgnoreCase(leaveType)){
                Date date = changeStrToDate(mDate);
                caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.purple_bg), date);
                HDCount++;
            }
            else if("FD".equalsIgnoreCase(leaveType)){
                Date date = changeStrToDate(mDate);
                caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.grey_bg), date);
                FDCount++;
            }
            else{
                // Records with no lateness get an empty grade from getLeaveType and land here in
                // green. So do records whose times failed to parse.
                Date date = changeStrToDate(mDate);
                caldroidFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.green_bg), date);
                otherCount++;
            }
        }
        setLeaveCounts(LPCount, SLCount, HDCount, FDCount, otherCount);

    }
    private void setLeaveCounts(int LPCount, int SLCount, int HDCount, int FDCount, int otherCount){

    }

    /**
     * Parses both times with the given "hh:mm a" formatter and returns the second minus the first
     * as "HH:mm". For example, a shift of "09:00 AM" and an in-time of "09:20 AM" give 1,200,000
     * ms, so hours = 0 and minutes = 20, and the result is "00:20". If either string fails to
     * parse, the result stays "".
     */
    private String getTimeDifference(SimpleDateFormat timeOpFormatter, String stringTime1, String stringTime2) {
        String newTime="";
        try {
            // Take shiftStartTime and actual inTime values according to inputFormat of the timeOpFormatter
            Date date1=timeOpFormatter.parse(stringTime1);
            // Both values are parsed with no date part, so they fall on the same day and only
            // their clock times differ.
            Date date2=timeOpFormatter.parse(stringTime2);

            //Now subtract both and get the lowTime as difference
            long difference = date2.getTime() - date1.getTime();
            Log.v("Data1", ""+date1.getTime());
            Log.v("Data2", ""+date2.getTime());

            //LowTime is already in ms from the above difference variable, calculate the hours of lowTime
            int hours = (int) (difference / (1000*60*60));
            // Dividing by 60,000 gives whole minutes, and the modulo drops the full hours already
            // counted. For example, 5,400,000 ms is 90 minutes, giving 1 hour and 30 minutes. An
            // in-time earlier than the shift start gives negative values.
            int min = (int) (difference / (1000*60)) % 60;

            // The "00" pattern pads each part to two digits, so 5 minutes prints as "05" and the
            // string looks like "01:05".
            DecimalFormat decimalFormat=new DecimalFormat("00");
            newTime=decimalFormat.format(hours)+":"+decimalFormat.format(min);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * Parses every value with "HH:mm" and compares the millisecond results. These all fall on the
     * same base day, so the order of the numbers matches the order of the clock times. If the
     * lateness is zero or less, the result is "". A parse failure, including an empty string, also
     * gives "".
     */
    private String getLeaveType(SimpleDateFormat workingHrOpFormatter, String lowTimeStr, String totalHrsStr) {
        String leaveType="";
        try {
            // LP: up to 00:15 late
            // SL: up to 02:30 late
            // HD: up to 04:30 late

            Date leavePermitDate = workingHrOpFormatter.parse("00:15");
            Date shortLeaveDate = workingHrOpFormatter.parse("02:30");
            Date halfdayDate = workingHrOpFormatter.parse("04:30");
            Date lowTime = workingHrOpFormatter.parse(lowTimeStr);
            Date zeroTime = workingHrOpFormatter.parse("00:00");
            Date totalHrs = workingHrOpFormatter.parse(totalHrsStr);
            long lowTimeVal = lowTime.getTime();
            long zeroTimeVal = zeroTime.getTime();
            long totalHrsVal = totalHrs.getTime();
            long halfDayVal = halfdayDate.getTime();
            //Condition for all leaveType
            if(lowTimeVal>zeroTimeVal) {
                // Under 4:30 hours worked means a full day (FD), whatever the lateness. For
                // example, 00:10 late with 04:00 worked gives FD.
                if(totalHrsVal<halfDayVal){
                    // ---->workingHours<4:30 : we consider for :Fullday leave
                    leaveType="FD";
                }
                else if (lowTimeVal>zeroTimeVal && lowTimeVal<=leavePermitDate.getTime()) {
                    // ---->& lowTime(getDiffHr>0) so, we check leave type according to LowTime
                    if(totalHrsVal>=halfDayVal){
                        // Reached when the record is at most 15 minutes late and at least 4:30
                        // worked. For example, 00:10 late with 08:00 worked gives LP.
                        leaveType = "LP";
                    }else{
                        leaveType="FD";
                    }
                }else if (lowTimeVal > leavePermitDate.getTime() && lowTimeVal <= shortLeaveDate.getTime()) {
                    // ---->& lowTime(getDiffHr>0) so, we check leave type according to LowTime
                    if(totalHrsVal>=shortLeaveDate.getTime()) {
                        // Covers more than 15 minutes and up to 2:30 late. For example, 00:20 late
                        // with 08:10 worked passes both hour checks and gives SL.
                        if (totalHrsVal >= halfDayVal) {
                            leaveType = "SL";
                        } else{
                            leaveType="FD";
                        }
                    }
                    } else if (lowTimeVal > shortLeaveDate.getTime() && lowTimeVal <= halfdayDate.getTime()) {
                    // ---->& lowTime(getDiffHr>0) so, we check leave type according to LowTime
                    if(totalHrsVal>=shortLeaveDate.getTime()) {
                        // Covers more than 2:30 and up to 4:30 late. For example, 03:00 late with
                        // 06:00 worked gives HD.
                        if (totalHrsVal >= halfDayVal) {
                            leaveType = "HD";
                        } else{
                            leaveType="FD";
                        }
                    }
                    }else if (lowTimeVal > halfdayDate.getTime()) {
                    //lowTime > 4:30 : we consider for :Fullday leave
                    leaveType = "FD";
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // More than 4:30 late gives FD.
        return leaveType;
    }

    // Parses a "dd MMM yyyy" date string
    private Date changeStrToDate(String date) {
        // Returns null if the string does not parse as "dd MMM yyyy". Callers pass the result
        // straight to the calendar without checking for null.
        Date date1 = null;
        try {
            date1=dayIpFormatter.parse(date);
            long date1InMillis=date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Parses the same pattern as changeStrToDate, but with a new formatter on each call. It
     * returns null on failure.
     */
    private Date changeToDateFormat(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        Date date;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * Only passes the call on to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
