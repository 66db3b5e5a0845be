/*
 * Holds the text fields read from a vehicle licence and lets them travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel handle every field in one
 * fixed order, CREATOR rebuilds instances from a Parcel, and the getters return each field
 * unchanged.
 */
package com.nd.truck.data.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields read from a vehicle licence photo; a field the licence does not show stays empty.
 */
public class LicenseEntity implements Parcelable {
    /**
     * Dates, masses and sizes are kept as text too, so no parsing or unit conversion happens in
     * this class.
     */
    public String plateNum;
    public String vin;
    public String engineNum;
    public String vehicleType;
    public String owner;
    public String useCharacter;
    public String model;
    public String address;
    public String registerDate;
    public String issueDate;
    public String grossMass;
    public String unladenMass;
    public String approvedLoad;
    public String length;
    public String width;
    public String height;
    public String tractionLoad;
    public String oilType;

    /**
     * Leaves every field null, for code that fills the fields one by one after construction.
     */
    public LicenseEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added, removed or
     * moved must change in both places, or every later value lands in the wrong field.
     */
    protected LicenseEntity(Parcel in) {
        plateNum = in.readString();
        vin = in.readString();
        engineNum = in.readString();
        vehicleType = in.readString();
        owner = in.readString();
        useCharacter = in.readString();
        model = in.readString();
        address = in.readString();
        registerDate = in.readString();
        issueDate = in.readString();
        grossMass = in.readString();
        unladenMass = in.readString();
        approvedLoad = in.readString();
        length = in.readString();
        width = in.readString();
        height = in.readString();
        tractionLoad = in.readString();
        oilType = in.readString();
    }

    /**
     * Android rebuilds the object through this public static field named CREATOR; newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<LicenseEntity> CREATOR = new Creator<LicenseEntity>() {
        @Override
        public LicenseEntity createFromParcel(Parcel in) {
            return new LicenseEntity(in);
        }

        @Override
        public LicenseEntity[] newArray(int size) {
            return new LicenseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives it back as null, so unset fields
        // survive the round trip; the order here must match the Parcel constructor.
        dest.writeString(plateNum);
        dest.writeString(vin);
        dest.writeString(engineNum);
        dest.writeString(vehicleType);
        dest.writeString(owner);
        dest.writeString(useCharacter);
        dest.writeString(model);
        dest.writeString(address);
        dest.writeString(registerDate);
        dest.writeString(issueDate);
        dest.writeString(grossMass);
        dest.writeString(unladenMass);
        dest.writeString(approvedLoad);
        dest.writeString(length);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(tractionLoad);
        dest.writeString(oilType);
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getVin() {
        return vin;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getOwner() {
        return owner;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getModel() {
        return model;
    }

    public String getAddress() {
        return address;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getGrossMass() {
        return grossMass;
    }

    public String getUnladenMass() {
        return unladenMass;
    }

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getTractionLoad() {
        return tractionLoad;
    }

    public String getOilType() {
        return oilType;
    }
}
