/*
 * Holds one snapshot of employee records as plain mutable fields: a few top-level values plus two
 * lists, one of ProvisionalEmployeesBean entries and one of ConfirmedEmployeesBean entries. Four
 * static nested classes carry the per-employee record, and all four declare the same 31 fields for
 * probation, status, type, centre, region, contact, joining and supervisor action; two of them add
 * an IsManager string. Every accessor is a bare read or write with no validation, conversion or
 * cross-field check. Any consistency between fields, such as paired date strings or matching ids
 * between the outer object and its entries, must be kept by whoever fills the object. Until set,
 * fields hold Java defaults: 0, false or null.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field at
 * its default and nothing forces a caller to set any of them before reading.
 */
public class MyEmployeesListData {

    /**
     * Defaults to 0 when never set, and readers cannot tell that apart from a real id of 0. It is
     * stored separately from the EmployeeId held by each nested entry, and no code here keeps the
     * two in step.
     */
    private int EmployeeId;
    private int ManagerCentreId;
    /**
     * ManagerName is typed as Object rather than String, so any value can be stored. Readers must
     * check the runtime type before casting, and it is null until set.
     */
    private Object ManagerName;
    /**
     * ManagerDeviceId and ManagerDevicePlatform are also Object. The nested beans hold their own
     * device fields as String, so values copied between the two levels need a cast or conversion.
     */
    private Object ManagerDeviceId;
    private Object ManagerDevicePlatform;
    /**
     * This top-level ApprovedSupervisorId is separate from the field of the same name inside each
     * nested entry. Setting one leaves the others unchanged.
     */
    private int ApprovedSupervisorId;
    /**
     * SupervisorActionDate is Object here but String in every nested bean, so code comparing the
     * outer value with an entry's value has to convert one side first.
     */
    private Object SupervisorActionDate;
    /**
     * Stays null until setProvisionalEmployees is called. A caller that iterates it on a fresh
     * instance must check for null before looping.
     */
    private List<ProvisionalEmployeesBean> ProvisionalEmployees;
    /**
     * Like the provisional list, ConfirmedEmployees is null until its setter is called. Nothing
     * here stops the same employee from appearing in both lists.
     */
    private List<ConfirmedEmployeesBean> ConfirmedEmployees;

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public int getManagerCentreId() {
        return ManagerCentreId;
    }

    public void setManagerCentreId(int ManagerCentreId) {
        this.ManagerCentreId = ManagerCentreId;
    }

    /**
     * Returns the stored Object unchanged, so the caller decides how to read it; a cast to String
     * fails at runtime if a different type was stored.
     */
    public Object getManagerName() {
        return ManagerName;
    }

    public void setManagerName(Object ManagerName) {
        this.ManagerName = ManagerName;
    }

    public Object getManagerDeviceId() {
        return ManagerDeviceId;
    }

    public void setManagerDeviceId(Object ManagerDeviceId) {
        this.ManagerDeviceId = ManagerDeviceId;
    }

    public Object getManagerDevicePlatform() {
        return ManagerDevicePlatform;
    }

    public void setManagerDevicePlatform(Object ManagerDevicePlatform) {
        this.ManagerDevicePlatform = ManagerDevicePlatform;
    }

    public int getApprovedSupervisorId() {
        return ApprovedSupervisorId;
    }

    public void setApprovedSupervisorId(int ApprovedSupervisorId) {
        this.ApprovedSupervisorId = ApprovedSupervisorId;
    }

    public Object getSupervisorActionDate() {
        return SupervisorActionDate;
    }

    public void setSupervisorActionDate(Object SupervisorActionDate) {
        this.SupervisorActionDate = SupervisorActionDate;
    }

