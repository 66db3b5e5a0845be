/*
 * Captures the current AMap view as a bitmap, can stamp a watermark drawable onto it, and saves it
 * through FileUtils2. takeScreenshot asks the map for an image. When none is ready, it notifies
 * the error consumer and shows a toast. Otherwise watermarking and saving run on an io thread, and
 * the success consumer receives the String from saveBitmap on the main thread.
 */
package app.location;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.amap.api.maps.AMap;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;

import app.truck.download.FileUtils2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MapScreenshotHelper {

    /**
     * 给Bitmap对象添加水印图片
     *
     * @param bitmap 原图的Bitmap对象
     * @return 合成水印后的Bitmap对象
     */
    public static Bitmap addWatermark(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        //获取原图片与水印图片的宽与高
        Bitmap mWatermarkBitmap = ((BitmapDrawable) AppContext.getInstance().getResources().getDrawable(R.drawable.watermark)).getBitmap();
        int mBitmapWidth = bitmap.getWidth();
        int mBitmapHeight = bitmap.getHeight();
        int mWatermarkWidth = mWatermarkBitmap.getWidth();
        int mWatermarkHeight = mWatermarkBitmap.getHeight();

        // Drawing onto a new ARGB_8888 bitmap of the same size leaves the input bitmap unchanged.
        Bitmap mBitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.ARGB_8888);
        //初始化画布并绘制原图
        Canvas mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        //在画布水平居中、略偏上的位置绘制水印
        mCanvas.drawBitmap(mWatermarkBitmap, (mBitmapWidth - mWatermarkWidth)/2, (mBitmapHeight-mWatermarkHeight*2 + 5)/2, null);
        mCanvas.save();
        mCanvas.restore();
        return mBitmap;
    }

    public static void takeScreenshot(AMap amap, Consumer<String> success, Consumer<Throwable> error) {
        // Defaults to no watermark.
        takeScreenshot(amap, success, error, false);
    }

    public static void takeScreenshot(AMap amap, Consumer<String> success, Consumer<Throwable> error, boolean hasWatermark) {

        amap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                // A null bitmap or status 0 means the map produced no image, so the error consumer
                // is called with null rather than a Throwable.
                if (null == bitmap || status == 0) {
                    try {
                        if (null != error) error.accept(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showShort("地图在加载中,请稍候重试...");
                    return;
                }
                Observable.just(bitmap)
                        .map(data -> {
                                    if (hasWatermark) {
                                        data = addWatermark(data);
                                    }
                                    return FileUtils2.saveBitmap(data, false);
                                }
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success, null != error ? error : Throwable::printStackTrace);
            }
        });
    }

}
