/*
 * View contract for toggling a progress indicator and displaying a non-null error message.
 */
package ui.contract;

import androidx.annotation.NonNull;

public interface LoadingView {
    //显示进度条
    void showLoading();

    //隐藏进度条
    void hideLoading();

    //显示错误信息
    void showError(@NonNull String errorMsg);
}
