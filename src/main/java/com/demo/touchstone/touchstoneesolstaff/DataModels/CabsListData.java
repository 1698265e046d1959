/*
 * Holds two lists: drivers as Name/ID pairs, and vehicle types, each with a type name, a type ID
 * and a nested list of vehicles as Name/ID pairs. All fields start null, and setters keep the list
 * reference they are given rather than a copy.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.util.List;

public class CabsListData {

    private List<DriverBean> Driver;
    private List<VehicleBean> Vehicle;

    public List<VehicleBean> getVehicle() {
        return Vehicle;
    }

    public void setVehicle(List<VehicleBean> Vehicle) {
        this.Vehicle = Vehicle;
    }

    public List<DriverBean> getDriver() {
        return Driver;
    }

    public void setDriver(List<DriverBean> Driver) {
        this.Driver = Driver;
    }

    /**
     * DriverBean and VehicleNameBean have the same two string fields but are separate types, so
     * one cannot be passed where the other is expected.
     */
    public static class DriverBean {

        private String Name;
        private String ID;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }

    public static class VehicleBean {

        private String VehicleType;
        /**
         * The ID is a string, so matching it against VehicleTypeId in ApproveCabRequestData needs
         * equals, not ==.
         */
        private String VehicleTypeID;
        /**
         * Vehicles are reachable only through their type. Finding a vehicle by ID means walking
         * Vehicle and then each type's list, and any of these lists may be null.
         */
        private List<VehicleNameBean> VehicleName;

        public String getVehicleType() {
            return VehicleType;
        }

        public void setVehicleType(String VehicleType) {
            this.VehicleType = VehicleType;
        }

        public String getVehicleTypeID() {
            return VehicleTypeID;
        }

        public void setVehicleTypeID(String VehicleTypeID) {
            this.VehicleTypeID = VehicleTypeID;
        }

        public List<VehicleNameBean> getVehicleName() {
            return VehicleName;
        }

        public void setVehicleName(List<VehicleNameBean> VehicleName) {
            this.VehicleName = VehicleName;
        }

        public static class VehicleNameBean {

            private String Name;
            private String ID;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }
    }
}
