/*
 * Shows a city picker with an indexed list of all cities, a search list filtered as the user
 * types, and a header entry for the current location. initView asks for location permissions and
 * starts the location service when they are granted. It also registers a receiver for "ndLocation"
 * broadcasts that refresh the header's city and code. Cities loaded by the presenter reach both
 * the indexed list and the search adapter through showCities. Picking a city in any of the three
 * places puts "city" (and, except via the header's name view, "cityCode") into the launching
 * intent, returns it with RESULT_OK and finishes.
 */
package com.nd.truck.ui.city;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.KeyBoardHelper;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.CityResponse;
import com.nd.truck.service.NDLoactionService;
import com.nd.truck.ui.adapter.SearchCityAdapter;

import app.city.CityAdapter;
import app.city.CityPresenter;
import app.city.CityView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import n.a.b.e_2;

public class PickCityActivity extends BaseActivity<CityPresenter> implements CityView {
    @BindView(R.id.et_search)
    public EditText et_search;
    /**
     * Default permission set; initView replaces it with a set that adds background location on
     * newer systems.
     */
    public String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * The intent that started this screen, reused as the result, so any extras from the caller go
     * back along with the chosen city.
     */
    public Intent resultIntent;
    public SearchCityAdapter searchAdapter;
    @BindView(R.id.rv_search)
    public RecyclerView rv_search;
    @BindView(R.id.indexableLayout)
    public IndexableLayout indexableLayout;
    @BindView(R.id.iv_city_back)
    public ImageView iv_city_back;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    public CityAdapter indexAdapter;
    public HeaderAdapter headerAdapter;
    public MyBroadcastReceiver locationReceiver;
    /**
     * Code of the located city, which the header's container click returns together with the
     * header text. It is set from the last known location and updated by each location broadcast.
     */
    public String cityCode;

    @Override
    public void showCities(List<CityResponse.CityItem> list) {
        this.indexAdapter.a(list);
        this.searchAdapter.setAllCities(list);
    }

    @Override
    public CityPresenter createPresenter() {
        return new CityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pickcity;
    }

