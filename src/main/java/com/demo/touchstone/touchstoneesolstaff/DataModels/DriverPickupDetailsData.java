/*
 * Models a collaborated request that groups a list of assigned requests. Each AssignedRequestsBean
 * holds from/to endpoints, employee id, name, phone and address, a request status, a sequence
 * value, and separate start/end date and time strings. There are no annotations, so a field-name
 * mapper such as Gson's default matches JSON keys spelled exactly like these capitalized field
 * names. The outer object hands back the same list reference it was given, with nothing copied or
 * checked.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.util.List;

public class DriverPickupDetailsData {

    private String CollaboratedRequestId;
    /**
     * Stays null if never set or absent from the input, so code that iterates it must check for
     * null as well as for an empty list.
     */
    private List<AssignedRequestsBean> AssignedRequests;

    public String getCollaboratedRequestId() {
        return CollaboratedRequestId;
    }

    public void setCollaboratedRequestId(String CollaboratedRequestId) {
        this.CollaboratedRequestId = CollaboratedRequestId;
    }

    public List<AssignedRequestsBean> getAssignedRequests() {
        return AssignedRequests;
    }

    public void setAssignedRequests(List<AssignedRequestsBean> AssignedRequests) {
        this.AssignedRequests = AssignedRequests;
    }

    /**
     * Static nested, so instances can be built or parsed without an outer DriverPickupDetailsData.
     * Each entry in the outer list is one of these.
     */
    public static class AssignedRequestsBean {

        private String From;
        private String To;
        private String EmpHrUserId;
        private String EmpName;
        private String EmployeePhoneNumber;
        private String EmployeeAddress;
        private String RequestStatus;
        /**
         * Sequence is a string. If entries are ordered by it as text, "10" sorts before "2", so
         * numeric ordering needs Integer.parseInt first, and that throws on null or non-numeric
         * values.
         */
        private String Sequence;
        /**
         * Dates and times are held as four separate unparsed strings. Building a start or end
         * moment means parsing a date and a time together in whatever format the source sends.
         */
        private String StartDate;
        private String EndDate;
        private String StartTime;
        private String EndTime;

        public String getFrom() {
            return From;
        }

        public void setFrom(String From) {
            this.From = From;
        }

        public String getTo() {
            return To;
        }

        public void setTo(String To) {
            this.To = To;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getEmpHrUserId() {
            return EmpHrUserId;
        }

        public void setEmpHrUserId(String EmpHrUserId) {
            this.EmpHrUserId = EmpHrUserId;
        }

        public String getEmpName() {
            return EmpName;
        }

        public void setEmpName(String EmpName) {
            this.EmpName = EmpName;
        }

        public String getEmployeePhoneNumber() {
            return EmployeePhoneNumber;
        }

        public void setEmployeePhoneNumber(String EmployeePhoneNumber) {
            this.EmployeePhoneNumber = EmployeePhoneNumber;
        }

        public String getEmployeeAddress() {
            return EmployeeAddress;
        }

        public void setEmployeeAddress(String EmployeeAddress) {
            this.EmployeeAddress = EmployeeAddress;
        }

        public String getRequestStatus() {
            return RequestStatus;
        }

        public void setRequestStatus(String RequestStatus) {
            this.RequestStatus = RequestStatus;
        }

        public String getSequence() {
            return Sequence;
        }

        public void setSequence(String Sequence) {
            this.Sequence = Sequence;
        }
    }
}
