// Stand-in for PictureSelector 2.x's FolderPopWindow (the app's 2.x API is not served): a popup listing the album folders.
package h.n.a.a.o0;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;

public class d_2 extends PopupWindow {
    private final PictureAlbumDirectoryAdapter adapter;

    public d_2(Context context, PictureSelectionConfig config) {
        super(context);
        adapter = new PictureAlbumDirectoryAdapter(context, config);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        // The window shows and hides with no animation, unlike the library's folder window, which
        // animates its list in and out.
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void a(PictureAlbumDirectoryAdapter.a listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void a(List<LocalMediaFolder> folders) {
        adapter.bindFolderData(folders);
    }

    /** Marks in each folder how many of the selected media it holds. */
    public void b(List<LocalMedia> selectImages) {
        for (LocalMediaFolder folder : adapter.getFolderData()) {
            int num = 0;
            for (LocalMedia media : folder.images) {
                if (selectImages.contains(media)) {
                    num++;
                }
            }
            folder.checkedNum = num;
        }
        adapter.notifyDataSetChanged();
    }
}
