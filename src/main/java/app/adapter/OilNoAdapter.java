/*
 * Backs a list of oil numbers: each row shows the number followed by " #", and only the row whose
 * getOilNo() equals selectedIndex is enabled. Callers fill oilNos and set the selection, then have
 * the list redrawn, because neither setter does that itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.OliNoResponse;

import java.util.ArrayList;
import java.util.List;

public class OilNoAdapter extends BaseAdapter {

    public List<OliNoResponse.OilNo> getOilNos() {
        return oilNos;
    }

    public List<OliNoResponse.OilNo> oilNos = new ArrayList<>();
    public LayoutInflater inflater;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Holds an oil number, not a row position: getView compares it with each item's getOilNo().
     * For example, 5 enables whichever row has number 5, wherever it sits. The default of -1
     * leaves every row disabled unless some item's number is -1.
     */
    public int selectedIndex = -1;

    public OilNoAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return oilNos == null ? 0 : oilNos.size();
    }

    @Override
    public Object getItem(int position) {
        return oilNos == null ? null : oilNos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return oilNos == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OilNoViewHolder holder;
        if (convertView == null) {
            holder = new OilNoViewHolder();
            convertView = inflater.inflate(R.layout.item_oilno, null);
            holder.label = convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (OilNoViewHolder) convertView.getTag();
        }

        // The enabled state is written on every bind, because a recycled row may still carry the
        // state of the item it showed before.
        if (selectedIndex == oilNos.get(position).getOilNo()) {
            holder.label.setEnabled(true);
        } else {
            holder.label.setEnabled(false);
        }

        //设置显示文本
        holder.label.setText(oilNos.get(position).getOilNo() + " #");


        return convertView;
    }

    public class OilNoViewHolder {
        public TextView label;
    }
}
