/*
 * Shows the room rules in a vertical list: initView sets up the adapter and asks the presenter for
 * the rules, which arrive in showRoomRules.
 */
package com.nd.truck.ui.room.rule;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.RoomRuleResponse;
import com.nd.truck.ui.adapter.RoomRuleAdapter;

import app.room.rule.RoomRulePresenter;
import app.room.rule.RoomRuleView;

import java.util.List;

public class RoomRuleActivity extends BaseActivity<RoomRulePresenter> implements RoomRuleView {

    @BindView(R.id.rv_rule)
    public RecyclerView rv_rule;

    public RoomRuleAdapter adapter;

    @Override
    public RoomRulePresenter createPresenter() {
        return new RoomRulePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_rule;
    }

    @Override
    public void initView() {
        super.initView();

       // The adapter and layout manager are set before loadRoomRules so the callback has a list to
       // fill.
       adapter = new RoomRuleAdapter(this);
       rv_rule.setLayoutManager(new LinearLayoutManager(this));
       rv_rule.setAdapter(adapter);

       presenter.loadRoomRules();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showRoomRules(List<RoomRuleResponse.RoomRule> rules) {
        // Each delivery replaces the whole list rather than appending, so repeated loads do not
        // duplicate rules.
        adapter.getRules().clear();
        adapter.getRules().addAll(rules);
        adapter.notifyDataSetChanged();
    }
}