    /**
     * Returns the same list reference the field holds, not a copy. Adding or removing entries
     * through the returned list changes this object's contents directly.
     */
    public List<ProvisionalEmployeesBean> getProvisionalEmployees() {
        return ProvisionalEmployees;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through this object. Passing null puts the field back to its unset state.
     */
    public void setProvisionalEmployees(List<ProvisionalEmployeesBean> ProvisionalEmployees) {
        this.ProvisionalEmployees = ProvisionalEmployees;
    }

    public List<ConfirmedEmployeesBean> getConfirmedEmployees() {
        return ConfirmedEmployees;
    }

    /**
     * Same reference semantics as the provisional setter: no copy, no null check and no filtering
     * of duplicate entries.
     */
    public void setConfirmedEmployees(List<ConfirmedEmployeesBean> ConfirmedEmployees) {
        this.ConfirmedEmployees = ConfirmedEmployees;
    }

    /**
     * Static, so instances can be created without an outer MyEmployeesListData object. This is the
     * element type of the ProvisionalEmployees list, and it adds IsManager to the 31 common
     * fields.
     */
    public static class ProvisionalEmployeesBean {

        /**
         * ProbationId and the other int ids below all read as 0 until set, so 0 is the only signal
         * that a value was never assigned.
         */
        private int ProbationId;
        private int EmploymentStatusId;
        private String EmploymentStatusDescription;
        private int EmploymentTypeId;
        private String EmploymentTypeDescription;
        private String EmployeeName;
        private String EmployeeCode;
        private String EmployeeDeviceId;
        private String EmployeeDevicePlatform;
        private String EmployeePrimaryMobile;
        private String EmployeeEmailAddress;
        private int EmployeeRegionId;
        private String EmployeeRegionDescription;
        private int CentreHeadId;
        private String CentreHeadDescription;
        private int CentreId;
        private String CentreDescription;
        /**
         * ProbationStartDate and strProbationStartDate are two independent String fields. Setting
         * one never updates the other, and no code here parses or formats either, so each holds
         * exactly the text its setter received.
         */
        private String ProbationStartDate;
        private String strProbationStartDate;
        /**
         * The end-date pair behaves the same way. For example, after setStrProbationEndDate is
         * called with some text, getProbationEndDate still returns null unless its own setter was
         * also called.
         */
        private String ProbationEndDate;
        private String strProbationEndDate;
        /**
         * Defaults to false, so an entry built without calling setActive reports inactive.
         */
        private boolean Active;
        private int EmployeeId;
        private int ManagerId;
        /**
         * DateOfJoining and strDateOfJoining follow the same paired pattern as the probation
         * dates, with no link between them.
         */
        private String DateOfJoining;
        private String strDateOfJoining;
        private String EmpDesignation;
        /**
         * Defaults to false. The getter is named isIsApprovedBySupervisor because the boolean
         * accessor prefix is prepended to the field name as it stands.
         */
        private boolean IsApprovedBySupervisor;
        private int ApprovedSupervisorId;
        /**
         * SupervisorActionDate and strSupervisorActionDate are separate strings. An entry can hold
         * text in one and null in the other.
         */
        private String SupervisorActionDate;
        private String strSupervisorActionDate;
        /**
         * IsManager is held as a String rather than a boolean, so callers must compare it as text.
         * It is null until set, so a null-safe comparison is needed.
         */
        private String IsManager;

        /**
         * Returns the raw string, or null when setIsManager was never called. No normalisation of
         * case or whitespace takes place.
         */
        public String getIsManager() {
            return IsManager;
        }

        public void setIsManager(String IsManager) {
            this.IsManager = IsManager;
        }

        public int getProbationId() {
            return ProbationId;
        }

        public void setProbationId(int ProbationId) {
            this.ProbationId = ProbationId;
        }

        public int getEmploymentStatusId() {
            return EmploymentStatusId;
        }

        public void setEmploymentStatusId(int EmploymentStatusId) {
            this.EmploymentStatusId = EmploymentStatusId;
        }

        public String getEmploymentStatusDescription() {
            return EmploymentStatusDescription;
        }

        public void setEmploymentStatusDescription(String EmploymentStatusDescription) {
            this.EmploymentStatusDescription = EmploymentStatusDescription;
        }

        public int getEmploymentTypeId() {
            return EmploymentTypeId;
        }

        public void setEmploymentTypeId(int EmploymentTypeId) {
            this.EmploymentTypeId = EmploymentTypeId;
        }

        public String getEmploymentTypeDescription() {
            return EmploymentTypeDescription;
        }

        public void setEmploymentTypeDescription(String EmploymentTypeDescription) {
            this.EmploymentTypeDescription = EmploymentTypeDescription;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String EmployeeName) {
            this.EmployeeName = EmployeeName;
        }

        public String getEmployeeCode() {
            return EmployeeCode;
        }

        public void setEmployeeCode(String EmployeeCode) {
            this.EmployeeCode = EmployeeCode;
        }

        public String getEmployeeDeviceId() {
            return EmployeeDeviceId;
        }

        public void setEmployeeDeviceId(String EmployeeDeviceId) {
            this.EmployeeDeviceId = EmployeeDeviceId;
        }

        public String getEmployeeDevicePlatform() {
            return EmployeeDevicePlatform;
        }

        public void setEmployeeDevicePlatform(String EmployeeDevicePlatform) {
            this.EmployeeDevicePlatform = EmployeeDevicePlatform;
        }

        public String getEmployeePrimaryMobile() {
            return EmployeePrimaryMobile;
        }

        public void setEmployeePrimaryMobile(String EmployeePrimaryMobile) {
            this.EmployeePrimaryMobile = EmployeePrimaryMobile;
        }

        public String getEmployeeEmailAddress() {
            return EmployeeEmailAddress;
        }

        public void setEmployeeEmailAddress(String EmployeeEmailAddress) {
            this.EmployeeEmailAddress = EmployeeEmailAddress;
        }

        public int getEmployeeRegionId() {
            return EmployeeRegionId;
        }

        public void setEmployeeRegionId(int EmployeeRegionId) {
            this.EmployeeRegionId = EmployeeRegionId;
        }

        public String    getEmployeeRegionDescription() {
            return EmployeeRegionDescription;
        }

        public void setEmployeeRegionDescription(String EmployeeRegionDescription) {
            this.EmployeeRegionDescription = EmployeeRegionDescription;
        }

        public int getCentreHeadId() {
            return CentreHeadId;
        }

        public void setCentreHeadId(int CentreHeadId) {
            this.CentreHeadId = CentreHeadId;
        }

        public String getCentreHeadDescription() {
            return CentreHeadDescription;
        }

        public void setCentreHeadDescription(String CentreHeadDescription) {
            this.CentreHeadDescription = CentreHeadDescription;
        }

        public int getCentreId() {
            return CentreId;
        }

        public void setCentreId(int CentreId) {
            this.CentreId = CentreId;
        }

        public String getCentreDescription() {
            return CentreDescription;
        }

        public void setCentreDescription(String CentreDescription) {
            this.CentreDescription = CentreDescription;
        }

        /**
         * Returns only the ProbationStartDate field. It never falls back to strProbationStartDate
         * when this one is null.
         */
        public String getProbationStartDate() {
            return ProbationStartDate;
        }

        public void setProbationStartDate(String ProbationStartDate) {
            this.ProbationStartDate = ProbationStartDate;
        }

        public String getStrProbationStartDate() {
            return strProbationStartDate;
        }

        public void setStrProbationStartDate(String strProbationStartDate) {
            this.strProbationStartDate = strProbationStartDate;
        }

        public String getProbationEndDate() {
            return ProbationEndDate;
        }

        public void setProbationEndDate(String ProbationEndDate) {
            this.ProbationEndDate = ProbationEndDate;
        }

        public String getStrProbationEndDate() {
            return strProbationEndDate;
        }

        public void setStrProbationEndDate(String strProbationEndDate) {
            this.strProbationEndDate = strProbationEndDate;
        }

        /**
         * Reads the Active flag set by setActive, or false by default.
         */
        public boolean isActive() {
            return Active;
        }

        public void setActive(boolean Active) {
            this.Active = Active;
        }

        /**
         * This entry's own EmployeeId, independent of the outer object's EmployeeId field.
         */
        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int EmployeeId) {
            this.EmployeeId = EmployeeId;
        }

        /**
         * ManagerId is a plain int with no tie to the outer ManagerCentreId or to any other entry.
         */
        public int getManagerId() {
            return ManagerId;
        }

        public void setManagerId(int ManagerId) {
            this.ManagerId = ManagerId;
        }

        public String getDateOfJoining() {
            return DateOfJoining;
        }

        public void setDateOfJoining(String DateOfJoining) {
            this.DateOfJoining = DateOfJoining;
        }

        public String getStrDateOfJoining() {
            return strDateOfJoining;
        }

        public void setStrDateOfJoining(String strDateOfJoining) {
            this.strDateOfJoining = strDateOfJoining;
        }

        public String getEmpDesignation() {
            return EmpDesignation;
        }

        public void setEmpDesignation(String EmpDesignation) {
            this.EmpDesignation = EmpDesignation;
        }

        /**
         * Returns false both when supervisor approval was explicitly set to false and when it was
         * never set. Callers cannot separate those cases from this flag alone.
         */
        public boolean isIsApprovedBySupervisor() {
            return IsApprovedBySupervisor;
        }

        public void setIsApprovedBySupervisor(boolean IsApprovedBySupervisor) {
            this.IsApprovedBySupervisor = IsApprovedBySupervisor;
        }

        /**
         * Gives 0 when no supervisor id was assigned, whatever IsApprovedBySupervisor says. The
         * two fields are set independently.
         */
        public int getApprovedSupervisorId() {
            return ApprovedSupervisorId;
        }

        public void setApprovedSupervisorId(int ApprovedSupervisorId) {
            this.ApprovedSupervisorId = ApprovedSupervisorId;
        }

        public String getSupervisorActionDate() {
            return SupervisorActionDate;
        }

        public void setSupervisorActionDate(String SupervisorActionDate) {
            this.SupervisorActionDate = SupervisorActionDate;
        }

        public String getStrSupervisorActionDate() {
            return strSupervisorActionDate;
        }

        public void setStrSupervisorActionDate(String strSupervisorActionDate) {
            this.strSupervisorActionDate = strSupervisorActionDate;
        }
    }

