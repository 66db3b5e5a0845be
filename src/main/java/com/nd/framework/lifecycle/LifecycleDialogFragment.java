package com.nd.framework.lifecycle;

import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment base that is a LifecycleOwner; the lifecycle itself is driven by the androidx
 * fragment.
 */
public abstract class LifecycleDialogFragment extends DialogFragment {
}
