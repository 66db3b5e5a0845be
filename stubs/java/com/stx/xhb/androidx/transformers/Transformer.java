// Stand-in for XBanner androidx 1.2 Transformer; the library is not served from Maven Central.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    /** Plain slide, no page transformation. */
    Default
}
