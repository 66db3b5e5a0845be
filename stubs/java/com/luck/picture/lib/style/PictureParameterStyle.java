// Stand-in for PictureSelector 2.x (the app's 2.x API is not served): the selector's colours (ints) and drawables (resource ids).
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    public boolean a, b, c, F;
    public int d, e, f, g, h, i, j, k, l, m, n, o, p, q, r;
    public int s, t, u, v, w, x, y, z, A, B, C, D, E;
}
