/*
 * Models one grievance record together with a nested list of service-request history entries.
 * Unlike the ticket model it has no serialization annotations, so a reflection-based mapper such
 * as Gson would match keys to the capitalized field names exactly; for example, the key
 * EmpFeedbackId fills the field EmpFeedbackId. Ids and flags are primitives, and several close and
 * employee-action fields are plain Object. Accessors only move references in and out, and no field
 * is derived from another.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.util.List;

public class GrievanceResponseListData {

    /**
     * A primitive int stays 0 when it is never set, so 0 cannot be told apart from a missing id.
     */
    private int EmpFeedbackId;
    private int EmpFeedbackCategoryId;
    private int UserId;
    private String Remarks;
    private String ManagerRemark;
    /**
     * Typed as Object, it holds whatever the mapper produced for the value (null, text, a number
     * or a nested map). Callers must check the runtime type before casting.
     */
    private Object Close;
    private boolean Active;
    private String GrievanceDate;
    /**
     * Unlike GrievanceDate this close date is an Object, while the nested bean's CloseDate is a
     * String, so moving a value between the two needs a conversion.
     */
    private Object CloseDate;
    private String GrievanceCategory;
    private String TurnAroundTime;
    private int ToUserId;
    private boolean EmployeeAction;
    private Object EmployeeRemarks;
    private Object EmployeeActionDate;
    private int ClosedByUserId;
    /**
     * This boolean is separate from the Object-typed Close field, and it reads false both for an
     * open record and when it was never set.
     */
    private boolean IsClosed;
    private Object ClosedDate;
    private int ServiceRequestHistoryId;
    private int NumberOfRequests;
    /**
     * It is null, not an empty list, until set, so check for null before iterating.
     */
    private List<ServiceRequestHistoryBean> ServiceRequestHistory;

    public int getEmpFeedbackId() {
        return EmpFeedbackId;
    }

    /**
     * The parameter has the field's exact name, so this. is required here and in every setter
     * below. A bare assignment would only reassign the parameter.
     */
    public void setEmpFeedbackId(int EmpFeedbackId) {
        this.EmpFeedbackId = EmpFeedbackId;
    }

    public int getEmpFeedbackCategoryId() {
        return EmpFeedbackCategoryId;
    }

    public void setEmpFeedbackCategoryId(int EmpFeedbackCategoryId) {
        this.EmpFeedbackCategoryId = EmpFeedbackCategoryId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getManagerRemark() {
        return ManagerRemark;
    }

    public void setManagerRemark(String ManagerRemark) {
        this.ManagerRemark = ManagerRemark;
    }

    public Object getClose() {
        return Close;
    }

    public void setClose(Object Close) {
        this.Close = Close;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean Active) {
        this.Active = Active;
    }

    public String getGrievanceDate() {
        return GrievanceDate;
    }

    public void setGrievanceDate(String GrievanceDate) {
        this.GrievanceDate = GrievanceDate;
    }

    public Object getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(Object CloseDate) {
        this.CloseDate = CloseDate;
    }

    public String getGrievanceCategory() {
        return GrievanceCategory;
    }

    public void setGrievanceCategory(String GrievanceCategory) {
        this.GrievanceCategory = GrievanceCategory;
    }

    public String getTurnAroundTime() {
        return TurnAroundTime;
    }

    public void setTurnAroundTime(String TurnAroundTime) {
        this.TurnAroundTime = TurnAroundTime;
    }

    public int getToUserId() {
        return ToUserId;
    }

    public void setToUserId(int ToUserId) {
        this.ToUserId = ToUserId;
    }

    public boolean isEmployeeAction() {
        return EmployeeAction;
    }

    public void setEmployeeAction(boolean EmployeeAction) {
        this.EmployeeAction = EmployeeAction;
    }

    public Object getEmployeeRemarks() {
        return EmployeeRemarks;
    }

    public void setEmployeeRemarks(Object EmployeeRemarks) {
        this.EmployeeRemarks = EmployeeRemarks;
    }

    public Object getEmployeeActionDate() {
        return EmployeeActionDate;
    }

    public void setEmployeeActionDate(Object EmployeeActionDate) {
        this.EmployeeActionDate = EmployeeActionDate;
    }

    public int getClosedByUserId() {
        return ClosedByUserId;
    }

    public void setClosedByUserId(int ClosedByUserId) {
        this.ClosedByUserId = ClosedByUserId;
    }

    /**
     * The is- prefix joined to the field name IsClosed gives this doubled name, which is the
     * JavaBean form for a boolean getter.
     */
    public boolean isIsClosed() {
        return IsClosed;
    }

    public void setIsClosed(boolean IsClosed) {
        this.IsClosed = IsClosed;
    }

    public Object getClosedDate() {
        return ClosedDate;
    }

    public void setClosedDate(Object ClosedDate) {
        this.ClosedDate = ClosedDate;
    }

    public int getServiceRequestHistoryId() {
        return ServiceRequestHistoryId;
    }

    public void setServiceRequestHistoryId(int ServiceRequestHistoryId) {
        this.ServiceRequestHistoryId = ServiceRequestHistoryId;
    }

    public int getNumberOfRequests() {
        return NumberOfRequests;
    }

    public void setNumberOfRequests(int NumberOfRequests) {
        this.NumberOfRequests = NumberOfRequests;
    }

    public List<ServiceRequestHistoryBean> getServiceRequestHistory() {
        return ServiceRequestHistory;
    }

    public void setServiceRequestHistory(List<ServiceRequestHistoryBean> ServiceRequestHistory) {
        this.ServiceRequestHistory = ServiceRequestHistory;
    }

    /**
     * Being static, instances need no enclosing GrievanceResponseListData and can be built on
     * their own, for example as list elements.
     */
    public static class ServiceRequestHistoryBean {

        /**
         * It shares its name with the outer ServiceRequestHistoryId, but nothing here keeps the
         * two values in step.
         */
        private int ServiceRequestHistoryId;
        private String EmpRemarks;
        /**
         * The employee action is held as a String here, while the outer EmployeeAction is a
         * boolean.
         */
        private String EmpAction;
        private String HRRemarks;
        private String HRActionDate;
        /**
         * It is false when never set. It is named IsClose, unlike the outer IsClosed, so each
         * class reads its own key.
         */
        private boolean IsClose;
        private String CloseDate;
        private int EmpId;
        private int HRId;
        private int ClosedByUserId;
        private String EmpActionDate;

        public int getServiceRequestHistoryId() {
            return ServiceRequestHistoryId;
        }

        public void setServiceRequestHistoryId(int ServiceRequestHistoryId) {
            this.ServiceRequestHistoryId = ServiceRequestHistoryId;
        }

        public String getEmpRemarks() {
            return EmpRemarks;
        }

        public void setEmpRemarks(String EmpRemarks) {
            this.EmpRemarks = EmpRemarks;
        }

        public String getEmpAction() {
            return EmpAction;
        }

        public void setEmpAction(String EmpAction) {
            this.EmpAction = EmpAction;
        }

        public String getHRRemarks() {
            return HRRemarks;
        }

        public void setHRRemarks(String HRRemarks) {
            this.HRRemarks = HRRemarks;
        }

        public String getHRActionDate() {
            return HRActionDate;
        }

        public void setHRActionDate(String HRActionDate) {
            this.HRActionDate = HRActionDate;
        }

        public boolean isIsClose() {
            return IsClose;
        }

        public void setIsClose(boolean IsClose) {
            this.IsClose = IsClose;
        }

        public String getCloseDate() {
            return CloseDate;
        }

        public void setCloseDate(String CloseDate) {
            this.CloseDate = CloseDate;
        }

        public int getEmpId() {
            return EmpId;
        }

        public void setEmpId(int EmpId) {
            this.EmpId = EmpId;
        }

        public int getHRId() {
            return HRId;
        }

        public void setHRId(int HRId) {
            this.HRId = HRId;
        }

        public int getClosedByUserId() {
            return ClosedByUserId;
        }

        public void setClosedByUserId(int ClosedByUserId) {
            this.ClosedByUserId = ClosedByUserId;
        }

        public String getEmpActionDate() {
            return EmpActionDate;
        }

        public void setEmpActionDate(String EmpActionDate) {
            this.EmpActionDate = EmpActionDate;
        }
    }
}
