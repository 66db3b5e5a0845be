/*
 * Delivers runtime permission results to per-permission RxJava subjects kept in a map keyed by
 * permission name. onRequestPermissionsResult handles only request code 42 and collects the
 * rationale flag for each permission. dispatchResults then removes each subject from the map,
 * emits one Permission and completes it. The fragment is retained, so pending subjects survive
 * rotation.
 */
package com.nd.framework.authority;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import permission.Permission;
import permission.PermissionKeys;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class NDRxPermissionsFragment extends Fragment {

    /**
     * Each entry is consumed once. A second result for the same name finds no subject and logs an
     * error instead.
     */
    public Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    /**
     * Gates only the debug messages in log; the missing-subject error is logged regardless.
     */
    public boolean logging;

    public void log(String message) {
        if (logging) {
            Log.d(PermissionKeys.nameKey, message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code go only to super and never reach the subjects.
        if (requestCode == 42) {
            boolean[] shouldShowRequestPermissionRationale =
                    new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                shouldShowRequestPermissionRationale[i] =
                        shouldShowRequestPermissionRationale(permissions[i]);
            }
            dispatchResults(permissions, grantResults,
                    shouldShowRequestPermissionRationale);

        }
    }

    public void dispatchResults(String[] permissions, int[] grantResults,
            boolean[] shouldShowRequestPermissionRationale) {
        for (int i = 0, size = permissions.length; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);
            final PublishSubject<Permission> subject = subjects.get(permissions[i]);
            if (null == subject) {
                Log.e(PermissionKeys.nameKey,
                        "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                continue;
            }
            subjects.remove(permissions[i]);
            // grant stays false when grantResults is null. It also stays false when grantResults
            // is shorter than permissions, since the out-of-range index throws into the catch. The
            // finally block still emits a denied result and completes the subject.
            boolean grant = false;

            try {
                if (grantResults != null && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    grant = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // the result is always delivered and the subject completed, even on failure
                subject.onNext(new Permission(permissions[i], grant,
                        shouldShowRequestPermissionRationale[i]));
                subject.onComplete();
            }
        }
    }
}
