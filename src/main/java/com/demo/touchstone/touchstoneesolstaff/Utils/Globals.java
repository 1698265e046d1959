/*
 * Keeps shared data in memory as fields of a MultiDexApplication subclass, where any code holding
 * this application object can read or replace it. Each field is a list or a map with a plain
 * getter and setter. A setter replaces the stored reference with the caller's object, and the
 * getter hands back that same object, so a change made through either side is seen by every later
 * reader. Nothing here loads, saves or clears data: the lists start empty and keep whatever was
 * last set. Several accessor names differ from the field they touch.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.support.multidex.MultiDexApplication;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.CabsListData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ChangePasswordDetail;
import com.demo.touchstone.touchstoneesolstaff.DataModels.DriverPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpDataForLeaves;
import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.FeedbackCategories;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ForgotPassword;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GrievanceResponseListData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyCabRequestsData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyEmployeesListData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.NotificationHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.RMEmployeeListModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.StaffLoginData;
import com.demo.touchstone.touchstoneesolstaff.Utils.DynamicMenu.BaseItem;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.NotificationList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * No field is volatile or guarded by a lock. A list set on a background thread and read on the
 * main thread needs the caller to arrange that hand-off, for example by posting to the main
 * thread.
 */
public class Globals extends MultiDexApplication {
    /**
     * This is the only field that starts as null instead of an empty collection, so
     * getUserMobileNumber returns null until setUserMobileNumber has run.
     */
    private String userMobileNumber = null;
    /**
     * Starts as an empty list, so getStaffLoginDataDetails returns an empty list rather than null
     * before any setter call. It returns null only if a caller stores null.
     */
    private List<StaffLoginData> staffLoginDataDetails = new ArrayList<>();
    private List<ForgotPassword> forgotPasswordDetails = new ArrayList<>();
    private List<ChangePasswordDetail> changePasswordDetail = new ArrayList<>();
    /**
     * Holds the same element type as managerDataForPending, managerDataForApproved,
     * managerDataForDisapproved, the four cordinator lists and DataForCancelledLeaves. Each is a
     * separate list, and nothing here copies or filters one into another.
     */
    private List<ManagerDataForLeave> managerDataForLeaves = new ArrayList<>();
    private List<GrievanceResponseListData> myGrievanceList = new ArrayList<>();

    /**
     * Read and written through getPickupList and setPickupList, whose names do not match this
     * field.
     */
    private List<DriverPickupDetailsData> driverPickupList = new ArrayList<>();
    private List<EmpPickupDetailsData> empPickupList = new ArrayList<>();

    /**
     * Three separate lists share the MyCabRequestsData type. Storing a list in one leaves the
     * other two as they were, so callers must keep them in step themselves.
     */
    private List<MyCabRequestsData> myCabRequestList = new ArrayList<>();
    private List<MyCabRequestsData> managerCabReqPending = new ArrayList<>();
    private List<MyCabRequestsData> managerCabReqApproved = new ArrayList<>();

    private List<ApproveCabRequestData> approveCabRequestList = new ArrayList<>();

    /**
     * Reached through getAdminCabReqPending and setAdminCabReqPending, not through accessors named
     * after the field.
     */
    private List<ApproveCabRequestData.UnCollaboratedBean> adminCabReqUnCollab = new ArrayList<>();
    private List<ApproveCabRequestData.CollaboratedBean> adminCabReqCollab =new ArrayList<>();


    /**
     * Declared as ArrayList rather than List, so its setter accepts only an ArrayList. The same
     * holds for cabsList and rmEmployeesList.
     */
    private ArrayList<FeedbackCategories> feedbackCategoryList = new ArrayList<>();

    private ArrayList<CabsListData> cabsList = new ArrayList<>();

    private ArrayList<RMEmployeeListModel> rmEmployeesList = new ArrayList<>();

    private List<ManagerDataForLeave> managerDataForPending = new ArrayList<>();
    private List<ManagerDataForLeave> managerDataForApproved = new ArrayList<>();
    private List<ManagerDataForLeave> managerDataForDisapproved = new ArrayList<>();

    private List<ManagerDataForLeave> cordinatorDataForLeaves = new ArrayList<>();
    private List<ManagerDataForLeave> cordinatorDataForAbsentToday = new ArrayList<>();
    private List<ManagerDataForLeave> cordinatorDataForAbsentTomorrow = new ArrayList<>();
    private List<ManagerDataForLeave> cordinatorDataForAbsentTmrwOnwards = new ArrayList<>();

    /**
     * The capitalised name is used as it stands. Outside code reaches this list only through
     * getDataForCancelled and setDataForCancelled.
     */
    private List<ManagerDataForLeave> DataForCancelledLeaves = new ArrayList<>();

