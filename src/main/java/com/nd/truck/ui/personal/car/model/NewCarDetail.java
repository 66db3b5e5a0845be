/*
 * Carries a vehicle-detail response: an integer code, a message string and a nested DataBean that
 * holds registration attributes of one vehicle, every one of them a String. Setters store values
 * unchanged. Ten getters swap in "" when StringUtils.isNullStr reports the field as null-like:
 * gross mass, address, approved load, length, traction load, unladen mass, use character, oil
 * type, width and height. The other getters return the raw field, which may be null. The fields
 * are public, so direct reads and both toString methods skip that substitution.
 */
package com.nd.truck.ui.personal.car.model;

import com.nd.commonlibrary.utils.StringUtils;

public class NewCarDetail {
    /**
     * Nothing here interprets code or msg; callers decide which code values mean success and when
     * msg is worth showing.
     */
    public int code;
    public String msg;
    /**
     * May be null when the response carried no payload; getData returns it as is, so callers must
     * check before dereferencing.
     */
    public DataBean data;

    public int getCode ()
    {
        return code;
    }

    public void setCode (int code)
    {
        this.code = code;
    }

    public String getMsg ()
    {
        return msg;
    }

    public void setMsg (String msg)
    {
        this.msg = msg;
    }

    public DataBean getData ()
    {
        return data;
    }

    public void setData (DataBean data)
    {
        this.data = data;
    }

    /**
     * Concatenation calls data's toString implicitly, so a missing payload prints as "data=null"
     * rather than throwing.
     */
    @Override
    public String toString()
    {
        return "NewCarDetail{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }


    /**
     * Masses, dimensions and dates are all kept as text, so no parsing, unit conversion or range
     * check happens in this class; any numeric use must parse the strings itself.
     */
    public static class DataBean {
        /**
         * 所有人
         */
        public String owner;

        /**
         * 总质量
         */
        public String grossMass;

        /**
         * 住所地址
         */
        public String address;

        /**
         * 核定载重
         */
        public String approvedLoad;

        /**
         * 发动机号码
         */
        public String engineNum;

        /**
         * 车辆长度
         */
        public String length;

        /**
         * 车牌号
         */
        public String plateNum;

        /**
         * 准牵引总质量
         */
        public String tractionLoad;

        /**
         * 检验记录
         */
        public String inspectionRecord;

        /**
         * 整车质量 -> 空载质量
         */
        public String unladenMass;

        /**
         * 使用性质
         */
        public String useCharacter;

        /**
         * 燃料类型
         */
        public String oilType;

        /**
         * 车辆宽度
         */
        public String width;

        /**
         * 品牌型号
         */
        public String model;

        /**
         * 车辆识别代码
         */
        public String vin;

        /**
         * 发证日期
         */
        public String issueDate;

        /**
         * 车辆类型
         */
        public String vehicleType;

        /**
         * 注册日期
         */
        public String registerDate;

        /**
         * 车辆高度
         */
        public String height;

        /**
         * Returns the raw field with no "" substitution, so a missing owner reaches the caller as
         * null.
         */
        public String getOwner() {
            return owner;
        }

        public String getGrossMass() {
            // If StringUtils.isNullStr(grossMass) is true this yields "", otherwise the stored
            // text unchanged, e.g. "18000" comes back as "18000"; views can therefore show it
            // without a null check.
            return StringUtils.isNullStr(grossMass) ? "" : grossMass;
        }

        public String getAddress() {
            return StringUtils.isNullStr(address) ? "" : address;
        }

        public String getApprovedLoad() {
            return StringUtils.isNullStr(approvedLoad) ? "" : approvedLoad;
        }

        public String getEngineNum() {
            // Raw read like getOwner, with no "" substitution.
            return engineNum;
        }

        public String getLength() {
            return StringUtils.isNullStr(length) ? "" : length;
        }

        public String getPlateNum() {
            // The plate number is returned raw and may be null.
            return plateNum;
        }

        public String getTractionLoad() {
            return StringUtils.isNullStr(tractionLoad) ? "" : tractionLoad;
        }

        public String getInspectionRecord() {
            return inspectionRecord;
        }

        public String getUnladenMass() {
            // Same substitution as getGrossMass, applied to the field whose label marks it as the
            // empty-vehicle mass.
            return StringUtils.isNullStr(unladenMass) ? "" : unladenMass;
        }

        public String getUseCharacter() {
            return StringUtils.isNullStr(useCharacter) ? "" : useCharacter;
        }

        public String getOilType() {
            return StringUtils.isNullStr(oilType) ? "" : oilType;
        }

        public String getWidth() {
            return StringUtils.isNullStr(width) ? "" : width;
        }

        public String getModel() {
            // getModel, getVin, getIssueDate, getVehicleType and getRegisterDate below all return
            // their fields raw, so each can yield null.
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

        public String getHeight() {
            // Last of the ten getters that substitute "" for a value isNullStr rejects.
            return StringUtils.isNullStr(height) ? "" : height;
        }

        /**
         * Setters perform no normalization, so a null or blank value is stored as given and only
         * the substituting getters hide it.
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

        public void setLength(String length) {
            this.length = length;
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

        public void setUseCharacter(String useCharacter) {
            this.useCharacter = useCharacter;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }

        public void setWidth(String width) {
            this.width = width;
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

        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * Reads fields directly, so null-like values print as they are stored, not as ""; length,
         * width and height are printed without surrounding quotes, unlike the other strings.
         */
        @Override
        public String toString()
        {
            return "DataBean{" +
                    "owner='" + owner + '\'' +
                    ", grossMass='" + grossMass + '\'' +
                    ", address='" + address + '\'' +
                    ", approvedLoad='" + approvedLoad + '\'' +
                    ", engineNum='" + engineNum + '\'' +
                    ", length=" + length +
                    ", plateNum='" + plateNum + '\'' +
                    ", tractionLoad='" + tractionLoad + '\'' +
                    ", inspectionRecord='" + inspectionRecord + '\'' +
                    ", unladenMass='" + unladenMass + '\'' +
                    ", useCharacter='" + useCharacter + '\'' +
                    ", oilType='" + oilType + '\'' +
                    ", width=" + width +
                    ", model='" + model + '\'' +
                    ", vin='" + vin + '\'' +
                    ", issueDate='" + issueDate + '\'' +
                    ", vehicleType='" + vehicleType + '\'' +
                    ", registerDate='" + registerDate + '\'' +
                    ", height=" + height +
                    '}';
        }
    }
}
