// Stand-in for Fragmentation 1.x SupportFragmentDelegate (obfuscated name); the library is not
// served from Maven Central. Tracks when its fragment becomes visible or invisible to the user.
package n.a.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class e_2 {

    private final c support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private boolean supportVisible;
    private boolean userVisibleHint = true;

    public e_2(c support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    /** onAttach. */
    public void a(Activity activity) {
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
    }

    /** The host activity. */
    public FragmentActivity b() {
        return activity;
    }

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
    }

    /** onActivityCreated. */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateAnimation: no custom animation. */
    public Animation a(int transit, boolean enter, int nextAnim) {
        // Returns no animation, so the fragment animator's resources are never played. The library
        // animates fragment transitions with them.
        return null;
    }

    /** onSaveInstanceState. */
    public void e(Bundle outState) {
    }

    /** onResume. */
    public void q() {
        dispatchVisible(isShown());
    }

    /** onPause. */
    public void p() {
        dispatchVisible(false);
    }

    /** onHiddenChanged. */
    public void a(boolean hidden) {
        dispatchVisible(!hidden && fragment.isResumed() && userVisibleHint);
    }

    /** setUserVisibleHint. */
    public void b(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
        dispatchVisible(isVisibleToUser && fragment.isResumed() && !fragment.isHidden());
    }

    /** onDestroyView. */
    public void o() {
        dispatchVisible(false);
    }

    /** onDestroy. */
    public void n() {
    }

    /** onBackPressedSupport. */
    public boolean k() {
        return false;
    }

    /** onCreateFragmentAnimator: the host activity's animator. */
    public FragmentAnimator m() {
        if (activity instanceof b) {
            return ((b) activity).g();
        }
        return new FragmentAnimator();
    }

    /** onFragmentResult. */
    public void a(int requestCode, int resultCode, Bundle data) {
    }

    /** onLazyInitView. */
    public void c(Bundle savedInstanceState) {
    }

    /** onEnterAnimationEnd. */
    public void d(Bundle savedInstanceState) {
    }

    /** onSupportVisible. */
    public void r() {
    }

    /** onSupportInvisible. */
    public void s() {
    }

    private boolean isShown() {
        return !fragment.isHidden() && userVisibleHint;
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            // The library also calls onLazyInitView the first time a fragment becomes visible.
            // This stub never does; it only reports visible and invisible.
            support.A();
        } else {
            support.B();
        }
    }
}