    /**
     * Declares the same 31 fields and accessors as ProvisionalEmployeesBean but has no IsManager
     * field. There is no common supertype or conversion between these beans, so moving a record
     * from one type to another means calling each getter and setter by hand.
     */
    public static class ProvisionalEmployeesHistoryBean {

        private int ProbationId;
        private int EmploymentStatusId;
        private String EmploymentStatusDescription;
        private int EmploymentTypeId;
        private String EmploymentTypeDescription;
        private String EmployeeName;
        private String EmployeeCode;
        private String EmployeeDeviceId;
        private String EmployeeDevicePlatform;
        private String EmployeePrimaryMobile;
        private String EmployeeEmailAddress;
        private int EmployeeRegionId;
        private String EmployeeRegionDescription;
        private int CentreHeadId;
        private String CentreHeadDescription;
        private int CentreId;
        private String CentreDescription;
        /**
         * The probation date strings here follow the same paired, unsynchronised pattern as in the
         * other beans.
         */
        private String ProbationStartDate;
        private String strProbationStartDate;
        private String ProbationEndDate;
        private String strProbationEndDate;
        /**
         * Defaults to false like every boolean in these beans.
         */
        private boolean Active;
        private int EmployeeId;
        private int ManagerId;
        private String DateOfJoining;
        private String strDateOfJoining;
        private String EmpDesignation;
        /**
         * The supervisor approval flag and the supervisor id fields carry no enforced relationship
         * to each other.
         */
        private boolean IsApprovedBySupervisor;
        private int ApprovedSupervisorId;
        private String SupervisorActionDate;
        private String strSupervisorActionDate;
        public int getProbationId() {
            return ProbationId;
        }

