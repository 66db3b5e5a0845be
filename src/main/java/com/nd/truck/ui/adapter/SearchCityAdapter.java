/*
 * Shows a list of cities that match a typed query and reports the tapped city's code and short
 * name to a listener. The full list comes in through setAllCities, but rows are drawn from
 * displayedCities, and only the filter's publish step refills that list. So nothing shows until
 * getFilter().filter(...) has run. A search runs performFiltering over allCities on the filter's
 * worker thread, then publishResults on the main thread, which swaps the matches into
 * displayedCities and redraws every row.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.CityResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter<SearchCityAdapter.CityViewHolder> implements Filterable {
    /**
     * Backs every row and every click, so it is the list that all position values refer to; it is
     * refilled in place rather than replaced.
     */
    public List<CityResponse.CityItem> displayedCities = new ArrayList<>();
    /**
     * Source list for filtering. It is stored by reference, so later changes to the caller's list
     * show up in the next search.
     */
    public List<CityResponse.CityItem> allCities = new ArrayList<>();
    public Context context;
    public OnCityClickListener itemClickListener;

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.itemClickListener = listener;
    }

    public SearchCityAdapter(Context context) {
        this.context = context;
        // allCities is still empty at this point, so the displayed list also starts empty.
        displayedCities.clear();
        displayedCities.addAll(allCities);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_city, parent, false);
        CityViewHolder viewHolder = new CityViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it matches the holder's current
                // row in displayedCities, or is NO_POSITION while a data change is not yet laid out.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both values come from the same row, so cityId is the item's city code and
                // cityName is the short name shown in the row.
                itemClickListener.onCityClick(displayedCities.get(position).getCitycode(), displayedCities.get(position).getNameShort());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        CityResponse.CityItem cityItem = displayedCities.get(position);
        holder.cityNameView.setText(cityItem.getNameShort());
    }

    @Override
    public int getItemCount() {
        return displayedCities.size();
    }

    /**
     * Does not redraw; the new list is read only when the next filter runs.
     */
    public void setAllCities(List<CityResponse.CityItem> cities) {
        allCities = cities;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<CityResponse.CityItem> filteredList = new ArrayList<>();
                // An empty or null query yields no matches, so clearing the search box empties the
                // list instead of showing all cities.
                if (!TextUtils.isEmpty(constraint)) {
                    for (CityResponse.CityItem cityItem : allCities) {
                        // A case-sensitive substring test on the short name: the query "an"
                        // matches a name containing "an" anywhere, but not one that has only "An".
                        if (cityItem.getNameShort().contains(constraint)) {
                            filteredList.add(cityItem);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.count = filteredList.size();
                results.values = filteredList;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList in values.
                ArrayList<CityResponse.CityItem> items = (ArrayList<CityResponse.CityItem>) results.values;
                // Clearing and refilling keeps the same list object that the click handlers read
                // from.
                displayedCities.clear();
                displayedCities.addAll(items);
                int count = results.count;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnCityClickListener {
        void onCityClick(String cityId, String cityName);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
