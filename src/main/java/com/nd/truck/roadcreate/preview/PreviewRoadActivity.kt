/*
 * Shows a saved truck route on an AMap map and lets the user delete it, pick it or start
 * navigation with it. initView reads either a MyRoadEntity or a road id from the intent, and
 * initData then asks for recent car info. onRecentCar either fetches the entity by id (the result
 * arrives in onSuccess) or goes straight to calculateRoute. The navigation engine answers in
 * onCalculateRouteSuccess, which hands the chosen path to drawPath. On an io thread, drawPath
 * turns the path into JSON, draws the polyline and then adds the start, end and waypoint markers.
 * roadEntity, roadId, pickMode and position are the shared state that these steps read.
 */
package com.nd.truck.roadcreate.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviPoi
import com.bumptech.glide.Glide
import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.R
import com.nd.truck.data.network.bean.CarInfoRequest
import com.nd.truck.data.network.bean.RoadDeleteParams
import com.nd.truck.ndbase.NDBaseActivity
import com.nd.truck.roadcreate.myroad.MyRoadEntity
import com.nd.truck.ui.fleet.navi.RouteNaviActivity
import app.core.common.ui.widget.ToastHelper
import app.tip.TipLabelCount
import app.truck.presenter.MyRoadController
import app.truck.presenter.RecentCarPresenter
import app.truck.presenter.RoadDeleteController
import app.truck.share.LabelResourceMapper
import app.util.ClickUtils
import app.ui.confirm.ConfirmPopupUtil
import app.net.rx.RxSchedulers
import ui.loading.LoadingDialog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.ExecutionException

/**
 * Implements LocationSource and most AMapNaviListener methods with empty bodies; the only
 * navigation callback that does work is onCalculateRouteSuccess(IntArray), and Parcelable writes
 * just a subset of the fields.
 */
