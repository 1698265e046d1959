/*
 * Declares the HTTP endpoints as a Retrofit interface, which a createService factory turns into a
 * working proxy. Every method is a GET whose query string comes entirely from a caller-filled
 * HashMap, including the save and approval operations, so all submitted data travels in the URL.
 * Methods typed with model lists get Gson-parsed objects. Methods typed Call<Object> get Gson's
 * generic structures, which callers must unpack by hand. No request is sent until the returned
 * Call is executed or enqueued.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitapi;

import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.Cabin;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.CabinDetail;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardDataResponse;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardDataTwoResponse;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardResponse;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.LeaveHistoryResponse;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel.ManagerDatum;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.NotificationList;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.SlotId;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.StudentScore;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApiService
{
    /**
     * Each map entry becomes one URL-encoded query parameter. Retrofit rejects a null map, or a
     * null value inside it, with an IllegalArgumentException.
     */
    @GET("getdashboarddata.asp")
    Call<List<DashBoardDataResponse>> dashboarddataResponse(@QueryMap HashMap<String, String> dashBoarddataParam);

    /**
     * Gson is asked for a List, so the reply must be a JSON array; a single top-level object fails
     * conversion.
     */
    @GET("getdashboarddata2.asp")
    Call<List<DashBoardDataTwoResponse>> dashboarddataTwoResponse(@QueryMap HashMap<String, String> dashboarddataTwoParam);

    @GET("Logs/PushNotificationLogs")
    Call<List<NotificationList>> notificationListResponse(@QueryMap HashMap<String, String> notificationListParam);

    /**
     * This method and AttendanceRegularization share the ManagerDatum model, so changing that
     * model affects how both replies are parsed.
     */
    @GET("hr/provisionalemployees")
    Call<List<ManagerDatum>> managerResponse(@QueryMap HashMap<String, String> managerParam);

    @GET("AttendanceRegularization")
    Call<List<ManagerDatum>> AttendanceRegularization(@QueryMap HashMap<String, String> managerParam);

    /**
     * Despite the save-style path, the reply is parsed as a single SlotId object rather than a
     * list.
     */
    @GET("savecabinscore.asp")
    Call<SlotId> slotResponse(@QueryMap HashMap<String, String> managerParam);

    @GET("EmployeeLeaveHistory")
    Call<List<LeaveHistoryResponse>> leaveHistoryResponse(@QueryMap HashMap<String, String> leaveHistoryParam);

    @GET("getdashboardnew.asp")
    Call<List<DashBoardResponse>> dashBoardResponse(@QueryMap HashMap<String, String> dashBoardParam);

    /**
     * Call<Object> leaves the shape open. Gson yields LinkedTreeMap for JSON objects, ArrayList
     * for arrays and Double for every number, so an integer ID of 42 arrives as 42.0.
     */
    @GET("gettasknew.asp")
    Call<Object> dashBoardResponseNew(@QueryMap HashMap<String, String> dashBoardParam);

    @GET("addreminder.asp")
    Call<Object> addreminder(@QueryMap HashMap<String, String> addreminderParam);

    @GET("addrating.asp")
    Call<Object> addrating(@QueryMap HashMap<String, String> addratingParam);

    /**
     * Parsed into the same DashBoardResponse model as dashBoardResponse, so fields missing from
     * this reply are left at their defaults.
     */
    @GET("gettask.asp")
    Call<List<DashBoardResponse>> taskResponse(@QueryMap HashMap<String, String> taskParam);

    /**
     * Shares DashBoardDataResponse with dashboarddataResponse, so both replies map onto one model.
     */
    @GET("gettaskdata.asp")
    Call<List<DashBoardDataResponse>> taskdataResponse(@QueryMap HashMap<String, String> taskdataParam);

    @GET("getcabinscore.asp")
    Call<List<StudentScore>> studentScoreResponse(@QueryMap HashMap<String, String> studentScoreParam);

    @GET("cabindetails.asp")
    Call<List<CabinDetail>> cabinDetailResponse(@QueryMap HashMap<String, String> cabinDetailParam);

    @GET("Cabin.asp")
    Call<List<Cabin>> cabinResponse(@QueryMap HashMap<String, String> cabinParam);

    @GET("Getactionlist.asp")
    Call<Object> Getactionlist(@QueryMap HashMap<String, String> getActionListParam);

    @GET("getticket.asp")
    Call<Object> getticket(@QueryMap HashMap<String, String> getticketParam);

    @GET("getticklist.asp")
    Call<Object> getticklist(@QueryMap HashMap<String, String> gettickParam);

    @GET("gettickethistory.asp")
    Call<Object> gettickethistory(@QueryMap HashMap<String, String> getticklistParam);

    @GET("generateticket.asp")
    Call<Object> generateticket(@QueryMap HashMap<String, String> generateticketParam);

    @GET("reopenticket.asp")
    Call<Object> reopenticket(@QueryMap HashMap<String, String> saveactionlistParam);

    @GET("saveactionlist.asp")
    Call<Object> saveactionlist(@QueryMap HashMap<String, String> saveactionlistParam);

    @GET("saveclassmangement.asp")
    Call<Object> saveclassmangement(@QueryMap HashMap<String, String> saveclassmanagemenParam);

    @GET("getinterviewdata.asp")
    Call<Object> getInterviewData(@QueryMap HashMap<String, String> interviewDataParam);

    /**
     * This method and getInterviewteacherData call the same getteacherlist.asp path. They differ
     * only in the method name and what callers put in the map.
     */
    @GET("getteacherlist.asp")
    Call<Object> getteacherlist(@QueryMap HashMap<String, String> getteacherlistParam);

    @GET("getteacherlist.asp")
    Call<Object> getInterviewteacherData(@QueryMap HashMap<String, String> interviewteacherDataParam);

    @GET("Inserviewsave.asp")
    Call<Object> Inserviewsave(@QueryMap HashMap<String, String> InserviewsaveParam);

    @GET("getNonReflecting.asp")
    Call<Object> getNonReflecting(@QueryMap HashMap<String, String> getNonReflectingParam);

    @GET("processticketlist.asp")
    Call<Object> processticketlist(@QueryMap HashMap<String, String> processticketlistParam);

    @GET("gettickfeedlistlist.asp")
    Call<Object> gettickfeedlistlist(@QueryMap HashMap<String, String> gettickfeedlistlistParam);

    @GET("getactivitydata.asp")
    Call<Object> getactivitydata(@QueryMap HashMap<String, String> getActivityDataParam);

    /**
     * Save operations return Call<Object>, so any result fields must be read from the generic
     * parsed body.
     */
    @GET("saveshifting.asp")
    Call<Object> saveshifting(@QueryMap HashMap<String, String> saveshiftingParam);

    @GET("savesetinstitute.asp")
    Call<Object> savesetinstitute(@QueryMap HashMap<String, String> savesetinstituteParam);

    @GET("savenonreflecting.asp")
    Call<Object> savenonreflecting(@QueryMap HashMap<String, String> savenonreflectingParam);

    /**
     * This approval call and the next two carry all approval data as query parameters. Success or
     * failure has to be read from the HTTP status or the generic parsed body.
     */
    @GET("savebillapproval.asp")
    Call<Object> savebillapproval(@QueryMap HashMap<String, String> savebillapprovalParam);

    @GET("savediscountapproval.asp")
    Call<Object> savediscountapproval(@QueryMap HashMap<String, String> savediscountapprovalParam);

    @GET("savemigrationapproval.asp")
    Call<Object> savemigrationapproval(@QueryMap HashMap<String, String> savemigrationapprovalParam);


}