        public void setProbationId(int ProbationId) {
            this.ProbationId = ProbationId;
        }

        public int getEmploymentStatusId() {
            return EmploymentStatusId;
        }

        public void setEmploymentStatusId(int EmploymentStatusId) {
            this.EmploymentStatusId = EmploymentStatusId;
        }

        public String getEmploymentStatusDescription() {
            return EmploymentStatusDescription;
        }

        public void setEmploymentStatusDescription(String EmploymentStatusDescription) {
            this.EmploymentStatusDescription = EmploymentStatusDescription;
        }

        public int getEmploymentTypeId() {
            return EmploymentTypeId;
        }

        public void setEmploymentTypeId(int EmploymentTypeId) {
            this.EmploymentTypeId = EmploymentTypeId;
        }

        public String getEmploymentTypeDescription() {
            return EmploymentTypeDescription;
        }

        public void setEmploymentTypeDescription(String EmploymentTypeDescription) {
            this.EmploymentTypeDescription = EmploymentTypeDescription;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String EmployeeName) {
            this.EmployeeName = EmployeeName;
        }

        public String getEmployeeCode() {
            return EmployeeCode;
        }

        public void setEmployeeCode(String EmployeeCode) {
            this.EmployeeCode = EmployeeCode;
        }

        public String getEmployeeDeviceId() {
            return EmployeeDeviceId;
        }

        public void setEmployeeDeviceId(String EmployeeDeviceId) {
            this.EmployeeDeviceId = EmployeeDeviceId;
        }

        public String getEmployeeDevicePlatform() {
            return EmployeeDevicePlatform;
        }

        public void setEmployeeDevicePlatform(String EmployeeDevicePlatform) {
            this.EmployeeDevicePlatform = EmployeeDevicePlatform;
        }

        public String getEmployeePrimaryMobile() {
            return EmployeePrimaryMobile;
        }

        public void setEmployeePrimaryMobile(String EmployeePrimaryMobile) {
            this.EmployeePrimaryMobile = EmployeePrimaryMobile;
        }

        public String getEmployeeEmailAddress() {
            return EmployeeEmailAddress;
        }

        public void setEmployeeEmailAddress(String EmployeeEmailAddress) {
            this.EmployeeEmailAddress = EmployeeEmailAddress;
        }

        public int getEmployeeRegionId() {
            return EmployeeRegionId;
        }

        public void setEmployeeRegionId(int EmployeeRegionId) {
            this.EmployeeRegionId = EmployeeRegionId;
        }

        public String getEmployeeRegionDescription() {
            return EmployeeRegionDescription;
        }

        public void setEmployeeRegionDescription(String EmployeeRegionDescription) {
            this.EmployeeRegionDescription = EmployeeRegionDescription;
        }

        public int getCentreHeadId() {
            return CentreHeadId;
        }

        public void setCentreHeadId(int CentreHeadId) {
            this.CentreHeadId = CentreHeadId;
        }

        public String getCentreHeadDescription() {
            return CentreHeadDescription;
        }

        public void setCentreHeadDescription(String CentreHeadDescription) {
            this.CentreHeadDescription = CentreHeadDescription;
        }

        public int getCentreId() {
            return CentreId;
        }

        public void setCentreId(int CentreId) {
            this.CentreId = CentreId;
        }

        public String getCentreDescription() {
            return CentreDescription;
        }

        public void setCentreDescription(String CentreDescription) {
            this.CentreDescription = CentreDescription;
        }

        /**
         * Returns the raw start-date string exactly as it was stored, with no parsing and no
         * validation of its format.
         */
        public String getProbationStartDate() {
            return ProbationStartDate;
        }

        public void setProbationStartDate(String ProbationStartDate) {
            this.ProbationStartDate = ProbationStartDate;
        }

        /**
         * Independent of getProbationStartDate. The two can return different text, or one can
         * return null while the other does not.
         */
        public String getStrProbationStartDate() {
            return strProbationStartDate;
        }

