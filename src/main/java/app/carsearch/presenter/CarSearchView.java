/*
 * Callbacks a car search screen implements to receive search results.
 */
package app.carsearch.presenter;

import com.nd.truck.ui.drivestate.carsearch.SearchResultBean;

import app.base.BaseView;

public interface CarSearchView extends BaseView {
    void showSearchResult(SearchResultBean searchResultBean);
}
