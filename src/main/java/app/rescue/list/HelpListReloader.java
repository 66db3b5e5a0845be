/*
 * Runnable that refreshes a HelpListActivity. It empties the adapter's item list, then reloads
 * rescues using the activity's current city code, status position and type id, with an empty
 * keyword.
 */
package app.rescue.list;

import com.nd.truck.ui.help.helplist.HelpListActivity;

public class HelpListReloader implements Runnable {
    public final HelpListActivity activity;

    public HelpListReloader(HelpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.getHelpItems().clear();
        ((HelpListPresenter) HelpListActivity.getInitPresenter(activity))
                .loadRescueList(activity.cityCode, activity.statusPosition, "", activity.typeId);
    }
}
