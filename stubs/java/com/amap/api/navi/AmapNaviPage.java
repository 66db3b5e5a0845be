// Stand-in for the AMap navigation SDK's AmapNaviPage (its built-in navigation screens): the
// navigation SDK is native and not served. It keeps the page settings, which start at car
// navigation with the strategy preferences shown and no voice assistant.
package com.amap.api.navi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviType naviType = AmapNaviType.DRIVER;
    private boolean showRouteStrategyPreferenceView = true;
    private boolean voiceAssistEnable;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }

    public boolean isShowRouteStrategyPreferenceView() {
        return showRouteStrategyPreferenceView;
    }

    public boolean showVoiceAssistEnable() {
        return voiceAssistEnable;
    }
}
