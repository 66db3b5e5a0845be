/*
 * Holds a vehicle's registration record from the car info request, every field a string. It is
 * Serializable so it can travel in an Intent or Bundle. CarInfoActivity reads five of these
 * fields.
 */
package com.nd.truck.ui.drivestate.cardetail;

import java.io.Serializable;

public class CarInfoBean implements Serializable {

    public String plateNum;
    public String vehicleType;
    public String model;
    public String vin;
    public String engineNum;
    public String issueDate;
    public String registerDate;
    public String useCharacter;
    public String address;
    public String owner;
    public String oilType;
    public String length;
    public String width;
    public String height;
    public String grossMass;
    public String unladenMass;
    public String approvedLoad;
    public String tractionLoad;
    public String inspectionRecord;
}
