/*
 * Shows a bottom-style grid of 31 fixed single-character labels inside a full-width popup. Tapping
 * a cell passes its label to the listener and closes the popup, and a cancel text closes it
 * without a choice.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.truck.R;

public class ProvincePopup extends PopupWindow {

    public TextView cancelText;
    public GridView gridView;
    public Activity activity;

    public final View contentView;
    public ProvinceListener listener;
    public ArrayAdapter<String> adapter;
    /**
     * The grid adapter displays this array in order, so a grid position is also an index into it.
     */
    public String provinces[] = new String[]{"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀",
            "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣",
            "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼",
            "青", "新", "藏"};

    public interface ProvinceListener {
        void onProvinceSelected(String province);
    }

    public ProvincePopup(Activity activity) {
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_province, null);

        bindViews();
        initWindow();
    }

    public final void initWindow() {
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only this popup wraps its height instead of filling the screen, so it covers just the
        // grid and cancel row.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListener(ProvinceListener listener) {
        this.listener = listener;
    }

    public final void bindViews() {
        gridView = contentView.findViewById(R.id.popup_province_grid_view);
        cancelText = contentView.findViewById(R.id.cancel_text);

        // Each cell uses the province_grid_view layout and puts its string into the view with id
        // province_grid_view_text.
        adapter = new ArrayAdapter<>(activity, R.layout.province_grid_view, R.id.province_grid_view_text, provinces);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the label before the popup closes, and it must be set first
                // since the call is not null-checked.
                listener.onProvinceSelected(provinces[position]);
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
