/*
 * Fleet statistics payload whose counts arrive as strings. Most getters return "0" in place of any
 * value StringUtils.isNullStr flags, while mileTotal is a float and time and the plate array come
 * back raw.
 */
package com.nd.truck.data.network.bean;

import com.nd.commonlibrary.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

public class CarDataBean {

    @SerializedName("carNum")
    public String carNum;
    @SerializedName("onlineNum")
    public String onlineNum;
    @SerializedName("runNum")
    public String runNum;
    @SerializedName("mileTotal")
    public float mileTotal;
    @SerializedName("monthAdd")
    public String monthAdd;
    /**
     * The JSON keys off_30, off_7_30 and off_7 feed monthAbove, weekMonth and weekBelow; use the
     * field names in code and the keys in server data.
     */
    @SerializedName("off_30")
    public String monthAbove;
    @SerializedName("weekAdd")
    public String weekAdd;
    @SerializedName("yearAdd")
    public String yearAdd;
    @SerializedName("off_7_30")
    public String weekMonth;
    @SerializedName("off_7")
    public String weekBelow;
    @SerializedName("time")
    public String time;
    /**
     * no_compass maps to noCompassNum, and no_compass_plateNums maps to the array below, which has
     * no null guard and is returned as the same array reference.
     */
    @SerializedName("no_compass")
    public String noCompassNum;
    @SerializedName("no_compass_plateNums")
    public String[] noCompassPlateNums;

    public String[] getNoCompassPlateNums() {
        return noCompassPlateNums;
    }

    public void setNoCompassPlateNums(String[] noCompassPlateNums) {
        this.noCompassPlateNums = noCompassPlateNums;
    }

    public String getNoCompassNum() {
        // Same pattern as the other count getters: when isNullStr is true the result is "0",
        // otherwise the raw string comes back, for example "12" stays "12".
        if (StringUtils.isNullStr(noCompassNum)) {
            return "0";
        } else {
            return noCompassNum;
        }
    }

    public String getCarNum() {
        if (StringUtils.isNullStr(carNum)) {
            return "0";
        } else {
            return carNum;
        }
    }

    public String getOnlineNum() {
        if (StringUtils.isNullStr(onlineNum)) {
            return "0";
        } else {
            return onlineNum;
        }
    }

    public String getRunNum() {
        if (StringUtils.isNullStr(runNum)) {
            return "0";
        } else {
            return runNum;
        }
    }

    /**
     * A missing mileTotal reads 0.0f because the field is a primitive float, so no fallback is
     * needed.
     */
    public float getMileTotal() {
        return mileTotal;
    }

    public void setMileTotal(float mileTotal) {
        this.mileTotal = mileTotal;
    }

    public String getMonthAdd() {
        if (StringUtils.isNullStr(monthAdd)) {
            return "0";
        } else {
            return monthAdd;
        }
    }

    public String getMonthAbove() {
        if (StringUtils.isNullStr(monthAbove)) {
            return "0";
        } else {
            return monthAbove;
        }
    }

    public String getWeekAdd() {
        if (StringUtils.isNullStr(weekAdd)) {
            return "0";
        } else {
            return weekAdd;
        }
    }

    public String getYearAdd() {
        if (StringUtils.isNullStr(yearAdd)) {
            return "0";
        } else {
            return yearAdd;
        }
    }

    public String getWeekMonth() {
        if (StringUtils.isNullStr(weekMonth)) {
            return "0";
        } else {
            return weekMonth;
        }
    }

    public String getWeekBelow() {
        if (StringUtils.isNullStr(weekBelow)) {
            return "0";
        } else {
            return weekBelow;
        }
    }

    /**
     * Unlike the counts, time has no fallback and may be null.
     */
    public String getTime() {
        return time;
    }
}
