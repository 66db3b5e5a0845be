/*
 * Routes activity results to callbacks stored by request code. The fragment is retained across
 * configuration changes, so stored callbacks survive rotation.
 */
package com.nd.framework.activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import result.ResultCallback;

import java.util.Random;

public class RouterFragment extends Fragment {

    private Random random = new Random();

    public SparseArray<ResultCallback> callbacks = new SparseArray<>();

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback callback = callbacks.get(requestCode);
        // The callback is removed before it is invoked, so each one fires at most once; an unknown
        // request code is ignored.
        callbacks.remove(requestCode);
        if (null != callback) {
            callback.onResult(resultCode, data);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

}
