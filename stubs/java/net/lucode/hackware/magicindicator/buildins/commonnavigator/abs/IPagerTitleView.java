// Stand-in for MagicIndicator 1.7 IPagerTitleView; the library is not served from Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
