// Stand-in for BaseRecyclerViewAdapterHelper 2.x entity.MultiItemEntity (obfuscated name);
// the 2.x library is not served from Maven Central.
package h.d.a.a.a.b;

public interface b {
    int getItemType();
}
