/*
 * Holds one genset engine record as a mutable bean. It covers identity and model data, the centre
 * head and campus it belongs to (by both id and name), diesel and service settings, alert flags
 * and audit fields. Each private field has a getter and setter that store or return the value with
 * no checks. Ids and LastModifiedBy are int, while most measured quantities, dates and the
 * sequence number are String, and Remarks is Object.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel;

public class GeneratorEngineModel {

    /**
     * The int fields default to 0 until set, so a 0 id reads the same as an unset one.
     */
    private int SrNo;
    private int GensetId;
    /**
     * CentreHeadId and CentreHeadName are stored separately, as are CampusId and CampusName. The
     * setters do not keep an id and its name in step, so callers must set both.
     */
    private int CentreHeadId;
    private String CentreHeadName;
    private int CampusId;
    private String CampusName;
    /**
     * GensetEngineNo and EngineNo are two independent strings; nothing here copies one to the
     * other.
     */
    private String GensetEngineNo;
    private String EngineNo;
    private int GensetModelNoId;
    private String ModelNo;
    private String ManufactureYear;
    /**
     * Average, KVA, ReOrderLevel, the initial readings, tank capacity and minimum diesel quantity
     * are text. Comparisons such as a level against ReOrderLevel therefore require parsing by the
     * caller, and null or non-numeric values are not rejected.
     */
    private String Average;
    private int KVAId;
    private String KVA;
    private String ReOrderLevel;
    private String InitialDieselReading;
    private String InitialGensetReading;
    private String DieselTankCapacity;
    /**
     * Both alert flags are primitive booleans and read false until set.
     */
    private boolean RefillingAlert;
    private boolean ServiceAlert;
    /**
     * Dates and service times are plain strings; no format is checked or enforced when they are
     * set.
     */
    private String LastServiceDate;
    private String MinimumDieselQuantity;
    private String NextServiceTime;
    private String AlertNextServiceTime;
    private String DateTime;
    private boolean Active;
    /**
     * SequenceNo is a String, so sorting by it is lexical: "10" sorts before "9" unless the caller
     * parses it.
     */
    private String SequenceNo;
    /**
     * Remarks is Object here, unlike GenReadingModel where Remarks is String, so callers must
     * check its type before casting.
     */
    private Object Remarks;
    private int LoginId;
    /**
     * LastModifiedBy is int here but Object in GenReadingModel, so code shared by the two models
     * cannot treat it the same way.
     */
    private int LastModifiedBy;

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int SrNo) {
        this.SrNo = SrNo;
    }

    public int getGensetId() {
        return GensetId;
    }

    public void setGensetId(int GensetId) {
        this.GensetId = GensetId;
    }

    public int getCentreHeadId() {
        return CentreHeadId;
    }

    public void setCentreHeadId(int CentreHeadId) {
        this.CentreHeadId = CentreHeadId;
    }

    public String getCentreHeadName() {
        return CentreHeadName;
    }

    public void setCentreHeadName(String CentreHeadName) {
        this.CentreHeadName = CentreHeadName;
    }

    public int getCampusId() {
        return CampusId;
    }

    public void setCampusId(int CampusId) {
        this.CampusId = CampusId;
    }

    public String getCampusName() {
        return CampusName;
    }

    public void setCampusName(String CampusName) {
        this.CampusName = CampusName;
    }

    public String getGensetEngineNo() {
        return GensetEngineNo;
    }

    public void setGensetEngineNo(String GensetEngineNo) {
        this.GensetEngineNo = GensetEngineNo;
    }

    public String getEngineNo() {
        return EngineNo;
    }

    public void setEngineNo(String EngineNo) {
        this.EngineNo = EngineNo;
    }

    public int getGensetModelNoId() {
        return GensetModelNoId;
    }

    public void setGensetModelNoId(int GensetModelNoId) {
        this.GensetModelNoId = GensetModelNoId;
    }

    public String getModelNo() {
        return ModelNo;
    }

    public void setModelNo(String ModelNo) {
        this.ModelNo = ModelNo;
    }

    public String getManufactureYear() {
        return ManufactureYear;
    }

    public void setManufactureYear(String ManufactureYear) {
        this.ManufactureYear = ManufactureYear;
    }

    public String getAverage() {
        return Average;
    }

    public void setAverage(String Average) {
        this.Average = Average;
    }

    public int getKVAId() {
        return KVAId;
    }

    public void setKVAId(int KVAId) {
        this.KVAId = KVAId;
    }

    public String getKVA() {
        return KVA;
    }

    public void setKVA(String KVA) {
        this.KVA = KVA;
    }

    public String getReOrderLevel() {
        return ReOrderLevel;
    }

    public void setReOrderLevel(String ReOrderLevel) {
        this.ReOrderLevel = ReOrderLevel;
    }

    public String getInitialDieselReading() {
        return InitialDieselReading;
    }

    public void setInitialDieselReading(String InitialDieselReading) {
        this.InitialDieselReading = InitialDieselReading;
    }

    public String getInitialGensetReading() {
        return InitialGensetReading;
    }

    public void setInitialGensetReading(String InitialGensetReading) {
        this.InitialGensetReading = InitialGensetReading;
    }

    public String getDieselTankCapacity() {
        return DieselTankCapacity;
    }

    public void setDieselTankCapacity(String DieselTankCapacity) {
        this.DieselTankCapacity = DieselTankCapacity;
    }

    public boolean isRefillingAlert() {
        return RefillingAlert;
    }

    public void setRefillingAlert(boolean RefillingAlert) {
        this.RefillingAlert = RefillingAlert;
    }

    public boolean isServiceAlert() {
        return ServiceAlert;
    }

    public void setServiceAlert(boolean ServiceAlert) {
        this.ServiceAlert = ServiceAlert;
    }

    public String getLastServiceDate() {
        return LastServiceDate;
    }

    public void setLastServiceDate(String LastServiceDate) {
        this.LastServiceDate = LastServiceDate;
    }

    public String getMinimumDieselQuantity() {
        return MinimumDieselQuantity;
    }

    public void setMinimumDieselQuantity(String MinimumDieselQuantity) {
        this.MinimumDieselQuantity = MinimumDieselQuantity;
    }

    public String getNextServiceTime() {
        return NextServiceTime;
    }

    public void setNextServiceTime(String NextServiceTime) {
        this.NextServiceTime = NextServiceTime;
    }

    public String getAlertNextServiceTime() {
        return AlertNextServiceTime;
    }

    public void setAlertNextServiceTime(String AlertNextServiceTime) {
        this.AlertNextServiceTime = AlertNextServiceTime;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean Active) {
        this.Active = Active;
    }

    public String getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(String SequenceNo) {
        this.SequenceNo = SequenceNo;
    }

    /**
     * Returns whatever was stored, including null. A cast to String fails if a different type was
     * set.
     */
    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(Object Remarks) {
        this.Remarks = Remarks;
    }

    public int getLoginId() {
        return LoginId;
    }

    public void setLoginId(int LoginId) {
        this.LoginId = LoginId;
    }

    public int getLastModifiedBy() {
        return LastModifiedBy;
    }

    public void setLastModifiedBy(int LastModifiedBy) {
        this.LastModifiedBy = LastModifiedBy;
    }
}
