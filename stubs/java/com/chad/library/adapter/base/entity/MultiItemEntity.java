// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity; the 2.x library is not served
// from Maven Central. Same type as its obfuscated name h.d.a.a.a.b.b.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity extends h.d.a.a.a.b.b {
}
