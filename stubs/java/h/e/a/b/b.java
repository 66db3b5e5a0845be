// Stand-in for CameraView's ClickListener (library not served).
package h.e.a.b;

public interface b {
    void a();
}
