/*
 * Holds one genset reading as a mutable bean: the start and end values of a run, plus audit data
 * such as the login id, device id and entry times. Every field is private and is reached only
 * through a matching getter and setter. These store or return the value unchanged, with no checks
 * or conversion. Start values are typed String, while several end values and LastModifiedBy are
 * typed Object, so callers must test and cast those themselves.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel;

public class GenReadingModel {

    /**
     * The int fields default to 0 until set, so a zero id cannot be told apart from an id that was
     * never assigned.
     */
    private int GensetReadingId;
    private int GensetId;
    private String StartTime;
    private String StartTimeHourly;
    private String StartTimeDate;
    /**
     * Percentages and readings are held as text. Any arithmetic, such as end reading minus start
     * reading, needs parsing by the caller, and null or non-numeric text is not rejected here.
     */
    private String StartPercentDieselInPanel;
    private String StartReading;
    /**
     * EndTime, EndTimeHourly, EndTimeDate, EndDatetimeEntry and LastModifiedBy are Object, so any
     * type can be stored. Each stays null until set.
     */
    private Object EndTime;
    private Object EndTimeHourly;
    private Object EndTimeDate;
    private String EndPercentDieselInPanel;
    private String EndReading;
    private String Remarks;
    private String StartDatetimeEntry;
    private Object EndDatetimeEntry;
    /**
     * Active is a primitive, so it reads false until setActive(true) is called.
     */
    private boolean Active;
    private int LoginId;
    private Object LastModifiedBy;
    private String WebAPP;
    private String DeviceId;
    private String Text1;
    private String Text2;

    public int getGensetReadingId() {
        return GensetReadingId;
    }

    public void setGensetReadingId(int GensetReadingId) {
        this.GensetReadingId = GensetReadingId;
    }

    public int getGensetId() {
        return GensetId;
    }

    public void setGensetId(int GensetId) {
        this.GensetId = GensetId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getStartTimeHourly() {
        return StartTimeHourly;
    }

    public void setStartTimeHourly(String StartTimeHourly) {
        this.StartTimeHourly = StartTimeHourly;
    }

    public String getStartTimeDate() {
        return StartTimeDate;
    }

    public void setStartTimeDate(String StartTimeDate) {
        this.StartTimeDate = StartTimeDate;
    }

    public String getStartPercentDieselInPanel() {
        return StartPercentDieselInPanel;
    }

    public void setStartPercentDieselInPanel(String StartPercentDieselInPanel) {
        this.StartPercentDieselInPanel = StartPercentDieselInPanel;
    }

    public String getStartReading() {
        return StartReading;
    }

    public void setStartReading(String StartReading) {
        this.StartReading = StartReading;
    }

    /**
     * Returns the stored Object as is. Callers need an instanceof check before casting, since
     * setEndTime accepts any type.
     */
    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(Object EndTime) {
        this.EndTime = EndTime;
    }

    public Object getEndTimeHourly() {
        return EndTimeHourly;
    }

    public void setEndTimeHourly(Object EndTimeHourly) {
        this.EndTimeHourly = EndTimeHourly;
    }

    public Object getEndTimeDate() {
        return EndTimeDate;
    }

    public void setEndTimeDate(Object EndTimeDate) {
        this.EndTimeDate = EndTimeDate;
    }

    public String getEndPercentDieselInPanel() {
        return EndPercentDieselInPanel;
    }

    public void setEndPercentDieselInPanel(String EndPercentDieselInPanel) {
        this.EndPercentDieselInPanel = EndPercentDieselInPanel;
    }

    public String getEndReading() {
        return EndReading;
    }

    public void setEndReading(String EndReading) {
        this.EndReading = EndReading;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getStartDatetimeEntry() {
        return StartDatetimeEntry;
    }

    public void setStartDatetimeEntry(String StartDatetimeEntry) {
        this.StartDatetimeEntry = StartDatetimeEntry;
    }

    public Object getEndDatetimeEntry() {
        return EndDatetimeEntry;
    }

    public void setEndDatetimeEntry(Object EndDatetimeEntry) {
        this.EndDatetimeEntry = EndDatetimeEntry;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean Active) {
        this.Active = Active;
    }

    public int getLoginId() {
        return LoginId;
    }

    public void setLoginId(int LoginId) {
        this.LoginId = LoginId;
    }

    public Object getLastModifiedBy() {
        return LastModifiedBy;
    }

    public void setLastModifiedBy(Object LastModifiedBy) {
        this.LastModifiedBy = LastModifiedBy;
    }

    public String getWebAPP() {
        return WebAPP;
    }

    public void setWebAPP(String WebAPP) {
        this.WebAPP = WebAPP;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    /**
     * Text1 and Text2 are plain strings with no meaning fixed by this class; they are stored and
     * returned unchanged.
     */
    public String getText1() {
        return Text1;
    }

    public void setText1(String Text1) {
        this.Text1 = Text1;
    }

    public String getText2() {
        return Text2;
    }

    public void setText2(String Text2) {
        this.Text2 = Text2;
    }
}
