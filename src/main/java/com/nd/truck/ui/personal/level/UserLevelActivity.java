/*
 * Shows the user's level page: a fixed grid of five perk cells, a horizontal list of all levels
 * and a score panel filled by the presenter. initView builds the grid from the parallel
 * levelIcons/levelNames arrays, attaches LevelsAdapter to levelList and then calls
 * presenter.loadUserLevel(). The presenter answers through showIntegral. That method appends the
 * levels, refreshes the adapter, fills the name, avatar, introduction and score texts, and adds a
 * seek bar bounded by the current level's score range to ll_progress.
 */
package com.nd.truck.ui.personal.level;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.IntegralResponse;
import com.nd.truck.ui.adapter.LevelsAdapter;
import com.nd.truck.widget.MyGridView;
import com.nd.truck.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import app.personal.presenter.integral.IntegralPresenter;
import app.personal.presenter.integral.IntegralView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLevelActivity extends BaseActivity<IntegralPresenter> implements IntegralView {

    @BindView(R.id.gridView)
    public MyGridView gridView;

    @BindView(R.id.ll_progress)
    public LinearLayout ll_progress;

    @BindView(R.id.rv_level)
    public RecyclerView rv_level;

    @BindView(R.id.tv_user)
    public TextView tv_user;

    @BindView(R.id.iv_user)
    public ImageView iv_user;

    @BindView(R.id.tv_title1)
    public TextView tv_title1;

    @BindView(R.id.tv_content1)
    public TextView tv_content1;

    @BindView(R.id.tv_title2)
    public TextView tv_title2;

    @BindView(R.id.tv_content2)
    public TextView tv_content2;

    @BindView(R.id.tv_score)
    public TextView tv_score;

    @BindView(R.id.tv_next)
    public TextView tv_next;


    /**
     * This is the backing list for the grid's SimpleAdapter. It is null until initView creates it,
     * and buildLevelItems appends to it.
     */
    public List<Map<String, Object>> levelItems;
    /**
     * levelIcons and levelNames are parallel arrays: entry i of each forms one grid cell, so both
     * must keep the same length.
     */
    public int[] levelIcons = new int[]{
            R.mipmap.icon_level_shop, R.mipmap.icon_level_help, R.mipmap.icon_level_service, R.mipmap.icon_level_sticker, R.mipmap.icon_level_clothes
    };
    public String[] levelNames = new String[]{
            "积分商城", "发布互助", "1对1客服", "专属车贴", "专属服饰"
    };

    public LevelsAdapter levelsAdapter;


    @Override
    public IntegralPresenter createPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_level;
    }

    /**
     * Adds one map per icon, keyed "image" and "text" to match the from array in initView.
     * levelItems must already exist, and each call adds five more entries rather than replacing
     * them.
     */
    public List<Map<String, Object>> buildLevelItems() {
        for (int i = 0; i < levelIcons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", levelIcons[i]);
            map.put("text", levelNames[i]);
            levelItems.add(map);
        }
        return levelItems;
    }

    /**
     * Passed to LevelsAdapter in initView. showIntegral appends to it and then calls
     * notifyDataSetChanged.
     */
    public List<IntegralResponse.UserLevel> levelList = new ArrayList<>();

    @OnClick({R.id.back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColorForSwipeBack(this, Color.parseColor("#FF6542"));

        levelItems = new ArrayList<>();
        buildLevelItems();
        String[] from = {"image", "text"};
        int[] to = {R.id.image, R.id.text};
        // SimpleAdapter puts each map's "image" into R.id.image and "text" into R.id.text of
        // item_grid. The int value is used as a drawable resource id.
        SimpleAdapter adapter = new SimpleAdapter(
                this, levelItems, R.layout.item_grid, from, to);
        gridView.setAdapter(adapter);

        levelsAdapter = new LevelsAdapter(levelList, this);
        rv_level.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_level.setAdapter(levelsAdapter);
        // Loading starts only after the adapter is attached, so showIntegral can notify it.
        presenter.loadUserLevel();
    }

    @Override
    public void showIntegral(IntegralResponse.Intergral integral) {
        // If no level's name equals getLevelName(), both bounds stay 0. If several match, the last
        // one wins. For example, levels A (0–99) and B (100–499) with level name B give min 100
        // and max 499.
        int intergralMin = 0;
        int intergralMax = 0;
        for (int i = 0; i < integral.getData().size(); i++) {
            if (integral.getData().get(i).getName().equals(integral.getLevelName())) {
                intergralMin = integral.getData().get(i).getIntegralMin();
                intergralMax = integral.getData().get(i).getIntegralMax();
            }
        }

        // Appends to whatever levelList holds. The list starts empty, so one call shows each level
        // once.
        levelList.addAll(integral.getData());

        levelsAdapter.notifyDataSetChanged();

        tv_user.setText(integral.getUsername());
        GlideUtil.loadProFilePicture(iv_user, integral.getHeadImg());

        // Every call adds a new layout holding a freshly built seek bar to ll_progress.
        IndicatorStayLayout indicatorStayLayout = new IndicatorStayLayout(this);
        // Seek bar spanning the score range of the user's current level
        h.z.a.a builder = IndicatorSeekBar.a(this);
        builder.b((float) intergralMin);
        builder.a((float) intergralMax);
        builder.c((float) integral.getIntegral());
        builder.a(integral.getLevelName());
        builder.f(2);
        builder.d(1);
        builder.a(false);
        builder.a(getResources().getColorStateList(R.color.selector_level_tick_text));
        builder.a(getResources().getColor(R.color.color_level_track));
        builder.b(Color.parseColor("#ffffff"));
        builder.c(2);
        builder.a(getResources().getColor(R.color.color_accent_orange));
        builder.b(Color.parseColor("#FF6542"));
        builder.a(getResources().getDrawable(R.drawable.selector_thumb_drawable));
        builder.e(18);
        builder.i(Color.parseColor("#FFD316"));
        builder.j(4);
        builder.g(Color.parseColor("#DA4523"));
        builder.h(2);
        final IndicatorSeekBar seekBar = builder.a();
        indicatorStayLayout.a(seekBar);

        ll_progress.addView(indicatorStayLayout);

        // getIntroduce() must hold at least two entries, or get(1) throws. Only the first two are
        // shown, as title and text pairs.
        tv_title1.setText(integral.getIntroduce().get(0).getName());
        tv_content1.setText(integral.getIntroduce().get(0).getValue());

        tv_title2.setText(integral.getIntroduce().get(1).getName());
        tv_content2.setText(integral.getIntroduce().get(1).getValue());

        tv_score.setText(String.valueOf(integral.getIntegral()));
        // The differential sits between the label and the unit, e.g. 120 shows as the label, then
        // 120, then the unit.
        tv_next.setText("下一级成长值 " + integral.getLevelDifferential() + "分");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
