/*
 * Holds a response listing fuel orders: a status code, a msg, and a list of Order records under
 * the JSON key "data". Order is Parcelable so a record can be passed between Android components.
 * writeToParcel flattens its 25 fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Amounts, prices and litres are kept as
 * strings exactly as received, while gunNo is an int and coupnId a long. Order's fields carry no
 * @SerializedName, so their JSON keys follow the field names.
 */
package com.nd.truck.data.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OilOrderResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public List<Order> data;

    public int getCode() {
        return code;
    }

    public List<Order> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so an Order can be created without an enclosing response. Its only
     * constructor takes a Parcel.
     */
    public static class Order implements Parcelable {
        public String orderId;

        public String paySn;

        public String phone;

        public String orderTime;

        public String payTime;

        public String refundTime;

        public String gasName;

        public String province;

        public String city;

        public String county;

        public int gunNo;

        public String oilNo;

        /**
         * Money values are strings, so any arithmetic needs parsing first. A null string stays
         * null through the parcel because writeString accepts null and readString returns it.
         */
        public String amountPay;

        public String amountGun;

        public String amountDiscounts;

        public String coupnMoney;

        /**
         * coupnId is a long while coupnCode and coupnMoney are strings. An unset coupnId is
         * carried as 0, not null.
         */
        public long coupnId;

        public String coupnCode;

        public String litre;

        public String payTpe;

        public String priceUnit;

        public String priceOfical;

        public String priceGun;

        public String ordeSource;

        public String orderStatusName;

        /**
         * Android needs this public static field named CREATOR to rebuild Orders from a Parcel.
         * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed
         * array of the given size.
         */
        public static final Creator<Order> CREATOR = new Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel in) {
                return new Order(in);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };

        /**
         * Reads the fields in exactly the order writeToParcel writes them: ten strings, the int
         * gunNo, five strings, the long coupnId, then eight strings. Adding, removing or
         * reordering a field on one side without the other shifts every later read and corrupts
         * the rest of the record.
         */
        public Order(Parcel orderInfo) {
            this.orderId = orderInfo.readString();
            this.paySn = orderInfo.readString();
            this.phone = orderInfo.readString();
            this.orderTime = orderInfo.readString();
            this.payTime = orderInfo.readString();
            this.refundTime = orderInfo.readString();
            this.gasName = orderInfo.readString();
            this.province = orderInfo.readString();
            this.city = orderInfo.readString();
            this.county = orderInfo.readString();
            // gunNo is the 11th value and is read with readInt to match writeInt. Reading it as a
            // string would misalign everything after it.
            this.gunNo = orderInfo.readInt();
            this.oilNo = orderInfo.readString();
            this.amountPay = orderInfo.readString();
            this.amountGun = orderInfo.readString();
            this.amountDiscounts = orderInfo.readString();
            this.coupnMoney = orderInfo.readString();
            // coupnId is the only long, read as the 17th value to match writeLong.
            this.coupnId = orderInfo.readLong();
            this.coupnCode = orderInfo.readString();
            this.litre = orderInfo.readString();
            this.payTpe = orderInfo.readString();
            this.priceUnit = orderInfo.readString();
            this.priceOfical = orderInfo.readString();
            this.priceGun = orderInfo.readString();
            this.ordeSource = orderInfo.readString();
            this.orderStatusName = orderInfo.readString();
        }


        /**
         * Returns 0 because an Order writes no file descriptors into its parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getAmountDiscounts() {
            return amountDiscounts;
        }

        public String getAmountGun() {
            return amountGun;
        }

        public String getAmountPay() {
            return amountPay;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getCoupnCode() {
            return coupnCode;
        }

        public long getCoupnId() {
            return coupnId;
        }

        public String getCoupnMoney() {
            return coupnMoney;
        }

        public String getGasName() {
            return gasName;
        }

        public int getGunNo() {
            return gunNo;
        }

        public String getLitre() {
            return litre;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getOrdeSource() {
            return ordeSource;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPaySn() {
            return paySn;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayTpe() {
            return payTpe;
        }

        public String getPhone() {
            return phone;
        }

        public String getPriceGun() {
            return priceGun;
        }

        public String getPriceOfical() {
            return priceOfical;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getProvince() {
            return province;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setAmountDiscounts(String amountDiscounts) {
            this.amountDiscounts = amountDiscounts;
        }

        public void setAmountGun(String amountGun) {
            this.amountGun = amountGun;
        }

        public void setAmountPay(String amountPay) {
            this.amountPay = amountPay;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCoupnCode(String coupnCode) {
            this.coupnCode = coupnCode;
        }

        public void setCoupnId(long coupnId) {
            this.coupnId = coupnId;
        }

        public void setCoupnMoney(String coupnMoney) {
            this.coupnMoney = coupnMoney;
        }

        public void setGasName(String gasName) {
            this.gasName = gasName;
        }

        public void setGunNo(int gunNo) {
            this.gunNo = gunNo;
        }

        public void setLitre(String litre) {
            this.litre = litre;
        }

        public void setOilNo(String oilNo) {
            this.oilNo = oilNo;
        }

        public void setOrdeSource(String ordeSource) {
            this.ordeSource = ordeSource;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setPaySn(String paySn) {
            this.paySn = paySn;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayTpe(String payTpe) {
            this.payTpe = payTpe;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPriceGun(String priceGun) {
            this.priceGun = priceGun;
        }

        public void setPriceOfical(String priceOfical) {
            this.priceOfical = priceOfical;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        /**
         * Writes the same sequence the Parcel constructor reads. For example, writing coupnCode
         * before coupnId here would make the constructor read coupnCode's bytes as a long.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(paySn);
            dest.writeString(phone);
            dest.writeString(orderTime);
            dest.writeString(payTime);
            dest.writeString(refundTime);
            dest.writeString(gasName);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(county);
            // This int write, and the long write for coupnId, break the run of strings. Their
            // positions must match the readInt and readLong calls.
            dest.writeInt(gunNo);
            dest.writeString(oilNo);
            dest.writeString(amountPay);
            dest.writeString(amountGun);
            dest.writeString(amountDiscounts);
            dest.writeString(coupnMoney);
            dest.writeLong(coupnId);
            dest.writeString(coupnCode);
            dest.writeString(litre);
            dest.writeString(payTpe);
            dest.writeString(priceUnit);
            dest.writeString(priceOfical);
            dest.writeString(priceGun);
            dest.writeString(ordeSource);
            dest.writeString(orderStatusName);
        }
    }
}
