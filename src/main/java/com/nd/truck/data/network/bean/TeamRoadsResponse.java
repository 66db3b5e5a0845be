/*
 * Decodes the team routes reply. Besides code and msg, "data" gives start and end cities, a list
 * of user routes and a separate myRoad, both as CreatTeamRequest, plus a leader flag and a
 * TeamUpdateResponse.ShareMarker. Because it reuses those request and response types, changing
 * their fields changes what this reply can decode.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamRoadsResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public TeamRoads teamRoads;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TeamRoads getTeamRoads() {
        return teamRoads;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTeamRoads(TeamRoads teamRoads) {
        this.teamRoads = teamRoads;
    }

    public class TeamRoads {

        @SerializedName("startCity")
        public String startCity;
        @SerializedName("endCity")
        public String endCity;
        /**
         * userRoads is null when its key is absent. myRoad is decoded on its own and is not taken
         * out of that list here.
         */
        @SerializedName("userRoads")
        public List<CreatTeamRequest> userRoads;
        @SerializedName("myRoad")
        public CreatTeamRequest myRoad;
        /**
         * The key keeps the is prefix, while the setter is named setTeamLeaderRoad without it.
         */
        @SerializedName("isTeamLeaderRoad")
        public boolean isTeamLeaderRoad;
        /**
         * The key is "shareAndArea" though the field is named shareMarker.
         */
        @SerializedName("shareAndArea")
        public TeamUpdateResponse.ShareMarker shareMarker;

        public String getEndCity() {
            return endCity;
        }

        public CreatTeamRequest getMyRoad() {
            return myRoad;
        }

        public TeamUpdateResponse.ShareMarker getShareMarker() {
            return shareMarker;
        }

        public String getStartCity() {
            return startCity;
        }

        public List<CreatTeamRequest> getUserRoads() {
            return userRoads;
        }

        public boolean isTeamLeaderRoad() {
            return isTeamLeaderRoad;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setMyRoad(CreatTeamRequest myRoad) {
            this.myRoad = myRoad;
        }

        public void setShareMarker(TeamUpdateResponse.ShareMarker shareMarker) {
            this.shareMarker = shareMarker;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setTeamLeaderRoad(boolean teamLeaderRoad) {
            isTeamLeaderRoad = teamLeaderRoad;
        }

        public void setUserRoads(List<CreatTeamRequest> userRoads) {
            this.userRoads = userRoads;
        }

    }
}