        public void setStrProbationStartDate(String strProbationStartDate) {
            this.strProbationStartDate = strProbationStartDate;
        }

        public String getProbationEndDate() {
            return ProbationEndDate;
        }

        public void setProbationEndDate(String ProbationEndDate) {
            this.ProbationEndDate = ProbationEndDate;
        }

        public String getStrProbationEndDate() {
            return strProbationEndDate;
        }

        public void setStrProbationEndDate(String strProbationEndDate) {
            this.strProbationEndDate = strProbationEndDate;
        }

        /**
         * A history entry built without setActive reads false here.
         */
        public boolean isActive() {
            return Active;
        }

        public void setActive(boolean Active) {
            this.Active = Active;
        }

        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int EmployeeId) {
            this.EmployeeId = EmployeeId;
        }

        public int getManagerId() {
            return ManagerId;
        }

        public void setManagerId(int ManagerId) {
            this.ManagerId = ManagerId;
        }

        public String getDateOfJoining() {
            return DateOfJoining;
        }

        public void setDateOfJoining(String DateOfJoining) {
            this.DateOfJoining = DateOfJoining;
        }

        public String getStrDateOfJoining() {
            return strDateOfJoining;
        }

        public void setStrDateOfJoining(String strDateOfJoining) {
            this.strDateOfJoining = strDateOfJoining;
        }

        public String getEmpDesignation() {
            return EmpDesignation;
        }

        public void setEmpDesignation(String EmpDesignation) {
            this.EmpDesignation = EmpDesignation;
        }

        /**
         * Same doubled is-prefix naming as in the other beans, derived from the field name
         * IsApprovedBySupervisor.
         */
        public boolean isIsApprovedBySupervisor() {
            return IsApprovedBySupervisor;
        }

        public void setIsApprovedBySupervisor(boolean IsApprovedBySupervisor) {
            this.IsApprovedBySupervisor = IsApprovedBySupervisor;
        }

        public int getApprovedSupervisorId() {
            return ApprovedSupervisorId;
        }

        public void setApprovedSupervisorId(int ApprovedSupervisorId) {
            this.ApprovedSupervisorId = ApprovedSupervisorId;
        }

        public String getSupervisorActionDate() {
            return SupervisorActionDate;
        }

        public void setSupervisorActionDate(String SupervisorActionDate) {
            this.SupervisorActionDate = SupervisorActionDate;
        }

        public String getStrSupervisorActionDate() {
            return strSupervisorActionDate;
        }

