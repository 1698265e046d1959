/*
 * Holds one employee record as Gson maps it from and to JSON. Each field's @SerializedName gives
 * the exact JSON key, so a Java field can be renamed freely, but changing a key string breaks the
 * mapping. The getters and setters only read and write their field, with no checks, defaults or
 * derived values. Every field is a boxed type or String with no initializer, so it starts null and
 * stays null when its key is absent. Each date-like value is kept as raw text, often beside a
 * separate str-prefixed key, and nothing here converts between the two.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the public no-argument one that Gson can use to
 * build instances before filling the fields reflectively.
 */
public class ProvisionalEmployee {
    /**
     * Boolean rather than boolean, so a missing or JSON null "Active" stays null instead of
     * silently becoming false.
     */
    @SerializedName("Active")

    @Expose
    private Boolean active;
    /**
     * The centre description and id are separate keys, and nothing here keeps a description
     * consistent with its id; both come from the JSON or their setters independently.
     */
    @SerializedName("CentreDescription")

    @Expose
    private String centreDescription;
    @SerializedName("CentreHeadDescription")

    @Expose
    private String centreHeadDescription;
    /**
     * Integer ids are parsed by Gson as whole numbers; a JSON value that does not fit an int makes
     * Gson throw during parsing rather than store a truncated value.
     */
    @SerializedName("CentreHeadId")

    @Expose
    private Integer centreHeadId;
    @SerializedName("CentreId")

    @Expose
    private Integer centreId;
    @SerializedName("EmployeeCode")

    @Expose
    private String employeeCode;
    @SerializedName("EmployeeDeviceId")

    @Expose
    private String employeeDeviceId;
    @SerializedName("EmployeeDevicePlatform")

    @Expose
    private String employeeDevicePlatform;
    @SerializedName("EmployeeEmailAddress")

    @Expose
    private String employeeEmailAddress;
    /**
     * Stays null when "EmployeeId" is missing, so callers that unbox it into an int must check for
     * null first.
     */
    @SerializedName("EmployeeId")

    @Expose
    private Integer employeeId;
    @SerializedName("EmployeeName")

    @Expose
    private String employeeName;
    @SerializedName("EmployeePrimaryMobile")

    @Expose
    private String employeePrimaryMobile;
    @SerializedName("EmployeeRegionDescription")

    @Expose
    private String employeeRegionDescription;
    @SerializedName("EmployeeRegionId")

    @Expose
    private Integer employeeRegionId;
    @SerializedName("EmploymentStatusDescription")

    @Expose
    private String employmentStatusDescription;
    /**
     * Status is carried as an id plus a description text, both as received; no lookup ties one to
     * the other.
     */
    @SerializedName("EmploymentStatusId")

    @Expose
    private Integer employmentStatusId;
    @SerializedName("EmploymentTypeDescription")

    @Expose
    private String employmentTypeDescription;
    @SerializedName("EmploymentTypeId")

    @Expose
    private Integer employmentTypeId;
    @SerializedName("ProbationId")

    @Expose
    private Integer probationId;
    /**
     * Kept as the exact JSON text with no date parsing, so any format handling belongs to the code
     * that reads this value.
     */
    @SerializedName("ProbationStartDate")

    @Expose
    private String probationStartDate;
    /**
     * This key starts with a lowercase "str", unlike most keys here; the match is case sensitive,
     * so JSON spelled "StrProbationStartDate" would leave this field null.
     */
    @SerializedName("strProbationStartDate")


    @Expose
    private String strProbationStartDate;
    @SerializedName("ProbationEndDate")
    @Expose
    private String probationEndDate;
    /**
     * Like the start-date pair, this and probationEndDate are filled from two distinct JSON keys
     * and may differ or be null independently.
     */
    @SerializedName("strProbationEndDate")
    @Expose
    private String strProbationEndDate;
    @SerializedName("ManagerId")

    @Expose
    private Integer managerId;
    @SerializedName("DateOfJoining")

    @Expose
    private String dateOfJoining;
    /**
     * Separate from dateOfJoining; setting one never updates the other.
     */
    @SerializedName("strDateOfJoining")

    @Expose
    private String strDateOfJoining;
    @SerializedName("EmpDesignation")

    @Expose
    private String empDesignation;

    /**
     * The JSON key has an "Is" prefix, so the accessors are named getIsApprovedBySupervisor and
     * setIsApprovedBySupervisor rather than using the usual is-prefixed boolean getter.
     */
    @SerializedName("IsApprovedBySupervisor")

    @Expose
    private Boolean isApprovedBySupervisor;

    @SerializedName("ApprovedSupervisorId")

    @Expose
    private Integer approvedSupervisorId;
    @SerializedName("SupervisorActionDate")

    @Expose
    private String supervisorActionDate;

    /**
     * Paired with supervisorActionDate in the same way as the other str-prefixed date keys, each
     * kept as its own raw text.
     */
    @SerializedName("strSupervisorActionDate")

    @Expose
    private String strSupervisorActionDate;

    /**
     * Unlike the other flags this is a String, so callers compare its text rather than test a
     * boolean, and null means the key was absent.
     */
    @SerializedName("IsManager")

    @Expose
    private String isManager;

    /**
     * Returns the stored Integer directly; it may be null whenever the JSON lacked "ProbationId".
     */
    public Integer getProbationId() {
        return probationId;
    }

    public void setProbationId(Integer probationId) {
        this.probationId = probationId;
    }

    public Integer getEmploymentStatusId() {
        return employmentStatusId;
    }

