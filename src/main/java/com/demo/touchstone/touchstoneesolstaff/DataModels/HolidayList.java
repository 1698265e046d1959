/*
 * Holds one holiday entry as text fields, plus a splash_screen value declared after its accessors.
 * There is no logic beyond reading and writing each field.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class HolidayList {


    private String HolidayDate;
    private String DayName;
    private String Occasion;
    private String OccasionType;
    private String ImagePath;

    public String getSplash_screen() {
        return splash_screen;
    }

    public void setSplash_screen(String splash_screen) {
        this.splash_screen = splash_screen;
    }

    /**
     * Unlike the capitalized fields, this name is lower snake case, so a name-matching mapper
     * would look for the key splash_screen.
     */
    private String splash_screen;

    public String getHolidayDate() {
        return HolidayDate;
    }

    /**
     * The parameter is lower camel case and the field is capitalized, so the bare assignment
     * reaches the field without this.
     */
    public void setHolidayDate(String holidayDate) {
        HolidayDate = holidayDate;
    }

    public String getDayName() {
        return DayName;
    }

    public void setDayName(String dayName) {
        DayName = dayName;
    }

    public String getOccasion() {
        return Occasion;
    }

    public void setOccasion(String occasion) {
        Occasion = occasion;
    }

    public String getOccasionType() {
        return OccasionType;
    }

    public void setOccasionType(String occasionType) {
        OccasionType = occasionType;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

}
