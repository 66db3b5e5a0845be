// Stand-in for Fragmentation 1.x ISupportActivity (obfuscated name); the library is not served
// from Maven Central.
package n.a.a;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface b {
    /** getSupportDelegate. */
    d_2 i();

    /** getFragmentAnimator. */
    FragmentAnimator g();

    /** onCreateFragmentAnimator. */
    FragmentAnimator E0();
}