    public void setEmploymentStatusId(Integer employmentStatusId) {
        this.employmentStatusId = employmentStatusId;
    }

    public String getEmploymentStatusDescription() {
        return employmentStatusDescription;
    }

    public void setEmploymentStatusDescription(String employmentStatusDescription) {
        this.employmentStatusDescription = employmentStatusDescription;
    }

    public Integer getEmploymentTypeId() {
        return employmentTypeId;
    }

    public void setEmploymentTypeId(Integer employmentTypeId) {
        this.employmentTypeId = employmentTypeId;
    }

    public String getEmploymentTypeDescription() {
        return employmentTypeDescription;
    }

    public void setEmploymentTypeDescription(String employmentTypeDescription) {
        this.employmentTypeDescription = employmentTypeDescription;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeDeviceId() {
        return employeeDeviceId;
    }

    public void setEmployeeDeviceId(String employeeDeviceId) {
        this.employeeDeviceId = employeeDeviceId;
    }

    public String getEmployeeDevicePlatform() {
        return employeeDevicePlatform;
    }

    public void setEmployeeDevicePlatform(String employeeDevicePlatform) {
        this.employeeDevicePlatform = employeeDevicePlatform;
    }

    public String getEmployeePrimaryMobile() {
        return employeePrimaryMobile;
    }

    public void setEmployeePrimaryMobile(String employeePrimaryMobile) {
        this.employeePrimaryMobile = employeePrimaryMobile;
    }

    public String getEmployeeEmailAddress() {
        return employeeEmailAddress;
    }

    public void setEmployeeEmailAddress(String employeeEmailAddress) {
        this.employeeEmailAddress = employeeEmailAddress;
    }

    public Integer getEmployeeRegionId() {
        return employeeRegionId;
    }

    public void setEmployeeRegionId(Integer employeeRegionId) {
        this.employeeRegionId = employeeRegionId;
    }

    public String getEmployeeRegionDescription() {
        return employeeRegionDescription;
    }

    public void setEmployeeRegionDescription(String employeeRegionDescription) {
        this.employeeRegionDescription = employeeRegionDescription;
    }

    public Integer getCentreHeadId() {
        return centreHeadId;
    }

    public void setCentreHeadId(Integer centreHeadId) {
        this.centreHeadId = centreHeadId;
    }

    public String getCentreHeadDescription() {
        return centreHeadDescription;
    }

    public void setCentreHeadDescription(String centreHeadDescription) {
        this.centreHeadDescription = centreHeadDescription;
    }

    public Integer getCentreId() {
        return centreId;
    }

    public void setCentreId(Integer centreId) {
        this.centreId = centreId;
    }

    public String getCentreDescription() {
        return centreDescription;
    }

    public void setCentreDescription(String centreDescription) {
        this.centreDescription = centreDescription;
    }

    public String getProbationStartDate() {
        return probationStartDate;
    }

    public void setProbationStartDate(String probationStartDate) {
        this.probationStartDate = probationStartDate;
    }

    public String getStrProbationStartDate() {
        return strProbationStartDate;
    }

    public void setStrProbationStartDate(String strProbationStartDate) {
        this.strProbationStartDate = strProbationStartDate;
    }

    public String getProbationEndDate() {
        return probationEndDate;
    }

    public void setProbationEndDate(String probationEndDate) {
        this.probationEndDate = probationEndDate;
    }

    public String getStrProbationEndDate() {
        return strProbationEndDate;
    }

    public void setStrProbationEndDate(String strProbationEndDate) {
        this.strProbationEndDate = strProbationEndDate;
    }

    /**
     * May return null; assigning the result straight to a primitive boolean throws
     * NullPointerException on unboxing.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getManagerId() {
        return managerId;
    }

    public void setManagerId(Integer managerId) {
        this.managerId = managerId;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public String getStrDateOfJoining() {
        return strDateOfJoining;
    }

    public void setStrDateOfJoining(String strDateOfJoining) {
        this.strDateOfJoining = strDateOfJoining;
    }

    public String getEmpDesignation() {
        return empDesignation;
    }

    public void setEmpDesignation(String empDesignation) {
        this.empDesignation = empDesignation;
    }

    /**
     * Same null rule as getActive: test for null, or compare with Boolean.TRUE, before relying on
     * the value.
     */
    public Boolean getIsApprovedBySupervisor() {
        return isApprovedBySupervisor;
    }

    /**
     * Accepts null, which clears the flag back to the same state as a record whose JSON omitted
     * the key.
     */
    public void setIsApprovedBySupervisor(Boolean isApprovedBySupervisor) {
        this.isApprovedBySupervisor = isApprovedBySupervisor;
    }

    public Integer getApprovedSupervisorId() {
        return approvedSupervisorId;
    }

    public void setApprovedSupervisorId(Integer approvedSupervisorId) {
        this.approvedSupervisorId = approvedSupervisorId;
    }

    public String getSupervisorActionDate() {
        return supervisorActionDate;
    }

    public void setSupervisorActionDate(String supervisorActionDate) {
        this.supervisorActionDate = supervisorActionDate;
    }

    public String getStrSupervisorActionDate() {
        return strSupervisorActionDate;
    }

    public void setStrSupervisorActionDate(String strSupervisorActionDate) {
        this.strSupervisorActionDate = strSupervisorActionDate;
    }

    /**
     * Returns the text exactly as received, so any truth test depends on the caller's string
     * comparison and on null handling.
     */
    public String getIsManager() {
        return isManager;
    }

    /**
     * Stores whatever string is passed, with no normalisation of case or allowed values.
     */
    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }
}
