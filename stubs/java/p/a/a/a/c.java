// Stand-in for MagicIndicator 1.7 ViewPagerHelper (obfuscated name); the library is not served
// from Maven Central.
package p.a.a.a;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class c {

    /** bind. */
    public static void a(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