        public void setStrSupervisorActionDate(String strSupervisorActionDate) {
            this.strSupervisorActionDate = strSupervisorActionDate;
        }
    }

    /**
     * ProbationEmployeesBean is also static and declares the same 31 fields as the history bean,
     * again without IsManager. Its accessors match the others name for name, so code written
     * against one bean can be retargeted by changing the type alone.
     */
    public static class ProbationEmployeesBean {

        private int ProbationId;
        private int EmploymentStatusId;
        private String EmploymentStatusDescription;
        private int EmploymentTypeId;
        private String EmploymentTypeDescription;
        private String EmployeeName;
        private String EmployeeCode;
        private String EmployeeDeviceId;
        private String EmployeeDevicePlatform;
        private String EmployeePrimaryMobile;
        private String EmployeeEmailAddress;
        private int EmployeeRegionId;
        private String EmployeeRegionDescription;
        private int CentreHeadId;
        private String CentreHeadDescription;
        private int CentreId;
        private String CentreDescription;
        /**
         * The start-date fields here are two separate strings, just as in the other beans.
         */
        private String ProbationStartDate;
        private String strProbationStartDate;
        private String ProbationEndDate;
        private String strProbationEndDate;
        /**
         * Defaults to false until setActive is called.
         */
        private boolean Active;
        private int EmployeeId;
        private int ManagerId;
        private String DateOfJoining;
        private String strDateOfJoining;
        private String EmpDesignation;
        /**
         * The approval flag starts false and the supervisor id starts 0. Neither is derived from
         * the other.
         */
        private boolean IsApprovedBySupervisor;
        private int ApprovedSupervisorId;
        private String SupervisorActionDate;
        private String strSupervisorActionDate;

        public int getProbationId() {
            return ProbationId;
        }

        public void setProbationId(int ProbationId) {
            this.ProbationId = ProbationId;
        }

        public int getEmploymentStatusId() {
            return EmploymentStatusId;
        }

        public void setEmploymentStatusId(int EmploymentStatusId) {
            this.EmploymentStatusId = EmploymentStatusId;
        }

        public String getEmploymentStatusDescription() {
            return EmploymentStatusDescription;
        }

        public void setEmploymentStatusDescription(String EmploymentStatusDescription) {
            this.EmploymentStatusDescription = EmploymentStatusDescription;
        }

        public int getEmploymentTypeId() {
            return EmploymentTypeId;
        }

        public void setEmploymentTypeId(int EmploymentTypeId) {
            this.EmploymentTypeId = EmploymentTypeId;
        }

        public String getEmploymentTypeDescription() {
            return EmploymentTypeDescription;
        }

        public void setEmploymentTypeDescription(String EmploymentTypeDescription) {
            this.EmploymentTypeDescription = EmploymentTypeDescription;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String EmployeeName) {
            this.EmployeeName = EmployeeName;
        }

        public String getEmployeeCode() {
            return EmployeeCode;
        }

        public void setEmployeeCode(String EmployeeCode) {
            this.EmployeeCode = EmployeeCode;
        }

        public String getEmployeeDeviceId() {
            return EmployeeDeviceId;
        }

        public void setEmployeeDeviceId(String EmployeeDeviceId) {
            this.EmployeeDeviceId = EmployeeDeviceId;
        }

        public String getEmployeeDevicePlatform() {
            return EmployeeDevicePlatform;
        }

        public void setEmployeeDevicePlatform(String EmployeeDevicePlatform) {
            this.EmployeeDevicePlatform = EmployeeDevicePlatform;
        }

        public String getEmployeePrimaryMobile() {
            return EmployeePrimaryMobile;
        }

        public void setEmployeePrimaryMobile(String EmployeePrimaryMobile) {
            this.EmployeePrimaryMobile = EmployeePrimaryMobile;
        }

        public String getEmployeeEmailAddress() {
            return EmployeeEmailAddress;
        }

        public void setEmployeeEmailAddress(String EmployeeEmailAddress) {
            this.EmployeeEmailAddress = EmployeeEmailAddress;
        }

        public int getEmployeeRegionId() {
            return EmployeeRegionId;
        }

        public void setEmployeeRegionId(int EmployeeRegionId) {
            this.EmployeeRegionId = EmployeeRegionId;
        }

        public String getEmployeeRegionDescription() {
            return EmployeeRegionDescription;
        }

        public void setEmployeeRegionDescription(String EmployeeRegionDescription) {
            this.EmployeeRegionDescription = EmployeeRegionDescription;
        }

        public int getCentreHeadId() {
            return CentreHeadId;
        }

        public void setCentreHeadId(int CentreHeadId) {
            this.CentreHeadId = CentreHeadId;
        }

        public String getCentreHeadDescription() {
            return CentreHeadDescription;
        }

        public void setCentreHeadDescription(String CentreHeadDescription) {
            this.CentreHeadDescription = CentreHeadDescription;
        }

        public int getCentreId() {
            return CentreId;
        }

        public void setCentreId(int CentreId) {
            this.CentreId = CentreId;
        }

        public String getCentreDescription() {
            return CentreDescription;
        }

        public void setCentreDescription(String CentreDescription) {
            this.CentreDescription = CentreDescription;
        }

        public String getProbationStartDate() {
            return ProbationStartDate;
        }

        public void setProbationStartDate(String ProbationStartDate) {
            this.ProbationStartDate = ProbationStartDate;
        }

        public String getStrProbationStartDate() {
            return strProbationStartDate;
        }

        public void setStrProbationStartDate(String strProbationStartDate) {
            this.strProbationStartDate = strProbationStartDate;
        }

        public String getProbationEndDate() {
            return ProbationEndDate;
        }

        public void setProbationEndDate(String ProbationEndDate) {
            this.ProbationEndDate = ProbationEndDate;
        }

        public String getStrProbationEndDate() {
            return strProbationEndDate;
        }

        public void setStrProbationEndDate(String strProbationEndDate) {
            this.strProbationEndDate = strProbationEndDate;
        }

        /**
         * Returns the stored Active flag with no derivation from the probation dates, so an entry
         * whose end date has passed still reads whatever was set.
         */
        public boolean isActive() {
            return Active;
        }

        public void setActive(boolean Active) {
            this.Active = Active;
        }

        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int EmployeeId) {
            this.EmployeeId = EmployeeId;
        }

        public int getManagerId() {
            return ManagerId;
        }

        public void setManagerId(int ManagerId) {
            this.ManagerId = ManagerId;
        }

        public String getDateOfJoining() {
            return DateOfJoining;
        }

        public void setDateOfJoining(String DateOfJoining) {
            this.DateOfJoining = DateOfJoining;
        }

        public String getStrDateOfJoining() {
            return strDateOfJoining;
        }

        public void setStrDateOfJoining(String strDateOfJoining) {
            this.strDateOfJoining = strDateOfJoining;
        }

        public String getEmpDesignation() {
            return EmpDesignation;
        }

        public void setEmpDesignation(String EmpDesignation) {
            this.EmpDesignation = EmpDesignation;
        }

        /**
         * A pure read of the stored approval flag. Nothing here computes it from
         * ApprovedSupervisorId or SupervisorActionDate.
         */
        public boolean isIsApprovedBySupervisor() {
            return IsApprovedBySupervisor;
        }

        public void setIsApprovedBySupervisor(boolean IsApprovedBySupervisor) {
            this.IsApprovedBySupervisor = IsApprovedBySupervisor;
        }

        public int getApprovedSupervisorId() {
            return ApprovedSupervisorId;
        }

        public void setApprovedSupervisorId(int ApprovedSupervisorId) {
            this.ApprovedSupervisorId = ApprovedSupervisorId;
        }

        /**
         * Returns the raw supervisor action date text, or null when unset.
         */
        public String getSupervisorActionDate() {
            return SupervisorActionDate;
        }

        public void setSupervisorActionDate(String SupervisorActionDate) {
            this.SupervisorActionDate = SupervisorActionDate;
        }

        /**
         * Returns the str-prefixed twin, which is stored and returned separately from
         * getSupervisorActionDate.
         */
        public String getStrSupervisorActionDate() {
            return strSupervisorActionDate;
        }

        public void setStrSupervisorActionDate(String strSupervisorActionDate) {
            this.strSupervisorActionDate = strSupervisorActionDate;
        }
    }
    /**
     * ConfirmedEmployeesBean is the element type of the ConfirmedEmployees list. It mirrors
     * ProvisionalEmployeesBean exactly, including IsManager and the probation date fields. Because
     * the two are distinct classes, an entry cannot be moved between the outer lists without
     * building a new object and copying its fields.
     */
    public static class ConfirmedEmployeesBean {

        private int ProbationId;
        private int EmploymentStatusId;
        private String EmploymentStatusDescription;
        private int EmploymentTypeId;
        private String EmploymentTypeDescription;
        private String EmployeeName;
        private String EmployeeCode;
        private String EmployeeDeviceId;
        private String EmployeeDevicePlatform;
        private String EmployeePrimaryMobile;
        private String EmployeeEmailAddress;
        private int EmployeeRegionId;
        private String EmployeeRegionDescription;
        private int CentreHeadId;
        private String CentreHeadDescription;
        private int CentreId;
        private String CentreDescription;
        private String ProbationStartDate;
        private String strProbationStartDate;
        private String ProbationEndDate;
        private String strProbationEndDate;
        private boolean Active;
        private int EmployeeId;
        private int ManagerId;
        private String DateOfJoining;
        private String strDateOfJoining;
        private String EmpDesignation;
        private boolean IsApprovedBySupervisor;
        private int ApprovedSupervisorId;
        private String SupervisorActionDate;
        private String strSupervisorActionDate;

        /**
         * IsManager here is the same kind of String flag as in ProvisionalEmployeesBean: it is
         * null until set and must be compared as text.
         */
        private String IsManager;

        /**
         * For example, a new ConfirmedEmployeesBean with only setEmployeeName called returns null
         * here, returns 0 from getEmployeeId and returns false from isActive.
         */
        public String getIsManager() {
            return IsManager;
        }

        public void setIsManager(String IsManager) {
            this.IsManager = IsManager;
        }

        public int getProbationId() {
            return ProbationId;
        }

        public void setProbationId(int ProbationId) {
            this.ProbationId = ProbationId;
        }

        public int getEmploymentStatusId() {
            return EmploymentStatusId;
        }

        public void setEmploymentStatusId(int EmploymentStatusId) {
            this.EmploymentStatusId = EmploymentStatusId;
        }

        public String getEmploymentStatusDescription() {
            return EmploymentStatusDescription;
        }

        public void setEmploymentStatusDescription(String EmploymentStatusDescription) {
            this.EmploymentStatusDescription = EmploymentStatusDescription;
        }

        public int getEmploymentTypeId() {
            return EmploymentTypeId;
        }

        public void setEmploymentTypeId(int EmploymentTypeId) {
            this.EmploymentTypeId = EmploymentTypeId;
        }

        public String getEmploymentTypeDescription() {
            return EmploymentTypeDescription;
        }

        public void setEmploymentTypeDescription(String EmploymentTypeDescription) {
            this.EmploymentTypeDescription = EmploymentTypeDescription;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String EmployeeName) {
            this.EmployeeName = EmployeeName;
        }

        public String getEmployeeCode() {
            return EmployeeCode;
        }

        public void setEmployeeCode(String EmployeeCode) {
            this.EmployeeCode = EmployeeCode;
        }

        public String getEmployeeDeviceId() {
            return EmployeeDeviceId;
        }

        public void setEmployeeDeviceId(String EmployeeDeviceId) {
            this.EmployeeDeviceId = EmployeeDeviceId;
        }

        public String getEmployeeDevicePlatform() {
            return EmployeeDevicePlatform;
        }

        public void setEmployeeDevicePlatform(String EmployeeDevicePlatform) {
            this.EmployeeDevicePlatform = EmployeeDevicePlatform;
        }

        public String getEmployeePrimaryMobile() {
            return EmployeePrimaryMobile;
        }

        public void setEmployeePrimaryMobile(String EmployeePrimaryMobile) {
            this.EmployeePrimaryMobile = EmployeePrimaryMobile;
        }

        public String getEmployeeEmailAddress() {
            return EmployeeEmailAddress;
        }

        public void setEmployeeEmailAddress(String EmployeeEmailAddress) {
            this.EmployeeEmailAddress = EmployeeEmailAddress;
        }

        public int getEmployeeRegionId() {
            return EmployeeRegionId;
        }

        public void setEmployeeRegionId(int EmployeeRegionId) {
            this.EmployeeRegionId = EmployeeRegionId;
        }

        public String getEmployeeRegionDescription() {
            return EmployeeRegionDescription;
        }

        public void setEmployeeRegionDescription(String EmployeeRegionDescription) {
            this.EmployeeRegionDescription = EmployeeRegionDescription;
        }

        public int getCentreHeadId() {
            return CentreHeadId;
        }

        public void setCentreHeadId(int CentreHeadId) {
            this.CentreHeadId = CentreHeadId;
        }

        public String getCentreHeadDescription() {
            return CentreHeadDescription;
        }

        public void setCentreHeadDescription(String CentreHeadDescription) {
            this.CentreHeadDescription = CentreHeadDescription;
        }

        public int getCentreId() {
            return CentreId;
        }

        public void setCentreId(int CentreId) {
            this.CentreId = CentreId;
        }

        public String getCentreDescription() {
            return CentreDescription;
        }

        public void setCentreDescription(String CentreDescription) {
            this.CentreDescription = CentreDescription;
        }

        /**
         * Returns only the raw start-date field, never the str-prefixed copy.
         */
        public String getProbationStartDate() {
            return ProbationStartDate;
        }

        public void setProbationStartDate(String ProbationStartDate) {
            this.ProbationStartDate = ProbationStartDate;
        }

        /**
         * Reads the separate str-prefixed start date, which may hold different text or be null
         * while the other is set.
         */
        public String getStrProbationStartDate() {
            return strProbationStartDate;
        }

        public void setStrProbationStartDate(String strProbationStartDate) {
            this.strProbationStartDate = strProbationStartDate;
        }

        public String getProbationEndDate() {
            return ProbationEndDate;
        }

        public void setProbationEndDate(String ProbationEndDate) {
            this.ProbationEndDate = ProbationEndDate;
        }

        public String getStrProbationEndDate() {
            return strProbationEndDate;
        }

        public void setStrProbationEndDate(String strProbationEndDate) {
            this.strProbationEndDate = strProbationEndDate;
        }

        /**
         * An entry sitting in the ConfirmedEmployees list can still report false here. List
         * membership and this flag are set independently.
         */
        public boolean isActive() {
            return Active;
        }

        public void setActive(boolean Active) {
            this.Active = Active;
        }

        /**
         * The per-entry id, which nothing here matches against the outer EmployeeId.
         */
        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int EmployeeId) {
            this.EmployeeId = EmployeeId;
        }

        public int getManagerId() {
            return ManagerId;
        }

        public void setManagerId(int ManagerId) {
            this.ManagerId = ManagerId;
        }

        public String getDateOfJoining() {
            return DateOfJoining;
        }

        public void setDateOfJoining(String DateOfJoining) {
            this.DateOfJoining = DateOfJoining;
        }

        public String getStrDateOfJoining() {
            return strDateOfJoining;
        }

        public void setStrDateOfJoining(String strDateOfJoining) {
            this.strDateOfJoining = strDateOfJoining;
        }

        public String getEmpDesignation() {
            return EmpDesignation;
        }

        public void setEmpDesignation(String EmpDesignation) {
            this.EmpDesignation = EmpDesignation;
        }

        /**
         * Reads false for both unapproved and never-set entries, as in the other beans.
         */
        public boolean isIsApprovedBySupervisor() {
            return IsApprovedBySupervisor;
        }

        public void setIsApprovedBySupervisor(boolean IsApprovedBySupervisor) {
            this.IsApprovedBySupervisor = IsApprovedBySupervisor;
        }

        public int getApprovedSupervisorId() {
            return ApprovedSupervisorId;
        }

        public void setApprovedSupervisorId(int ApprovedSupervisorId) {
            this.ApprovedSupervisorId = ApprovedSupervisorId;
        }

        /**
         * Returns the supervisor action date as the String this bean stores, unlike the
         * Object-typed field of the same name on the outer class.
         */
        public String getSupervisorActionDate() {
            return SupervisorActionDate;
        }

        public void setSupervisorActionDate(String SupervisorActionDate) {
            this.SupervisorActionDate = SupervisorActionDate;
        }

        /**
         * Independent of getSupervisorActionDate. Callers that need a value from either field must
         * check both for null.
         */
        public String getStrSupervisorActionDate() {
            return strSupervisorActionDate;
        }

        /**
         * The final setter stores its argument without any check, so null or empty text is kept as
         * given.
         */
        public void setStrSupervisorActionDate(String strSupervisorActionDate) {
            this.strSupervisorActionDate = strSupervisorActionDate;
        }
    }
}
