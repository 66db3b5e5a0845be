/*
 * Non-focusable, wrap-height popup that shows a waypoint's address tag with the actions for it,
 * plus a second panel of route and price views that bindLocation hides. bindLocation chooses which
 * rows are visible from routeStatus. For statuses 1 and 2 it also writes the straight-line
 * distance from the device's last known position, followed by the waypoint address. The click
 * handlers read location, routeId and markerDetails when tapped, so those fields, and the listener
 * set with setActionListener, must be in place before the matching row is tapped. With focus and
 * outside touch turned off, touches outside the popup reach the window beneath, and the popup
 * closes only through dismiss.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.MarkerDetails;
import com.nd.truck.ui.fleet.create.LocationBean;

import java.text.DecimalFormat;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class RoutePopup extends PopupWindow {

    public final View contentView;

    public Activity activity;

    public LocationBean location;

    public RouteActionListener listener;

    /**
     * 地址标签
     */
    public TextView addressTagView;

    public TextView distanceView;

    public RelativeLayout callLayout;

    public RelativeLayout navigateLayout;

    public LinearLayout bottomLayout;

    /**
     * 查看地址
     */
    public RelativeLayout locationLayout;

    public RelativeLayout detailLayout;

    public RelativeLayout infoLayout;

    public LinearLayout topLayout;

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
    public TextView priceView;

    /**
     * 查看路线
     */
    public RelativeLayout routeLayout;

    public LinearLayout extraLayout;
    public TextView tagView;

    public RelativeLayout consultLayout;

    public RelativeLayout markLayout;

    public long routeId;

    public MarkerDetails markerDetails;

    public RoutePopup(Activity activity) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        contentView = mLayoutInflater.inflate(R.layout.popup_route, null);

        initViews();
        initWindow();
    }


    public final void initWindow() {
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Not focusable, so the window underneath keeps receiving touches and key input while the
        // popup is shown.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void bindLocation(int routeStatus, LocationBean location) {
        this.location = location;
        // The address panel replaces the route panel before the switch, so this swap also happens
        // for a status the switch does not handle.
        topLayout.setVisibility(GONE);
        infoLayout.setVisibility(VISIBLE);

        // location must be non-null here; it is dereferenced before the null checks inside the
        // cases.
        addressTagView.setText(location.getWayPointAddressTagName());
        switch (routeStatus) {
            // Any status other than 0, 1 or 2 leaves the row visibility as a previous call set it.
            default:
                return;
            // Status 0 shows only the navigate and call rows, without distance or address actions.
            case 0:
                distanceView.setVisibility(GONE);
                locationLayout.setVisibility(GONE);
                detailLayout.setVisibility(GONE);
                navigateLayout.setVisibility(VISIBLE);
                callLayout.setVisibility(VISIBLE);
                return;
            // Status 1 shows the distance text and the view-address row, and hides navigate, call
            // and detail.
            case 1:
                distanceView.setVisibility(VISIBLE);
                locationLayout.setVisibility(VISIBLE);
                detailLayout.setVisibility(GONE);
                navigateLayout.setVisibility(GONE);
                callLayout.setVisibility(GONE);
                // Without a last known position, the distance text keeps whatever it showed
                // before.
                if (AppContext.lastLocation == null || location == null) {
                    return;
                }
                // AMap's helper returns the straight-line distance in metres as a float.
                float distance = AMapUtils.calculateLineDistance(new LatLng(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude()), new LatLng(location.getLatitude(), location.getLongitude()));
                // At 1000 m or more, the value is shown in km with one decimal through "#.0", so
                // 2345 m gives "2.3km". Below that, the raw float is concatenated, so 523.4 m
                // gives "523.4m".
                if (distance >= 1000) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    String distancesAddZero = decimalFormat.format(distance / 1000.0f);
                    distanceView.setText(distancesAddZero + "km | " + location.getWayPointAddress());
                    return;
                }
                distanceView.setText(distance + "m | " + location.getWayPointAddress());
                return;
            // Status 2 shows the distance text and the bottom info row. detailLayout is not
            // touched, so it keeps the state an earlier call left.
            case 2:
                distanceView.setVisibility(VISIBLE);
                locationLayout.setVisibility(GONE);
                bottomLayout.setVisibility(VISIBLE);
                navigateLayout.setVisibility(GONE);
                callLayout.setVisibility(GONE);
                if (AppContext.lastLocation == null || location == null) {
                    return;
                }
                // The same km/m formatting is used as in status 1.
                float distances = AMapUtils.calculateLineDistance(new LatLng(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude()), new LatLng(location.getLatitude(), location.getLongitude()));
                if (distances >= 1000.0f) {
                    DecimalFormat decimalFormat2 = new DecimalFormat("#.0");
                    String distancesAddZero2 = decimalFormat2.format(distances / 1000.0f);
                    distanceView.setText(distancesAddZero2 + "km | " + location.getWayPointAddress());
                    return;
                }
                distanceView.setText(distances + "m | " + location.getWayPointAddress());
                return;
        }
    }

    public void setActionListener(RouteActionListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        addressTagView = contentView.findViewById(R.id.tvAddressTag);
        distanceView = contentView.findViewById(R.id.tvDistance);
        callLayout = contentView.findViewById(R.id.rlCall);
        navigateLayout = contentView.findViewById(R.id.rlNavigate);
        bottomLayout = contentView.findViewById(R.id.ll_info2);
        locationLayout = contentView.findViewById(R.id.rlLocation);
        detailLayout = contentView.findViewById(R.id.rlDetail);
        infoLayout = contentView.findViewById(R.id.rlLocationInfo);


        topLayout = contentView.findViewById(R.id.llRouteInfo);
        iconView = contentView.findViewById(R.id.ivIcon);
        titleView = contentView.findViewById(R.id.tvTitle);
        subtitleView = contentView.findViewById(R.id.tvSubtitle);
        timeView = contentView.findViewById(R.id.tvTime);
        priceView = contentView.findViewById(R.id.tvPrice);
        routeLayout = contentView.findViewById(R.id.rlRoute);
        extraLayout = contentView.findViewById(R.id.llOtherMoney);
        tagView = contentView.findViewById(R.id.tvMoneyTag);

        consultLayout = contentView.findViewById(R.id.rlConsult);
        markLayout = contentView.findViewById(R.id.rlMark);
        // markerDetails must be set before a tap; the listener receives the current mark flag.
        markLayout.setOnClickListener(v -> listener.onMarkChanged(markerDetails.isMark()));

        // An empty or null consult id skips the callback; a non-numeric id would throw when
        // parsed.
        consultLayout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(markerDetails.getNdRouteConsultId())) {
                listener.onConsult(Long.parseLong(markerDetails.getNdRouteConsultId()));
            }
        });

        // With no bound location, the tap is ignored.
        locationLayout.setOnClickListener(v -> {
            if (location != null)
                listener.onLocationSelect(location);
        });

        // routeId is read at tap time and is 0 unless it has been assigned.
        routeLayout.setOnClickListener(v -> listener.onRouteSelect(routeId));
        contentView.findViewById(R.id.rlStartNavigate).setOnClickListener(v -> listener.onNavigate());
        contentView.findViewById(R.id.ivCall).setOnClickListener(v -> listener.onCall());
        contentView.findViewById(R.id.ivClose).setOnClickListener(v -> listener.onCall());
        // This is the only handler that dismisses the popup itself, and it does so before
        // notifying the listener.
        contentView.findViewById(R.id.rlNavigate).setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
        detailLayout.setOnClickListener(v -> listener.onSearch());
        contentView.findViewById(R.id.rlCall).setOnClickListener(v -> listener.onDetail());
    }

    public interface RouteActionListener {
        void onNavigate();

        void onCall();

        void onMarkChanged(boolean isMark);

        void onConsult(long id);

        void onLocationSelect(LocationBean location);

        void onDetail();

        void onRouteSelect(long id);

        void onSearch();

        void onClose();
    }
}
