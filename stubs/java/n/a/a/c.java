// Stand-in for Fragmentation 1.x ISupportFragment (obfuscated name); the library is not served
// from Maven Central.
package n.a.a;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface c {
    /** getSupportDelegate. */
    e_2 i();

    /** onCreateFragmentAnimator. */
    FragmentAnimator g();

    /** onBackPressedSupport: true when the fragment handled the back press. */
    boolean o();

    /** onFragmentResult. */
    void a(int requestCode, int resultCode, Bundle data);

    /** onLazyInitView. */
    void a(Bundle savedInstanceState);

    /** onEnterAnimationEnd. */
    void b(Bundle savedInstanceState);

    /** onSupportVisible. */
    void A();

    /** onSupportInvisible. */
    void B();
}
