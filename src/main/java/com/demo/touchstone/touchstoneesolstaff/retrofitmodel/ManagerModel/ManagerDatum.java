/*
 * Holds one manager entry as Gson reads it: the manager's ids and details, plus two nested arrays,
 * ProvisionalEmployees and ConfirmedEmployees, which Gson turns into lists of ProvisionalEmployee
 * and ConfirmedEmployee elements. The getters and setters pass these fields through unchanged and
 * do no filtering or merging of the two lists.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagerDatum {

    @SerializedName("EmployeeId")
    @Expose
    private Integer employeeId;

    @SerializedName("ManagerCentreId")
    @Expose
    private Integer managerCentreId;

    /**
     * Because the field is declared as Object, Gson picks the runtime type from the JSON token. A
     * string becomes String, a number Double, an object a LinkedTreeMap, and JSON null stays null,
     * so callers must check the type before casting.
     */
    @SerializedName("ManagerName")
    @Expose
    private Object managerName;

    @SerializedName("ManagerDeviceId")
    @Expose
    private Object managerDeviceId;

    @SerializedName("ManagerDevicePlatform")
    @Expose
    private Object managerDevicePlatform;

    /**
     * Integer, so an absent supervisor id reads as null rather than zero.
     */
    @SerializedName("ApprovedSupervisorId")
    @Expose
    private Integer approvedSupervisorId;

    @SerializedName("SupervisorActionDate")
    @Expose
    private Object supervisorActionDate;

    /**
     * With the explicit null initializer, a response without this key leaves the list null, not
     * empty. Iterating the getter's result without a null check then throws NullPointerException.
     */
    @SerializedName("ProvisionalEmployees")
    @Expose
    private List<ProvisionalEmployee> provisionalEmployees = null;

    @SerializedName("ConfirmedEmployees")
    @Expose
    private List<ConfirmedEmployee> confirmedEmployees = null;

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getManagerCentreId() {
        return managerCentreId;
    }

    public void setManagerCentreId(Integer managerCentreId) {
        this.managerCentreId = managerCentreId;
    }

    public Object getManagerName() {
        return managerName;
    }

    public void setManagerName(Object managerName) {
        this.managerName = managerName;
    }

    public Object getManagerDeviceId() {
        return managerDeviceId;
    }

    public void setManagerDeviceId(Object managerDeviceId) {
        this.managerDeviceId = managerDeviceId;
    }

    public Object getManagerDevicePlatform() {
        return managerDevicePlatform;
    }

    public void setManagerDevicePlatform(Object managerDevicePlatform) {
        this.managerDevicePlatform = managerDevicePlatform;
    }

    public Integer getApprovedSupervisorId() {
        return approvedSupervisorId;
    }

    public void setApprovedSupervisorId(Integer approvedSupervisorId) {
        this.approvedSupervisorId = approvedSupervisorId;
    }

    public Object getSupervisorActionDate() {
        return supervisorActionDate;
    }

    public void setSupervisorActionDate(Object supervisorActionDate) {
        this.supervisorActionDate = supervisorActionDate;
    }

    public List<ProvisionalEmployee> getProvisionalEmployees() {
        return provisionalEmployees;
    }

    /**
     * The setter keeps the caller's list object and the getter returns that same object, so a
     * change made through either reference shows in the other.
     */
    public void setProvisionalEmployees(List<ProvisionalEmployee> provisionalEmployees) {
        this.provisionalEmployees = provisionalEmployees;
    }

    public List<ConfirmedEmployee> getConfirmedEmployees() {
        return confirmedEmployees;
    }

    public void setConfirmedEmployees(List<ConfirmedEmployee> confirmedEmployees) {
        this.confirmedEmployees = confirmedEmployees;
    }
}
