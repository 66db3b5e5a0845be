// Stand-in for CameraView's record-state listener (library not served).
package h.e.a.b;

public interface e_2 {
    void a();

    void a(long time);

    void b();
}