    private List<MyEmployeesListData.ConfirmedEmployeesBean> confirmedEmployeesList = new ArrayList<>();
    private List<MyEmployeesListData.ProvisionalEmployeesBean> provisionalEmployeesList = new ArrayList<>();

    /**
     * Each element is its own string-to-string map. Which keys the maps carry is decided by
     * whoever stores the list, since this class never reads inside them.
     */
    private List<HashMap<String, String>> sequenceList = new ArrayList<>();

    private List<PunchModel> punchModelList = new ArrayList<>();
    /**
     * Its name differs by one letter from notificationModelLists, which holds NotificationList
     * items. Each has its own accessors, and setting one does not touch the other.
     */
    private List<NotificationHistoryModel> notificationModelList = new ArrayList<>();

    private List<NotificationList> notificationModelLists = new ArrayList<>();
    private List<MyEmployeesListData> myEmployeesList = new ArrayList<>();

    /**
     * A separate list from punchModelList, although both hold PunchModel. getEmpPunchModelList and
     * getPunchModelList return different objects.
     */
    private List<PunchModel> empPunchModelList = new ArrayList<>();

    private List<EmpDataForLeaves> empDataForLeaves = new ArrayList<>();
    private List<EmpDataForLeaves> empDataForPending = new ArrayList<>();
    private List<EmpDataForLeaves> empDataForApproved = new ArrayList<>();
    private List<EmpDataForLeaves> empDataForDisapproved = new ArrayList<>();

    private List<BaseItem> rootMenu = new ArrayList<>();

    /**
     * Three levels deep: parentChildList.get(a).get(b).get(0).get(c) reaches one string value. get
     * returns null for a missing key at either map level, so a chained lookup on an absent a or b
     * throws NullPointerException unless each step is checked.
     */
    private HashMap<String, HashMap<String, List<HashMap<String, String>>>> parentChildList = new HashMap<>();


    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes what every
     * later caller of this getter sees.
     */
    public List<NotificationList> getNotificationModelLists() {
        return notificationModelLists;
    }

    /**
     * Keeps the caller's reference. Later edits to that list by the caller show up here, and
     * passing null makes the getter return null.
     */
    public void setNotificationModelLists(List<NotificationList> notificationModelLists) {
        this.notificationModelLists = notificationModelLists;
    }

    public List<PunchModel> getEmpPunchModelList() {
        return empPunchModelList;
    }

    public void setEmpPunchModelList(List<PunchModel> empPunchModelList) {
        this.empPunchModelList = empPunchModelList;
    }

    public List<MyEmployeesListData> getMyEmployeesList() {
        return myEmployeesList;
    }

    public void setMyEmployeesList(List<MyEmployeesListData> myEmployeesList) {
        this.myEmployeesList = myEmployeesList;
    }

    public List<PunchModel> getPunchModelList() {
        return punchModelList;
    }

    public void setPunchModelList(List<PunchModel> punchModelList) {
        this.punchModelList = punchModelList;
    }

    public List<MyEmployeesListData.ConfirmedEmployeesBean> getConfirmedEmployeesList() {
        return confirmedEmployeesList;
    }

    public void setConfirmedEmployeesList(List<MyEmployeesListData.ConfirmedEmployeesBean> confirmedEmployeesList) {
        this.confirmedEmployeesList = confirmedEmployeesList;
    }

    public List<MyEmployeesListData.ProvisionalEmployeesBean> getProvisionalEmployeesList() {
        return provisionalEmployeesList;
    }

    public void setProvisionalEmployeesList(List<MyEmployeesListData.ProvisionalEmployeesBean> provisionalEmployeesList) {
        this.provisionalEmployeesList = provisionalEmployeesList;
    }

    /**
     * Only calls the base class, so no field is loaded or reset here. Every collection starts from
     * its field initializer when this object is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }


    public List<StaffLoginData> getStaffLoginDataDetails() {
        return staffLoginDataDetails;
    }

    public void setStaffLoginDataDetails(List<StaffLoginData> staffLoginDataDetails) {
        this.staffLoginDataDetails = staffLoginDataDetails;
    }

    /**
     * Replaces the list wholesale. Entries from the previous list are not merged in.
     */
    public void setForgotPasswordDetails(List<ForgotPassword> forgotPasswordDetails) { this.forgotPasswordDetails = forgotPasswordDetails; }

    public List<ForgotPassword> getForgotPasswordDetails() { return forgotPasswordDetails; }

    public void setChangePasswordDetail(List<ChangePasswordDetail> changePasswordDetail) { this.changePasswordDetail = changePasswordDetail; }

    public List<ChangePasswordDetail> getChangePasswordDetail() { return changePasswordDetail; }

    /**
     * Stores the string as given, including null or an empty string. No format is checked.
     */
    public void setUserMobileNumber(String userMobileNumber) { this.userMobileNumber = userMobileNumber; }

