// Stand-in for PictureSelector 2.x (the app's 2.x API is not served): the selection settings, kept in public fields.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.List;

import h.n.a.a.g0.a;

public class PictureSelectionConfig {
    /** Media kind: 0 all, 1 images, 2 videos (see h.n.a.a.e0.a). */
    public int a;
    /** Single choice: a tap picks the item and no check marks are shown. */
    public boolean c;
    public PictureParameterStyle d;
    /** Output file name; empty for a generated one. */
    public String k;
    /** Theme style resource. */
    public int o;
    public int p = 1;
    /** Most items that can be checked. */
    public int q = 9;
    public boolean K, M, N, S, U, Y;
    public a g0;
    /** Media already selected. */
    public List<LocalMedia> h0;

    /** A config with the default settings. */
    public static PictureSelectionConfig a() {
        return new PictureSelectionConfig();
    }
}
