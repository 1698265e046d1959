/*
 * Declares the callbacks that list adapters call when a row is tapped. Each method receives a
 * Context followed only by Strings, so the row arrives as loose text fields rather than a model
 * object.
 */
package com.demo.touchstone.touchstoneesolstaff.callback;

import android.content.Context;

/**
 * Row taps of the school desk lists, one method per list: interview slots (onClick), class
 * management, class shifting approval, migration, discount and bill approval. The parameters are
 * named after the row fields the adapters pass.
 */
public interface onItemClick
{
    /**
     * Every parameter after the Context is a String, so two swapped arguments still compile and
     * arrive silently in the wrong fields; callers must keep this exact order. interviewroomid and
     * interviewroomid1 are separate parameters.
     */
    void onClick(Context context, String instituteCd, String interviewroomid, String teachername, String campusName,
                 String interviewcabinname, String startTime, String endTime, String interviewTime,
                 String interviewroomid1, String teacherid);

    /**
     * Eleven parameters, a Context and then ten Strings; username comes last, after modulecd.
     */
    void onManagementClick(Context context, String institutecd, String classroomid, String batchtimename, String classname,
                           String classroomname, String floorName, String campusName, String classDate, String modulecd,
                           String username);

    void onApproveClick(Context context, String shftedremarks, String attEntId, String attendancedt, String classshifted,
                        String classname, String sname);

    /**
     * attEntId above and migId here are the record ids; the other parameters are display text.
     */
    void onMigrateClick(Context context, String description, String counsellorname, String sname, String fname, String joindate,
                        String enddate, String migratedfee, String username, String coursename, String bdate,
                        String newrollno, String rollno, String remarks, String migId);

    void onDiscountClick(Context context, String discountid, String rollno, String sname, String coursename,
                         String joindate, String durationname, String discount, String loginname,
                         String reason, String recRemarks);

    /**
     * Nineteen parameters; keep any adapter that calls this in step with the declared order.
     */
    void onBillClick(Context context, String gst, String billamount, String billdate, String billno, String billpicpath,
                     String billremarks, String billstatus, String costcenter, String entryid, String filetype,
                     String amount, String institutecd, String loginname, String luserdt, String partyName,
                     String paymenttypename, String popicpath, String tpono);
}
