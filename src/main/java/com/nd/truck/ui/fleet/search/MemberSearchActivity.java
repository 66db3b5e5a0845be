/*
 * Searches the current room's team members as the user types and shows the matches in a
 * four-column grid. Each text change with non-empty text, and each keyboard search action, asks
 * the TeamMembersPresenter to load members for RoomManager's current roomId and the typed text.
 * The presenter answers through showUserRoads, which replaces the adapter's list. Clearing the
 * text hides both the grid and the delete icon.
 */
package com.nd.truck.ui.fleet.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.KeyBoardHelper;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.ui.adapter.FleetMemberAdapter;

import app.room.manager.RoomManager;
import app.team.members.TeamMembersPresenter;
import app.team.members.TeamMembersView;

import java.util.List;

public class MemberSearchActivity extends BaseActivity<TeamMembersPresenter> implements TeamMembersView {
  @BindView(R.id.et_search) public EditText et_search;
  @BindView(R.id.search_ry) public RecyclerView search_ry;
  @BindView(R.id.iv_delete) public ImageView iv_delete;
  public FleetMemberAdapter adapter;

  @Override public int getLayoutId() {
    return R.layout.activity_search_list;
  }

  @Override public TeamMembersPresenter createPresenter() {
    return new TeamMembersPresenter(this);
  }

  @Override public void initView() {
    super.initView();

    adapter = new FleetMemberAdapter(this);
    adapter.setSelectable(false);
    search_ry.setLayoutManager(new GridLayoutManager(this,4));
    search_ry.setAdapter(adapter);
    et_search.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s. For empty text no request is sent, and the grid is hidden
        // rather than cleared, so older results stay in the adapter until the next load.
        if(TextUtils.isEmpty(et_search.getText().toString())){
          iv_delete.setVisibility(View.GONE);
          search_ry.setVisibility(View.GONE);
          return;
        }
        search_ry.setVisibility(View.VISIBLE);
        iv_delete.setVisibility(View.VISIBLE);
        // A request goes out on every keystroke, so typing "abc" sends three loads, for "a", "ab"
        // and "abc".
        presenter.loadMembers(RoomManager.getInstance().roomId,et_search.getText().toString());
      }

      @Override public void afterTextChanged(Editable s) {

      }

    });
    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is consumed; returning false for other actions leaves them to
        // default handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
          KeyBoardHelper.hideKeyboard(et_search);
          // Unlike the text watcher, this loads even when the text is empty.
          presenter.loadMembers(RoomManager.getInstance().roomId,et_search.getText().toString());
          return true;
        }
        return false;
      }
    });
    adapter.setListener(new FleetMemberAdapter.MemberActionListener() {
      @Override public void onItemClick(int position) {

      }

      @Override public void onItemCheckedChanged(boolean isChecked, int position) {

      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(resultCode == RESULT_OK)
      super.onActivityResult(requestCode, resultCode, data);
  }


  @OnClick({R.id.back, R.id.iv_delete}) public void onClick(View view) {
    switch (view.getId()){
      case R.id.back:
        finish();
        break;
      case R.id.iv_delete:
        // Setting empty text fires onTextChanged, which hides the delete icon and the grid.
        et_search.setText("");
        break;
    }
  }

  @Override public void showUserRoads(List<TeamDetalisResponse.UserRoad> list) {
    // Replaces rather than appends, so the grid shows only the latest response;
    // notifyDataSetChanged then redraws every cell.
    adapter.getMembers().clear();
    adapter.getMembers().addAll(list);
    adapter.notifyDataSetChanged();
  }
}
