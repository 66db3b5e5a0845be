// Stand-in for CameraView's ErrorListener (library not served).
package h.e.a.b;

public interface c {
    void d();

    void e();
}
