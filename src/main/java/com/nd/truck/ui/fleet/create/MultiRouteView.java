/*
 * Shows alternative navigation routes as selectable rows, each with its label, travel time, and
 * distance with toll. showPaths fills the rows from a map of paths and marks one as selected.
 * After that, a tap on a row or a call to selectIndex moves the selection and reports the row
 * index to the RouteSelectListener. The view stays invisible until showPaths first runs, and the
 * selection lives in selectedView and in each row's selected flag.
 */
package com.nd.truck.ui.fleet.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviPath;
import com.nd.truck.R;

import app.util.ClickUtils;
import app.ui.popup.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * 多路线切换自定义View
 * 最多支持3条路线
 */
public final class MultiRouteView extends LinearLayout implements View.OnClickListener {

	/**
	 * The three row containers in the order routes0, routes1, routes2. A row's position here is
	 * the index used by bindPath and reported to the listener.
	 */
	public final LinkedList<LinearLayout> routeViews = new LinkedList<>();
	/**
	 * Parallel arrays indexed by row position: element i is the id of the label, time or distance
	 * text inside row i.
	 */
	public final Integer[]                labelTextIds;
	public final Integer[]                timeTextIds;
	public final Integer[]                distanceTextIds;
	public       RouteSelectListener      listener;
	/**
	 * The row currently marked selected, or null before any selection. onClick compares against it
	 * to ignore taps on the row already selected.
	 */
	public       View                     selectedView;

	public MultiRouteView(Context context) {
		super(context);
		initViews();
		labelTextIds = new Integer[]{R.id.label0, R.id.label1, R.id.label2};
		timeTextIds = new Integer[]{R.id.time0, R.id.time1, R.id.time2};
		distanceTextIds = new Integer[]{R.id.distAndCost0, R.id.distAndCost1, R.id.distAndCost2};
	}

	public MultiRouteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		labelTextIds = new Integer[]{R.id.label0, R.id.label1, R.id.label2};
		timeTextIds = new Integer[]{R.id.time0, R.id.time1, R.id.time2};
		distanceTextIds = new Integer[]{R.id.distAndCost0, R.id.distAndCost1, R.id.distAndCost2};
	}

	public MultiRouteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
		labelTextIds = new Integer[]{R.id.label0, R.id.label1, R.id.label2};
		timeTextIds = new Integer[]{R.id.time0, R.id.time1, R.id.time2};
		distanceTextIds = new Integer[]{R.id.distAndCost0, R.id.distAndCost1, R.id.distAndCost2};
	}

	/**
	 * 格式化距离和收费字符串
	 */
	public final String formatDistanceCost(int length, int tollCost) {
		// Lengths of 1000 or more show in whole kilometres by integer division, so 2500 with toll
		// 10 gives "2公里 ￥10 元" and 800 gives "800 米 ￥10 元".
		return length >= 1000 ? length / 1000 + "公里 ￥" + tollCost + " 元" : length + " 米 ￥" + tollCost + " 元";
	}

	public final void initViews() {
		setVisibility(View.INVISIBLE);
		View view = View.inflate(getContext(), R.layout.multi_route_view, null);
		routeViews.add((LinearLayout) view.findViewById(R.id.routes0));
		routeViews.add((LinearLayout) view.findViewById(R.id.routes1));
		routeViews.add((LinearLayout) view.findViewById(R.id.routes2));
		// The inflated layout is added at full width with a fixed height of 71 dp, converted to
		// pixels.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.getInstance(getContext()).dpToPx(71)));

		for (LinearLayout route : routeViews) {
			route.setOnClickListener(this);
		}
	}

	public final void selectIndex(int index) {
		int i = 0;
		for (LinearLayout route : routeViews) {
			// An index outside 0 to 2 deselects every row and leaves selectedView unchanged, yet
			// the listener is still told that index.
			if (index == i) {
				route.setSelected(true);
				selectedView = route;
			} else {
				route.setSelected(false);
			}
			i++;
		}

		RouteSelectListener listener = this.listener;
		if (listener != null) {
			listener.onRouteSelected(index);
		}
	}

	public final void bindPath(View view, int index, AMapNaviPath path) {
		TextView labelView = view.findViewById(labelTextIds[index]);
		labelView.setText(path.getLabels());
		TextView timeView = view.findViewById(timeTextIds[index]);
		timeView.setText(formatDuration(path.getAllTime()));
		TextView distanceView = view.findViewById(distanceTextIds[index]);
		distanceView.setText(formatDistanceCost(path.getAllLength(), path.getTollCost()));
	}

	/**
	 * 展示几个路线
	 * @paths [HashMap]
	 * @selectIndex 选中的是哪个线路
	 */
	public final void showPaths(HashMap<Integer, AMapNaviPath> paths, int selectIndex) {
		Intrinsics.checkNotNullParameter(paths, "paths");
		int size = paths.size();
		int count = 0;
		ArrayList path = new ArrayList();
		// Rows are filled in the HashMap's iteration order, not by key. With keys 5 and 7 and
		// selectIndex 7, row 1 is selected only if key 7 is iterated second.
		for (Map.Entry item : paths.entrySet()) {
			path.add(item.getValue());
			if (((Number) item.getKey()).intValue() == selectIndex) {
				LinearLayout select = routeViews.get(count);
				select.setSelected(true);
				selectedView = select;
			} else {
				routeViews.get(count).setSelected(false);
			}
			count++;
		}

		int i = 0;
		// Visits all three rows. The first size rows get a path and are shown, and the rest are
		// set GONE, so a single path leaves rows 1 and 2 taking no space.
		do {
			if (i < size) {
				View view = routeViews.get(i);
				Intrinsics.checkNotNullExpressionValue(view, "views[index]");
				AMapNaviPath routePath = (AMapNaviPath) path.get(i);
				Intrinsics.checkNotNullExpressionValue(routePath, "path[index]");
				bindPath(view, i, routePath);
				routeViews.get(i).setVisibility(View.VISIBLE);
			} else {
				routeViews.get(i).setVisibility(View.GONE);
			}
		} while (++i <= 2);

		this.setVisibility(View.VISIBLE);
	}

	public final String formatDuration(int duration) {
		StringBuilder builder;
		// The duration is in seconds, as the 3600 and 60 divisors show. 3725 gives "1时2分" with the
		// seconds dropped, while 125 gives "2分5秒".
		if (duration >= 3600) {
			builder = (new StringBuilder()).append(duration / 3600).append('时').append(duration % 3600 / 60).append('分');
		} else {
			builder = (new StringBuilder()).append(duration % 3600 / 60).append('分').append(duration % 3600 % 60).append('秒');
		}

		return builder.toString();

	}

	public final RouteSelectListener getListener() {
		return listener;
	}

	@Override
	public void onClick(View view) {

		// A tap while ClickUtils reports a rapid click, or a tap on the row already selected,
		// changes nothing and does not notify the listener.
		if (ClickUtils.isRapidClick() || Intrinsics.areEqual(selectedView, view)) return;
		if (selectedView != null) {
			selectedView.setSelected(false);
		}
		view.setSelected(true);
		selectedView = view;

		if (listener != null) {
			// The index comes from the view id; any id other than routes0 and routes1 maps to 2.
			listener.onRouteSelected(view.getId() == R.id.routes0 ? 0 : (view.getId() == R.id.routes1 ? 1 : 2));
		}

	}

	public final void setListener(RouteSelectListener routeSelectListener) {
		listener = routeSelectListener;
	}

	public interface RouteSelectListener {

		void onRouteSelected(int index);
	}
}
