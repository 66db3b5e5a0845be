/*
 * Holds a vehicle's registration record as nineteen string fields, with a getter and setter for
 * each and a toString that lists them all. Compared with CarDetails it adds id and separate
 * length, width and height instead of one size, and has no inspectionRecord, code, msg or nested
 * data. Nothing is validated or converted: each value is stored and returned as given, and an
 * unset one reads as null.
 */
package com.nd.truck.ui.personal.car.model;

public class MyCar {

    public String address;
    public String approvedLoad;
    public String engineNum;
    public String grossMass;
    /**
     * height, length and width are three separate strings in whatever form the setter received, so
     * they must be parsed before sizes are compared.
     */
    public String height;
    /**
     * id is a String, so ids must be compared with equals rather than ==.
     */
    public String id;
    public String issueDate;
    public String length;
    public String model;
    public String oilType;
    public String owner;
    public String plateNum;
    public String registerDate;
    public String tractionLoad;
    public String unladenMass;
    public String useCharacter;
    public String vehicleType;
    public String vin;
    public String width;

    /**
     * Getters return the stored reference unchanged; none of them falls back to a default when the
     * field is null.
     */
    public String getAddress() {
        return address;
    }

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public String getGrossMass() {
        return grossMass;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLength() {
        return length;
    }

    public String getModel() {
        return model;
    }

    public String getOilType() {
        return oilType;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getTractionLoad() {
        return tractionLoad;
    }

    public String getUnladenMass() {
        return unladenMass;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Setters assign directly with no check, so a later call simply replaces the earlier value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public void setGrossMass(String grossMass) {
        this.grossMass = grossMass;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setTractionLoad(String tractionLoad) {
        this.tractionLoad = tractionLoad;
    }

    public void setUnladenMass(String unladenMass) {
        this.unladenMass = unladenMass;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each in single quotes; a null field shows as 'null'
        // because string concatenation turns null into that text, so an unset value and the
        // literal text null look the same here.
        return "MyCar{" +
                "address='" + address + '\'' +
                ", approvedLoad='" + approvedLoad + '\'' +
                ", engineNum='" + engineNum + '\'' +
                ", grossMass='" + grossMass + '\'' +
                ", height='" + height + '\'' +
                ", id='" + id + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", length='" + length + '\'' +
                ", model='" + model + '\'' +
                ", oilType='" + oilType + '\'' +
                ", owner='" + owner + '\'' +
                ", plateNum='" + plateNum + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", tractionLoad='" + tractionLoad + '\'' +
                ", unladenMass='" + unladenMass + '\'' +
                ", useCharacter='" + useCharacter + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vin='" + vin + '\'' +
                ", width='" + width + '\'' +
                '}';
    }
}
