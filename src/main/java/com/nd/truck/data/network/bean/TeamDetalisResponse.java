/*
 * Models the JSON reply for a team's details: the envelope has code and msg, and its "data" object
 * is mapped by Gson into TeamDetalis. TeamDetalis is the hub of the model. It holds the marker
 * list, the userRoads list of UserRoad entries, the caller's own MyRoad, the LastTeamOut record, a
 * RoomInfo with its RoomUser list, and the ShareButton list, next to share flags and team
 * identifiers. None of the nested types carries logic beyond getters and setters over public
 * fields, so reading a field directly and calling its accessor give the same value.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.ui.fleet.create.LocationBean;

import com.google.gson.annotations.SerializedName;
import app.repository.base.b;

import java.io.Serializable;
import java.util.List;

public class TeamDetalisResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public TeamDetalis teamDetalis;

    /**
     * One entry of the "shareButton" array. Each field copies the matching JSON key with no
     * default, so a key missing from the reply leaves its string null and iconCode at 0. It is a
     * non-static inner class, so code outside the response can create one only through an
     * enclosing TeamDetalisResponse instance.
     */
    public class ShareButton implements Serializable {
        @SerializedName("iconPath")//图标图片地址
        public String iconPath;
        @SerializedName("iconName")//图标名称
        public String iconName;

        @SerializedName("url")//点击跳转地址
        public String url;
        @SerializedName("iconCode")//图标编码
        public int iconCode;

        public int getIconCode() {
            return iconCode;
        }

        public String getIconName() {
            return iconName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getUrl() {
            return url;
        }

        public void setIconCode(int iconCode) {
            this.iconCode = iconCode;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * One entry of the userRoads array: position, avatar, display name, navigation map and user id
     * from JSON, plus four flags used for display and sharing state. It is static, unlike
     * ShareButton, MyRoad and RoomInfo, so it can be created without an enclosing
     * TeamDetalisResponse instance.
     */
    public static class UserRoad extends b implements Serializable {
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("username")
        public String username;
        @SerializedName("navigateMap")
        public String navigateMap;
        /**
         * A long here, as in MyRoad and RoomUser, but a String in LastTeamOut, so comparing ids
         * across those types needs a conversion.
         */
        @SerializedName("userId")
        public long userId;
        public boolean isShowLocation = true;
        public boolean isShowRoute;
        public boolean routeShare;// 路线共享
        public boolean locationShare;// 定位共享

        public boolean isLocationShare() {
            return locationShare;
        }

        public void setLocationShare(boolean locationShare) {
            this.locationShare = locationShare;
        }

        public boolean isRouteShare() {
            return routeShare;
        }

        public void setRouteShare(boolean routeShare) {
            this.routeShare = routeShare;
        }

        public boolean isShowLocation() {
            return isShowLocation;
        }

        public void setShowLocation(boolean showLocation) {
            isShowLocation = showLocation;
        }

        public boolean isShowRoute() {
            return isShowRoute;
        }

        public void setShowRoute(boolean showRoute) {
            isShowRoute = showRoute;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getUsername() {
            return username;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNavigateMap() {
            return navigateMap;
        }

        public void setNavigateMap(String navigateMap) {
            this.navigateMap = navigateMap;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * The caller's own planned route. It holds the current position, start and end coordinates
     * with address tags and place uids, the vehicle as both a nested "car" object and a separate
     * carId, two way-point lists and four routing preference flags. It is a non-static inner
     * class, so outside code creates one only as outer.new MyRoad() on a TeamDetalisResponse.
     */
    public class MyRoad implements Serializable {
        /**
         * latitude and longitude are independent of startLatitude and startLongitude. No code here
         * derives one pair from the other, so each must come from its own key.
         */
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("endLatitude")
        public double endLatitude;
        @SerializedName("endLongitude")
        public double endLongitude;
        @SerializedName("startLatitude")
        public double startLatitude;
        @SerializedName("startLongitude")
        public double startLongitude;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("navigateMap")
        public String navigateMap;
        @SerializedName("userId")
        public long userId;
        /**
         * The JSON key is spelled "routID" exactly, and Gson matches keys case-sensitively. A
         * reply that sends "routeId" or "routId" leaves this at 0.
         */
        @SerializedName("routID")
        public int routID;
        @SerializedName("startAddressTag")
        public String startAddressTag;
        @SerializedName("endAddressTag")
        public String endAddressTag;
        /**
         * The nested "car" object maps to CarInfoRequest while carId comes from its own key;
         * nothing here keeps the two in step.
         */
        @SerializedName("car")
        public CarInfoRequest carInfoRequest;
        @SerializedName("carId")
        public long carId;
        /**
         * wayPoints and wayPointVos are filled from two separate keys, and neither setter touches
         * the other list. Either one is null when its key is absent from the reply.
         */
        @SerializedName("wayPoints")
        public List<LocationBean> wayPoints;//途经点数组

        @SerializedName("wayPointVos")
        public List<LocationBean> wayPointVos;//途经点数组

        /**
         * Kept as the raw strings from the reply; nothing here checks them against the start or
         * end coordinates.
         */
        @SerializedName("startUid")
        public String startUid;
        @SerializedName("endUid")
        public String endUid;

        public String getStartUid() {
            return startUid;
        }

        public void setStartUid(String startUid) {
            this.startUid = startUid;
        }

        public String getEndUid() {
            return endUid;
        }

        public void setEndUid(String endUid) {
            this.endUid = endUid;
        }

        /**
         * Each of the four routing flags is false when its key is absent. The class does not
         * relate highSpeed to avoidHighSpeed; each is read from its own key.
         */
        @SerializedName("highSpeed")
        public boolean highSpeed;//是否是高速路线
        @SerializedName("avoidCongestion")
        public boolean avoidCongestion;//是否避免拥堵
        @SerializedName("avoidCharges")
        public boolean avoidCharges;//是否避免收费
        @SerializedName("avoidHighSpeed")
        public boolean avoidHighSpeed;//是否避免高速

        public boolean isAvoidHighSpeed() {
            return avoidHighSpeed;
        }

        public void setAvoidHighSpeed(boolean avoidHighSpeed) {
            this.avoidHighSpeed = avoidHighSpeed;
        }

        public boolean isHighSpeed() {
            return highSpeed;
        }

        public void setHighSpeed(boolean highSpeed) {
            this.highSpeed = highSpeed;
        }

        public boolean isAvoidCongestion() {
            return avoidCongestion;
        }

        public void setAvoidCongestion(boolean avoidCongestion) {
            this.avoidCongestion = avoidCongestion;
        }

        public boolean isAvoidCharges() {
            return avoidCharges;
        }

        public void setAvoidCharges(boolean avoidCharges) {
            this.avoidCharges = avoidCharges;
        }

        public List<LocationBean> getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(List<LocationBean> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LocationBean> getWayPointVos() {
            return wayPointVos;
        }

        public void setWayPointVos(List<LocationBean> wayPointVos) {
            this.wayPointVos = wayPointVos;
        }

        public long getCarId() {
            return carId;
        }

        public void setCarId(long carId) {
            this.carId = carId;
        }

        public CarInfoRequest getCarInfoRequest() {
            return carInfoRequest;
        }

        public int getRoutID() {
            return routID;
        }

        public String getStartAddressTag() {
            return startAddressTag;
        }

        public void setStartAddressTag(String startAddressTag) {
            this.startAddressTag = startAddressTag;
        }

        public void setCarInfoRequest(CarInfoRequest carInfoRequest) {
            this.carInfoRequest = carInfoRequest;
        }

        public void setRoutID(int routID) {
            this.routID = routID;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNavigateMap() {
            return navigateMap;
        }

        public void setNavigateMap(String navigateMap) {
            this.navigateMap = navigateMap;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public double getStartLatitude() {
            return startLatitude;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public void setEndLatitude(double endLatitude) {
            this.endLatitude = endLatitude;
        }

        public void setEndLongitude(double endLongitude) {
            this.endLongitude = endLongitude;
        }

        public void setStartLatitude(double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public void setStartLongitude(double startLongitude) {
            this.startLongitude = startLongitude;
        }

        public String getEndAddressTag() {
            return endAddressTag;
        }

        public void setEndAddressTag(String endAddressTag) {
            this.endAddressTag = endAddressTag;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * The caller's most recent departure from a team, holding the entry time, the team and user
     * ids as strings, and the disband flag. It is static, so it can be created without an outer
     * instance.
     */
    public static class LastTeamOut {
        /**
         * Kept as the raw string from the reply; no parsing or format check happens here.
         */
        @SerializedName("enterTeamTime")
        public String enterTeamTime;
        /**
         * A String here, while TeamDetalis keeps teamId as a long, so matching the two needs a
         * conversion.
         */
        @SerializedName("teamId")
        public String teamId;
        @SerializedName("userId")
        public String userId;
        /**
         * Read from the key "isDisband". The accessor pair is named isDisband/setDisband, so
         * bean-style tools see a property called disband.
         */
        @SerializedName("isDisband")
        public boolean isDisband;

        public boolean isDisband() {
            return isDisband;
        }

        public void setDisband(boolean disband) {
            isDisband = disband;
        }

        public String getEnterTeamTime() {
            return enterTeamTime;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getUserId() {
            return userId;
        }

        public void setEnterTeamTime(String enterTeamTime) {
            this.enterTeamTime = enterTeamTime;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


    /**
     * One participant in RoomInfo's user list, with an avatar, a numeric user id and a name. It is
     * static, so it can be built without an enclosing response.
     */
    public static class RoomUser implements Serializable {
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("userId")
        public long userId;
        @SerializedName("username")
        public String username;


        public String getHeadImg() {
            return headImg;
        }

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Pairs the room's join address with its user list and a roomUserNumber count. The count comes
     * from its own key and is not derived from the list size, so the two can differ.
     */
    public class RoomInfo implements Serializable {
        @SerializedName("roomUrl")
        public String roomUrl;//加入房间地址
        @SerializedName("roomUserList")
        public List<RoomUser> roomUserList;
        @SerializedName("roomUserNumber")
        public int roomUserNumber;

        public String getRoomUrl() {
            return roomUrl;
        }

        public List<RoomUser> getRoomUserList() {
            return roomUserList;
        }

        public int getRoomUserNumber() {
            return roomUserNumber;
        }

        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }

        public void setRoomUserList(List<RoomUser> roomUserList) {
            this.roomUserList = roomUserList;
        }

        public void setRoomUserNumber(int roomUserNumber) {
            this.roomUserNumber = roomUserNumber;
        }
    }

    /**
     * The "data" payload of the team-detail reply; it is static, so it can be created without an
     * outer instance. Every field copies one JSON key, and absent keys leave objects and lists
     * null, numbers 0 and flags false. For example, a reply with an empty data object yields
     * noTeam false together with teamId 0, so check teamId and the nested objects too.
     */
    public static class TeamDetalis implements Serializable {
        @SerializedName("albumId")                //相册ID
        public long albumId;
        @SerializedName("noTeam")
        public boolean noTeam;
        /**
         * The key "mark" maps to a field with a different Java name. Renaming the field is
         * harmless, but changing the annotation string breaks the mapping.
         */
        @SerializedName("mark")                   //车队组成员标识点
        public List<MarkerDetails> markerDetailsList;
        @SerializedName("userRoads")              //路线数组
        public List<UserRoad> userRoads;
        /**
         * Numeric user id of the leader, the same long type as UserRoad.userId and
         * RoomUser.userId, so the values can be compared directly.
         */
        @SerializedName("teamLeader")             //车队长ID
        public long teamLeader;
        @SerializedName("myRoad")                 //我的路线
        public MyRoad myRoad;
        @SerializedName("shareRoad")              //是否共享路线
        public boolean shareRoad;
        @SerializedName("shareNotify")            //是否共享通知
        public boolean shareNotify;
        @SerializedName("sharePosition")          //是否共享位置
        public boolean sharePosition;

        /**
         * A string code, while teamId is a numeric id. They come from different keys, and neither
         * is derived from the other.
         */
        @SerializedName("teamSn")                 //车队号
        public String teamSn;

        /**
         * Comes from its own key; it is not computed from the size of userRoads or
         * markerDetailsList.
         */
        @SerializedName("teamCurrentNumber")      //车队当前人数
        public int teamCurrentNumber;

        @SerializedName("teamId")                 //车队ID
        public long teamId;

        /**
         * startCity and endCity are plain strings, independent of the coordinates held in myRoad.
         */
        @SerializedName("startCity")
        public String startCity;

        @SerializedName("endCity")
        public String endCity;

        @SerializedName("lastTeamOut")
        public LastTeamOut lastTeamOut; //最后出车队信息，isDisband=true，则车队解散了

        /**
         * The JSON key keeps the "is" prefix while the setter drops it (setCreateSelf), so
         * renaming the field needs the annotation left as "isCreateSelf".
         */
        @SerializedName("isCreateSelf")
        public boolean isCreateSelf;   // 是车队长

        @SerializedName("roomInfo")
        public RoomInfo roomInfo;// 房间信息

        /**
         * The singular key "shareButton" holds the whole array.
         */
        @SerializedName("shareButton")
        public List<ShareButton> shareButtons;

        /**
         * The JSON key "shareMenu" maps to a field and type spelled ShareMeun; keep the annotation
         * string unchanged when renaming either.
         */
        @SerializedName("shareMenu")
        public ShareMeun shareMeun;// 分享菜单

        public long getAlbumId() {
            return albumId;
        }

        public void setAlbumId(long albumId) {
            this.albumId = albumId;
        }

        public ShareMeun getShareMeun() {
            return shareMeun;
        }

        public List<ShareButton> getShareButtons() {
            return shareButtons;
        }

        public void setShareButtons(List<ShareButton> shareButtons) {
            this.shareButtons = shareButtons;
        }

        public void setShareMeun(ShareMeun shareMeun) {
            this.shareMeun = shareMeun;
        }

        public RoomInfo getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(RoomInfo roomInfo) {
            this.roomInfo = roomInfo;
        }

        public boolean isCreateSelf() {
            return isCreateSelf;
        }

        public void setCreateSelf(boolean createSelf) {
            isCreateSelf = createSelf;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public String getStartCity() {
            return startCity;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public int getTeamCurrentNumber() {
            return teamCurrentNumber;
        }

        public void setTeamCurrentNumber(int teamCurrentNumber) {
            this.teamCurrentNumber = teamCurrentNumber;
        }

        public String getTeamSn() {
            return teamSn;
        }

        public void setTeamSn(String teamSn) {
            this.teamSn = teamSn;
        }

        public boolean isNoTeam() {
            return noTeam;
        }

        public boolean isShareRoad() {
            return shareRoad;
        }

        public boolean isShareNotify() {
            return shareNotify;
        }

        public boolean isSharePosition() {
            return sharePosition;
        }

        public void setNoTeam(boolean noTeam) {
            this.noTeam = noTeam;
        }

        public void setShareRoad(boolean shareRoad) {
            this.shareRoad = shareRoad;
        }

        public void setShareNotify(boolean shareNotify) {
            this.shareNotify = shareNotify;
        }

        public void setSharePosition(boolean sharePosition) {
            this.sharePosition = sharePosition;
        }

        public List<MarkerDetails> getMarkerDetailsList() {
            return markerDetailsList;
        }

        public void setMarkerDetailsList(List<MarkerDetails> markerDetails) {
            this.markerDetailsList = markerDetails;
        }

        public List<UserRoad> getUserRoads() {
            return userRoads;
        }

        public void setUserRoads(List<UserRoad> userRoads) {
            this.userRoads = userRoads;
        }

        public long getTeamLeader() {
            return teamLeader;
        }

        public void setTeamLeader(long teamLeader) {
            this.teamLeader = teamLeader;
        }

        public MyRoad getMyRoad() {
            return myRoad;
        }

        public void setMyRoad(MyRoad myRoad) {
            this.myRoad = myRoad;
        }

        public LastTeamOut getLastTeamOut() {
            return lastTeamOut;
        }

        public void setLastTeamOut(LastTeamOut lastTeamOut) {
            this.lastTeamOut = lastTeamOut;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TeamDetalis getTeamDetalis() {
        return teamDetalis;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTeamDetalis(TeamDetalis teamDetalis) {
        this.teamDetalis = teamDetalis;
    }
}
