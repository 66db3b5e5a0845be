/*
 * Carries an edited car note and driver note for one car, keyed by carId. The fields are public
 * and also have plain getters and setters, so either access path works.
 */
package com.nd.truck.ui.drivestate.carmanage;

public class CarNoteRequest {
    public String carId;
    public String carNote;
    public String driverNote;

    public String getCarId() {
        return carId;
    }

    public String getCarNote() {
        return carNote;
    }

    public String getDriverNote() {
        return driverNote;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNote(String carNote) {
        this.carNote = carNote;
    }

    public void setDriverNote(String driverNote) {
        this.driverNote = driverNote;
    }
}
