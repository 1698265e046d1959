/*
 * Holds cab requests in two groups. Uncollaborated requests are flat UnCollaboratedBean records.
 * Collaborated groups are CollaboratedBean objects, each with an ID and status entries that in
 * turn list their request records. Every leaf value is a String, including dates, times, IDs and
 * phone numbers, so readers must parse or compare them themselves. All classes are mutable holders
 * with only default constructors, no validation and no field initialisers, so every getter returns
 * null until its setter has run.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.util.List;

public class ApproveCabRequestData {

    /**
     * Null, not an empty list, until setUnCollaborated runs. Callers must check for null before
     * calling size() or iterating.
     */
    private List<UnCollaboratedBean> UnCollaborated;
    /**
     * Collaborated data nests three levels deep: group, then status entry, then request record.
     * Reaching one record means walking all three lists.
     */
    private List<CollaboratedBean> Collaborated;

    public List<UnCollaboratedBean> getUnCollaborated() {
        return UnCollaborated;
    }

    /**
     * Stores the given reference, not a copy, so later edits to that list show through
     * getUnCollaborated. Every list setter in these models behaves the same way.
     */
    public void setUnCollaborated(List<UnCollaboratedBean> UnCollaborated) {
        this.UnCollaborated = UnCollaborated;
    }

    public List<CollaboratedBean> getCollaborated() {
        return Collaborated;
    }

    public void setCollaborated(List<CollaboratedBean> Collaborated) {
        this.Collaborated = Collaborated;
    }

    /**
     * One pending request made of 27 string fields. CollaboratedRequestIDLisBean has the same
     * fields in the same order, but the two classes share no supertype. Moving a record between
     * the two lists therefore means copying each field by hand.
     */
    public static class UnCollaboratedBean {

        /**
         * The ID is text, so string comparison puts "10" before "9"; parse it first if numeric
         * order matters.
         */
        private String RequestId;
        private String From;
        private String To;
        /**
         * Start and end dates and times sit in four separate strings with no enforced format.
         * Combining a date with its time into one moment is left to the reader.
         */
        private String StartDate;
        private String EndDate;
        private String StartTime;
        private String EndTime;
        private String EmpRemarks;
        private String VehicleId;
        /**
         * RequestStatus is a String, so comparisons need equals. The == operator checks identity
         * and can fail even when the text matches.
         */
        private String RequestStatus;
        private String EmpHrUserId;
        /**
         * Spelled VehicleTypeId here but VehicleTypeID in CabsListData.VehicleBean, so the getter
         * names differ between the two models.
         */
        private String VehicleTypeId;
        private String VehicleTypeDescription;
        private String VehicleNameId;
        private String VehicleName;
        private String DriverName;
        private String DriverHrUserId;
        private String EmpName;
        private String Centre;
        private String RMUserId;
        private String RMName;
        /**
         * Phone numbers are strings, so a leading zero or a '+' survives, which a numeric type
         * would drop.
         */
        private String DriverPhoneNumber;
        private String RMPhoneNumber;
        /**
         * Also a string, so sorting by it directly puts "10" ahead of "2"; numeric ordering needs
         * parsing first.
         */
        private String PickUpSequence;
        private String EmployeeAddress;
        /**
         * Date is stored apart from StartDate and EndDate, and nothing here keeps their values
         * consistent with each other.
         */
        private String Date;
        private String EmployeePhoneNumber;

        /**
         * Getters return the stored field unchanged, with no trimming or defaulting, and return
         * null when the setter was never called.
         */
        public String getRequestId() {
            return RequestId;
        }

        /**
         * Setters accept any value, including null or an empty string, with no checks.
         */
        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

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

        public String getEmpRemarks() {
            return EmpRemarks;
        }

        public void setEmpRemarks(String EmpRemarks) {
            this.EmpRemarks = EmpRemarks;
        }

        public String getVehicleId() {
            return VehicleId;
        }

        public void setVehicleId(String VehicleId) {
            this.VehicleId = VehicleId;
        }

        public String getRequestStatus() {
            return RequestStatus;
        }

        public void setRequestStatus(String RequestStatus) {
            this.RequestStatus = RequestStatus;
        }

        public String getEmpHrUserId() {
            return EmpHrUserId;
        }

        public void setEmpHrUserId(String EmpHrUserId) {
            this.EmpHrUserId = EmpHrUserId;
        }

        public String getVehicleTypeId() {
            return VehicleTypeId;
        }

        public void setVehicleTypeId(String VehicleTypeId) {
            this.VehicleTypeId = VehicleTypeId;
        }

        public String getVehicleTypeDescription() {
            return VehicleTypeDescription;
        }

        public void setVehicleTypeDescription(String VehicleTypeDescription) {
            this.VehicleTypeDescription = VehicleTypeDescription;
        }

        public String getVehicleNameId() {
            return VehicleNameId;
        }

        public void setVehicleNameId(String VehicleNameId) {
            this.VehicleNameId = VehicleNameId;
        }

        public String getVehicleName() {
            return VehicleName;
        }

        public void setVehicleName(String VehicleName) {
            this.VehicleName = VehicleName;
        }

        public String getDriverName() {
            return DriverName;
        }

        public void setDriverName(String DriverName) {
            this.DriverName = DriverName;
        }

        public String getDriverHrUserId() {
            return DriverHrUserId;
        }

        public void setDriverHrUserId(String DriverHrUserId) {
            this.DriverHrUserId = DriverHrUserId;
        }

        public String getEmpName() {
            return EmpName;
        }

        public void setEmpName(String EmpName) {
            this.EmpName = EmpName;
        }

        public String getCentre() {
            return Centre;
        }

        public void setCentre(String Centre) {
            this.Centre = Centre;
        }

        public String getRMUserId() {
            return RMUserId;
        }

        public void setRMUserId(String RMUserId) {
            this.RMUserId = RMUserId;
        }

        public String getRMName() {
            return RMName;
        }

        public void setRMName(String RMName) {
            this.RMName = RMName;
        }

        public String getDriverPhoneNumber() {
            return DriverPhoneNumber;
        }

        public void setDriverPhoneNumber(String DriverPhoneNumber) {
            this.DriverPhoneNumber = DriverPhoneNumber;
        }

        public String getRMPhoneNumber() {
            return RMPhoneNumber;
        }

        public void setRMPhoneNumber(String RMPhoneNumber) {
            this.RMPhoneNumber = RMPhoneNumber;
        }

        public String getPickUpSequence() {
            return PickUpSequence;
        }

        public void setPickUpSequence(String PickUpSequence) {
            this.PickUpSequence = PickUpSequence;
        }

        public String getEmployeeAddress() {
            return EmployeeAddress;
        }

        public void setEmployeeAddress(String EmployeeAddress) {
            this.EmployeeAddress = EmployeeAddress;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getEmployeePhoneNumber() {
            return EmployeePhoneNumber;
        }

        public void setEmployeePhoneNumber(String EmployeePhoneNumber) {
            this.EmployeePhoneNumber = EmployeePhoneNumber;
        }
    }

    /**
     * One collaborated group: a single group ID plus the status entries under it.
     */
    public static class CollaboratedBean {

        private String CollaboratedRequestId;
        /**
         * A null list and an empty list are distinct states here, and each must be handled
         * separately when walking the nesting.
         */
        private List<CollaborateStatusObjBean> CollaborateStatusObj;

        public String getCollaboratedRequestId() {
            return CollaboratedRequestId;
        }

        public void setCollaboratedRequestId(String CollaboratedRequestId) {
            this.CollaboratedRequestId = CollaboratedRequestId;
        }

        public List<CollaborateStatusObjBean> getCollaborateStatusObj() {
            return CollaborateStatusObj;
        }

        /**
         * Keeps the passed list reference, so changes made through it afterwards are visible to
         * anyone holding this bean.
         */
        public void setCollaborateStatusObj(List<CollaborateStatusObjBean> CollaborateStatusObj) {
            this.CollaborateStatusObj = CollaborateStatusObj;
        }

        /**
         * Pairs one status description with the request records filed under that status.
         */
        public static class CollaborateStatusObjBean {

            private String CollaborateStatusdesc;
            private List<CollaboratedRequestIDLisBean> CollaboratedRequestIDLis;

            public String getCollaborateStatusdesc() {
                return CollaborateStatusdesc;
            }

            public void setCollaborateStatusdesc(String CollaborateStatusdesc) {
                this.CollaborateStatusdesc = CollaborateStatusdesc;
            }

            public List<CollaboratedRequestIDLisBean> getCollaboratedRequestIDLis() {
                return CollaboratedRequestIDLis;
            }

            public void setCollaboratedRequestIDLis(List<CollaboratedRequestIDLisBean> CollaboratedRequestIDLis) {
                this.CollaboratedRequestIDLis = CollaboratedRequestIDLis;
            }

            /**
             * A request record inside a collaborated status entry, identical field for field to
             * UnCollaboratedBean. Code that reads both kinds must be written twice or copy values
             * between them.
             */
            public static class CollaboratedRequestIDLisBean {

                private String RequestId;
                private String From;
                private String To;
                private String StartDate;
                private String EndDate;
                private String StartTime;
                private String EndTime;
                private String EmpRemarks;
                private String VehicleId;
                /**
                 * The same string status as in UnCollaboratedBean, so it also needs equals for
                 * comparison.
                 */
                private String RequestStatus;
                private String EmpHrUserId;
                private String VehicleTypeId;
                private String VehicleTypeDescription;
                private String VehicleNameId;
                private String VehicleName;
                private String DriverName;
                private String DriverHrUserId;
                private String EmpName;
                private String Centre;
                private String RMUserId;
                private String RMName;
                /**
                 * Kept as text for the same reason as in UnCollaboratedBean: leading zeros and '+'
                 * signs are preserved.
                 */
                private String DriverPhoneNumber;
                private String RMPhoneNumber;
                /**
                 * String ordering applies here too, so "10" sorts ahead of "2" unless the value is
                 * parsed.
                 */
                private String PickUpSequence;
                private String EmployeeAddress;
                private String Date;
                private String EmployeePhoneNumber;

                public String getRequestId() {
                    return RequestId;
                }

                public void setRequestId(String RequestId) {
                    this.RequestId = RequestId;
                }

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

                public String getEmpRemarks() {
                    return EmpRemarks;
                }

                public void setEmpRemarks(String EmpRemarks) {
                    this.EmpRemarks = EmpRemarks;
                }

                public String getVehicleId() {
                    return VehicleId;
                }

                public void setVehicleId(String VehicleId) {
                    this.VehicleId = VehicleId;
                }

                public String getRequestStatus() {
                    return RequestStatus;
                }

                public void setRequestStatus(String RequestStatus) {
                    this.RequestStatus = RequestStatus;
                }

                public String getEmpHrUserId() {
                    return EmpHrUserId;
                }

                public void setEmpHrUserId(String EmpHrUserId) {
                    this.EmpHrUserId = EmpHrUserId;
                }

                public String getVehicleTypeId() {
                    return VehicleTypeId;
                }

                public void setVehicleTypeId(String VehicleTypeId) {
                    this.VehicleTypeId = VehicleTypeId;
                }

                public String getVehicleTypeDescription() {
                    return VehicleTypeDescription;
                }

                public void setVehicleTypeDescription(String VehicleTypeDescription) {
                    this.VehicleTypeDescription = VehicleTypeDescription;
                }

                public String getVehicleNameId() {
                    return VehicleNameId;
                }

                public void setVehicleNameId(String VehicleNameId) {
                    this.VehicleNameId = VehicleNameId;
                }

                public String getVehicleName() {
                    return VehicleName;
                }

                public void setVehicleName(String VehicleName) {
                    this.VehicleName = VehicleName;
                }

                public String getDriverName() {
                    return DriverName;
                }

                public void setDriverName(String DriverName) {
                    this.DriverName = DriverName;
                }

                public String getDriverHrUserId() {
                    return DriverHrUserId;
                }

                public void setDriverHrUserId(String DriverHrUserId) {
                    this.DriverHrUserId = DriverHrUserId;
                }

                public String getEmpName() {
                    return EmpName;
                }

                public void setEmpName(String EmpName) {
                    this.EmpName = EmpName;
                }

                public String getCentre() {
                    return Centre;
                }

                public void setCentre(String Centre) {
                    this.Centre = Centre;
                }

                public String getRMUserId() {
                    return RMUserId;
                }

                public void setRMUserId(String RMUserId) {
                    this.RMUserId = RMUserId;
                }

                public String getRMName() {
                    return RMName;
                }

                public void setRMName(String RMName) {
                    this.RMName = RMName;
                }

                public String getDriverPhoneNumber() {
                    return DriverPhoneNumber;
                }

                public void setDriverPhoneNumber(String DriverPhoneNumber) {
                    this.DriverPhoneNumber = DriverPhoneNumber;
                }

                public String getRMPhoneNumber() {
                    return RMPhoneNumber;
                }

                public void setRMPhoneNumber(String RMPhoneNumber) {
                    this.RMPhoneNumber = RMPhoneNumber;
                }

                public String getPickUpSequence() {
                    return PickUpSequence;
                }

                public void setPickUpSequence(String PickUpSequence) {
                    this.PickUpSequence = PickUpSequence;
                }

                public String getEmployeeAddress() {
                    return EmployeeAddress;
                }

                public void setEmployeeAddress(String EmployeeAddress) {
                    this.EmployeeAddress = EmployeeAddress;
                }

                public String getDate() {
                    return Date;
                }

                public void setDate(String Date) {
                    this.Date = Date;
                }

                public String getEmployeePhoneNumber() {
                    return EmployeePhoneNumber;
                }

                public void setEmployeePhoneNumber(String EmployeePhoneNumber) {
                    this.EmployeePhoneNumber = EmployeePhoneNumber;
                }
            }
        }
    }
}
