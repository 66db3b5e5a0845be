/*
 * Holds a name, a phone number and a carId, all set together by the one constructor and changeable
 * through setters. No check is made, so null or empty values pass through as given.
 */
package com.nd.truck.ui.personal.car.model;

public class CarAuthorizedPost {

    public String authorizedName;
    public String authorizedPhone;
    public String carId;

    public CarAuthorizedPost(String authorizedName, String authorizedPhone, String carId) {
        this.authorizedName = authorizedName;
        this.authorizedPhone = authorizedPhone;
        this.carId = carId;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public String getAuthorizedPhone() {
        return authorizedPhone;
    }

    public String getCarId() {
        return carId;
    }

    public void setAuthorizedName(String authorizedName) {
        this.authorizedName = authorizedName;
    }

    public void setAuthorizedPhone(String authorizedPhone) {
        this.authorizedPhone = authorizedPhone;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