    public String getUserMobileNumber() { return userMobileNumber; }

    /**
     * The root menu is whatever list the caller passes. This class never builds menu items.
     */
    public void setRootMenu(List<BaseItem> rootMenu) { this.rootMenu = rootMenu; }

    public List<BaseItem> getRootMenu() { return rootMenu; }

    /**
     * Replaces the whole outer map, so inner maps reached through the old object are no longer
     * reachable from here.
     */
    public void setParentChildList(HashMap<String, HashMap<String, List<HashMap<String, String>>>> parentChildList) { this.parentChildList = parentChildList; }

    public HashMap<String, HashMap<String, List<HashMap<String, String>>>> getParentChildList() { return parentChildList; }

    /**
     * Returns the same list object each time until setManagerDataForLeaves stores another, so an
     * adapter holding this reference keeps showing the old list after a set.
     */
    public List<ManagerDataForLeave> getManagerDataForLeaves() {
        return managerDataForLeaves;
    }

    public void setManagerDataForLeaves(List<ManagerDataForLeave> managerDataForLeaves) {
        this.managerDataForLeaves = managerDataForLeaves;
    }

    /**
     * The four cordinator getters each return their own list. An entry added to one does not
     * appear in the others.
     */
    public List<ManagerDataForLeave> getCordinatorDataForLeaves() {
        return cordinatorDataForLeaves;
    }

    public void setCordinatorDataForLeaves(List<ManagerDataForLeave> cordinatorDataForLeaves) {
        this.cordinatorDataForLeaves = cordinatorDataForLeaves;
    }

    public List<ManagerDataForLeave> getCordinatorDataForAbsentTomorrow() {
        return cordinatorDataForAbsentTomorrow;
    }

    public void setCordinatorDataForAbsentTomorrow(List<ManagerDataForLeave> cordinatorDataForAbsentTomorrow) {
        this.cordinatorDataForAbsentTomorrow = cordinatorDataForAbsentTomorrow;
    }

    public List<ManagerDataForLeave> getCordinatorDataForAbsentTmrwOnwards() {
        return cordinatorDataForAbsentTmrwOnwards;
    }

    public void setCordinatorDataForAbsentTmrwOnwards(List<ManagerDataForLeave> cordinatorDataForAbsentTmrwOnwards) {
        this.cordinatorDataForAbsentTmrwOnwards = cordinatorDataForAbsentTmrwOnwards;
    }

    public List<ManagerDataForLeave> getCordinatorDataForAbsentToday() {
        return cordinatorDataForAbsentToday;
    }

    public void setCordinatorDataForAbsentToday(List<ManagerDataForLeave> cordinatorDataForAbsentToday) {
        this.cordinatorDataForAbsentToday = cordinatorDataForAbsentToday;
    }

    public List<ManagerDataForLeave> getManagerDataForPending() {
        return managerDataForPending;
    }

    public void setManagerDataForPending(List<ManagerDataForLeave> managerDataForPending) {
        this.managerDataForPending = managerDataForPending;
    }

    /**
     * Returns DataForCancelledLeaves. The accessor name drops the "Leaves" from the field name.
     */
    public List<ManagerDataForLeave> getDataForCancelled() {
        return DataForCancelledLeaves;
    }

    public void setDataForCancelled(List<ManagerDataForLeave> dataForCancelledLeaves) {
        this.DataForCancelledLeaves = dataForCancelledLeaves;
    }

    public List<ManagerDataForLeave> getManagerDataForApproved() {
        return managerDataForApproved;
    }

    public void setManagerDataForApproved(List<ManagerDataForLeave> managerDataForApproved) {
        this.managerDataForApproved = managerDataForApproved;
    }

    public List<ManagerDataForLeave> getManagerDataForDisapproved() {
        return managerDataForDisapproved;
    }

    public void setManagerDataForDisapproved(List<ManagerDataForLeave> managerDataForDisapproved) {
        this.managerDataForDisapproved = managerDataForDisapproved;
    }

    /**
     * Five EmpDataForLeaves lists exist: this one plus the pending, approved and disapproved
     * lists. Each setter replaces only its own list.
     */
    public List<EmpDataForLeaves> getEmpDataForLeaves() {
        return empDataForLeaves;
    }

    public void setEmpDataForLeaves(List<EmpDataForLeaves> empDataForLeaves) {
        this.empDataForLeaves = empDataForLeaves;
    }

    public List<EmpDataForLeaves> getEmpDataForPending() {
        return empDataForPending;
    }

    public void setEmpDataForPending(List<EmpDataForLeaves> empDataForPending) {
        this.empDataForPending = empDataForPending;
    }

    public List<EmpDataForLeaves> getEmpDataForApproved() {
        return empDataForApproved;
    }

