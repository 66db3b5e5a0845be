// Stand-in for XPopup 2.x PopupInfo; XPopup is not served from Maven Central. The app reads the
// fields d (dismiss after confirm) and G (dark theme).
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupType;

public class PopupInfo {
    public PopupType popupType;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Dismiss once confirm was clicked. */
    public boolean d = true;
    /** Dark theme. */
    public boolean G = false;
}
