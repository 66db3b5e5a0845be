// Stand-in for a DKVideoPlayer base class (the 3.x package is not served); the app's subclass uses
// none of its members.
package h.g.b.c;

public class a {
}
