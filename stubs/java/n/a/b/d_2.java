// Stand-in for IndexableRecyclerView 1.3 IndexableEntity (obfuscated name); the library is not
// served from Maven Central.
package n.a.b;

public interface d_2 {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