    public void setEmpDataForApproved(List<EmpDataForLeaves> empDataForApproved) {
        this.empDataForApproved = empDataForApproved;
    }

    public List<EmpDataForLeaves> getEmpDataForDisapproved() {
        return empDataForDisapproved;
    }

    public void setEmpDataForDisapproved(List<EmpDataForLeaves> empDataForDisapproved) {
        this.empDataForDisapproved = empDataForDisapproved;
    }

    /**
     * Returns the ArrayList itself, so callers can use ArrayList methods on it directly without a
     * cast.
     */
    public ArrayList<FeedbackCategories> getFeedbackCategoryList() {
        return feedbackCategoryList;
    }

    public void setFeedbackCategoryList(ArrayList<FeedbackCategories> feedbackCategoryList) {
        this.feedbackCategoryList = feedbackCategoryList;
    }

    public List<GrievanceResponseListData> getMyGrievanceList() {
        return myGrievanceList;
    }

    public void setMyGrievanceList(List<GrievanceResponseListData> myGrievanceList) {
        this.myGrievanceList = myGrievanceList;
    }


    public List<MyCabRequestsData> getMyCabRequestList() {
        return myCabRequestList;
    }

    public void setMyCabRequestList(List<MyCabRequestsData> myCabRequestList) {
        this.myCabRequestList = myCabRequestList;
    }

    /**
     * Holds whole ApproveCabRequestData objects. Their uncollaborated and collaborated beans are
     * stored separately, in adminCabReqUnCollab and adminCabReqCollab.
     */
    public List<ApproveCabRequestData> getApproveCabRequestList() {
        return approveCabRequestList;
    }

    public void setApproveCabRequestList(List<ApproveCabRequestData> approveCabRequestList) {
        this.approveCabRequestList = approveCabRequestList;
    }

    public ArrayList<CabsListData> getCabsList() {
        return cabsList;
    }

    public void setCabsList(ArrayList<CabsListData> cabsList) {
        this.cabsList = cabsList;
    }

    public List<MyCabRequestsData> getManagerCabReqPending() {
        return managerCabReqPending;
    }

    public void setManagerCabReqPending(List<MyCabRequestsData> managerCabReqPending) {
        this.managerCabReqPending = managerCabReqPending;
    }

    public List<MyCabRequestsData> getManagerCabReqApproved() {
        return managerCabReqApproved;
    }

    public void setManagerCabReqApproved(List<MyCabRequestsData> managerCabReqApproved) {
        this.managerCabReqApproved = managerCabReqApproved;
    }

    /**
     * Returns adminCabReqUnCollab. The name says Pending, but the list holds UnCollaboratedBean
     * items.
     */
    public List<ApproveCabRequestData.UnCollaboratedBean> getAdminCabReqPending() {
        return adminCabReqUnCollab;
    }

    /**
     * Writes adminCabReqUnCollab. A later getAdminCabReqPending returns this same object.
     */
    public void setAdminCabReqPending(List<ApproveCabRequestData.UnCollaboratedBean> adminCabReqPending) {
        this.adminCabReqUnCollab = adminCabReqPending;
    }

    /**
     * Unlike the pending pair, these accessor names match the adminCabReqCollab field they use.
     */
    public List<ApproveCabRequestData.CollaboratedBean> getAdminCabReqCollab() {
        return adminCabReqCollab;
    }

    public void setAdminCabReqCollab(List<ApproveCabRequestData.CollaboratedBean> adminCabReqCollab) {
        this.adminCabReqCollab = adminCabReqCollab;
    }

    public ArrayList<RMEmployeeListModel> getRmEmployeesList() {
        return rmEmployeesList;
    }

    public void setRmEmployeesList(ArrayList<RMEmployeeListModel> rmEmployeesList) {
        this.rmEmployeesList = rmEmployeesList;
    }


    /**
     * Returns driverPickupList, the DriverPickupDetailsData list, not empPickupList.
     */
    public List<DriverPickupDetailsData> getPickupList() {
        return driverPickupList;
    }

    public void setPickupList(List<DriverPickupDetailsData> driverPickupList) {
        this.driverPickupList = driverPickupList;
    }

    public List<EmpPickupDetailsData> getEmpPickupList() {
        return empPickupList;
    }

    /**
     * The parameter name differs from the field, but this stores into empPickupList, which
     * getEmpPickupList returns.
     */
    public void setEmpPickupList(List<EmpPickupDetailsData> empPickupDetailsData) {
        this.empPickupList = empPickupDetailsData;
    }

    /**
     * Stores the caller's list of maps as given. Null is accepted, and getSequenceList then
     * returns null.
     */
    public void setSequenceList(List<HashMap<String, String>> sequenceList) {
        this.sequenceList = sequenceList;
    }

    public List<HashMap<String, String>> getSequenceList() { return sequenceList; }

}
