/*
 * Carries one pickup booking: three RM fields, vehicle name and type, request status, pickup date
 * and time, pickup and destination locations, and driver name, mobile number, id and a
 * cabnameandno string. Every field is a string with a plain getter and setter and no checks, so
 * absent values stay null. Field names mix casing (RMid, VehicleName, pickupdate). With no
 * annotations, a field-name mapper such as Gson's default needs JSON keys in exactly that casing,
 * and renaming a field changes its key.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class EmpPickupDetailsData {

    private String RMid;
    private String RMname;
    private String RMmobileno;
    private String VehicleName;
    private String VehicleType;
    private String RequestStatus;
    /**
     * Date and time are separate strings. Combining them into one moment requires parsing both in
     * the source's format, and comparing them as text is only correct if that format sorts
     * lexically.
     */
    private String pickupdate;
    private String pickuptime;
    private String pickuplocation;
    private String destinationlocation;
    private String drivername;
    private String drivermobileno;
    private String cabnameandno;
    /**
     * driverid, drivername and drivermobileno are independent fields with no link between them in
     * this class, so each must be set on its own.
     */
    private String driverid;

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getCabnameandno() {
        return cabnameandno;
    }

    public void setCabnameandno(String cabnameandno) {
        this.cabnameandno = cabnameandno;
    }

    public String getDrivermobileno() {
        return drivermobileno;
    }

    public void setDrivermobileno(String drivermobileno) {
        this.drivermobileno = drivermobileno;
    }

    public String getPickupdate() {
        return pickupdate;
    }

    public void setPickupdate(String pickupdate) {
        this.pickupdate = pickupdate;
    }

    public String getPickuptime() {
        return pickuptime;
    }

    public void setPickuptime(String pickuptime) {
        this.pickuptime = pickuptime;
    }

    public String getPickuplocation() {
        return pickuplocation;
    }

    public void setPickuplocation(String pickuplocation) {
        this.pickuplocation = pickuplocation;
    }

    public String getDestinationlocation() {
        return destinationlocation;
    }

    public void setDestinationlocation(String destinationlocation) {
        this.destinationlocation = destinationlocation;
    }

    public String getRMid() {
        return RMid;
    }

    public void setRMid(String RMid) {
        this.RMid = RMid;
    }

    public String getRMname() {
        return RMname;
    }

    public void setRMname(String RMname) {
        this.RMname = RMname;
    }

    public String getRMmobileno() {
        return RMmobileno;
    }

    public void setRMmobileno(String RMmobileno) {
        this.RMmobileno = RMmobileno;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String VehicleName) {
        this.VehicleName = VehicleName;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String VehicleType) {
        this.VehicleType = VehicleType;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(String RequestStatus) {
        this.RequestStatus = RequestStatus;
    }
}
