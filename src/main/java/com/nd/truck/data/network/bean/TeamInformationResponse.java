/*
 * Holds a decoded team information reply. Gson fills code and msg from the top-level keys and
 * builds a TeamInformation from the object under "data". Callers reach the team's id, serial,
 * cities and member counts through getTeamInformation and its getters. The setters only overwrite
 * fields and check nothing.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class TeamInformationResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The JSON key is "data" though the field is named teamInformation, so the field can be
     * renamed only while this annotation keeps the key.
     */
    @SerializedName("data")
    public TeamInformation teamInformation;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TeamInformation getTeamInformation() {
        return teamInformation;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTeamInformation(TeamInformation teamInformation) {
        this.teamInformation = teamInformation;
    }

    /**
     * This is an inner class, not a static one, so code outside this class can create one only
     * through an outer instance, as in response.new TeamInformation().
     */
    public class TeamInformation {
        @SerializedName("id")
        public String id;
        @SerializedName("startCity")
        public String startCity;
        @SerializedName("endCity")
        public String endCity;
        @SerializedName("teamSn")
        public String teamSn;
        /**
         * Both counts are plain ints that default to 0 when their key is missing, and nothing here
         * keeps currentNumber within maximumNumber.
         */
        @SerializedName("currentNumber")
        public int currentNumber;
        @SerializedName("maximumNumber")
        public int maximumNumber;

        public int getCurrentNumber() {
            return currentNumber;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getId() {
            return id;
        }

        public int getMaximumNumber() {
            return maximumNumber;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getTeamSn() {
            return teamSn;
        }

        public void setCurrentNumber(int currentNumber) {
            this.currentNumber = currentNumber;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaximumNumber(int maximumNumber) {
            this.maximumNumber = maximumNumber;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setTeamSn(String teamSn) {
            this.teamSn = teamSn;
        }
    }

}
