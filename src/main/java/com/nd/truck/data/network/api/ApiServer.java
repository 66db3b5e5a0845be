/*
 * Declares the Retrofit contract the app uses to call its backend; Retrofit builds the
 * implementation at runtime. Each abstract method maps to one HTTP request: the @GET or @POST
 * value is the path, @Query arguments go into the URL, @Body objects become the request body, and
 * @Part arguments become pieces of a multipart form. Every method returns an RxJava Observable, so
 * a request is only sent when something subscribes, and the reply is turned into the declared
 * type. Several methods share one path and differ only in arguments or return type, so the caller
 * chooses how the same endpoint's reply is read. The two String constants are the paths for two of
 * the image-upload methods.
 */
package com.nd.truck.data.network.api;

import com.nd.truck.data.network.bean.AddCarResponse;
import com.nd.truck.data.network.bean.AddCommentRequest;
import com.nd.truck.data.network.bean.AllCarListResponse;
import com.nd.truck.data.network.bean.AppUpdateBean;
import com.nd.truck.data.network.bean.ApplyPassRequest;
import com.nd.truck.data.network.bean.ApplyRefuseRequest;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;
import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.SolraNoBean;
import com.nd.truck.data.network.bean.SolraNoResponse;
import com.nd.truck.data.network.bean.CarInfoListResponse;
import com.nd.truck.data.network.bean.CarInfoRequest;
import com.nd.truck.data.network.bean.CarInfoResponse;
import com.nd.truck.data.network.bean.CenterAttendResponse;
import com.nd.truck.data.network.bean.CenterContentResponse;
import com.nd.truck.data.network.bean.ChangeHeadImg;
import com.nd.truck.data.network.bean.ChatListResponse;
import com.nd.truck.data.network.bean.ChatPersonalListResponse;
import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.data.network.bean.CityResponse;
import com.nd.truck.data.network.bean.ClassifyResponse;
import com.nd.truck.data.network.bean.CollectRequest;
import com.nd.truck.data.network.bean.CommentListResponse;
import com.nd.truck.data.network.bean.CommentResponse;
import com.nd.truck.data.network.bean.ConsultDetailResponse;
import com.nd.truck.data.network.bean.ConsultListResponse;
import com.nd.truck.data.network.bean.ConsultPublishResponse;
import com.nd.truck.data.network.bean.ConsultReplyListResponse;
import com.nd.truck.data.network.bean.ConsultReplyPublishResponse;
import com.nd.truck.data.network.bean.ContentRequest;
import com.nd.truck.data.network.bean.ContentResponse;
import com.nd.truck.data.network.bean.CounselDeleteReplyRequest;
import com.nd.truck.data.network.bean.CounselDeleteRequest;
import com.nd.truck.data.network.bean.CreatTeamRequest;
import com.nd.truck.data.network.bean.CreateGroupVo;
import com.nd.truck.data.network.bean.DeleteCommentRequest;
import com.nd.truck.data.network.bean.DeleteMarker;
import com.nd.truck.data.network.bean.DeleteNoticeRequest;
import com.nd.truck.data.network.bean.DeleteTeamMemberRequest;
import com.nd.truck.data.network.bean.DeleteTeamRequest;
import com.nd.truck.data.network.bean.EnterGroupVo;
import com.nd.truck.data.network.bean.EnterTeamRequest;
import com.nd.truck.data.network.bean.EventTackingRequest;
import com.nd.truck.data.network.bean.FlowListResponse;
import com.nd.truck.data.network.bean.FocusRequest;
import com.nd.truck.data.network.bean.GasListResponse;
import com.nd.truck.data.network.bean.GroupDetails;
import com.nd.truck.data.network.bean.HelpDetailsRequest;
import com.nd.truck.data.network.bean.HelpDetailsResponse;
import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.data.network.bean.HelpPublishOneStepRequest;
import com.nd.truck.data.network.bean.HelpSupplementRequest;
import com.nd.truck.data.network.bean.HelpTypeResponse;
import com.nd.truck.data.network.bean.HistoryTeamResponse;
import com.nd.truck.data.network.bean.HomeCarData;
import com.nd.truck.data.network.bean.ImpeachListResponse;
import com.nd.truck.data.network.bean.ImpeachRequest;
import com.nd.truck.data.network.bean.ImpeachUserRequest;
import com.nd.truck.data.network.bean.IntegralEntrylResponse;
import com.nd.truck.data.network.bean.IntegralResponse;
import com.nd.truck.data.network.bean.InviteRequest;
import com.nd.truck.data.network.bean.JoinGroupVo;
import com.nd.truck.data.network.bean.LeaveGroupVo;
import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.data.network.bean.LoginRequest;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.data.network.bean.LoginSilentRequest;
import com.nd.truck.data.network.bean.MarkerAddRequest;
import com.nd.truck.data.network.bean.MarkerDetails;
import com.nd.truck.data.network.bean.MarkerType;
import com.nd.truck.data.network.bean.MessageListResponse;
import com.nd.truck.data.network.bean.MessageListTeamResponse;
import com.nd.truck.data.network.bean.MessageResponse;
import com.nd.truck.data.network.bean.MoreVideoResponse;
import com.nd.truck.data.network.bean.OilOrderResponse;
import com.nd.truck.data.network.bean.OliNoResponse;
import com.nd.truck.data.network.bean.OtherUserInfoResponse;
import com.nd.truck.data.network.bean.PayOilResponse;
import com.nd.truck.data.network.bean.PraiseRequest;
import com.nd.truck.data.network.bean.PublishNoticeRequest;
import com.nd.truck.data.network.bean.PublishOneStepRequest;
import com.nd.truck.data.network.bean.PublishOneStepResponse;
import com.nd.truck.data.network.bean.QADetail;
import com.nd.truck.data.network.bean.QAType;
import com.nd.truck.data.network.bean.QueryFriendResponse;
import com.nd.truck.data.network.bean.QuestionListEntity;
import com.nd.truck.data.network.bean.QuitRoomRequest;
import com.nd.truck.data.network.bean.RescuePublishOneStepRequest;
import com.nd.truck.data.network.bean.RescueSignRequest;
import com.nd.truck.data.network.bean.RoomCreateRequest;
import com.nd.truck.data.network.bean.RoomCreateResponse;
import com.nd.truck.data.network.bean.RoomEnterRequest;
import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.data.network.bean.RoomListResponse;
import com.nd.truck.data.network.bean.RoomRuleResponse;
import com.nd.truck.data.network.bean.RoomSearchMatchResponse;
import com.nd.truck.data.network.bean.SearchItemResponse;
import com.nd.truck.data.network.bean.SearchUserResponse;
import com.nd.truck.data.network.bean.SelectRoleRequestBean;
import com.nd.truck.data.network.bean.SelectRoleResponse;
import com.nd.truck.data.network.bean.SendMessageRequest;
import com.nd.truck.data.network.bean.ShareAndAreaResponse;
import com.nd.truck.data.network.bean.ShareDetailsResponse;
import com.nd.truck.data.network.bean.ShareEvaluateRequest;
import com.nd.truck.data.network.bean.ShareMatchRequest;
import com.nd.truck.data.network.bean.ShareRoomRequest;
import com.nd.truck.data.network.bean.ShareSwitchRequest;
import com.nd.truck.data.network.bean.ShareSwitchResponse;
import com.nd.truck.data.network.bean.SiteRescueResponse;
import com.nd.truck.data.network.bean.StationGunResponse;
import com.nd.truck.data.network.bean.TeamApplyEntity;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamForbidRequest;
import com.nd.truck.data.network.bean.TeamGroup;
import com.nd.truck.data.network.bean.TeamInformationResponse;
import com.nd.truck.data.network.bean.TeamKickRequest;
import com.nd.truck.data.network.bean.TeamListEntity;
import com.nd.truck.data.network.bean.TeamListResponse;
import com.nd.truck.data.network.bean.TeamMemberOneResponse;
import com.nd.truck.data.network.bean.TeamMemberResponse;
import com.nd.truck.data.network.bean.TeamNavigateMapResponse;
import com.nd.truck.data.network.bean.TeamNoticeList;
import com.nd.truck.data.network.bean.TeamQuitRequest;
import com.nd.truck.data.network.bean.TeamQuitResponse;
import com.nd.truck.data.network.bean.TeamRoadsResponse;
import com.nd.truck.data.network.bean.TeamShareSwitchRequest;
import com.nd.truck.data.network.bean.TeamUpdateRequest;
import com.nd.truck.data.network.bean.TeamUpdateResponse;
import com.nd.truck.data.network.bean.TopicDetail;
import com.nd.truck.data.network.bean.TopicListResponse;
import com.nd.truck.data.network.bean.UnBindRequest;
import com.nd.truck.data.network.bean.UnprocessedReplyResponse;
import com.nd.truck.data.network.bean.UpdateRescueRequest;
import com.nd.truck.data.network.bean.UpdateRescueSiteRequest;
import com.nd.truck.data.network.bean.UpdateTeamNameRequest;
import com.nd.truck.data.network.bean.UpdateUsernameOrPhoneRequest;
import com.nd.truck.data.network.bean.UserCenterResponse;
import com.nd.truck.data.network.bean.VehiclesRequest;
import com.nd.truck.model.ServiceStatusBean;
import com.nd.truck.ui.drivestate.cardetail.CarChartBean;
import com.nd.truck.ui.drivestate.cardetail.CarInfoBean;
import com.nd.truck.ui.drivestate.carmanage.CarListResponse;
import com.nd.truck.ui.drivestate.carmanage.CarNoteRequest;
import com.nd.truck.ui.drivestate.carmap.CarMapBean;
import com.nd.truck.ui.drivestate.carsearch.SearchResultBean;
import com.nd.truck.ui.drivestate.drivedynamic.CarMessageSetRequest;
import com.nd.truck.ui.drivestate.drivedynamic.CarMoreBean;
import com.nd.truck.ui.drivestate.drivedynamic.MapCarDetailBean;
import com.nd.truck.ui.drivestate.replay.TrackReplayBean;
import com.nd.truck.ui.personal.car.model.CancelAuthorizedPost;
import com.nd.truck.ui.personal.car.model.CarAuthorizedPost;
import com.nd.truck.ui.personal.car.model.CarList;
import com.nd.truck.ui.personal.car.model.ContactsList;
import com.nd.truck.ui.personal.car.model.DeleteBosPost;
import com.nd.truck.ui.personal.car.model.DeleteByOwnerPost;
import com.nd.truck.ui.personal.car.model.DeviceList;
import com.nd.truck.ui.personal.car.model.MyCar;
import com.nd.truck.ui.personal.car.model.NewCarDetail;
import com.nd.truck.ui.pellerio.model.AlarmData;
import com.nd.truck.ui.pellerio.model.AlarmDetailBean;
import com.nd.truck.ui.pellerio.model.AlarmUpdateInfo;
import com.nd.truck.ui.pellerio.model.ApplyAuthorizationRequest;
import com.nd.truck.ui.pellerio.model.AuthorizationData;
import com.nd.truck.ui.pellerio.model.CarData;
import com.nd.truck.ui.pellerio.model.CheckDevice;
import com.nd.truck.ui.pellerio.model.EquipmentData;
import com.nd.truck.ui.pellerio.model.TankData;
import com.nd.truck.ui.pellerio.model.TankDetailInfo;

