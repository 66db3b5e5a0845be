/*
 * Screen callbacks for the rescue list, its status types and the items of the rescue type
 * dictionary.
 */
package app.rescue.list;

import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.data.network.bean.HelpTypeResponse;

import app.base.BaseView;

import java.util.List;

public interface HelpListView extends BaseView {
    void showHelpList(HelpListResponse.HelpList data);
    void showHelpType(HelpTypeResponse.HelpType data);
    void showHelpTypeItems(List<HelpTypeResponse.HelpTypeItem> data);
}
