// Stand-in for the ZXing scanning fragment (library not served; camera scanning needs a device): a
// plain Fragment that shows the layout set through CodeUtils and holds the scan callback.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import h.y.a.b.a;

public class CaptureFragment extends Fragment {
    public static final String LAYOUT_ID = "layout_id";

    private a.a_2 analyzeCallback;

    /** Sets the callback that would receive scan results. */
    public void a(a.a_2 callback) {
        this.analyzeCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt(LAYOUT_ID, 0) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return new View(inflater.getContext());
    }
}
