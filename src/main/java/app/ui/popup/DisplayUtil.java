/*
 * A lazily created singleton that converts dp to pixels and reads the screen width, using the
 * application context taken from whichever caller arrives first.
 */
package app.ui.popup;

import android.content.Context;

public class DisplayUtil{
    public Context appContext;
    public static DisplayUtil instance;

    public DisplayUtil(Context context){
        appContext = context.getApplicationContext();
    }

    public static DisplayUtil getInstance(Context context){
        if (instance == null) {
            instance = new DisplayUtil(context);
        }

        return instance;
    }

    public float getDensity(Context context){
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获得屏幕尺寸
     */
    public int getScreenWidth(){
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Convert dp to px.
     */
    public int dpToPx(float dp){
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5,
        // plus 0.5 is 28.
        return (int)(dp * getDensity(appContext) + 0.5);
    }

    public int dpToPx(int dp){
        return (int)(dp * getDensity(appContext) + 0.5);
    }



}
