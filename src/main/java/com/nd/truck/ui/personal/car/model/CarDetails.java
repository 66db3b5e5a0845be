/*
 * Carries a vehicle's registration details as strings next to a code, a msg and a nested data
 * object of the same type, so one class serves as both the response envelope and the record inside
 * it. Masses, loads, dates and size are all unformatted strings, and code reads 0 when never set.
 * Accessors only read and write fields; toString prints every field and descends into data.
 */
package com.nd.truck.ui.personal.car.model;

public class CarDetails {

    /**
     * Numeric-looking values such as grossMass, unladenMass or approvedLoad are strings, so
     * callers must parse them before any arithmetic or comparison.
     */
    public String owner;
    public String grossMass;
    public String address;
    public String approvedLoad;
    public String engineNum;
    public String plateNum;
    public String tractionLoad;
    public String inspectionRecord;
    public String unladenMass;
    public String size;
    public String useCharacter;
    public String oilType;
    public String model;
    public String vin;
    public String issueDate;
    public String vehicleType;
    public String registerDate;
    /**
     * On the outer object the vehicle fields can be null while the record's values sit one level
     * down in data; code and msg describe the response, not the vehicle.
     */
    public int code;
    public String msg;
    /**
     * Holds another CarDetails, so objects can nest; each chain ends where data is null.
     */
    public CarDetails data;

    /**
     * Getters return the stored strings as they are, with no trimming or unit conversion; an unset
     * value reads as null.
     */
    public String getOwner() {
        return owner;
    }

    public String getGrossMass() {
        return grossMass;
    }

    public String getAddress() {
        return address;
    }

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getTractionLoad() {
        return tractionLoad;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public String getUnladenMass() {
        return unladenMass;
    }

    public String getSize() {
        return size;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getOilType() {
        return oilType;
    }

    public String getModel() {
        return model;
    }

    public String getVin() {
        return vin;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null until setData is called or the field is assigned, so callers reading vehicle
     * fields through it must check for null first.
     */
    public CarDetails getData() {
        return data;
    }

    /**
     * Setters store the given value directly with no validation, so null and empty strings are
     * accepted.
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setGrossMass(String grossMass) {
        this.grossMass = grossMass;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setTractionLoad(String tractionLoad) {
        this.tractionLoad = tractionLoad;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public void setUnladenMass(String unladenMass) {
        this.unladenMass = unladenMass;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(CarDetails data) {
        this.data = data;
    }

    @Override
    public String
    toString() {
        // Concatenates every field in declaration order; a null string prints as 'null' inside
        // quotes, and data prints through its own toString, so a nested record appears as a second
        // CarDetails{...} block and a missing one as data=null.
        return "CarDetails{" +
                "owner='" + owner + '\'' +
                ", grossMass='" + grossMass + '\'' +
                ", address='" + address + '\'' +
                ", approvedLoad='" + approvedLoad + '\'' +
                ", engineNum='" + engineNum + '\'' +
                ", plateNum='" + plateNum + '\'' +
                ", tractionLoad='" + tractionLoad + '\'' +
                ", inspectionRecord='" + inspectionRecord + '\'' +
                ", unladenMass='" + unladenMass + '\'' +
                ", size='" + size + '\'' +
                ", useCharacter='" + useCharacter + '\'' +
                ", oilType='" + oilType + '\'' +
                ", model='" + model + '\'' +
                ", vin='" + vin + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