    @Override
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void initView() {
        PermissionBuilder permissionRequest;
        super.initView();
        this.locationReceiver = new MyBroadcastReceiver();
        // Background location became a separate permission at API level 29, so it is added only
        // when both the device and the app's target are above 28.
        if (Build.VERSION.SDK_INT > 28 && getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
            this.permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};
        }
        permissionRequest = PermissionX.init(this).permissions(this.permissions);
        // The reason dialog is shown before the system prompt, with the location message and a
        // single confirm button.
        permissionRequest.explainReasonBeforeRequest();
        permissionRequest.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> list) {
                scope.showRequestReasonDialog(list, PickCityActivity.this.getResources().getString(R.string.location_message_permission), "确定");
            }
        });
        // When the user has permanently denied, a dialog with settings and cancel buttons offers
        // to open the app settings.
        permissionRequest.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> list) {
                scope.showForwardToSettingsDialog(list, PickCityActivity.this.getResources().getString(R.string.location_message_setting), "设置", "取消");
            }
        });
        permissionRequest.request(new RequestCallback() {
            @Override
            public void onResult(boolean z, List<String> list, List<String> list2) {
                // The location service starts only when every requested permission was granted;
                // otherwise the header keeps whatever text it already has.
                if (z) {
                    PickCityActivity.this.startService(new Intent(PickCityActivity.this, NDLoactionService.class));
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ndLocation");
        registerReceiver(this.locationReceiver, intentFilter);
        this.indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        this.searchAdapter = new SearchCityAdapter(this);
        this.rv_search.setLayoutManager(new LinearLayoutManager(this));
        this.rv_search.setHasFixedSize(true);
        this.rv_search.setAdapter(this.searchAdapter);
        this.indexAdapter = new CityAdapter(this);
        this.indexableLayout.setAdapter(this.indexAdapter);
        this.indexableLayout.e();
        this.indexableLayout.setCompareMode(0);
        this.resultIntent = getIntent();
        ArrayList arrayList = new ArrayList();
        arrayList.add("");
        // The header starts with the locating placeholder from its constructor; that text is
        // replaced only when a last location with a usable city name exists.
        this.headerAdapter = new HeaderAdapter("", null, arrayList);
        if (AppContext.lastLocation != null) {
            this.cityCode = AppContext.lastLocation.getCityCode();
            // Drops the last character of the city name, so a four-character name becomes three
            // characters. A null, empty or one-character name gives "", and the placeholder then
            // stays.
            String city = AppContext.lastLocation.getCity() != null && !AppContext.lastLocation.getCity().isEmpty() ? AppContext.lastLocation.getCity().substring(0, AppContext.lastLocation.getCity().length() - 1) : "";
            if (!TextUtils.isEmpty(city)) {
                this.headerAdapter.setHeaderText(city);
            }
        }
        this.indexableLayout.a((e_2) this.headerAdapter);
        this.indexAdapter.a(new n.a.b.c.b<CityResponse.CityItem>() {
            @Override
            public void a(View view, int i, int i2, CityResponse.CityItem cityItem) {
                // A non-negative first index marks a regular city row, whose short name and code
                // become the result. Otherwise a toast shows the name and the second index, and
                // the screen stays open.
                if (i >= 0) {
                    PickCityActivity.this.resultIntent.putExtra("city", cityItem.getNameShort());
                    PickCityActivity.this.resultIntent.putExtra("cityCode", cityItem.getCitycode());
                    PickCityActivity.this.setResult(-1, PickCityActivity.this.resultIntent);
                    PickCityActivity.this.finish();
                    return;
                }
                ToastUtils.showShort("选中Header/Footer:" + cityItem.getNameShort() + "  当前位置:" + i2);
            }
        });
        this.iv_city_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickCityActivity.this.finish();
            }
        });
        this.et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the cancel button and the search
                // results are shown only while the search box has focus.
                int i = 8;
                PickCityActivity.this.tv_cancel.setVisibility(z ? 0 : 8);
                RecyclerView recyclerView = PickCityActivity.this.rv_search;
                if (z) {
                    i = 0;
                }
                recyclerView.setVisibility(i);
            }
        });
        this.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The query is lower-cased before filtering, and each keystroke runs the adapter's
                // filter again over the list given in showCities.
                PickCityActivity.this.searchAdapter.getFilter().filter(charSequence.toString().toLowerCase());
            }
        });
        this.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus fires the focus listener above, which hides the cancel button and
                // the search list.
                PickCityActivity.this.et_search.clearFocus();
                KeyBoardHelper.hideKeyboard(PickCityActivity.this.et_search);
            }
        });
        this.searchAdapter.setOnCityClickListener(new SearchCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String str, String str2) {
                // The search adapter passes the code first and the name second, the reverse of the
                // order in which index clicks put their extras.
                PickCityActivity.this.resultIntent.putExtra("cityCode", str);
                PickCityActivity.this.resultIntent.putExtra("city", str2);
                PickCityActivity.this.setResult(-1, PickCityActivity.this.resultIntent);
                PickCityActivity.this.finish();
            }
        });
        ((CityPresenter) this.presenter).loadCities();
    }

    /**
     * Header entry of the indexed list that shows the located city; each bind writes headerText
     * into the title view.
     */
    public class HeaderAdapter extends e_2 {
        public String headerText;

        public HeaderAdapter(String str, String str2, List<String> list) {
            super(str, str2, list);
            // Starts as the locating placeholder; the container click compares against the same
            // string to ignore taps made before a location arrives.
            this.headerText = PickCityActivity.this.getResources().getString(R.string.locating);
        }

        @Override
        public RecyclerView.ViewHolder a(ViewGroup viewGroup) {
            return new HeaderViewHolder(LayoutInflater.from(PickCityActivity.this).inflate(R.layout.item_city_locate_gps, viewGroup, false));
        }

        @RequiresApi(api = 21)
        @Override
        public void a(final RecyclerView.ViewHolder viewHolder, Object entity) {
            // Each bind refreshes the title from headerText and reattaches both click handlers, so
            // a new setHeaderText shows up on the next bind.
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.titleView.setText(this.headerText);
            headerViewHolder.iconView.setVisibility(0);
            headerViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns the name view's text as the city without a cityCode extra, unlike
                    // the container click below.
                    PickCityActivity.this.resultIntent.putExtra("city", headerViewHolder.nameView.getText().toString());
                    PickCityActivity.this.setResult(-1, PickCityActivity.this.resultIntent);
                    PickCityActivity.this.finish();
                }
            });
            headerViewHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String charSequence = headerViewHolder.titleView.getText().toString();
                    // Nothing happens while the title is empty or still the locating placeholder,
                    // so no result is returned before a city is known.
                    if (TextUtils.isEmpty(charSequence) || PickCityActivity.this.getResources().getText(R.string.locating).equals(charSequence)) {
                        return;
                    }
                    PickCityActivity.this.resultIntent.putExtra("cityCode", PickCityActivity.this.cityCode);
                    PickCityActivity.this.resultIntent.putExtra("city", charSequence);
                    PickCityActivity.this.setResult(-1, PickCityActivity.this.resultIntent);
                    PickCityActivity.this.finish();
                }
            });
        }

        @Override
        public int c() {
            return 1;
        }

        public void setHeaderText(String str) {
            this.headerText = str;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public GridView gridView;
            public TextView nameView;
            public TextView titleView;
            public LinearLayout containerLayout = null;
            public ImageView iconView = null;

            public HeaderViewHolder(View view) {
                super(view);
                // The grid is cast to QGridView, so the layout must use that class for this id or
                // construction fails with a ClassCastException.
                this.gridView = (QGridView) view.findViewById(R.id.item_header_city_gridview);
                this.nameView = (TextView) view.findViewById(R.id.item_header_city_dw);
                this.titleView = (TextView) view.findViewById(R.id.item_locat_city);
                this.containerLayout = (LinearLayout) view.findViewById(R.id.ll_gps_container);
                this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            }
        }
    }

    /**
     * Updates the header from location broadcasts; a broadcast whose "city" extra is empty leaves
     * both the code and the header unchanged.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String string = intent.getExtras().getString("city");
            if (TextUtils.isEmpty(string)) {
                return;
            }
            // The code is read only after the name passes the check, so cityCode and the header
            // text always come from the same broadcast.
            PickCityActivity.this.cityCode = intent.getExtras().getString("cityCode");
            PickCityActivity.this.headerAdapter.setHeaderText(string);
            PickCityActivity.this.headerAdapter.f();
        }
    }
}
