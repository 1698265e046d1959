/*
 * Holds one cab request as flat text. That covers manager and employee user ids, trip dates and
 * times, the From and To places, status, the assigned vehicle and driver, contact numbers, a
 * pick-up sequence and a collaborated request id. All 25 fields are Strings, each with a matching
 * getter and setter. No method checks or derives a value.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class MyCabRequestsData {

    /**
     * The capitals in HRuserID differ from HrUserId and the other HrUserId fields, so a
     * case-sensitive mapper treats each as its own key.
     */
    private String ManagerHRuserID;
    private String HrUserId;
    private String StartDate;
    private String EndDate;
    private String StartTime;
    private String EndTime;
    private String From;
    private String To;
    private String EmpRemarks;
    /**
     * The status is text, so callers compare string values, and no set of allowed statuses is
     * enforced here.
     */
    private String RequestStatus;
    /**
     * VehicleId sits beside VehicleTypeId and VehicleNameId. The three are set independently, and
     * nothing keeps them consistent.
     */
    private String VehicleId;
    /**
     * RequestId is text like every other id here, so compare it with equals rather than ==.
     */
    private String RequestId;
    private String VehicleTypeId;
    private String VehicleTypeDescription;
    private String VehicleNameId;
    private String VehicleName;
    private String DriverName;
    private String DriverHrUserId;
    /**
     * EmployeeHrUserId and HrUserId are separate fields, and no method here copies one into the
     * other.
     */
    private String EmployeeHrUserId;
    private String EmployeeName;
    private String EmployeePhoneNumber;
    private String DriverPhoneNumber;
    private String RMPhoneNo;
    /**
     * The sequence is text, so sorting stops by it as strings puts "10" before "2". Parse it to an
     * integer before ordering.
     */
    private String PickUpSequence;
    /**
     * This is only a String id, and the class holds no reference to the linked request itself.
     */
    private String CollaboratedRequestId;

    /**
     * These setters keep the capitalized field names and take a lower camel case parameter, so the
     * assignment needs no this.
     */
    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEmpRemarks() {
        return EmpRemarks;
    }

    public void setEmpRemarks(String empRemarks) {
        EmpRemarks = empRemarks;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        RequestStatus = requestStatus;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getHrUserId() {
        return HrUserId;
    }

    public void setHrUserId(String hrUserId) {
        HrUserId = hrUserId;
    }

    public String getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeDescription() {
        return VehicleTypeDescription;
    }

    public void setVehicleTypeDescription(String vehicleTypeDescription) {
        VehicleTypeDescription = vehicleTypeDescription;
    }

    public String getVehicleNameId() {
        return VehicleNameId;
    }

    public void setVehicleNameId(String vehicleNameId) {
        VehicleNameId = vehicleNameId;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDriverHrUserId() {
        return DriverHrUserId;
    }

    public void setDriverHrUserId(String driverHrUserId) {
        DriverHrUserId = driverHrUserId;
    }

    public String getManagerHRuserID() {
        return ManagerHRuserID;
    }

    public void setManagerHRuserID(String managerHRuserID) {
        ManagerHRuserID = managerHRuserID;
    }

    public String getEmployeeHrUserId() {
        return EmployeeHrUserId;
    }

    public void setEmployeeHrUserId(String employeeHrUserId) {
        EmployeeHrUserId = employeeHrUserId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeePhoneNumber() {
        return EmployeePhoneNumber;
    }

    public void setEmployeePhoneNumber(String employeePhoneNumber) {
        EmployeePhoneNumber = employeePhoneNumber;
    }

    public String getDriverPhoneNumber() {
        return DriverPhoneNumber;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        DriverPhoneNumber = driverPhoneNumber;
    }

    public String getRMPhoneNo() {
        return RMPhoneNo;
    }

    /**
     * From here on the parameter names match the fields exactly, so this. is required. Without it
     * the setter would assign the parameter to itself and leave the field unchanged.
     */
    public void setRMPhoneNo(String RMPhoneNo) {
        this.RMPhoneNo = RMPhoneNo;
    }

    public String getPickUpSequence() {
        return PickUpSequence;
    }

    public void setPickUpSequence(String PickUpSequence) {
        this.PickUpSequence = PickUpSequence;
    }

    public String getCollaboratedRequestId() {
        return CollaboratedRequestId;
    }

    public void setCollaboratedRequestId(String CollaboratedRequestId) {
        this.CollaboratedRequestId = CollaboratedRequestId;
    }
}
