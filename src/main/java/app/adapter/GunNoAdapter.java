/*
 * Backs a list of gun numbers: each row shows the item's number followed by " #", and only the row
 * whose getGunNo() equals selectedGunNo is enabled. Callers fill the public gunNos list and set
 * the selection, then have the list redrawn, because neither setter does that itself.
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

public class GunNoAdapter extends BaseAdapter {

    public List<OliNoResponse.GunNo> getGunNos() {
        return gunNos;
    }

    public List<OliNoResponse.GunNo> gunNos = new ArrayList<>();
    public LayoutInflater inflater;

    public void setSelectedGunNo(String selectedGunNo) {
        this.selectedGunNo = selectedGunNo;
    }

    /**
     * Must stay non-null, because getView calls equals on it for every row; the empty default
     * enables a row only if its number equals "".
     */
    public String selectedGunNo = "";

    public GunNoAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list reference counts as zero rows, so the list shows nothing instead of failing
        // on size().
        return gunNos == null ? 0 : gunNos.size();
    }

    @Override
    public Object getItem(int position) {
        return gunNos == null ? null : gunNos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return gunNos == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GunNoViewHolder holder;
        if (convertView == null) {
            holder = new GunNoViewHolder();
            // Inflating with a null parent means the layout parameters on the row's root element
            // are not applied.
            convertView = inflater.inflate(R.layout.item_oilno, null);
            holder.label = convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (GunNoViewHolder) convertView.getTag();
        }

        if (selectedGunNo.equals(gunNos.get(position).getGunNo())) {
            holder.label.setEnabled(true);
        } else {
            holder.label.setEnabled(false);
        }

        //设置显示文本
        holder.label.setText(gunNos.get(position).getGunNo() + " #");

        return convertView;
    }

    public class GunNoViewHolder {
        public TextView label;
    }
}
