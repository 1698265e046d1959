/*
 * Wraps two lists whose elements are small static nested beans: one list of employee name and user
 * id pairs, one of admin name and user id pairs. The setters store the list reference they are
 * given and the getters return that same object, so a change a caller makes through a returned
 * list shows up in this model. Both lists stay null until set, and iterating one before then
 * throws NullPointerException.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.util.List;

public class RMEmployeeListModel {


    private List<CabEmployeeListObjBean> CabEmployeeListObj;

    private List<CabAdminListObjBean> CabAdminListObj;

    public List<CabEmployeeListObjBean> getCabEmployeeListObj() {
        return CabEmployeeListObj;
    }

    public void setCabEmployeeListObj(List<CabEmployeeListObjBean> CabEmployeeListObj) {
        this.CabEmployeeListObj = CabEmployeeListObj;
    }

    public List<CabAdminListObjBean> getCabAdminListObj() {
        return CabAdminListObj;
    }

    public void setCabAdminListObj(List<CabAdminListObjBean> CabAdminListObj) {
        this.CabAdminListObj = CabAdminListObj;
    }

    /**
     * The nested class is static, so an element can be created without any outer
     * RMEmployeeListModel instance.
     */
    public static class CabEmployeeListObjBean {

        private String EmployeeName;

        private String EmployeeUserId;

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String EmployeeName) {
            this.EmployeeName = EmployeeName;
        }

        public String getEmployeeUserId() {
            return EmployeeUserId;
        }

        public void setEmployeeUserId(String EmployeeUserId) {
            this.EmployeeUserId = EmployeeUserId;
        }
    }

    public static class CabAdminListObjBean {

        private String AdminName;

        private String AdminUserId;

        public String getAdminName() {
            return AdminName;
        }

        public void setAdminName(String AdminName) {
            this.AdminName = AdminName;
        }

        public String getAdminUserId() {
            return AdminUserId;
        }

        public void setAdminUserId(String AdminUserId) {
            this.AdminUserId = AdminUserId;
        }
    }
}
