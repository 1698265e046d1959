/*
 * Holds one score entry as Gson maps it from the JSON keys teachername, interview_date and score.
 * All three stay Strings, and a missing key leaves its field null.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentScore {

    @SerializedName("teachername")
    @Expose
    private String teachername;

    @SerializedName("interview_date")
    @Expose
    private String interviewDate;

    /**
     * The score is held as text, so sorting by it compares characters, not numbers: "9" sorts
     * after "10".
     */
    @SerializedName("score")
    @Expose
    private String score;

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
