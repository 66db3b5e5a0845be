package com.nd.framework.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * Fragment base that is a LifecycleOwner; the lifecycle itself is driven by the androidx fragment.
 */
public abstract class LifecycleFragment extends Fragment {
}
