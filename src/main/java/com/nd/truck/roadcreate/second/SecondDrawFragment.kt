/*
 * All of the fragment's state is the start/end pair and the ordered via-point list. Each change to
 * either one clears the map and redraws everything through drawRoad. A TipPair event replaces
 * start and end and empties the via points. A map tap goes through a reverse geocode to onSuccess,
 * whose dialog appends a point. A via-marker tap opens a dialog that removes that point. The
 * MapView needs its lifecycle calls: onCreate when the view is set up and onDestroy before the
 * view goes away.
 */
package com.nd.truck.roadcreate.second

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.tip.TipMarker
import app.tip.TipPair
import app.truck.presenter.GeocodeController
import app.truck.share.LabelResourceMapper
import app.util.ClickUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.R
import com.nd.truck.data.network.bean.TipBean
import com.nd.truck.ndbase.NDBaseFragment

/**
 * Step 2 of drawing a road: the start, the end and the via points on the map. A tap on the map
 * names the spot and offers it as a via point (ChooseLocationDialogFragment); a tap on a via point
 * offers to take it out (PassLocationDialogFragment); next posts TipMarker.
 */
class SecondDrawFragment : NDBaseFragment(), GeocodeController.GeocodeCallback {

    /**
     * Set in onCustomViewCreated; drawRoad and addMarker use it.
     */
    lateinit var mapView: MapView
    /**
     * null until the first TipPair arrives. Until then drawRoad clears the map and draws nothing.
     */
    private var points: TipPair? = null

    /** The via points in the order they were added; RoadCreateActivity puts them on the road. */
    val wayPoints = ArrayList<TipBean>()

    /**
     * lazy, so the controller is created on the first map tap, when activity is available.
     */
    private val geocoder: GeocodeController by lazy { GeocodeController(this, activity) }

    override fun getLayoutId(): Int = R.layout.mine_fragment_second_road

    override fun onCustomViewCreated(view: View) {
        mapView = view.findViewById(R.id.map_view)
        // A null bundle means no saved map state is restored.
        mapView.onCreate(null)
        mapView.map.setOnMapClickListener {
            geocoder.execute(GeocodeController.LocationParams(it.latitude, it.longitude), this)
        }
        // Only via-point markers carry a TipBean (see addMarker), so taps on the start and end
        // markers open nothing. Returning true in every case consumes the tap, so the map skips
        // its default marker handling.
        mapView.map.setOnMarkerClickListener { marker ->
            (marker.getObject() as? TipBean)?.let { tip ->
                val dialog = PassLocationDialogFragment()
                dialog.tip = tip
                dialog.listener = PassLocationDialogFragment.PassTipListener {
                    // The marker holds the same TipBean instance that the list holds, so removal
                    // finds it.
                    wayPoints.remove(it)
                    drawRoad()
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, "pass")
            }
            true
        }
        view.findViewById<View>(R.id.tv_next).setOnClickListener {
            // isFastClick drops rapid repeat taps, so one press posts a single TipMarker.
            if (!ClickUtils.isFastClick()) RxBus.getRxBus().post(TipMarker())
        }
    }

    override fun initData(bundle: Bundle?) {
        // Each new pair starts the road fresh: the via points are emptied before the redraw.
        RxBus.getRxBus().register(TipPair::class.java, this).subscribe({
            points = it
            wayPoints.clear()
            drawRoad()
        }, Throwable::printStackTrace)
    }

    /** The spot tapped on the map, named by the reverse geocode. */
    override fun onSuccess(tip: TipBean) {
        // Runs once per successful reverse geocode, so every map tap opens its own dialog.
        val dialog = ChooseLocationDialogFragment()
        dialog.tip = tip
        dialog.listener = ChooseLocationDialogFragment.ChooseTipListener {
            // Appended at the end, so via points appear on the road in the order they were chosen.
            wayPoints.add(it)
            drawRoad()
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, "choose")
    }

    private fun drawRoad() {
        val map = mapView.map
        // Clearing first keeps markers and lines from piling up across redraws. If start or end is
        // missing, the map is left empty.
        map.clear()
        val start = points?.first ?: return
        val end = points?.second ?: return
        val line = ArrayList<LatLng>()
        // The list order is start, then via points, then end, and it sets the path of the
        // polyline. For example, two via points give four positions, labelled getLabelResId(false,
        // 0) and getLabelResId(false, 1); a single via point uses getLabelResId(true, 0).
        line.add(addMarker(start, R.drawable.history_location_start, false))
        wayPoints.forEachIndexed { i, tip ->
            line.add(addMarker(tip, LabelResourceMapper.getLabelResId(wayPoints.size == 1, i), true))
        }
        line.add(addMarker(end, R.drawable.history_location_dest, false))
        map.addPolyline(PolylineOptions().addAll(line).width(16f).color(Color.parseColor("#05B86E")))
        // The bounds cover every drawn point, and the camera fits them with 100 pixels of padding.
        val bounds = LatLngBounds.Builder()
        line.forEach { bounds.include(it) }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
    }

    private fun addMarker(tip: TipBean, icon: Int, wayPoint: Boolean): LatLng {
        val position = LatLng(tip.latitude, tip.longitude)
        val marker = mapView.map.addMarker(MarkerOptions().position(position)
            .icon(BitmapDescriptorFactory.fromResource(icon)).title(tip.wayPointAddressTagName))
        // Only via points get the TipBean attached, which the marker click listener relies on to
        // tell them apart.
        if (wayPoint) marker.setObject(tip)
        return position
    }

    override fun onDestroyView() {
        // Runs before super so the map is destroyed while the view still exists.
        mapView.onDestroy()
        super.onDestroyView()
    }
}
