package app.contract;

import com.nd.truck.data.network.bean.TeamNoticeEntity;

import ui.contract.LoadingView;

import java.util.List;

/**
 * View of the team notice list.
 */
public interface TeamNoticeListView extends LoadingView {
    void onSuccess(List<TeamNoticeEntity> list);

    void onNoticeDeleted(int position);
}
