// Stand-in for MagicIndicator 1.7 IPagerIndicator; the library is not served from Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** Moves the indicator under the selected title view. */
    void onPageSelected(View selectedTitle);
}
