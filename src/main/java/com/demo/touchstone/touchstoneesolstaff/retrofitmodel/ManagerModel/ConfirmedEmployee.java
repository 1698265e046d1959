/*
 * Holds one employee record as Gson builds it from a JSON object with PascalCase keys, such as
 * EmployeeName mapped to employeeName. Identifiers are Integer, flags are Boolean, and dates and
 * most text are String, so any field is null when its key is absent or its value is JSON null.
 * Getters and setters only read and write the fields, and no method checks or derives a value.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates the instance through the implicit no-argument constructor and then writes the
 * fields by reflection, not through the setters, so logic added to a setter would not run during
 * deserialization.
 */
public class ConfirmedEmployee {

    /**
     * Integer rather than int, so a missing ProbationId stays null; unboxing that null into an int
     * throws NullPointerException.
     */
    @SerializedName("ProbationId")
    @Expose
    private Integer probationId;

    @SerializedName("EmploymentStatusId")
    @Expose
    private Integer employmentStatusId;

    /**
     * Each Id field sits beside a Description field from the same payload. The class never looks
     * one up from the other, so they agree only as far as the server sent them in agreement.
     */
    @SerializedName("EmploymentStatusDescription")
    @Expose
    private String employmentStatusDescription;

    @SerializedName("EmploymentTypeId")
    @Expose
    private Integer employmentTypeId;

    @SerializedName("EmploymentTypeDescription")
    @Expose
    private String employmentTypeDescription;

    @SerializedName("EmployeeName")
    @Expose
    private String employeeName;

    @SerializedName("EmployeeCode")
    @Expose
    private String employeeCode;

    /**
     * Device id and platform are kept as free text, and nothing here limits the platform to a
     * fixed set of values.
     */
    @SerializedName("EmployeeDeviceId")
    @Expose
    private String employeeDeviceId;

    @SerializedName("EmployeeDevicePlatform")
    @Expose
    private String employeeDevicePlatform;

    /**
     * Phone and email are held as plain text with no format checks.
     */
    @SerializedName("EmployeePrimaryMobile")
    @Expose
    private String employeePrimaryMobile;

    @SerializedName("EmployeeEmailAddress")
    @Expose
    private String employeeEmailAddress;

    @SerializedName("EmployeeRegionId")
    @Expose
    private Integer employeeRegionId;

    @SerializedName("EmployeeRegionDescription")
    @Expose
    private String employeeRegionDescription;

    /**
     * CentreHeadId and CentreId are separate Integers, each with its own Description, and the
     * class does not tie a centre to its head.
     */
    @SerializedName("CentreHeadId")
    @Expose
    private Integer centreHeadId;

    @SerializedName("CentreHeadDescription")
    @Expose
    private String centreHeadDescription;

    @SerializedName("CentreId")
    @Expose
    private Integer centreId;

    @SerializedName("CentreDescription")
    @Expose
    private String centreDescription;

    /**
     * ProbationStartDate and strProbationStartDate come from two separate keys and are stored side
     * by side. Neither is parsed, and nothing requires them to agree, so code that needs a date
     * value must parse one of them itself.
     */
    @SerializedName("ProbationStartDate")
    @Expose
    private String probationStartDate;

    @SerializedName("strProbationStartDate")
    @Expose
    private String strProbationStartDate;

    /**
     * The end date follows the same pattern: the raw and str-prefixed values are stored
     * independently.
     */
    @SerializedName("ProbationEndDate")
    @Expose
    private String probationEndDate;

    @SerializedName("strProbationEndDate")
    @Expose
    private String strProbationEndDate;

    /**
     * A Boolean wrapper has three states: true, false, and null when the key is absent. A check
     * like if (getActive()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(getActive()) treats null as false.
     */
    @SerializedName("Active")
    @Expose
    private Boolean active;

    /**
     * EmployeeId and ManagerId are separate Integer fields, and nothing here links the two ids.
     */
    @SerializedName("EmployeeId")
    @Expose
    private Integer employeeId;

    @SerializedName("ManagerId")
    @Expose
    private Integer managerId;

    /**
     * DateOfJoining follows the same raw-plus-str pairing as the probation dates.
     */
    @SerializedName("DateOfJoining")
    @Expose
    private String dateOfJoining;

    @SerializedName("strDateOfJoining")
    @Expose
    private String strDateOfJoining;

    @SerializedName("EmpDesignation")
    @Expose
    private String empDesignation;

    /**
     * The same three-state rule as Active applies here.
     */
    @SerializedName("IsApprovedBySupervisor")
    @Expose
    private Boolean isApprovedBySupervisor;

    @SerializedName("ApprovedSupervisorId")
    @Expose
    private Integer approvedSupervisorId;

    /**
     * SupervisorActionDate and its str-prefixed twin are both plain Strings with no parsing.
     */
    @SerializedName("SupervisorActionDate")
    @Expose
    private String supervisorActionDate;

    @SerializedName("strSupervisorActionDate")
    @Expose
    private String strSupervisorActionDate;

    /**
     * Unlike the Boolean flags, IsManager is a String, so it must be compared as text. Gson reads
     * a JSON true or false here as the text "true" or "false".
     */
    @SerializedName("IsManager")
    @Expose
    private String isManager;

    /**
     * Returns null, not zero, for a record whose JSON had no ProbationId.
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

    public Boolean getIsApprovedBySupervisor() {
        return isApprovedBySupervisor;
    }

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

    public String getIsManager() {
        return isManager;
    }

    /**
     * The setter stores whatever it is given; passing null puts the field back in the same state
     * as a missing key.
     */
    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }
}
