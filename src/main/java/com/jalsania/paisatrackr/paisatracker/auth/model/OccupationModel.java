/*
 * Holds an occupation-list reply made of a status code, a message and an array of id/name pairs.
 * It has no setters, so each field stays null unless it is filled reflectively.
 */
package com.jalsania.paisatrackr.paisatracker.auth.model;

public class OccupationModel {

    /**
     * Non-static, so each instance needs an enclosing OccupationModel.
     */
    public class Occupations{
        private String occupationId;
        private String occupationName;

        public String getOccupationId() {
            return occupationId;
        }

        public String getOccupationName() {
            return occupationName;
        }
    }

    private String status_code;
    private String message;
    private Occupations[] occupations;

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public Occupations[] getOccupations() {
        return occupations;
    }
}
