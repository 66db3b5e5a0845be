/*
 * Callback interface receiving an int result code and the returned Intent data.
 */
package result;

import android.content.Intent;

/**
 * 用于Activity的回调，模拟onActivityResult
 */
public interface ResultCallback {

    void onResult(int resultCode, Intent data);

}