class PreviewRoadActivity() : NDBaseActivity(), LocationSource,
    AMapNaviListener, RoadDeleteController.RoadDeleteCallback, RecentCarPresenter.RecentCarView,
    MyRoadController.MyRoadCallback, Parcelable {
    /**
     * Created lazily; its answer comes back through onRecentCar, which starts loading the route.
     */
    private val carInfoUseCase: RecentCarPresenter by lazy { RecentCarPresenter(this) }
    /**
     * Reads mapView.map on first access, so it must not be touched before initMap assigns mapView.
     */
    private val mapController: AMap by lazy { mapView.map }
    /**
     * AMapNavi.getInstance returns a shared engine; this activity adds itself as a listener in
     * initMap and removes itself in onDestroy.
     */
    private val naviEngine: AMapNavi by lazy { AMapNavi.getInstance(this) }
    private val roadDeleteUseCase by lazy{ RoadDeleteController(this) }
    private val roadDetailUseCase: MyRoadController by lazy { MyRoadController(this) }
    /**
     * Assigned in initMap; onCreate and onDestroy guard it with isInitialized.
     */
    lateinit var mapView: MapView
    override fun getLayoutId(): Int {
        return R.layout.activity_preview_road
    }


    override fun initView() {
        // Pick mode is on only when the requestCode extra equals 12358; a missing extra gives -1,
        // so pick mode stays off.
        pickMode = intent.getIntExtra("requestCode", -1) == 12358
        val extras: Bundle? = intent.getExtras()
        val o = extras?.getSerializable("my_road")
        // The safe cast turns a missing extra, or one of another type, into null.
        roadEntity = o as? MyRoadEntity
        if (roadEntity == null) {
            // The id is read only when no entity came along; onRecentCar later uses it to fetch
            // the road details.
            roadId = intent.getStringExtra("road_id")
        }
        // The screen needs either an entity or a non-empty id; without one it shows a toast and
        // finishes before any view or map setup.
        if (roadEntity == null && TextUtils.isEmpty(roadId)) {
            ToastHelper.show("数据异常")
            finish()
            return
        }
        val extras1 = intent.extras
        extras1?.let {
            // If the extras bundle exists but has no "position" key, getInt gives 0; with no
            // extras the field keeps -1. The value is only used when posting the delete event.
            position = it.getInt("position")
        }
        completeView = findViewById(R.id.tv_over)
        if (pickMode) {
            // In pick mode this button returns the route to the caller instead of starting
            // navigation (see gotoRoute).
            completeView.text = "选择该路线"
        }
        //如果地图传过来的空,隐藏删除按钮
        if (roadEntity == null) {
            findViewById<View>(R.id.my_roadmanager_deltail_delete_ll).visibility = View.GONE
        }
        initMap()
    }

    override fun initData(savedInstanceState: Bundle?) {
        carInfoUseCase.execute(RecentCarPresenter.RecentCarParams(), this)
    }

    override fun initListener() {
        findViewById<View>(R.id.preview_road_back).setOnClickListener { view: View -> onCloseClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * mapView is assigned before mapController is read for the first time, because the lazy
     * mapController reads mapView.map.
     */
    protected fun initMap() {
        mapView = findViewById(R.id.map_view)
        val uiSettings = mapController.uiSettings
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isScaleControlsEnabled = false
        mapController.moveCamera(CameraUpdateFactory.zoomTo(16f))
        // The just("") emission moves onLocationReady onto an io thread, so the blocking Glide
        // get() in setupMyLocation runs off the main thread; autoDispose ties the subscription to
        // the activity's lifecycle.
        Observable.just("")
            .observeOn(Schedulers.io())
            .`as`(RxSchedulers.autoDispose(this))
            .subscribe { _: String -> onLocationReady() }
        // Registers the activity so that route results reach onCalculateRouteSuccess.
        naviEngine.addAMapNaviListener(this)
    }

    private fun onLocationReady() {
        setupMyLocation()
    }

    /**
     * Does nothing without an entity. Start and end icons are drawn at 90 px and waypoints at 120
     * px. A single waypoint uses getLabelResId(true, 0); for several waypoints, each one gets
     * getLabelResId(false, i), so three waypoints use indices 0, 1 and 2.
     */
    protected fun drawRoadMarkers() {
        if (roadEntity == null) {
            return
        }
        addMarker2(
            roadEntity?.startLatitude ?: 0.0,
            roadEntity?.startLongitude ?: 0.0,
            90,
            R.drawable.history_location_start,
            true
        )
        addMarker2(
            roadEntity?.endLatitude ?: 0.0,
            roadEntity?.endLongitude ?: 0.0,
            90,
            R.drawable.history_location_dest
        )
        val travels = roadEntity?.wayPoints  ?: listOf()
        if (travels.size == 1) {
            val point = travels[0]
            addMarker2(
                point.latitude, point.longitude, 120, LabelResourceMapper.getLabelResId(true, 0)
                )
        } else {
            for (i in travels.indices) {
                val point = travels[i]
                addMarker2(
                    point.latitude, point.longitude, 120, LabelResourceMapper.getLabelResId(false, i)
                )
            }
        }
    }

    /**
     * Glide loads the icon at 60x60 and blocks until it is ready. If the load fails, pic stays
     * null and is still passed to fromBitmap.
     */
    protected fun setupMyLocation() {
        mapController.setLocationSource(this)
        val style = MyLocationStyle()
        var pic: Bitmap? = null
        try {
            pic = Glide.with(this).asBitmap().load(R.drawable.img_my_location).submit(60,60).get() //Glide load
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        style.myLocationIcon(BitmapDescriptorFactory.fromBitmap(pic))
        // Alpha 0 makes the stroke and fill of the accuracy circle fully transparent, and with a
        // stroke width of 0 only the rotating icon is visible.
        style.strokeColor(Color.argb(0, 0, 0, 0))
        style.strokeWidth(0f)
        style.radiusFillColor(Color.argb(0, 0, 0, 0))
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
        mapController.showBuildings(false)
        mapController.isMyLocationEnabled = true
        mapController.setMyLocationStyle(style)
    }

    /**
     * Builds the car settings, the strategy and the start, end and waypoint POIs from roadEntity,
     * then asks the engine for a driving route. The result comes back asynchronously in
     * onCalculateRouteSuccess. Missing coordinates fall back to 0.0.
     */
    private fun calculateRoute() {
        val carInfo = AMapCarInfo()
        carInfo.setCarType("1")
        carInfo.setRestriction(true)
        carInfo.setVehicleLoadSwitch(true)
        naviEngine.setCarInfo(carInfo)
        // The strategy stays 0 if strategyConvert throws.
        var strategy = 0
        try {
            strategy = naviEngine.strategyConvert(
                roadEntity?.isAvoidCharges ?: false,
                roadEntity?.isAvoidHighSpeed ?: false,
                roadEntity?.isAvoidCharges ?: false,
                roadEntity?.isHighSpeed ?: false,
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val from = NaviPoi(
            roadEntity?.startAddressTag, LatLng(roadEntity?.startLatitude ?: 0.0, roadEntity?.startLongitude ?: 0.0),
            roadEntity?.startUid
        )
        val to = NaviPoi(
            roadEntity?.endAddressTag, LatLng(roadEntity?.endLatitude  ?:0.0, roadEntity?.endLongitude ?: 0.0),
            roadEntity?.endUid
        )

        // Waypoints are passed in the same order as the entity's list.
        val points = LinkedList<NaviPoi>()
        roadEntity?.wayPoints?.forEach {
            points.add(
                NaviPoi(
                    it.wayPointAddressTagName,
                    LatLng(it.latitude, it.longitude),
                    it.wayPointUid
                )
            )
        }
        naviEngine.calculateDriveRoute(from, to, points, strategy)
        // showLoadings first hides the dialog opened in onRecentCar, and onCalculateRouteSuccess
        // hides this one.
        showLoadings("路线加载中")
    }

    /**
     * The ints are the ids of the calculated routes. The entity's routID picks one by index, and
     * an index past the end falls back to the first id. For ints [12, 13], routID 1 picks path 13
     * and routID 5 picks path 12. If no path is found for that id, the method returns before
     * drawing.
     */
    override fun onCalculateRouteSuccess(ints: IntArray) {
        hideLoadings()
        val paths = naviEngine.naviPaths
        val index = roadEntity?.routID ?: 0
        val naviPath = paths[if (index >= ints.size) ints[0] else ints[index]] ?: return
        drawPath(naviPath)
    }

    /**
     * Glide loads the icon at size×size and blocks on get(). The only caller shown,
     * drawRoadMarkers, runs on the io thread from drawPath. For the start marker the info window
     * is offset by (0, 20). The marker is flat, so it lies on the map plane.
     */
    fun addMarker2(lat: Double, lng: Double, size: Int, iconId: Int, isStart: Boolean = false):Marker {
        val options = MarkerOptions()
        options.position(LatLng(lat, lng))
        var pic: Bitmap? = null
        try {
            pic = Glide.with(this).asBitmap().load(iconId).submit(size, size).get() //Glide load
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        if(isStart){
            options.setInfoWindowOffset(0, 20)
        }
        options.icon(BitmapDescriptorFactory.fromBitmap(pic))
        options.setFlat(true)
        return mapController.addMarker(options)
    }

    /**
     * Clears the existing overlays first, so each drawn path replaces the previous line and
     * markers. The JSON building and drawing then run on an io thread, and any error goes to
     * logError.
     */
    protected fun drawPath(naviPath: AMapNaviPath) {
        mapController.clear()
        Observable.just(naviPath)
            .observeOn(Schedulers.io())
            .`as`(RxSchedulers.autoDispose(this))
            .subscribe({ path: AMapNaviPath ->
                onPathReady(path)
            }, { throwable: Throwable ->
                logError(throwable)
            })
    }

    /**
     * The line is drawn before the markers, and both use the same path object.
     */
    private fun onPathReady(path: AMapNaviPath) {
        val routeObject = buildRouteJson(path)
        drawRouteLine(routeObject.toString(), true)
        drawRoadMarkers()
    }

    protected fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Parses the JSON from buildRouteJson, whose "coordinates" value is a flat list. Even indices
     * are latitudes and odd indices are longitudes, so "30.1,120.2,30.3,120.4" becomes
     * (30.1,120.2) and (30.3,120.4). The bounds of all points are stored in a field and used to
     * fit the camera with 250 px padding.
     */
    private fun drawRouteLine(mRouteObject: String, isMainRoute: Boolean) {
        var coords: String
        val latLngs = ArrayList<LatLng>()
        val routeObjects = JSONObject(mRouteObject)
        routeObjects.getString("routeTime")
        coords = routeObjects.getString("coordinates")
        val geoResults = Regex(",").split(coords, 0).toTypedArray()
        val latitude = ArrayList<String>()
        val longitude = ArrayList<String>()
        val builder = LatLngBounds.Builder()
        for (i in geoResults.indices) {
            if (i % 2 == 0) {
                latitude.add(geoResults[i])
            } else {
                longitude.add(geoResults[i])
            }
        }
        // The loop runs over the latitude count, so the pairing assumes an even number of tokens.
        for (i in latitude.indices) {
            latLngs.add(LatLng(latitude[i].toDouble(), longitude[i].toDouble()))
            builder.include(LatLng(latitude[i].toDouble(), longitude[i].toDouble()))
        }
        bounds = builder.build()
        val color: Int
        // A main route is green; otherwise the line is fully transparent.
        if (isMainRoute) {
            color = Color.parseColor("#05B86E")
        } else {
            color = Color.parseColor("#00000000")
        }
        val overlayOptions = PolylineOptions()
            .addAll(latLngs)
            .width(16f)
            .color(color)
        val polyline = mapController.addPolyline(overlayOptions)
        // The high zIndex keeps the route line above other overlays with a lower zIndex.
        polyline.zIndex = 100f
        mapController.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250))
    }

    /**
     * Joins every coordinate as "lat,lng" and puts a comma before each pair except the first, so
     * two points give "a,b,c,d". The JSON also holds the total time and the city adcodes.
     */
    protected fun buildRouteJson(path: AMapNaviPath): JSONObject {
        val coordList = path.coordList
        val pathObject = JSONObject()
        val coordinateString = StringBuffer()
        var i = 0
        for (point in coordList) {
            if (i != 0) {
                coordinateString.append(",")
            }
            coordinateString.append(point.latitude)
            coordinateString.append(",")
            coordinateString.append(point.longitude)
            i++
        }
        pathObject.put("routeTime", path.allTime)
        pathObject.put("coordinates", coordinateString.toString())
        pathObject.put("routeCityAdcodes", path.cityAdcodeList)
        return pathObject
    }

    /**
     * The car info argument is not read. Without an entity the road is fetched by id (the method
     * returns if the id is null) and its result arrives in onSuccess; otherwise the route is
     * calculated right away.
     */
    override fun onRecentCar(carInfoRequest: CarInfoRequest?) {
        showLoadings("路线加载中")
        if (roadEntity == null) {
            roadDetailUseCase.execute(MyRoadController.MyRoadParams(roadId ?: return), this)
        } else {
            calculateRoute()
        }
    }

    fun roadDelete(view: View) {
        // ClickUtils.isFastClick drops repeated taps. A successful delete by the entity's id comes
        // back in onDeleted.
        if (ClickUtils.isFastClick())
            return
        roadDeleteUseCase.execute(RoadDeleteParams(roadEntity?.id), this)
    }

    /**
     * 导航逻辑
     */
    fun gotoRoute(view: View) {
        // Rapid repeated taps are ignored.
        if (ClickUtils.isFastClick())
            return
        // Pick mode returns road_id, road_start and road_end with RESULT_OK. Without an entity the
        // returned bundle is empty.
        if (pickMode) {
            showLoadings("请稍候...")
            val intent = Intent()
            val bundle = Bundle()
            roadEntity?.let{
                bundle.putString("road_id", it.id)
                bundle.putString("road_start", it.startCity)
                bundle.putString("road_end", it.endCity)
            }

            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            hideLoadings()
            finish()
        } else {
            // Outside pick mode, a confirmation warns that the route was drawn by hand, and
            // startNavi runs only if the user confirms.
            ConfirmPopupUtil.showConfirm(
                this, "该路线为手动绘制，可能不适合您当前货车实际情况，确定要继续导航该路线吗？"

            ) { startNavi() }
        }

    }

    /**
     * Opens RouteNaviActivity without any extras.
     */
    private fun startNavi() {
        val startNaviIntent = Intent(this, RouteNaviActivity::class.java)
        startActivity(startNaviIntent)
    }

    /**
     * Posts TipLabelCount on RxBus with the deleted id and the list position read in initView,
     * then closes the screen.
     */
    override fun onDeleted() {
        ToastHelper.show("删除成功!")
        RxBus.getRxBus().post(TipLabelCount(roadEntity?.id, position))
        finish()
    }

    /**
     * Assigned in initView.
     */
    lateinit var completeView: TextView

    /**
     * Shows the route's remark in a dialog whose only button, "关闭", does nothing extra.
     */
    fun watchRemark(view: View) {
        if (ClickUtils.isFastClick())
            return
        ConfirmPopupUtil.showConfirmWithText(this, roadEntity?.remark, "关闭") {}

    }

    /**
     * Holds the only dialog reference; each call to showLoadings replaces it.
     */
    var loadingDialog2: LoadingDialog? = null

    /**
     * Hides any current dialog before building a new one, so only one is referenced at a time. The
     * dialog can be dismissed with Back but not by touching outside it.
     */
    fun showLoadings(text: String) {
        loadingDialog2?.hideDelayed()
        val builder = LoadingDialog.Builder(this)
        builder.setMessage(text)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(false)
        loadingDialog2 = builder.build()
        loadingDialog2?.showDelayed()
    }

    fun hideLoadings() {
        loadingDialog2?.hideDelayed()
    }

    /**
     * Set from the intent in initView or from the fetched response in onSuccess; the routing and
     * drawing code reads it.
     */
    var roadEntity: MyRoadEntity? = null
    var pickMode: Boolean = false

    /**
     * A null response shows a toast and closes the screen; otherwise the route is calculated from
     * the stored entity.
     */
    override fun onSuccess(response: MyRoadEntity?) {
        if (response == null) {
            ToastHelper.show("数据请求异常请稍后重试")
            finish()
        } else {
            //将请求结果保存到roadEntity
            roadEntity = response
            calculateRoute()
        }
    }

    /**
     * Writes pickMode as a byte, then roadId, position, carInfo and bounds. The constructor below
     * reads them back in the same order, and roadEntity is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte((if (pickMode) 1 else 0).toByte())
        parcel.writeString(roadId)
        parcel.writeInt(position)
        parcel.writeParcelable(carInfo, flags)
        parcel.writeParcelable(bounds, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    var roadId: String? = null  //当需要求取路线的时候，如果传来的是路线id
    var position: Int = -1
    //地图路线的边框
    var bounds: LatLngBounds? = null

    //高德接口
    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {
    }

    /**
     * This and the following navigation callbacks have empty bodies, so failures, navigation
     * progress and location updates cause no action here.
     */
    override fun hideModeCross() {
    }

    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo?, aMapNaviCameraInfo1: AMapNaviCameraInfo?, i: Int) {
    }

    override fun notifyParallelRoad(i: Int) {
    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo?) {
    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<AMapNaviTrafficFacilityInfo>?) {

    }

    override fun onGetNavigationText(i: Int, s: String?) {
    }

    override fun showCross(aMapNaviCross: AMapNaviCross?) {
    }

    override fun hideLaneInfo() {
    }

    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation?) {
    }

    override fun onInitNaviFailure() {
    }

    override fun onReCalculateRouteForYaw() {
    }

    override fun onServiceAreaUpdate(aMapServiceAreaInfos: Array<AMapServiceAreaInfo>?) {
    }

    override fun onArrivedWayPoint(i: Int) {
    }

    override fun updateCameraInfo(aMapNaviCameraInfos: Array<AMapNaviCameraInfo>?) {
    }

    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo?) {
    }

    override fun onGetNavigationText(s: String?) {
    }

    override fun onCalculateRouteFailure(i: Int) {
    }

    override fun onStartNavi(i: Int) {
    }

    override fun onGpsOpenStatus(b: Boolean) {
    }

    override fun onEndEmulatorNavi() {
    }

    override fun onInitNaviSuccess() {
    }

    override fun showModeCross(aMapModelCross: AMapModelCross?) {
    }

    override fun showLaneInfo(aMapLaneInfos: Array<AMapLaneInfo>?, b1: ByteArray?, b2: ByteArray?) {
    }

    override fun onReCalculateRouteForTrafficJam() {
    }

    override fun onArriveDestination() {
    }

    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
    }

    override fun onTrafficStatusUpdate() {
    }

    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {
    }

    /**
     * LocationSource hooks are empty; the listener given to activate is not stored, so no location
     * fixes are pushed from here.
     */
    override fun deactivate() {
    }

    override fun onPlayRing(i: Int) {
    }

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
    }

    /**
     * This result overload is empty; drawing is driven by the IntArray overload above.
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
    }

    override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {
    }

    override fun onGpsSignalWeak(b: Boolean) {
    }

    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData?) {
    }


    /**
     * Forwards resume to the map view; unlike onCreate and onDestroy, there is no isInitialized
     * check here.
     */
    override fun onResume() {
        super<NDBaseActivity>.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * The map view gets the saved state only if it was already assigned during super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (::mapView.isInitialized) {
            mapView.onCreate(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mapView.isInitialized) {
            mapView.onDestroy()
        }
        // Removes the listener from the shared engine so that it stops calling back into this
        // destroyed activity.
        naviEngine.removeAMapNaviListener(this)
    }

    /**
     * Used only for parceling; calculateRoute builds its own local car info.
     */
    var carInfo: AMapCarInfo? = null

    /**
     * Reads the fields in the same order that writeToParcel wrote them.
     */
    constructor(`in`: Parcel) : this() {
        pickMode = `in`.readByte().toInt() != 0
        roadId = `in`.readString()
        position = `in`.readInt()
        carInfo = `in`.readParcelable<AMapCarInfo>(AMapCarInfo::class.java.classLoader)
        bounds = `in`.readParcelable<LatLngBounds>(LatLngBounds::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewRoadActivity> = object : Parcelable.Creator<PreviewRoadActivity> {
            override fun createFromParcel(`in`: Parcel): PreviewRoadActivity {
                return PreviewRoadActivity(`in`)
            }

            override fun newArray(size: Int): Array<PreviewRoadActivity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
