/*
 * Shows device media in a four-column grid so the user can pick items, then hands the choice back
 * to the host screen. Arguments read in onCreateView set mode and source before setupViews runs.
 * Those two values decide the selection rules and which loader options go into the shared
 * PictureSelectionConfig. Albums load only after storage permission is fully granted. Loading
 * fills folderMedia, the grid and the folder popup. In mode -1, tapping an image opens a crop
 * screen whose result is returned as "url". In other modes the confirm button builds an intent
 * from the first selected item and sends it to the host callback or starts it.
 */
package com.nd.truck.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.nd.commonlibrary.utils.EmptyUtils;
import com.nd.commonlibrary.utils.FileUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.ui.ucrop.ImageUcropActivity;

import ui.loading.LoadingDialog;
import app.ui.popup.GlideImageLoader;
import h.app.main.util.MediaTypeUtils;
import h.b0.a.g_2;
import h.n.a.a.j0.c;
import h.n.a.a.n0.e_2;
import h.n.a.a.n0.i_2;
import h.n.a.a.n0.k_2;
import h.n.a.a.n0.l_2;
import h.n.a.a.o0.d_2;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:图片选择Fragment</p>
 */
public class PostAlbumFragment extends Fragment {

    /**
     * Replaced by a new dialog on each showLoading call, so hideLoading acts only on the most
     * recent one.
     */
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public TextView titleView;
    public RelativeLayout bottomBar;
    /**
     * Set only when the attached context implements IntentCallback; otherwise it stays null.
     */
    public IntentCallback callback;
    public TextView confirmView;
    public ImageView backView;

