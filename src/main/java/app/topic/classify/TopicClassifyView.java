/*
 * Screen callbacks fed by TopicClassifyPresenter. Both type lists arrive as HelpTypeItem lists
 * taken from the first classification entry, and topics arrive as one TopicList.
 */
package app.topic.classify;

import com.nd.truck.data.network.bean.HelpTypeResponse;
import com.nd.truck.data.network.bean.TopicListResponse;

import app.base.BaseView;

import java.util.List;

public interface TopicClassifyView extends BaseView {

    void showRescueTypes(List<HelpTypeResponse.HelpTypeItem> data);

    void showTopics(TopicListResponse.TopicList topicListList);

    void showContentTypes(List<HelpTypeResponse.HelpTypeItem> contentTypes);


}
