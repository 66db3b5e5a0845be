/*
 * Holds a response listing fuel grades: a status code, a msg, and a list of OilNo entries under
 * the JSON key "data". Each OilNo has a name, a numeric oilNo and oilType, and three prices as
 * doubles. It also holds a list of GunNo entries, each wrapping one gun number as a string.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OliNoResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public List<OilNo> oilNos;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OilNo> getOilNos() {
        return oilNos;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOilNos(List<OilNo> oilNos) {
        this.oilNos = oilNos;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing OliNoResponse. The
     * same holds for GunNo.
     */
    public class OilNo {

        @SerializedName("oilName")
        public String oilName;

        /**
         * oilNo is an int here, while OilOrderResponse.Order stores oilNo as a string, so values
         * from the two need converting before comparison.
         */
        @SerializedName("oilNo")
        public int oilNo;

        @SerializedName("gunNos")
        public List<GunNo> gunNos;

        @SerializedName("oilType")
        public int oilType;

        /**
         * Prices are doubles, so arithmetic on them is subject to binary floating-point rounding.
         * For example, 0.1 plus 0.2 gives 0.30000000000000004.
         */
        @SerializedName("priceGun")
        public double priceGun;

        @SerializedName("priceOfficial")
        public double priceOfficial;

        @SerializedName("priceYfq")
        public double priceYfq;

        public List<GunNo> getGunNos() {
            return gunNos;
        }

        public String getOilName() {
            return oilName;
        }

        public int getOilNo() {
            return oilNo;
        }

        public int getOilType() {
            return oilType;
        }

        public double getPriceGun() {
            return priceGun;
        }

        public double getPriceOfficial() {
            return priceOfficial;
        }

        public double getPriceYfq() {
            return priceYfq;
        }

        public void setGunNos(List<GunNo> gunNos) {
            this.gunNos = gunNos;
        }

        public void setOilName(String oilName) {
            this.oilName = oilName;
        }

        public void setOilNo(int oilNo) {
            this.oilNo = oilNo;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        public void setPriceGun(double priceGun) {
            this.priceGun = priceGun;
        }

        public void setPriceOfficial(double priceOfficial) {
            this.priceOfficial = priceOfficial;
        }

        public void setPriceYfq(double priceYfq) {
            this.priceYfq = priceYfq;
        }
    }

    public class GunNo {

        /**
         * The gun number is a string here but an int in OilOrderResponse.Order.gunNo, so matching
         * one against the other needs a conversion such as Integer.parseInt.
         */
        @SerializedName("gunNo")
        public String gunNo;

        public String getGunNo() {
            return gunNo;
        }

        public void setGunNo(String gunNo) {
            this.gunNo = gunNo;
        }
    }
}
