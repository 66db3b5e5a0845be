/*
 * Bottom-anchored dialog that collects text for a consult post or reply, with optional image or
 * road attachments held in chooseShowView, and sends it through ConsultPublishPresenter.
 * consultId, groupId and hint have to be set before the fragment's views are created, because
 * initView builds the presenter from consultId and the road icon's visibility is fixed from
 * groupId when views are bound. publish() shows a loading dialog and picks the group or plain call
 * from groupId. The matching ConsultPublishView callback then hides the loading dialog, posts the
 * result on RxBus, clears the text and dismisses the dialog. replyId may change while the popup
 * lives and is forwarded to the presenter when one exists.
 */
package com.nd.truck.ui.fleet.chatpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.luck.picture.lib.entity.LocalMedia;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseDialogFragment;
import com.nd.truck.base.BaseModel;
import com.nd.truck.data.network.bean.ConsultBean;
import com.nd.truck.data.network.bean.ConsultReplyPublishResponse;
import com.nd.truck.roadcreate.myroad.MyRoadActivity;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import ui.loading.LoadingDialog;
import app.truck.consult.model.ConsultUpdate;
import app.truck.consult.model.ReplyPublishResult;
import app.consult.publish.ConsultPublishPresenter;
import app.consult.publish.ConsultPublishView;
import app.util.ClickUtils;
import app.util.MaxLengthInputFilter;
import app.statistics.UmengTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentPopup extends BaseDialogFragment implements ConsultPublishView, View.OnClickListener {
    public EditText editText;
    public TextView publishView;
    public ChooseShowView chooseShowView;
    public Context context;
    public ImageView roadIcon;
    public ConsultPublishPresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * Read only when initView constructs the presenter, so a later setConsultId call never reaches
     * an existing presenter.
     */
    public long consultId;
    /**
     * Starts at -1L; setReplyId returns early when the value is unchanged, so passing -1 to a
     * fresh popup neither clears the text nor touches the presenter.
     */
    public long replyId = -1L;
    /**
     * A non-empty value sends posts through the group publish calls and hides the road icon; an
     * empty or null value does the reverse.
     */
    public String groupId;
    /**
     * Applied to the edit text only inside the delayed onResume callback, not when the views are
     * bound.
     */
    public String hint;

    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_popup;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new ConsultPublishPresenter(this, consultId);
        // Pushes any replyId set before the presenter existed, because setReplyId skips the
        // presenter while it is still null.
        presenter.setReplyId(replyId);
    }

    @Override
    public void initData() {
        // Assumes hideSystemUiIfLandscape has already bound publishView and editText; otherwise
        // these calls would hit null fields.
        publishView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            publish();
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Done, Send, or a hardware Enter key-down all publish and return true to consume the
            // event; any other action returns false and keeps default editor handling.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                publish();
                return true;
            }
            return false;
        });
    }

    /**
     * Changing the reply target wipes the typed draft first, so text written for one reply is not
     * sent to another; clearInput tolerates an unbound editText.
     */
    public void setReplyId(long replyId) {
        if (this.replyId == replyId) {
            return;
        }
        clearInput();
        this.replyId = replyId;
        if (presenter != null) {
            presenter.setReplyId(replyId);
        }
    }

    /**
     * Used here as the point where views are looked up and wired, on top of the base behaviour.
     */
    @Override
    public void hideSystemUiIfLandscape(View decorView) {
        super.hideSystemUiIfLandscape(decorView);
        editText = decorView.findViewById(R.id.edit_text);
        // Caps the comment at 300 through MaxLengthInputFilter, replacing any filters the layout
        // declared.
        InputFilter[] filters = {new MaxLengthInputFilter(300)};
        editText.setFilters(filters);
        publishView = decorView.findViewById(R.id.publish_view);
        chooseShowView = decorView.findViewById(R.id.choose_show_view);
        roadIcon = decorView.findViewById(R.id.road_icon);
        decorView.findViewById(R.id.iv_album).setOnClickListener(this);
        // Road attachments are offered only for non-group posts, and groupId must already be set
        // when this runs.
        roadIcon.setVisibility(TextUtils.isEmpty(groupId) ? View.VISIBLE : View.GONE);
        roadIcon.setOnClickListener(this);
    }

    public final void openAlbum() {
        Intent intent = new Intent(getActivity(), CameraAblumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 5);
        bundle.putString("source", "onlyImage");
        intent.putExtras(bundle);
        // The request code 12356 is what onActivityResult switches on to read the image extras.
        startActivityForResult(intent, 12356);
    }


    public final void openRoadPicker() {
        Intent intent = new Intent(getActivity(), MyRoadActivity.class);
        // The same code 12358 goes both as an extra and as the request code that onActivityResult
        // matches.
        intent.putExtra("requestCode", 12358);
        startActivityForResult(intent, 12358);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 12356:
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // Hands the "images" list and the "path" string straight to chooseShowView,
                    // which shows them as the image attachment.
                    List<LocalMedia> paths = (List<LocalMedia>) bundle.getSerializable("images");
                    String fileName = bundle.getString("path");
                    chooseShowView.showImages(paths, fileName);
                    break;
                case 12358:
                    Bundle bundle1 = data.getExtras();
                    if (bundle1 == null) {
                        return;
                    }
                    // The picker returns the road as three strings: "road_id", "road_start" and
                    // "road_end".
                    String roadId = bundle1.getString("road_id");
                    String startName = bundle1.getString("road_start");
                    String endName = bundle1.getString("road_end");
                    chooseShowView.showRoad(roadId, startName, endName);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that showLoadings can build a LoadingDialog from it.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Hides the keyboard before a picker opens; onResume brings it back 200 ms after the popup
        // resumes.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_album:
                openAlbum();
                break;
            case R.id.road_icon:
                openRoadPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from a picker, showing the keyboard and setting
        // the hint after 200 ms on the main thread; AutoDispose drops the timer at ON_DESTROY so
        // it cannot fire after the fragment is destroyed.
        Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(aLong -> {
                    showKeyboard();
                    editText.setHint(hint);
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // With no window the styling and the cancel settings below are all skipped.
        if (window == null) {
            return;
        }
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // ADJUST_NOTHING stops the keyboard from resizing or panning the window, and ALWAYS_HIDDEN
        // keeps it from opening on focus; showKeyboard opens it explicitly instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 对话框位置，显示在底部
        wlp.gravity = Gravity.BOTTOM;
        // 对话框宽度
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 对话框高度，非全屏
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 背景透明度
        wlp.dimAmount = 0.3f;
        window.setAttributes(wlp);
        // 点击对话框之外取消对话框
        getDialog().setCanceledOnTouchOutside(true);
        // Lets the back key dismiss the dialog as well as an outside touch.
        setCancelable(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadings(String msg) {
        // Each call hides any current dialog and builds a new one, so repeated calls leave one
        // visible loader that cannot be cancelled by the user.
        LoadingDialog.Builder builder;
        if (loadingDialog == null) {
            builder = new LoadingDialog.Builder(context);
        } else {
            loadingDialog.hideDelayed();
            builder = new LoadingDialog.Builder(context);
        }
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        loadingDialog = builder.build();
        loadingDialog.showDelayed();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideLoadings() {
        // Null-guarded because callbacks can arrive before showLoadings ever ran.
        if (loadingDialog != null) {
            loadingDialog.hideDelayed();
        }
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * TextUtils.isEmpty only checks length, so "  " (length 2) is published while "" shows a toast
     * and returns before any loader or tracking call; attachments are passed as chooseShowView for
     * the presenter to read.
     */
    public void publish() {
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("说点什么吧~");
            return;
        }
        showLoadings("正在发布...");
        UmengTracker.getInstance().clickConsultReply();
        if (!TextUtils.isEmpty(groupId)) {
            presenter.publishGroupConsult(groupId, content, chooseShowView);
        } else {
            presenter.publishConsult(content, chooseShowView);
        }
    }

    /**
     * Hides the keyboard while editText is still attached, then clears the text and dismisses, so
     * a reopened popup starts empty.
     */
    public final void finishPublish() {
        hideKeyboard();
        clearInput();
        dismiss();
    }

    public final void showKeyboard() {
        // Requires the fragment to be attached, because getActivity() is dereferenced directly.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void clearInput() {
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * A null bean hides the loader but keeps the popup open with its text, so the user can send
     * again; only a non-null result is broadcast and closes the dialog.
     */
    @Override
    public void onConsultPublished(ConsultBean bean) {
        hideLoadings();
        if (bean != null) {
            RxBus.getRxBus().post(new ConsultUpdate(1, bean));
            finishPublish();
        }
    }

    @Override
    public void onGroupConsultPublished(ConsultBean bean) {
        hideLoadings();
        if (bean != null) {
            RxBus.getRxBus().post(new ConsultUpdate(1, bean));
            finishPublish();
        }
    }

    /**
     * Follows the same pattern for group replies, posting a ReplyPublishResult instead of a
     * ConsultUpdate.
     */
    @Override
    public void onGroupReplyPublished(ConsultReplyPublishResponse response) {
        hideLoadings();
        if (response != null) {
            RxBus.getRxBus().post(new ReplyPublishResult(1, response));
            finishPublish();
        }
    }

    /**
     * Handles a plain reply the same way as a group reply, so listeners on RxBus cannot tell the
     * two apart.
     */
    @Override
    public void onReplyPublished(ConsultReplyPublishResponse response) {
        hideLoadings();
        if (response != null) {
            RxBus.getRxBus().post(new ReplyPublishResult(1, response));
            finishPublish();
        }
    }
}