import app.pellerio.presenter.AuthorizationRequest;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiServer {

    /**
     * 更新图片地址
     */
    String circleUploadUrl = "content/publish/stepTwo";
    String rescueUploadUrl = "rescue/publish/stepTwo";

    /*=============================================登陆=========================================*/

    //手机号发送短信验证码
    @POST("login/captcha")
    Observable<BaseResponse> getcode(@Body LoginRequest loginRequest);

    //手机号和验证码进行登录
    @POST("login/code")
    Observable<LoginResponse> login(@Body LoginRequest loginRequest);

    //选择当前角色
    @POST("login/confirmRole")
    Observable<SelectRoleResponse> selectRole(@Body SelectRoleRequestBean loginRequest);

    //第三方登录
    @POST("login/third")
    Observable<LoginResponse> loginThird(@Body LoginRequest loginRequest);

    //token登录
    @POST("login/token")
    Observable<LoginResponse> silentLogin(@Body LoginSilentRequest loginRequest);

    //退出登录
    @POST("login/out")
    Observable<BaseEntity> loginOut();

    //机器码绑定
    @POST("login/compass")
    Observable<SolraNoResponse> solraNo(@Body SolraNoBean bean);

    //机器码解绑
    @POST("login/removeBinding")
    Observable<BaseResponse> unBind(@Body UnBindRequest bean);

    //验证邀请码
    @POST("login/checkInviteCode")
    Observable<BaseResponse> checkInviteCode(@Body InviteRequest request);

    /*=============================================用户===========================================*/

    //个人中心接口
    @GET("UserCenter/userInfo_v2")
    Observable<UserCenterResponse> userCenter(@Query("userId") long userId);

    //获取用户认证信息展示
    @GET("UserCenter/authentication/display")
    Observable<AuthenticationDisplayResponse> getAuthenticationDisplay();

    //提交认证信息接口
    @Multipart
    @POST("UserCenter/authentication/submit")
    Observable<AuthenticationDisplayResponse> authenticationSubmit(@Part MultipartBody.Part... image);

    //重新提交认证信息接口
    @Multipart
    @POST("UserCenter/authentication/complaint")
    Observable<AuthenticationDisplayResponse> authenticationComplaint(@Part MultipartBody.Part... image);

    //获取验证码
    @POST("UserCenter/captcha")
    Observable<BaseResponse> getCenterCode(@Body LoginRequest request);

    //验证手机号
    @POST("UserCenter/verifyPhone")
    Observable<BaseResponse> verifyPhone(@Body LoginRequest request);

    //修改用户的手机号/用户名
    @POST("UserCenter/updateUsernameOrPhone")
    Observable<BaseResponse> updateUsernameOrPhone(@Body UpdateUsernameOrPhoneRequest request);

    //修改头像
    @Multipart
    @POST("UserCenter/updateHeadImg")
    Observable<BaseEntity<ChangeHeadImg>> changeAvatar(@Part MultipartBody.Part file);

    //获取用户粉丝
    @GET("userAppInfo/fansList")
    Observable<CenterAttendResponse> userFansList(@Query("userId") long userId,
                                         @Query("size") int size,
                                         @Query("username") String username,
                                         @Query("timeStamp") String timeStamp);

    //获取用户关注列表
    @GET("userAppInfo/focusList")
    Observable<CenterAttendResponse> userFocusList(@Query("userId") long userId,
                                          @Query("size") int size,
                                          @Query("username") String username,
                                          @Query("timeStamp") String timeStamp);

    //获取单个用户详情
    @GET("userAppInfo/queryUserInfo")
    Observable<OtherUserInfoResponse> getOtherUserInfo(@Query("focusId") long focusId);

    //等级列表
    @GET("appDetails/queryIntegral")
    Observable<IntegralResponse> userLevelList();

    //等级入口
    @GET("integral/entry")
    Observable<IntegralEntrylResponse> integralEntry();

    /*=========================================应用=============================================*/

    //获取最新消息数量
    @GET("message/noticeCount")
    Observable<MessageResponse> getLastMessage();

    //查询APP更新信息
    @GET("/edition/queryEdition")
    Observable<BaseEntity<AppUpdateBean>> getAppUpdateInfo();

    /*=======================================消息中心===========================================*/

    //消息列表
    @GET("message/msgList")
    Observable<MessageListTeamResponse> getMessageListTeam(@Query("type") int type,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("timeStamp") String timeStamp);
    /**
     * Sends the same request as getMessageListTeam, with the same path and the same three query
     * parameters. The only difference is that the reply is read as MessageListResponse instead of
     * MessageListTeamResponse. The caller picks the method whose bean matches the message list it
     * asked for, so changing either response class changes how only that caller reads the shared
     * endpoint.
     */
    @GET("message/msgList")
    Observable<MessageListResponse> getMessageList(@Query("type") int type,
                                          @Query("pageNum") int pageNum,
                                          @Query("timeStamp") String timeStamp);

    //聊天列表
    @GET("message/chatList")
    Observable<ChatPersonalListResponse> getChatList(@Query("pageNum") int pageNum, @Query("timeStamp") String timeStamp);

    //与某一个用户相关的聊天列表
    @GET("message/chatUser")
    Observable<ChatListResponse> getChatUser(@Query("userId") long userId,
                                    @Query("timeStamp") String timeStamp,
                                    @Query("pageSize") int pageSize);

    //某个用户聊天消息全部设为已读
    @GET("message/chatRead")
    Observable<BaseResponse> chatRead(@Query("chatId") long chatId);

    //指定用户聊天消息全部删除
    @GET("message/delete")
    Observable<BaseResponse> deleteMessage(@Query("userId") long userId);

    //消息免打扰
    @GET("message/notDisturb")
    Observable<BaseResponse> setDisturb(@Query("userId") long userId);

    //添加聊天记录
    @POST("message/chatAdd")
    Observable<BaseResponse> sendMessage(@Body SendMessageRequest request);

    /*======================================分享=============================================*/
    //查询好友
    @GET("share/queryFriend")
    Observable<QueryFriendResponse> queryFriend(@Query("size") int size, @Query("timeStamp") String timeStamp);

    //设置分享开关
    @POST("share/switchSet")
    Observable<ShareSwitchResponse> shareSwitch(@Body ShareSwitchRequest request);

    //查询分享详情
    @GET("share/detail")
    Observable<ShareDetailsResponse> shareDetails(@Query("dataSource") int dataSource,
                                         @Query("idType") int idType,
                                         @Query("shareType") int shareType,
                                         @Query("targetId") String targetId);

    //分享匹配
    @POST("share/match")
    Observable<TeamUpdateResponse> shareMatch(@Body ShareMatchRequest request);

    //评价分享
    @POST("share/evaluate")
    Observable<BaseResponse> shareEvaluate(@Body ShareEvaluateRequest request);

    //分享至房间
    @POST("share/shareRoom")
    Observable<BaseResponse> shareRoom(@Body ShareRoomRequest request);

    /*======================================组织车辆=============================================*/

    //组织车辆列表
    @POST("group/vehicles")
    Observable<BaseEntity<AllCarListResponse>> vehicles(@Body VehiclesRequest request);

    /*======================================小队相关接口=============================================*/

    //小队信息
    @GET("team/information")
    Observable<TeamInformationResponse> teamInformation(@Query("teamId") long teamId);

    //创建小队
    @POST("team/create")
    Observable<TeamDetalisResponse> teamCreat(@Body CreatTeamRequest request);

    //加入小队
    @POST("team/enter")
    Observable<TeamDetalisResponse> teamEnter(@Body EnterTeamRequest request);

    //小队用户列表
    @GET("team/member")
    Observable<TeamMemberResponse> teamMember(@Query("teamId") long teamId, @Query("username") String username);

    //更新小队
    @POST("team/update")
    Observable<TeamUpdateResponse> teamUpdate(@Body TeamUpdateRequest request);

    //更新小队（V2）
    @POST("team/updateV2")
    Observable<TeamUpdateResponse> teamUpdates(@Body TeamUpdateRequest request);

    //自动加入小队
    @GET("road/v2/chooseTeam")
    Observable<TeamDetalisResponse> autoJionTeam(@Query("latitude") double latitude ,@Query("longitude") double longitude );

    //踢出小队
    @POST("team/kick")
    Observable<BaseResponse> teamKick(@Body TeamKickRequest request);

    //退出小队
    @POST("team/quit")
    Observable<BaseEntity<TeamQuitResponse>> teamQuit(@Body TeamQuitRequest request);

    //禁止小队发言
    @POST("team/forbid")
    Observable<BaseResponse> teamForbid(@Body TeamForbidRequest request);

    //历史小队
    @GET("team/history")
    Observable<HistoryTeamResponse> getHistoryRoom();

    //搜索当前用户加入小队列表或匹配小队列表
    @GET("road/matchOrSearch")
    Observable<TeamListResponse> roadSearch(@Query("pageSize") int pageSize,
                                   @Query("teamId") long distance,
                                   @Query("keyword") String keyword);

    //当前行程信息
    @GET("team/roads")
    Observable<TeamRoadsResponse> teamRoads(@Query("teamId") long teamId,
                                   @Query("sJumpFromOther") boolean sJumpFromOther);

    //获取小队导航历史坐标数据
    @GET("team/navigateMap")
    Observable<TeamNavigateMapResponse> teamNavigateMap(@Query("userId") long userId);

    //添加同路数据
    @POST("road/add")
    Observable<BaseResponse> roadAdd(@Body CreatTeamRequest request);

    //查询单个用户位置信息
    @GET("team/memberOne")
    Observable<TeamMemberOneResponse> teamMemberOne(@Query("teamId") long teamId,
                                           @Query("thisUserId") long thisUserId);

    //小队开启/关闭分享
    @POST("team/shareSwitch")
    Observable<BaseResponse> teamShareSwitch(@Body TeamShareSwitchRequest request);

    //按起点和终点加入小队
    @POST("myRoad/v2/enterTeamByStartAndEnd")
    Observable<TeamDetalisResponse> enterTeamByRoute(@Body CreatTeamRequest request);

    /*=============================================埋点=================================================*/

    //上报埋点事件
    @POST("eventTracking")
    Observable<BaseEntity> sentEventTracking(@Body EventTackingRequest request);

    /*=============================================驾驶动态=========================================*/

    //获取所有的车辆信息
    @GET("carManager/mapCarPosition")
    Observable<BaseEntity<List<CarMapBean>>> getMapCarList();
    //获取车机地图车辆列表
    @POST("compass/v2/mapCarPosition")
    Observable<BaseEntity<CarMapFromStatus>> getMapCarList(@Body SelectStatusRequest request);

    //获取对应车辆的详情
    @GET("carManager/mapCarDetail")
    Observable<BaseEntity<MapCarDetailBean>> getMapCarDetail(@Query("carId") String carId);

    //关闭或者开启推送
    @POST("carManager/openOrClose")
    Observable<BaseResponse> openOrCloseMessage(@Body CarMessageSetRequest request);

    //获取车辆其他信息
    @GET("carManager/queryMore")
    Observable<BaseEntity<CarMoreBean>> getMoreInfo(@Query("carId") String carId);

    //车辆列表
    @GET("carManager/carList")
    Observable<CarListResponse> getCarList(@Query("pageSize") int pageSize, @Query("timeStamp") String timeStamp);

    //修改备注
    @POST("carManager/addNote")
    Observable<BaseResponse> addNote(@Body CarNoteRequest request);

    //车辆搜索
    @GET("carManager/searchCar")
    Observable<BaseEntity<SearchResultBean>> searchCar(@Query("keyword") String keyword, @Query("orgId") String orgId);

    //按关键字搜索车辆
    @GET("carManager/searchCar")
    Observable<BaseEntity<CarIdNumBeanInclude>> goSearch(@Query("keyword") String keyword);

    //车辆搜索关键字
    @GET("carManager/searchKeyword")
    Observable<BaseEntity<List<String>>> searchKeyword(@Query("keyword") String keyword);

    //回放
    @GET("carManager/trackReplay")
    Observable<BaseEntity<TrackReplayBean>> getTrackReplay(@Query("carId") String carId,
                                                  @Query("beginTime") String beginTime,
                                                  @Query("endTime") String endTime);

    //车辆图表数据
    @GET("carManager/queryCarTable")
    Observable<BaseEntity<CarChartBean>> getCarTable(@Query("carId") String carId,
                                            @Query("beginTime") String beginTime,
                                            @Query("endTime") String endTime);

    //查询组织
    @GET("compass/getOrganize")
    Observable<BaseEntity<SelectCompanyResponse>> getOrganize(@Query("orgId") String orgId);

    //按名称查询组织
    @GET("compass/getOrgByName")
    Observable<BaseEntity<SelectCompanyResponse>> getOrganizeByName(@Query("name") String name);

    //查询上级组织
    @GET("compass/getParentOrganize")
    Observable<BaseEntity<SelectCompanyResponse>> getOrganizeParent(@Query("orgId") String orgId);

    //服务状态
    @GET("compass/serviceStatus")
    Observable<BaseEntity<List<ServiceStatusBean>>> getStatus();

    /*=============================================行驶状态=========================================*/

    //最近车辆信息
    @GET("car/v2/recent")
    Observable<CarInfoResponse> getCarRecent();

    //加油站列表
    @GET("czb/stations")
    Observable<GasListResponse> getGasList(@Query("oilNo") int oilNo,
                                  @Query("longitude") String longitude,
                                  @Query("latitude") String latitude,
                                  @Query("order") int order,
                                  @Query("pageNum") int pageNum,
                                  @Query("pageSize") int pageSize);

    //加油站油枪
    @GET("czb/stationGun")
    Observable<StationGunResponse> getStationGun(@Query("gasId") String gasId,
                                        @Query("oilNo") int oilNo);

    //加油站油号
    @GET("czb/stationOilNo")
    Observable<OliNoResponse> getOilNo(@Query("gasId") String gasId);

    //获取加油支付地址
    @GET("czb/payUrl")
    Observable<PayOilResponse> payOil(@Query("gasId") String gasId,
                             @Query("gunNo") String gunNo);

    //加油订单
    @GET("czb/payOrder")
    Observable<OilOrderResponse> getOilOrderList(@Query("pageNum") int pageNum,
                                        @Query("pageSize") int pageSize);

    //车辆修改
    @POST("car/edit")
    Observable<CarInfoResponse> CarEdit(@Body CarInfoRequest request);

    //车辆列表
    @GET("car/list")
    Observable<CarInfoListResponse> getCarList();

    /*===========================================发现=============================================*/

    //获取广告
    @GET("homePage/queryAdvert")
    Observable<BannerResponse> getBanner(@Query("position") String position);

    //查询内容
    @POST("content/queryContent")
    Observable<ContentResponse> getContent(@Body ContentRequest request);

    //记录浏览行为
    @GET("content/recordBehavior")
    Observable<ContentResponse> recordBehavior(@Query("upContentId") long upContentId, @Query("nowContentId") long nowContentId, @Query("sourceType") String sourceType);

    //获取关注列表
    @GET("focus/list")
    Observable<FlowListResponse> getAttentionList(@Query("size") int size,
                                         @Query("timeStamp") String timeStamp);

    //获得话题内容数据
    @GET("topic/detail/slideDown")
    Observable<FlowListResponse> getTopicContentList(@Query("size") int size, @Query("timeStamp") String timeStamp, @Query("topicId") long topicId);

    //搜索信息流
    @GET("search/searchSyn")
    Observable<SearchItemResponse> doSearch(@Query("keyword") String keyword);

    //搜索信息流内容
    @GET("search/searchMatchContent")
    Observable<FlowListResponse> doSearchFlowCotent(
            @Query("keyword") String keyword,
            @Query("searchType") int searchType,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp
    );

    //搜索信息用户内容
    @GET("search/searchMatchContent")
    Observable<SearchUserResponse> doSearchUserCotent(
            @Query("keyword") String keyword,
            @Query("searchType") int searchType,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp
    );

    //搜索信息话题内容
    @GET("search/searchMatchContent")
    Observable<TopicListResponse> doSearchTopicCotent(
            @Query("keyword") String keyword,
            @Query("searchType") int searchType,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp
    );

    //获取推荐列表
    @GET("recommended/list")
    Observable<FlowListResponse> getRecommendList(@Query("size") int size,
                                         @Query("deviceId") String deviceId,
                                         @Query("timeStamp") String timeStamp);

    //获取分享和区域路况的接口
    @GET("road/navigateMap")
    Observable<BaseEntity<ShareAndAreaResponse>> getTeamRoad(@Query("userId") String userId);

    //同城
    @GET("city/list")
    Observable<FlowListResponse> getCityList(
            @Query("latitude") String longitude,
            @Query("longitude") String latitude,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp);

    //点赞功能
    @POST("praise/onPraise")
    Observable<BaseResponse> addPraise(@Body PraiseRequest request);

    //评论列表
    @GET("comment/page")
    Observable<CommentListResponse> getCommentList(@Query("timeStamp") String timeStamp,
                                          @Query("pageSize") int pageSize,
                                          @Query("target") long target,
                                          @Query("targetType") int targetType);

    //添加评论
    @POST("comment/add")
    Observable<CommentResponse> addComment(@Body AddCommentRequest request);

    //删除评论
    @POST("comment/delete")
    Observable<BaseResponse> deleteComment(@Body DeleteCommentRequest request);

    //关注功能
    @POST("focus/onFocus")
    Observable<BaseResponse> contentFocus(@Body FocusRequest focusRequest);

    //内容举报
    @POST("content/impeach")
    Observable<BaseResponse> contentImpeach(@Body ImpeachRequest request);

    //收藏
    @POST("collect/changeCollect")
    Observable<BaseResponse> contentCollect(@Body CollectRequest collectRequest);

    //发布步骤一
    @POST("content/publish/stepOne")
    Observable<PublishOneStepResponse> publishOneStep(@Body PublishOneStepRequest request);

    //删除功能
    @POST("content/deleteContent")
    Observable<BaseResponse> deleteContent(@Body ContentRequest request);

    //获取发布类型
    @GET("content/contentType")
    Observable<HelpTypeResponse> getPublishContentType();

    //作品列表
    @GET("UserCenter/works")
    Observable<FlowListResponse> getWorkList(
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("containsFirst") boolean containsFirst,
            @Query("userId") long userId,
            @Query("type") int type
    );

    //点赞内容
    @GET("UserCenter/praise")
    Observable<FlowListResponse> getPraiseList(
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("containsFirst") boolean containsFirst,
            @Query("userId") long userId,
            @Query("type") int type);

    //收藏内容
    @GET("UserCenter/collect")
    Observable<FlowListResponse> getCollectList(
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("containsFirst") boolean containsFirst,
            @Query("userId") long userId,
            @Query("type") int type);

    //近期作品
    @GET("UserCenter/works")
    Observable<CenterContentResponse> getWorkDeatils(
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("userId") long userId
    );

    //近期点赞
    @GET("UserCenter/praise")
    Observable<CenterContentResponse> getPraiseDetails(
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("userId") long userId
    );

    //近期收藏
    @GET("UserCenter/collect")
    Observable<CenterContentResponse> getCollectDetails(
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("userId") long userId
    );


    /*=========================================主页=============================================*/

    //主页车辆消息

    @GET("personCar/count")
    Observable<HomeCarData> getCarData();

    /*=========================================共享=============================================*/
    //地图标记列表
    @GET("mark/markType")
    Observable<BaseEntity<MarkerType>> getMarkerType();

    //用户添加标记
    @POST("mark/add")
    Observable<BaseEntity<MarkerDetails>> addMarker(@Body MarkerAddRequest request);

    //下载资源
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    //地图标记详情
    @GET("mark/markDetail")
    Observable<BaseEntity<MarkerDetails>> markDetail(@Query("markId") long markId);

    //删除地图标记
    @POST("mark/delete")
    Observable<BaseEntity> deleteMarker(@Body DeleteMarker marker);

    /*=========================================搜索=============================================*/

    //获取标签搜索页面内容列表
    @GET("other/list")
    Observable<FlowListResponse> labelSearchFlowContent(
            @Query("type") String type,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp
    );

    //匹配房间
    @GET("search/sameRoute")
    Observable<RoomListResponse> matchRoom(
            @Query("startCity") String startCity,
            @Query("endCity") String endCity,
            @Query("timeStamp") String timeStamp,
            @Query("size") int size
    );

     /*=========================================驾驶房间=============================================*/

    //获取单一房间内容
    @GET("room/queryDetail")
    Observable<RoomListResponse> roomDetails(@Query("roomId") long roomId);

    //搜索房间
    @GET("search/room")
    Observable<RoomListResponse> roomSearch(
            @Query("keyword") String keyword,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp
    );

    //创建房间
    @POST("room/create")
    Observable<RoomCreateResponse> createRoom(@Body RoomCreateRequest request);

    //加入房间
    @POST("room/enter")
    Observable<RoomEnterResponse> enterRoom(@Body RoomEnterRequest request);

    //心跳接口
    @GET("room/heartbeat")
    Observable<RoomEnterResponse> roomHeartbeat(@Query("roomId") long roomId);

    //友好提示
    @GET("rule/queryRule")
    Observable<RoomRuleResponse> roomRule();

    //点击放弃
    @POST("room/quit")
    Observable<BaseResponse> quitRoom(@Body QuitRoomRequest request);

    //搜索匹配
    @GET("search/matching")
    Observable<RoomSearchMatchResponse> roomMatch(@Query("keyword") String keyword);

    //举报类型列表
    @GET("dictionary/detail")
    Observable<ImpeachListResponse> impeachList(@Query("dictionarySn") List<String> dictionarySn);

    //字典分类
    @GET("dictionary/detail")
    Observable<ClassifyResponse> getClassify(@Query("dictionarySn") String dictionarySn);

    //举报房间
    @POST("room/impeachRoom")
    Observable<BaseResponse> impeachRoom(@Body ImpeachRequest request);

    //房间举报人
    @POST("room/impeachUser")
    Observable<BaseResponse> impeachUser(@Body ImpeachUserRequest request);

    /*=========================================视频部分=============================================*/

    //获取更多视频
    @GET("content/moreVideo")
    Observable<MoreVideoResponse> moreVideo(
            @Query("requestType") int requestType,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("deviceId") String deviceId,
            @Query("cityCode") String cityCode,
            @Query("userId") long userId,
            @Query("topicId") long topicId,
            @Query("searchType") int searchType,
            @Query("keyword") String keyword
    );

    //查询自己所在的小队
    @GET("group/groupList")
    Observable<BaseEntity<TeamListEntity>> myTeam(
            @Query("groupId") String groupId,
            @Query("keyword") String keyword,
            @Query("layer") String layer,
            @Query("idFlag") String idFlag,
            @Query("pageSize") int pageSize
    );

    //小队内容搜索
    @GET("group/autoCompletion")
    Observable<BaseEntity<List<String>>> teamKeyword(@Query("keyword") String keyword,
                                            @Query("groupId") String groupId,
                                            @Query("layer") Integer layer);

    //查询全部待审核列表
    @GET("groupApply/applyList")
    Observable<BaseEntity<List<TeamApplyEntity>>> getApplyList();

    //批准申请
    @POST("groupApply/applyPass")
    Observable<BaseEntity<Object>> passApply(@Body ApplyPassRequest request);

    //拒绝申请
    @POST("groupApply/applyProcess")
    Observable<BaseEntity<Object>> refuseApply(@Body ApplyRefuseRequest request);

    //加入组织（手动添加组织，自动添加组织，这个接口成功后是跳转不同页面分的）
    @POST("group/apply")
    Observable<BaseEntity<TeamGroup>> joinTeam(@Body JoinGroupVo vo);

    //解散组织
    @POST("group/drop")
    Observable<BaseEntity<Object>> dropTeam(@Body DeleteTeamRequest request);

    //退出组织
    @POST("group/quit")
    Observable<BaseEntity<Object>> quitTeam(@Body DeleteTeamRequest request);

    //删除组织成员
    @POST("group/delete")
    Observable<BaseEntity<Object>> deleteTeamMember(@Body DeleteTeamMemberRequest request);

    //修改组织名称
    @POST("group/updateName")
    Observable<BaseEntity<Object>> updateTeamName(@Body UpdateTeamNameRequest request);

    //发布公告
    @POST("groupAnnouncement/publish")
    Observable<BaseEntity<Object>> publishNotice(@Body PublishNoticeRequest request);

    //删除公告
    @POST("groupAnnouncement/delete")
    Observable<BaseEntity<Object>> deleteNotice(@Body DeleteNoticeRequest request);

    //公告上滑加载
    @GET("groupAnnouncement/page")
    Observable<BaseEntity<TeamNoticeList>> teamNoticeList(@Query("groupId") String groupId,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("timeStamp") String timeStamp);


    //创建群组
    @POST("group/create")
    Observable<BaseEntity<TeamGroup>> createTeam(@Body CreateGroupVo vo);

    //进入组织
    @POST("group/enter")
    Observable<BaseEntity<GroupDetails>> groupEnter(@Body EnterGroupVo vo);

    //离开组织
    @POST("group/leave")
    Observable<BaseEntity> groupLeave(@Body LeaveGroupVo vo);

    //更新组织
    @POST("group/update")
    Observable<BaseEntity<GroupDetails>> groupUpdate(@Body EnterGroupVo vo);

    /*=========================================个人中心=============================================*/

    //车辆列表
    @GET("personCar/carList")
    Observable<CarList> carList(@Query("pageSize") int pageSize, @Query("timeStamp") String timeStamp);

    //添加车辆 | 修改车辆
    @POST("personCar/addOrUpdateCar")
    Observable<AddCarResponse> addOrUpdateCar(@Body MyCar myCar);

    //车辆详情
    @GET("/personCar/carDetails")
    Observable<NewCarDetail> carDetails(@Query("id") String id);

    //行驶证明上传
    @Multipart
    @POST("personCar/uploadLicense")
    Observable<BaseEntity<LicenseEntity>> uploadLicense(@Part MultipartBody.Part... image);

    //车辆授权
    @POST("/personCar/carAuthorized")
    Observable<BaseResponse> carAuthorized(@Body CarAuthorizedPost carAuthorizedPost);

    //取消车辆授权
    @POST("/personCar/cancelAuthorized")
    Observable<BaseResponse> cancelAuthorized(@Body CancelAuthorizedPost cancelAuthorizedPost);

    //删除车辆
    @POST("/personCar/deleteByOwner")
    Observable<BaseResponse> deleteByOwner(@Body DeleteByOwnerPost deleteByOwnerPost);

    //可信车友
    @GET("/personCar/contactsList")
    Observable<ContactsList> contactsList(@Query("id") String id);

    /*=========================================罐守=============================================*/

    //设备检查
    @POST("oilBox/deviceInfo")
    Observable<EquipmentData> getCheckDevice(@Body CheckDevice checkDevice);

    //绑定罐守
    @POST("oilBox/bindingBox")
    Observable<EquipmentData> bindingBox(@Body CheckDevice checkDevice);

    //删除罐守
    @POST("oilBox/deleteBox")
    Observable<BaseResponse> deleteBox(@Body DeleteBosPost deleteBosPost);

    //车辆设备列表
    @GET("/oilBox/deviceList")
    Observable<DeviceList> deviceList(@Query("carId") String carId);

    //罐守设置列表
    @GET("oilBox/setInfo")
    Observable<TankData> getTackData(@Query("pageSize") int pageSize, @Query("timeStamp") String timeStamp);

    //罐守详情
    @GET("oilBox/setInfoDetail")
    Observable<BaseEntity<TankDetailInfo>> getTankInfoDetail(@Query("carId") long carId);

    //罐守车辆列表
    @GET("oilBox/carList")
    Observable<CarData> getEquipment();

    //车辆信息详情
    @GET("personCar/carDetails")
    Observable<BaseEntity<CarInfoBean>> getCarInfo(@Query("id") long id);

    //操作设备
    @GET("oilBox/operateOilDevice")
    Observable<BaseResponse> operateOilDevice(@Query("carId") long carId, @Query("code") int code);

    //误报反馈
    @Multipart
    @POST("oilBox/falseAlarmFeedback")
    Observable<BaseEntity<String>> alarmFeedback(@Part("id") String id,
                                        @Part("description") String description);

    //误报反馈（带图片）
    @Multipart
    @POST("oilBox/falseAlarmFeedback")
    Observable<BaseEntity<String>> alarmFeedback(@Part("id") String id,
                                        @Part("description") String description,
                                        @Part MultipartBody.Part image);

    //报警历史列表
    @GET("oilBox/oilMsgList")
    Observable<AlarmData> getAlarmHistoryMSG(@Query("carId") long carId, @Query("pageSize") int pageSize, @Query("timeStamp") String timeStamp);

    //报警历史详情
    @GET("oilBox/oilMsgDetail")
    Observable<BaseEntity<AlarmDetailBean>> getAlarmHistoryDetail(@Query("id") String id);

    //查询罐守授权列表
    @GET("oilBox/authorizationList")
    Observable<AuthorizationData> authorizationList(@Query("carId") long carId );

    //添加罐守授权
    @POST("oilBox/authorization")
    Observable<BaseResponse> authorization(@Body AuthorizationRequest carId );

    //取消罐守授权
    @POST("oilBox/unAuthorization")
    Observable<BaseResponse> unAuthorization(@Body AuthorizationRequest request);

    //申请人申请授权
    @POST("oilBox/applyAuthorization")
    Observable<BaseResponse> applyAuthorization(@Body ApplyAuthorizationRequest request);

    //设置是否接收报警
    @GET("oilBox/setAcceptAlert")
    Observable<BaseResponse> setAcceptAlert(@Query("carId") long carId,@Query("acceptAlert") int acceptAlert);

    //检查更新
    @GET("oilBox/checkTheUpdate")
    Observable<BaseEntity<AlarmUpdateInfo>> checkTheUpdate(@Query("carId") long carId);

    //车辆信息
    @GET("compass/queryVehicleInfos")
    Observable<BaseEntity<CarMapBeanInfo>> getCarInfoForMap(@Query("id") String id);

    //车辆信息
    @GET("compass/queryVehicleInfos")
    Observable<BaseEntity<VehicleInfo>> vehicleInfo(@Query("id") String id);

    //查询车辆是否为车机
    @GET("personCar/isCompass")
    Observable<BaseEntity<CheckCompassEntity>> isCompass(@Query("carId") String id);

    //问答功能
    //获取问答分类
    @GET("/ndQaType/queryTypeList")
    Observable<BaseEntity<List<QAType>>> getQAType();

    /**
     * Fetches one page of questions by page index and size, filtered by searchContent and typeId.
     * Because the path starts with "/", Retrofit resolves it from the host root and drops any path
     * segments in the base URL, unlike the relative paths used by most methods here. A null
     * searchContent is left out of the query. typeId is a primitive long, so some value is always
     * sent.
     */
    @GET("/ndQaInfo/queryQaInfoPage")
    Observable<BaseEntity<QuestionListEntity>> getQuestions(@Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("searchContent") String searchContent,
                                                   @Query("typeId") long typeId);

    //获取问答详情
    @GET("/ndQaInfo/queryQaInfoById")
    Observable<BaseEntity<QADetail>> getQaDetail(@Query("id") String id);

    /*=========================================城市=============================================*/

    //常用城市列表
    @GET("commonCity/list")
    Observable<CityResponse> getCity();

    /*=============================================救援========================================================================================*/

    //救援类型
    @GET("rescue/type")
    Observable<HelpTypeResponse> getRescueType();

    //救援状态
    @GET("rescue/progress")
    Observable<HelpTypeResponse> getRescueStatus();

    //救援列表
    @GET("rescue/list")
    Observable<HelpListResponse> getRescueList(@Query("author") String author,
                                      @Query("city") String city,
                                      @Query("progress") int progress,
                                      @Query("size") int size,
                                      @Query("timeStamp") String timeStamp,
                                      @Query("type") String type);

    //救援内容查询
    @POST("content/queryRescue")
    Observable<HelpDetailsResponse> getRescueDetails(@Body HelpDetailsRequest request);

    //获取现场救援详情页
    @GET("onSiteRescue/detail")
    Observable<SiteRescueResponse> getRescueSiteDetails(@Query("pageSize") int pageSize, @Query("timeStamp") String timeStamp, @Query("rescueId") long rescueId);

    //现场救援签到
    @POST("onSiteRescue/sign")
    Observable<BaseResponse> rescueSign(@Body RescueSignRequest request);

    //救援关闭
    @POST("rescue/updateRescue")
    Observable<BaseResponse> helpClose(@Body UpdateRescueRequest request);

    //救援继续求助
    @POST("rescue/supplements")
    Observable<PublishOneStepResponse> helpSupplement(@Body HelpSupplementRequest request);

    //救援更新位置
    @POST("rescue/updateSite")
    Observable<BaseResponse> helpUpdateSite(@Body UpdateRescueSiteRequest request);

    //救援举报
    @POST("rescue/impeach")
    Observable<BaseResponse> rescueImpeach(@Body ImpeachRequest request);

    //救援请求图片
    @Multipart
    @POST(rescueUploadUrl)
    Observable<BaseResponse> uploadHelpFiles(@Part("rescueId") long rescueId, @Part MultipartBody.Part[] image);

    //救援求助第一步
    @POST("rescue/publish/stepOne")
    Observable<PublishOneStepResponse> publishHelpOneStep(@Body HelpPublishOneStepRequest request);

    //添加救援评论
    @POST("comment/addComment")
    Observable<CommentResponse> addRescueComment(@Body AddCommentRequest request);

    //删除救援评论
    @POST("comment/deleteComment")
    Observable<BaseResponse> deleteRescueComment(@Body DeleteCommentRequest request);

    //评论点赞
    @POST("praise/praiseComment")
    Observable<BaseResponse> addRescuePraise(@Body PraiseRequest request);

    //发布步骤一
    @POST("rescueLocale/publish/stepOne")
    Observable<PublishOneStepResponse> publishRescueOneStep(@Body RescuePublishOneStepRequest request);

    //现场救援第二步图片上传
    @Multipart
    @POST("rescueLocale/publish/stepTwo")
    Observable<BaseResponse> uploadRescueFiles(@Part("localeId") long localeId, @Part MultipartBody.Part[] image);

    //第二步图片上传
    @Multipart
    @POST(circleUploadUrl)
    Observable<BaseResponse> uploadCirlFiles(@Part("contentId") long contentId, @Part() List<MultipartBody.Part> image);

    //话题列表
    @GET("topic/list")
    Observable<TopicListResponse> getTopicList(
            @Query("keyWord") String keyWord,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp);

    //人气话题
    @GET("topic/hotList")
    Observable<TopicListResponse> getHotTopicList(
            @Query("keyWord") String keyWord,
            @Query("size") int size,
            @Query("timeStamp") String timeStamp);

    //用户选择的话题
    @GET("topic/listUserSelect")
    Observable<TopicListResponse> getPublishTopicList(
            @Query("timeStamp") String timeStamp,
            @Query("size") int size);

    //话题参与者列表
    @GET("topic/userList")
    Observable<BaseResponse> getTopicParticipantList(
            @Query("size") int size,
            @Query("timeStamp") String timeStamp,
            @Query("topicId") long topicId);

    //话题详情
    @GET("topic/detail")
    Observable<TopicDetail> getTopicDetail(
            @Query("id") long id);

    //问答模块

    //查询未处理回复
    @GET("consult/unprocessedReply")
    Observable<BaseEntity<UnprocessedReplyResponse>> consultUnprocessedReply(
            @Query("teamId") long teamId);

    //查询问答列表
    @GET("consult/page")
    Observable<ConsultListResponse> getConsultList(
            @Query("pageSize") int pageSize,
            @Query("teamId") long teamId,
            @Query("timeStamp") String timeStamp);

    //查询列表详情
    @GET("consult/detail")
    Observable<ConsultDetailResponse> getConsultDetail(
            @Query("consultId") long consultId);

    //问答回复列表
    @GET("/reply/page")
    Observable<ConsultReplyListResponse> getConsultReplyList(
            @Query("pageSize") int pageSize,
            @Query("consultId") long consultId,
            @Query("timeStamp") String timeStamp);

    //问题发布
    @Multipart
    @POST("consult/v2/publish")
    Observable<ConsultPublishResponse> publishConsult(
            @Part("teamId") long teamId,
            @Part("consultText") String consultText,
            @Part("myRoadId") String myRoadId,
            @Part List<MultipartBody.Part> image);

    //回复及子回复发布
    @Multipart
    @POST("reply/v2/publish")
    Observable<ConsultReplyPublishResponse> publishReply(
            @Part("consultId") long consultId,
            @Part("replyTo") long replyTo,
            @Part("replyText") String replyText,
            @Part("myRoadId") String myRoadId,
            @Part List<MultipartBody.Part> image);

    //删除问答
    @POST("consult/delete")
    Observable<BaseResponse> deleteConsult(@Body CounselDeleteRequest request);

    //删除问答回复
    @POST("reply/delete")
    Observable<BaseResponse> deleteConsultReply(@Body CounselDeleteReplyRequest request);

    //举报问答
    @POST("consult/impeach")
    Observable<BaseResponse> consultImpeach(@Body ImpeachRequest request);

    //群组问答功能

    //查询未处理回复
    @GET("groupConsult/unprocessedReply")
    Observable<BaseEntity<UnprocessedReplyResponse>> getGroupConsultReply(
            @Query("groupId") String groupId);

    //查询问答列表
    @GET("groupConsult/page")
    Observable<ConsultListResponse> getGroupConsultList(
            @Query("appRequestMark") boolean appRequestMark,
            @Query("pageSize") int pageSize,
            @Query("groupId") String teamId,
            @Query("timeStamp") String timeStamp);

    //查询列表详情
    @GET("groupConsult/detail")
    Observable<ConsultDetailResponse> getGroupConsultDetail(
            @Query("consultId") long consultId);

    //问答回复列表
    @GET("/groupReply/page")
    Observable<ConsultReplyListResponse> getGroupConsultReplyList(
            @Query("pageSize") int pageSize,
            @Query("consultId") long consultId,
            @Query("timeStamp") String timeStamp,
            @Query("groupId") String groupId);

    //问题发布
    @Multipart
    @POST("groupConsult/publish")
    Observable<ConsultPublishResponse> publishGroupConsult(
            @Part("groupId") String teamId,
            @Part("consultText") String consultText,
            @Part List<MultipartBody.Part> image);

    //回复及子回复发布
    @Multipart
    @POST("groupReply/publish")
    Observable<ConsultReplyPublishResponse> publishGroupReply(
            @Part("consultId") long consultId,
            @Part("groupId") String teamId,
            @Part("replyTo") long replyTo,
            @Part("replyText") String replyText,
            @Part List<MultipartBody.Part> image);

    //删除问答群组
    @POST("groupConsult/delete")
    Observable<BaseResponse> deleteGroupConsult(@Body CounselDeleteRequest request);

    //删除问答回复
    @POST("groupReply/delete")
    Observable<BaseResponse> deleteGroupConsultReply(@Body CounselDeleteReplyRequest request);
}
