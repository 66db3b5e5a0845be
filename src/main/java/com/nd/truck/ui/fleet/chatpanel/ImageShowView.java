/*
 * Frame layout that shows chosen attachments in a horizontal RecyclerView backed by
 * ImageShowAdapter. It keeps the picked media list, a location and a road id next to the adapter's
 * items. The view starts hidden. Removing an item clears the state that matches its type and hides
 * the view once no items are left. getPathList flattens the items into one string list for
 * sending.
 */
package com.nd.truck.ui.fleet.chatpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.entity.LocalMedia;

import app.consult.publish.ConsultInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ImageShowView extends FrameLayout implements ImageShowAdapter.OnImageRemoveListener {


    public ImageShowAdapter adapter;
    /**
     * Read by getPathList for each type-1 item, whose single cell stands for the whole list.
     */
    public List<LocalMedia> mediaList;
    public PoiItem location;
    public String roadId;

    public ImageShowView(@NonNull Context context) {
        this(context, null);
    }

    public ImageShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Full width and wrap-content height, so the view's height follows the thumbnails.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Adds a fixed right-hand gap after each thumbnail.
        recyclerView.addItemDecoration(new ShowItemDecoration());
        adapter = new ImageShowAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // Hidden at first; onItemRemove hides the view again when the last item goes.
        setVisibility(GONE);
    }


    @Override
    public void onItemRemove(int position, ConsultInfo consultInfo) {
        // Types 1 and 2 both drop the whole media list, 3 the location and 4 the road id; any
        // other type is only removed from the adapter.
        switch (consultInfo.type) {
            case 1:
            case 2:
                //删除相册
                mediaList = null;
                break;
            case 3:
                //删除位置
                location = null;
                break;
            case 4:
                //删除路线
                roadId = null;
                break;
            default:
                break;
        }
        adapter.f(position);
        // The view hides as soon as c() reports no items left.
        if (adapter.c().size() == 0) {
            setVisibility(GONE);
        }
    }

    public PoiItem getLocation() {
        return location;
    }

    public String getRoadId() {
        return roadId;
    }

    /**
     * Keeps the order of c(): a type-1 item expands into one path per media entry, and every other
     * type adds its text as it is. For example, a type-1 item with three media followed by a
     * type-4 item gives four strings. For each media entry, a path that starts with the
     * case-sensitive prefix "content:" is replaced by media.a().
     */
    public List<String> getPathList() {
        List<String> pathList = new ArrayList<>();
        for (ConsultInfo consultInfo : adapter.c()) {
            if (consultInfo.type != 1) {
                pathList.add(consultInfo.text);
            } else {
                for (LocalMedia media : mediaList) {
                    String path;
                    if (media.i().startsWith("content:")) {
                        path = media.a();
                    } else {
                        path = media.i();
                    }
                    pathList.add(path);
                }
            }
        }
        return pathList;
    }
}