    public Context context;
    public d_2 albumPopup;
    public PictureImageGridAdapter gridAdapter;
    public PictureSelectionConfig pictureConfig;
    public PictureParameterStyle style;
    /**
     * Mode -1 means a single pick that leads to cropping with the confirm button hidden; other
     * values allow multiple picks with confirm, and 5 routes the result to the host callback.
     */
    public int mode;
    /**
     * Only copied into the result bundles built by submitSelection.
     */
    public long rescueId;
    /**
     * Replaced in onCreateView by the config's h0 list when that is non-null, so the grid's
     * selection and the config share one list.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public List<LocalMedia> initialImages;
    public List<LocalMediaFolder> albumFolders;
    /**
     * Starts empty, so the title click cannot open the folder popup until loadAlbums has filled
     * this list.
     */
    public List<LocalMedia> folderMedia = new ArrayList<>();
    public c albumLoader;
    public String source = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because showLoading, the grid adapter and the layout manager all need a context.
        this.context = context;
        if (context instanceof IntentCallback) {
            callback = (IntentCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_images_layout, container, false);
        Bundle bundle = getArguments();
        // When arguments exist, mode comes from them (0 if the key is absent), which replaces any
        // value set earlier through setMode.
        if (EmptyUtils.isNotEmpty(bundle)) {
            source = bundle.getString("source");
            mode = bundle.getInt("mode");
        }
        initialImages = bundle != null ? (List<LocalMedia>) bundle.getSerializable("images") : null;
        // A config saved under "PictureSelectorConfig" is reused; otherwise
        // PictureSelectionConfig.a() supplies one.
        PictureSelectionConfig savedConfig = savedInstanceState != null ? (PictureSelectionConfig) savedInstanceState.getParcelable("PictureSelectorConfig") : null;
        pictureConfig = savedConfig != null ? savedConfig : PictureSelectionConfig.a();
        selectedMedia = pictureConfig.h0 == null ? new ArrayList<>() : pictureConfig.h0;
        recyclerView = view.findViewById(R.id.recycler);
        titleView = view.findViewById(R.id.picture_title);
        bottomBar = view.findViewById(R.id.rl_picture_bottom_bar);
        confirmView = view.findViewById(R.id.picture_tv_ok);
        backView = view.findViewById(R.id.picture_left_back);
        // Stays disabled until updateConfirmButton sees a non-empty selection.
        confirmView.setEnabled(false);
        // The style must be built before setupViews, which stores it into the config.
        initStyle();
        setupViews();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Source is cleared while paused and restored from the arguments in onResume. Choices that
        // setupViews already made from source stay as they were.
        source = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // getString returns null if "source" is missing, and then none of the source comparisons
        // match.
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
        }
    }

    // Colors and drawables of the picture selector UI
    public final void initStyle() {
        // Every field is fixed here; colors are read through getActivity, so the fragment must be
        // attached when this runs.
        style = new PictureParameterStyle();
        style.a = false;
        style.b = false;
        style.c = true;
        style.d = Color.parseColor("#393a3e");
        style.e = Color.parseColor("#393a3e");
        style.f = ContextCompat.getColor(getActivity(), R.color.w_266ce6);
        style.u = R.drawable.sp_checked_bg;
        style.v = R.drawable.sp_uncheck_bg;
        style.C = R.drawable.sp_video_icon;
        style.w = R.drawable.sp_arrow_down;



        style.g = ContextCompat.getColor(getActivity(), R.color.w_666666_9);
        style.h = ContextCompat.getColor(getActivity(), R.color.black);
        style.i = ContextCompat.getColor(getActivity(), R.color.black);
        style.j = ContextCompat.getColor(getActivity(), R.color.w_666666_9);
        style.s = R.drawable.sp_album_back;
        style.t = R.drawable.sp_leftbar;
        style.x = R.drawable.sp_delete;
        style.A = R.drawable.sp_share;
        style.y = R.drawable.sp_edit;
        style.z = R.drawable.sp_photo_share;
        style.k = ContextCompat.getColor(getActivity(), R.color.w_ffffff);
        style.B = R.drawable.sp_finish_bt_bg;
        style.o = ContextCompat.getColor(getActivity(), R.color.w_666666_9);
        style.n = ContextCompat.getColor(getActivity(), R.color.bar_grey);
        style.l = ContextCompat.getColor(getActivity(), R.color.w_f44449);
        style.m = ContextCompat.getColor(getActivity(), R.color.bar_grey);
        style.p = ContextCompat.getColor(getActivity(), R.color.bar_grey_90);
        style.D = R.drawable.sp_original_item;
        style.E = R.drawable.sp_original_original;

        style.r = ContextCompat.getColor(getActivity(), R.color.white);
        style.F = true;
        style.q = Color.parseColor("#393a3e");
    }

    public final void setupViews() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity without setting a result.
                getActivity().finish();
            }
        });
        albumPopup = new d_2(getActivity(), pictureConfig);
        // Choosing a folder in the popup swaps the grid contents for that folder's media, shows
        // the folder name as the title, closes the popup and scrolls back to the top.
        albumPopup.a(new PictureAlbumDirectoryAdapter.a() {
            @Override
            public void a(boolean flag, String pictureFolderName, List<LocalMedia> images) {
                gridAdapter.a(false);
                titleView.setText(pictureFolderName);
                albumPopup.dismiss();
                gridAdapter.a(images);
                recyclerView.smoothScrollToPosition(0);
            }
        });

        recyclerView.setHasFixedSize(true);
        // The decoration and the layout manager both use 4 columns; they must change together or
        // the spacing will not line up with the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                k_2.a(getActivity(), 2.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        requestPermissions();
        // Mode -1 hides the confirm button because the pick finishes through cropping instead.
        if (mode == -1) {
            pictureConfig.K = false;
            pictureConfig.U = true;
            pictureConfig.Y = true;
            pictureConfig.p = 1;
            confirmView.setVisibility(View.GONE);
            pictureConfig.M = true;
            pictureConfig.c = true;
        } else {
            pictureConfig.q = 9;
            pictureConfig.c = false;
            pictureConfig.M = true;
            confirmView.setVisibility(View.VISIBLE);
        }
        // Source picks one of three values for pictureConfig.a, and the four listed sources share
        // the same one.
        if ("videoEditActivity".equals(source)) {
            pictureConfig.a = h.n.a.a.e0.a.d();
        } else if ("AvatarActivity".equals(source)
                || "PublishActivity".equals(source)
                || "SceneRescueActivity".equals(source)
                || "onlyImage".equals(source)) {
            pictureConfig.a = h.n.a.a.e0.a.c();
        } else {
            pictureConfig.a = h.n.a.a.e0.a.a();
        }
        pictureConfig.N = true;
        pictureConfig.o = R.style.picture_default_style;
        pictureConfig.g0 = GlideImageLoader.getInstance();
        pictureConfig.d = style;
        pictureConfig.S = true;

        gridAdapter = new PictureImageGridAdapter(context, pictureConfig);
        gridAdapter.a(new PictureImageGridAdapter.a() {
            @Override
            public void a(LocalMedia image, int position) {
                // Type 1 is handled as an image to crop, and type 2 as a video whose selection is
                // toggled here.
                int mimeType = h.n.a.a.e0.a.g(image.f());
                if (mimeType == 1) {
                    // Image taps outside mode -1 do nothing in this handler.
                    if (mode == -1) {
                        startCrop(image.i());
                    }
                } else if (mimeType == 2) {
                    // The item is taken from the adapter's own list at this position, not from the
                    // image argument.
                    LocalMedia media = (LocalMedia) gridAdapter.a().get(position);
                    List<LocalMedia> selectedImages = gridAdapter.b();
                    boolean isChecked;
                    isChecked = selectedImages.contains(media);
                    if (isChecked) {
                        selectedImages.remove(media);
                    } else if (!isChecked) {
                        // The list holds at most one item. With one already selected, tapping a
                        // second video shows the "at most 1 video" toast and changes nothing;
                        // tapping the selected one takes the remove branch above.
                        if (selectedImages.size() >= 1) {
                            ToastUtils.showShort("你最多可以选择1个视频");
                            return;
                        }
                        selectedImages.add(media);
                    }
                    gridAdapter.b(selectedImages);
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void n(List<LocalMedia> selectedImages) {
                // Modes other than -1 set c to false, so only they keep the confirm button in step
                // with the selection.
                if (!pictureConfig.c) {
                    updateConfirmButton(selectedImages);
                }
            }

            @Override
            public void o0() {
            }
        });
        // Images passed in the arguments are added before the list reaches the adapter, so they
        // appear already selected.
        if (initialImages != null) {
            selectedMedia.addAll(initialImages);
        }
        gridAdapter.b(selectedMedia);
        recyclerView.setAdapter(gridAdapter);
        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second click closes the open popup. The popup opens only once folder media has
                // loaded, anchored to the bottom bar, and in multi-select modes it is given the
                // current selection.
                if (albumPopup.isShowing()) {
                    albumPopup.dismiss();
                } else if (folderMedia != null && folderMedia.size() > 0) {
                    albumPopup.showAsDropDown(bottomBar);
                    if (!pictureConfig.c) {
                        List<LocalMedia> selectedImages = gridAdapter.b();
                        albumPopup.b(selectedImages);
                    }
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
    }

    public final void requestPermissions() {
        // Both the read and the write storage permissions are requested together.
        PermissionBuilder request = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The reason dialog is shown before the system prompt, as well as after a denial.
        request.explainReasonBeforeRequest();
        request.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope explainReasonScope, List<String> deniedList) {
                explainReasonScope.showRequestReasonDialog(deniedList, getResources().getString(R.string.storage_permission), "确定");
            }
        });
        request.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {
                // Permissions the user has denied for good can only be granted in system settings,
                // so this dialog offers to go there.
                forwardScope.showForwardToSettingsDialog(deniedList, getResources().getString(R.string.goto_setting_tips2), "设置", "取消");
            }
        });
        request.request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // A partial grant leaves the grid empty, and nothing here asks again.
                if (allGranted) {
                    loadAlbums();
                }
            }
        });
    }

    public final void submitSelection() {
        // The first item in the adapter's selection list supplies the path for every branch below.
        List<LocalMedia> selectedImages = gridAdapter.b();
        // For the video edit source, the raw path from i() goes straight to the host callback with
        // no format check.
        if ("videoEditActivity".equals(source)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("images", (Serializable) selectedImages);
            bundle.putString("path", selectedImages.get(0).i());
            bundle.putInt("mode", mode);
            bundle.putLong("rescueId", rescueId);
            intent.putExtras(bundle);
            callback.handleIntent(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String path;
            // When l_2.a() is true, the path tries a() first, then i() if that is non-empty. If
            // both fail, i() is parsed as a Uri and resolved through FileUtils.getPath.
            if (l_2.a()) {
                path = selectedImages.get(0).a();
                if (path == null && !TextUtils.isEmpty(selectedImages.get(0).i())) {
                    path = selectedImages.get(0).i();
                }
                if (path == null) {
                    Uri contentUri = Uri.parse(selectedImages.get(0).i());
                    path = FileUtils.getPath(getActivity(), contentUri);
                }
            } else {
                path = selectedImages.get(0).i();
            }
            // A "content:" path is resolved to a file path before the type check, since
            // MediaTypeUtils works on the path string.
            if (!TextUtils.isEmpty(path) && path.startsWith("content:")) {
                Uri ur = Uri.parse(path);
                path = FileUtils.getPath(getActivity(), ur);
            }
            // Anything that is neither an image nor a video shows the "unsupported format" toast,
            // and nothing is sent.
            if (MediaTypeUtils.isImage(path)
                    || MediaTypeUtils.isVideo(path)) {
            } else {
                ToastUtils.showLong("不支持的格式");
                return;
            }
            bundle.putSerializable("images", (Serializable) selectedImages);
            bundle.putString("path", path);
            bundle.putInt("mode", mode);
            bundle.putLong("rescueId", rescueId);
            intent.putExtras(bundle);

            // Mode 5 hands the intent to the host callback, skipping it if there is none; other
            // modes start the intent and close the host activity.
            if (mode == 5) {
                if (callback != null) {
                    callback.handleIntent(intent);
                }
            } else {
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    public void loadAlbums() {
        // The loader is created once and reused on later loads.
        if (albumLoader == null) {
            albumLoader = new c(getActivity(), pictureConfig);
        }
        // The dialog cannot be cancelled, and both listener callbacks hide it.
        showLoading("正在加载...");
        albumLoader.d();
        albumLoader.a(new c.a() {
            @Override
            public void a() {
                hideLoading();
            }

            @Override
            public void a(List<LocalMediaFolder> folders) {
                // The first folder is marked with b(true) and supplies the grid media. folderMedia
                // is replaced only if the new list is at least as long: with 120 items shown, a
                // reload of 118 keeps the old list, and the popup keeps its old folders, although
                // albumFolders is still updated.
                if (folders.size() > 0) {
                    albumFolders = folders;
                    LocalMediaFolder folder = folders.get(0);
                    folder.b(true);
                    List<LocalMedia> newFolders = folder.d();
                    int num = folderMedia.size();
                    if (newFolders.size() >= num) {
                        folderMedia = newFolders;
                        albumPopup.a(folders);
                    }
                }
                // The grid is reset even when no folders came back, and it then shows the current
                // folderMedia.
                if (gridAdapter != null && folderMedia != null) {
                    gridAdapter.a(folderMedia);
                    if (folderMedia.size() > 0) {
                    }

                }
                hideLoading();
            }
        });
    }

    public interface IntentCallback {
        void handleIntent(Intent intent);
    }

    /**
     * Only carried into the bundles built by submitSelection.
     */
    public void setRescueId(long rescueId) {
        this.rescueId = rescueId;
    }

    /**
     * Called before onCreateView, this value is overwritten whenever arguments exist.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 显示加载对话框
     *
     * @param message
     */
    public void showLoading(String message) {
        // Touches outside the dialog and the back key cannot dismiss it while loading runs.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        loadingDialog = builder.build();
        loadingDialog.showDelayed();
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading() {
        // Safe to call before any showLoading, because the dialog is then null.
        if (loadingDialog != null) {
            loadingDialog.hideDelayed();
        }
    }

    /**
     * 启动裁剪
     */
    public void startCrop(String path) {
        // If either check is true, the path is parsed as a Uri; otherwise it is treated as a file
        // path and wrapped with Uri.fromFile.
        boolean isContent = h.n.a.a.e0.a.i(path);
        boolean eqImg = l_2.a();
        // When l_2.a() is true, the file name comes from the Uri through a(context, uri) and then
        // e(); otherwise it comes from f(path).
        String fileName = eqImg ? h.n.a.a.e0.a.e(h.n.a.a.e0.a.a(context, Uri.parse(path))) : h.n.a.a.e0.a.f(path);
        Uri uri;
        if (isContent || eqImg) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        Log.i("albumdebug", "uri::" + uri.getPath());
        // The output goes into the directory given by i_2.a. Its name is pictureConfig.k when that
        // is non-empty, otherwise e_2.a("IMG_") followed by fileName.
        File outFile = new File(i_2.a(getActivity()), TextUtils.isEmpty(pictureConfig.k) ? e_2.a("IMG_") + fileName : pictureConfig.k);

        Intent intent = new Intent(getActivity(), ImageUcropActivity.class);
        Bundle bundle = new Bundle();
        // The keys use uCrop's input and output extra names, which the crop screen reads.
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(outFile));
        intent.putExtras(bundle);
        // Request code 1 matches case 1 in onActivityResult, which returns the crop result.
        startActivityForResult(intent, 1);
    }

    public void updateConfirmButton(List<LocalMedia> selectImages) {
        // The button is enabled exactly when at least one item is selected.
        if (selectImages.size() > 0) {
            confirmView.setEnabled(true);
        } else {
            confirmView.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored whatever its code, and resultCode itself is never
        // checked.
        if(null == data){
            return;
        }
        switch (requestCode) {
            case 1:
                // The cropped Uri from g_2.a is returned to the host activity as "url" with
                // RESULT_OK, and the activity is then closed.
                Uri resultUri = g_2.a(data);
                String path = resultUri.getPath();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", path);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case 5:
                // The "check" and "position" extras mark the item at that position as selected or
                // not. It is added only if absent and removed only if present, so repeated results
                // add no duplicates; unlike a grid tap, no one-item limit applies.
                boolean isCheck = data.getExtras().getBoolean("check");
                int position = data.getExtras().getInt("position");
                LocalMedia media = (LocalMedia) gridAdapter.a().get(position);
                List<LocalMedia> selectedImages = gridAdapter.b();
                boolean isChecked;
                isChecked = selectedImages.contains(media);
                if (!isCheck && isChecked) {
                    selectedImages.remove(media);
                } else if (isCheck && !isChecked) {
                    selectedImages.add(media);
                }
                gridAdapter.b(selectedImages);
                gridAdapter.notifyDataSetChanged();
                break;
        }
    }
}
