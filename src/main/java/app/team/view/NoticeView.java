/*
 * Declares view callbacks that receive a notice count and a list of notice entities.
 */
package app.team.view;

import com.nd.truck.data.network.bean.TeamNoticeEntity;

import ui.contract.LoadingView;

import java.util.List;

public interface NoticeView extends LoadingView {
    void showNoticeCount(int count);

    void onSuccess(List<TeamNoticeEntity> entity);
}
