/*
 * Holds the profile and settings of one staff user, from identity and contact details through
 * employment, payroll identifiers, leave balance, app versions and maintenance flags, to feedback
 * and course data. Each field has one getter and one setter that store and return the value
 * untouched, with no validation, parsing or defaults beyond Java's own. Most values are Strings
 * even where they hold dates, numbers or yes/no flags; two fields are ints, three are booleans,
 * and the rest are typed Object, so callers decide how to read each one. Unset ints read 0 and
 * unset booleans read false, which look the same as a real 0 or false, while all other fields read
 * null.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class StaffLoginData {

     /**
      * Token is a String, while UserToken below is a separate Object field. Setting one never
      * touches the other.
      */
     private String Token;

     private String Name;

     private String FatherName;

    private String RollNo;

    private String EmailId;

    private String DateofBirth;

    private String MobileNo;

    private String UserLoginId;

    /**
     * UserId is an int while UserLoginId is a String, so the two are not interchangeable without
     * conversion. An unset UserId reads 0.
     */
    private int UserId;

    private String Role;

    private String ImageUrl;

    private String PunchCode;

    private String Gender;

    private String Marital;

    private String UserType;

    /**
     * Accessstartdate, like the other date fields here, is unparsed text, so comparing dates means
     * parsing them first. Ordering two such Strings with compareTo goes by characters, so "10"
     * sorts before "9".
     */
    private String Accessstartdate;

    private String Department;

    private String Centre;

    private String Campus;

    private String ChangePasswordOnLogin;

    /**
     * IsReportingManager is a String, not a boolean. Any yes/no test on it is a string comparison
     * and must allow for null when the value was never set.
     */
    private String IsReportingManager;

    /**
     * CentreId is numeric whereas Centre above is text, and nothing in this class keeps the two
     * consistent with each other.
     */
    private int CentreId;

    /**
     * App versions are Strings, so a character-wise comparison ranks "1.10" below "1.9". Numeric
     * ordering needs each dot-separated part split out and parsed.
     */
    private String AndroidStaffAppVersion;

    private String IOSStaffAppVersion;

    private String StaffUpdateForce;

    private String QuoteOfTheDay;

    private String AccessEndDate;

    private String Language;

    /**
     * Active and the two maintenance flags are primitive booleans, so a value that was never set
     * reads false rather than null.
     */
    private boolean Active;

    private boolean IsTHISMaintenanceAndroid;

    private boolean IsTESOLMaintenanceAndroid;

    /**
     * MacAddress and the other Object fields accept any value. Reading one needs an instanceof
     * check and a cast, and a wrong cast throws ClassCastException in the caller.
     */
    private Object MacAddress;

    private Object androidpaidappversion;

    private Object paidappforceupdate;

    private Object UserToken;

    /**
     * UserToken's accessors sit between field declarations. Java binds them to the field
     * regardless of where they appear in the class.
     */
    public Object getUserToken() {
        return UserToken;
    }

    public void setUserToken(Object userToken) {
        UserToken = userToken;
    }

    private Object City;

    private Object EnquiryFormNo;

    private Object visited;

    private String EmployeementStatus;

    private String ProbationEndDate;

    /**
     * IsCabAdmin, like IsReportingManager, is text rather than a boolean, so its meaning rests on
     * a string comparison made by the caller.
     */
    private String IsCabAdmin;

    private Object objfeedbacksolution;

    private String RoleId;

    /**
     * AadharNumber, ESINo, EPFNo, UanNo, PANNumber, AccountNo and IFSCCode are Strings. That keeps
     * leading zeros and letters intact, which a numeric type would drop or reject.
     */
    private String AadharNumber;

    private String ESINo;

    private String EPFNo;

    private String UanNo;

    private String PANNumber;

    /**
     * LeaveBalance is text, so arithmetic needs parsing first. Integer.parseInt("2.5") throws
     * NumberFormatException while Double.parseDouble("2.5") gives 2.5, and neither accepts an
     * empty String.
     */
    private String LeaveBalance;

    private String TillLeaveBalanceDate;

    private String AccountNo;

    private String IFSCCode;

    private String Bank;

    /**
     * APPPUNCH and GENSET keep their all-capital names in getAPPPUNCH, setGENSET and their other
     * accessors, so callers must spell them exactly that way.
     */
    private String APPPUNCH;

    private String GENSET;

    /**
     * resultmsg and message are separate lowercase fields, and nothing here sets one from the
     * other.
     */
    private String resultmsg;

    private String message;

    private String UserTypeId;

    private Object GeneralFeedback;

    /**
     * FormDateId and ActionDate are typed Object, so unlike the String dates above they may hold
     * whatever type a caller stores.
     */
    private Object FormDateId;

    private Object ActionDate;

    private Object UserFeedback;

    private Object feedbackquestion;

    private Object TimeDuration;

    private Object UserReadingTest;

    private Object UserCourse;

    /**
     * UserCourse, feedbackquestion and UserReadingTest come back as Object exactly as stored, so
     * the caller must cast them to whatever type was put in.
     */
    public Object getUserCourse() {
        return UserCourse;
    }

    public void setUserCourse(Object userCourse) {
        UserCourse = userCourse;
    }

    public Object getFeedbackquestion() {
        return feedbackquestion;
    }

    public void setFeedbackquestion(Object feedbackquestion) {
        this.feedbackquestion = feedbackquestion;
    }

    public Object getUserReadingTest() {
        return UserReadingTest;
    }

    public void setUserReadingTest(Object userReadingTest) {
        UserReadingTest = userReadingTest;
    }

    public String getToken() {
        return Token;
    }

    /**
     * The parameter shares the field's name, so this.Token is needed; a bare Token = Token would
     * assign the parameter to itself and leave the field null. The same holds for every setter
     * below that uses a capitalised parameter.
     */
    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String FatherName) {
        this.FatherName = FatherName;
    }

    public String getRollNo() {
        return RollNo;
    }

    public void setRollNo(String RollNo) {
        this.RollNo = RollNo;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    public String getDateofBirth() {
        return DateofBirth;
    }

    public void setDateofBirth(String DateofBirth) {
        this.DateofBirth = DateofBirth;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getUserLoginId() {
        return UserLoginId;
    }

    public void setUserLoginId(String UserLoginId) {
        this.UserLoginId = UserLoginId;
    }

    /**
     * Returns 0 when setUserId was never called, which callers cannot tell apart from a real id of
     * 0.
     */
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    /**
     * TimeDuration is an Object, not a number or a Duration, so any elapsed-time arithmetic needs
     * the caller to cast and convert it first.
     */
    public Object getTimeDuration() {
        return TimeDuration;
    }

    public void setTimeDuration(Object TimeDuration) {
        this.TimeDuration = TimeDuration;
    }

    public String getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(String UserTypeId) {
        this.UserTypeId = UserTypeId;
    }

    public Object getGeneralFeedback() {
        return GeneralFeedback;
    }

    public void setGeneralFeedback(Object GeneralFeedback) {
        this.GeneralFeedback = GeneralFeedback;
    }

    public Object getFormDateId() {
        return FormDateId;
    }

    public void setFormDateId(Object FormDateId) {
        this.FormDateId = FormDateId;
    }

    public Object getActionDate() {
        return ActionDate;
    }

    public void setActionDate(Object ActionDate) {
        this.ActionDate = ActionDate;
    }

    public Object getUserFeedback() {
        return UserFeedback;
    }

    public void setUserFeedback(Object UserFeedback) {
        this.UserFeedback = UserFeedback;
    }

    public String getPunchCode() {
        return PunchCode;
    }

    public void setPunchCode(String PunchCode) {
        this.PunchCode = PunchCode;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getMarital() {
        return Marital;
    }

    public void setMarital(String Marital) {
        this.Marital = Marital;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getAccessstartdate() {
        return Accessstartdate;
    }

    public void setAccessstartdate(String Accessstartdate) {
        this.Accessstartdate = Accessstartdate;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getCentre() {
        return Centre;
    }

    public void setCentre(String Centre) {
        this.Centre = Centre;
    }

    public String getCampus() {
        return Campus;
    }

    public void setCampus(String Campus) {
        this.Campus = Campus;
    }

    public String getChangePasswordOnLogin() {
        return ChangePasswordOnLogin;
    }

    public void setChangePasswordOnLogin(String ChangePasswordOnLogin) {
        this.ChangePasswordOnLogin = ChangePasswordOnLogin;
    }

    public String getIsReportingManager() {
        return IsReportingManager;
    }

    public void setIsReportingManager(String IsReportingManager) {
        this.IsReportingManager = IsReportingManager;
    }

    public int getCentreId() {
        return CentreId;
    }

    public void setCentreId(int CentreId) {
        this.CentreId = CentreId;
    }

    public String getAndroidStaffAppVersion() {
        return AndroidStaffAppVersion;
    }

    public void setAndroidStaffAppVersion(String AndroidStaffAppVersion) {
        this.AndroidStaffAppVersion = AndroidStaffAppVersion;
    }

    public String getIOSStaffAppVersion() {
        return IOSStaffAppVersion;
    }

    public void setIOSStaffAppVersion(String IOSStaffAppVersion) {
        this.IOSStaffAppVersion = IOSStaffAppVersion;
    }

    public String getStaffUpdateForce() {
        return StaffUpdateForce;
    }

    public void setStaffUpdateForce(String StaffUpdateForce) {
        this.StaffUpdateForce = StaffUpdateForce;
    }

    public String getQuoteOfTheDay() {
        return QuoteOfTheDay;
    }

    public void setQuoteOfTheDay(String QuoteOfTheDay) {
        this.QuoteOfTheDay = QuoteOfTheDay;
    }

    public String getAccessEndDate() {
        return AccessEndDate;
    }

    public void setAccessEndDate(String AccessEndDate) {
        this.AccessEndDate = AccessEndDate;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    /**
     * Returns false both for an inactive user and for a record whose Active value was never set.
     */
    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean Active) {
        this.Active = Active;
    }

    /**
     * The getter doubles the prefix as isIsTHISMaintenanceAndroid because the field name already
     * starts with Is, so callers must use this exact name.
     */
    public boolean isIsTHISMaintenanceAndroid() {
        return IsTHISMaintenanceAndroid;
    }

    public void setIsTHISMaintenanceAndroid(boolean IsTHISMaintenanceAndroid) {
        this.IsTHISMaintenanceAndroid = IsTHISMaintenanceAndroid;
    }

    /**
     * This getter has the same doubled prefix as isIsTHISMaintenanceAndroid.
     */
    public boolean isIsTESOLMaintenanceAndroid() {
        return IsTESOLMaintenanceAndroid;
    }

    public void setIsTESOLMaintenanceAndroid(boolean IsTESOLMaintenanceAndroid) {
        this.IsTESOLMaintenanceAndroid = IsTESOLMaintenanceAndroid;
    }

    public Object getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(Object MacAddress) {
        this.MacAddress = MacAddress;
    }

    public Object getAndroidpaidappversion() {
        return androidpaidappversion;
    }

    public void setAndroidpaidappversion(Object androidpaidappversion) {
        this.androidpaidappversion = androidpaidappversion;
    }

    public Object getPaidappforceupdate() {
        return paidappforceupdate;
    }

    public void setPaidappforceupdate(Object paidappforceupdate) {
        this.paidappforceupdate = paidappforceupdate;
    }

    public Object getCity() {
        return City;
    }

    public void setCity(Object City) {
        this.City = City;
    }

    public Object getEnquiryFormNo() {
        return EnquiryFormNo;
    }

    public void setEnquiryFormNo(Object EnquiryFormNo) {
        this.EnquiryFormNo = EnquiryFormNo;
    }

    public Object getVisited() {
        return visited;
    }

    public void setVisited(Object visited) {
        this.visited = visited;
    }

    public String getEmployeementStatus() {
        return EmployeementStatus;
    }

    public void setEmployeementStatus(String EmployeementStatus) {
        this.EmployeementStatus = EmployeementStatus;
    }

    public String getProbationEndDate() {
        return ProbationEndDate;
    }

    public void setProbationEndDate(String ProbationEndDate) {
        this.ProbationEndDate = ProbationEndDate;
    }

    public String getIsCabAdmin() {
        return IsCabAdmin;
    }

    public void setIsCabAdmin(String IsCabAdmin) {
        this.IsCabAdmin = IsCabAdmin;
    }

    public Object getObjfeedbacksolution() {
        return objfeedbacksolution;
    }

    public void setObjfeedbacksolution(Object objfeedbacksolution) {
        this.objfeedbacksolution = objfeedbacksolution;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public String getAadharNumber() {
        return AadharNumber;
    }

    public void setAadharNumber(String AadharNumber) {
        this.AadharNumber = AadharNumber;
    }

    public String getESINo() {
        return ESINo;
    }

    public void setESINo(String ESINo) {
        this.ESINo = ESINo;
    }

    public String getEPFNo() {
        return EPFNo;
    }

    public void setEPFNo(String EPFNo) {
        this.EPFNo = EPFNo;
    }

    public String getUanNo() {
        return UanNo;
    }

    public void setUanNo(String UanNo) {
        this.UanNo = UanNo;
    }

    public String getPANNumber() {
        return PANNumber;
    }

    public void setPANNumber(String PANNumber) {
        this.PANNumber = PANNumber;
    }

    public String getLeaveBalance() {
        return LeaveBalance;
    }

    public void setLeaveBalance(String LeaveBalance) {
        this.LeaveBalance = LeaveBalance;
    }

    public String getTillLeaveBalanceDate() {
        return TillLeaveBalanceDate;
    }

    public void setTillLeaveBalanceDate(String TillLeaveBalanceDate) {
        this.TillLeaveBalanceDate = TillLeaveBalanceDate;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String Bank) {
        this.Bank = Bank;
    }

    public String getAPPPUNCH() {
        return APPPUNCH;
    }

    public void setAPPPUNCH(String APPPUNCH) {
        this.APPPUNCH = APPPUNCH;
    }

    public String getGENSET() {
        return GENSET;
    }

    public void setGENSET(String GENSET) {
        this.GENSET = GENSET;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * Returns only the message field; resultmsg is read through getResultmsg.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
