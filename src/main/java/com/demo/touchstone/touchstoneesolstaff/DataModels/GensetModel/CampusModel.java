/*
 * Holds a campus record as a mutable pair: an integer centre id and a description string. Its
 * plain getters and setters do no validation.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel;

public class CampusModel {

    private int CentreId;
    private String Description;

    public int getCentreId() {
        return CentreId;
    }

    public void setCentreId(int CentreId) {
        this.CentreId = CentreId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
