// Stand-in for Fragmentation 1.x SupportActivityDelegate (obfuscated name); the library is not
// served from Maven Central. Loads root fragments and routes back presses through them.
package n.a.a;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class d_2 {

    private final b support;
    private final FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;

    public d_2(b support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    /** dispatchTouchEvent: true would swallow the event; nothing is swallowed here. */
    public boolean a(MotionEvent event) {
        return false;
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        fragmentAnimator = support.E0();
    }

    /** onPostCreate. */
    public void b(Bundle savedInstanceState) {
    }

    /** onDestroy. */
    public void g() {
    }

    /** getFragmentAnimator. */
    public FragmentAnimator f() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.E0();
        }
        return fragmentAnimator.copy();
    }

    /** onCreateFragmentAnimator. */
    public FragmentAnimator b() {
        return new FragmentAnimator();
    }

    /** onBackPressed: the shown fragment may handle it, else the back stack pops or the activity finishes. */
    public void e() {
        FragmentManager manager = activity.getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof c && fragment.isResumed() && !fragment.isHidden()) {
                if (((c) fragment).o()) {
                    return;
                }
                break;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    /** loadMultipleRootFragment: adds all fragments to the container and shows the one at showPosition. */
    public void a(int containerId, int showPosition, c... toFragments) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            String tag = fragment.getClass().getName();
            transaction.add(containerId, fragment, tag);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
