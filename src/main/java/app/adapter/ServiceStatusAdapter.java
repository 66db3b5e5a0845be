/*
 * Shows service status options as a single-choice list. Each row shows the item's text; the
 * selected row is bold in #FF6542 with its selected icon shown, and the others are #7F7E80 at
 * normal weight. The selection is stored in each ServiceStatusBean's selected flag. Tapping a row
 * clears the flag on every item, sets it on the tapped one and passes that item to the listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.model.ServiceStatusBean;

import java.util.List;

/**
 * @Description 服务状态适配器
 */
public class ServiceStatusAdapter extends BaseAdapter {

	public Context context;
	public List<ServiceStatusBean> items;

	public StatusSelectListener listener;


	/**
	 * The items list is kept by reference, so selection changes made on tap are written straight
	 * into the caller's beans.
	 */
	public ServiceStatusAdapter(Context context, List<ServiceStatusBean> items,String serviceCode) {
		this.context = context;
		this.items = items;
	}
	public void setListener(StatusSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceStatusViewHolder holder;
		if (convertView == null) {
			holder = new ServiceStatusViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_service_status,null);

			holder.container = convertView.findViewById(R.id.container);
			holder.titleText = convertView.findViewById(R.id.label);
			holder.selectedIcon = convertView.findViewById(R.id.selected_icon);
			convertView.setTag(holder);
		} else {
			holder = (ServiceStatusViewHolder) convertView.getTag();
		}
		final ServiceStatusBean item = items.get(position);

		String text = item.getShowText();

		holder.titleText.setText(text);

		// Colour, typeface and icon are reset to the unselected look on every bind, because rows
		// are recycled; without the reset, a reused row that was bold would stay bold.
		int textColor = Color.parseColor("#7F7E80");
		int iconVisibility = View.GONE;

		holder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		if (item.isSelected()) {
			textColor = Color.parseColor("#FF6542");
			holder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			iconVisibility = View.VISIBLE;
		}
		holder.titleText.setTextColor(textColor);
		holder.selectedIcon.setVisibility(iconVisibility);

		// With no listener set, a tap does nothing, and not even the selection changes. The
		// adapter does not redraw here, so the new flags show only after the list is redrawn.
		holder.container.setOnClickListener((v) -> {
			if (listener != null) {
				for (ServiceStatusBean data : items) {
					data.setSelected(false);
				}
				item.setSelected(true);
				listener.onSelected(item);
			}
		});


		return convertView;
	}

	public static class ServiceStatusViewHolder {
		public RelativeLayout container;
		public TextView titleText;
		public ImageView selectedIcon;
	}

	public interface StatusSelectListener {
		void onSelected(ServiceStatusBean item);
	}
}
