// Stand-in for XPopup 2.x PopupType; XPopup is not served from Maven Central.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center,
    Bottom
}
