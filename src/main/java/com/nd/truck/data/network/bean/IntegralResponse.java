/*
 * Gson-mapped response for a user's points and level. The envelope's "data" object becomes an
 * Intergral. It holds the current points, level names, a levelDifferential value, a list of
 * UserLevel bands and a list of Introduce name/value pairs. All three nested types are inner
 * classes, so constructing any of them in code needs an enclosing IntegralResponse.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntegralResponse {

    @SerializedName("code")
    public int code;

    /**
     * Read from the JSON key "data"; the Java name and its getter use the spelling Intergral as it
     * stands.
     */
    @SerializedName("data")
    public Intergral intergral;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public Intergral getIntergral() {
        return intergral;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIntergral(Intergral intergral) {
        this.intergral = intergral;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public class Intergral {
        /**
         * data : [{"integralMax":0,"integralMin":0,"name":"string"}]
         * headImg : string
         * integral : 0
         * introduce : [{"name":"string","value":"string"}]
         * levelDifferential : 0
         * levelName : string
         * nextLevelName : string
         * username : string
         */
        @SerializedName("data")
        public List<UserLevel> data;


        @SerializedName("headImg")
        public String headImg;

        /**
         * Current points as an int; nothing here checks it against the UserLevel bands.
         */
        @SerializedName("integral")
        public int integral;


        /**
         * Null when absent; each entry holds two Strings taken as sent.
         */
        @SerializedName("introduce")
        public List<Introduce> introduce;

        /**
         * Taken as sent; this class does not compute it from integral and the UserLevel bounds.
         */
        @SerializedName("levelDifferential")
        public int levelDifferential;

        @SerializedName("levelName")
        public String levelName;

        @SerializedName("nextLevelName")
        public String nextLevelName;

        @SerializedName("username")
        public String username;

        /**
         * Returns the level band list, or null when the key is missing.
         */
        public List<UserLevel> getData() {
            return data;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getIntegral() {
            return integral;
        }

        public List<Introduce> getIntroduce() {
            return introduce;
        }

        public int getLevelDifferential() {
            return levelDifferential;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public String getUsername() {
            return username;
        }

        public void setData(List<UserLevel> data) {
            this.data = data;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setIntroduce(List<Introduce> introduce) {
            this.introduce = introduce;
        }

        public void setLevelDifferential(int levelDifferential) {
            this.levelDifferential = levelDifferential;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Plain name/value pair; both fields stay null when their keys are missing.
     */
    public class Introduce {
        /**
         * name : string
         * value : string
         */
        @SerializedName("name")
        public String name;

        @SerializedName("value")
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * One level band from the "data" list, with integer bounds and a name.
     */
    public class UserLevel {
        /**
         * integralMax : 0
         * integralMin : 0
         * name : string
         */
        @SerializedName("integralMax")
        public int integralMax;

        /**
         * No check keeps integralMin at or below integralMax; both are taken as sent.
         */
        @SerializedName("integralMin")
        public int integralMin;

        @SerializedName("name")
        public String name;

        public int getIntegralMax() {
            return integralMax;
        }

        public int getIntegralMin() {
            return integralMin;
        }

        public String getName() {
            return name;
        }

        public void setIntegralMax(int integralMax) {
            this.integralMax = integralMax;
        }

        public void setIntegralMin(int integralMin) {
            this.integralMin = integralMin;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
