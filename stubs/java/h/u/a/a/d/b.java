// Stand-in for XBanner androidx 1.2 entity.SimpleBannerInfo (obfuscated name); the library is not
// served from Maven Central. Base of the app's banner models; they add their own fields.
package h.u.a.a.d;

public class b {
}
