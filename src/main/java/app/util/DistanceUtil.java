/*
 * Groups static location and display helpers. They compute great-circle distance in metres from
 * two coordinate pairs, convert GPS coordinates to AMap ones and render a View into a bitmap. They
 * also build a Chinese arrival-time phrase from a delta in seconds and apply the AMap privacy
 * setup. formatDuration relies on getWeekdayName to name the arrival weekday.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.nd.commonlibrary.utils.LogUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 描    述：计算距离相关工具类
 */

public class DistanceUtil {
    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     */
    public static int calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        // 0.01745329251994329 is π/180, turning degrees into radians.
        double radLat1 = lat1 * 0.01745329251994329D;
        double radLng1 = lng1 * 0.01745329251994329D;
        double radLat2 = lat2 * 0.01745329251994329D;
        double radLng2 = lng2 * 0.01745329251994329D;
        double sinRadLng1 = Math.sin(radLat1);
        double sinLRadLat1 = Math.sin(radLng1);
        double cosRadLng1 = Math.cos(radLat1);
        double cosRadLat1 = Math.cos(radLng1);
        double sinRadLng2 = Math.sin(radLat2);
        double sinRadLat2 = Math.sin(radLng2);
        double cosRadLng2 = Math.cos(radLat2);
        double cosRadLat2 = Math.cos(radLng2);
        // Each point becomes a unit-sphere vector (cos lat·cos lng, cos lat·sin lng, sin lat); the
        // names of the sin and cos locals do not match the angles they hold.
        double[] cartesianCoordinatesA = new double[]{cosRadLng1 * cosRadLat1, cosRadLng1 * sinLRadLat1, sinRadLng1};
        double[] cartesianCoordinatesB = new double[]{cosRadLng2 * cosRadLat2, cosRadLng2 * sinRadLat2, sinRadLng2};
        double distabce = (cartesianCoordinatesA[0] - cartesianCoordinatesB[0])
                * (cartesianCoordinatesA[0] - cartesianCoordinatesB[0])
                + (cartesianCoordinatesA[1] - cartesianCoordinatesB[1])
                * (cartesianCoordinatesA[1] - cartesianCoordinatesB[1])
                + (cartesianCoordinatesA[2] - cartesianCoordinatesB[2])
                * (cartesianCoordinatesA[2] - cartesianCoordinatesB[2]);
        // A chord c spans the angle 2·asin(c/2), so the constant is twice the sphere radius in
        // metres. For example, two equator points 1° apart give c ≈ 0.017453 and asin(0.0087265) ≈
        // 0.0087266, which times the constant is about 111195 m, truncated to whole metres.
        distabce = Math.asin(Math.sqrt(distabce) / 2) * 12742001.579854401D;
        return (int) distabce;
    }

    /**
     * 同 calculateDistance，参数按纬度在前的顺序
     */
    public static int getDistance(double lat1, double lng1, double lat2, double lng2) {
        return calculateDistance(lng1, lat1, lng2, lat2);
    }

    /**
     * 将一个view保存成一个bitmap图片
     */
    public static Bitmap toBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size, and layout then sets
        // getWidth and getHeight for createBitmap; a zero width or height makes createBitmap
        // throw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * gps坐标系转为高德坐标系
     */
    public static LatLng convertLatLng(Context context, LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter(context);
        // CoordType.GPS 待转换坐标类型 
        converter.from(CoordinateConverter.CoordType.GPS);
        // 需要转换的源坐标,LatLng类型 
        converter.coord(latLng);
        return converter.convert();
    }

    /**
     * arrivalTimeDelta is in seconds ahead of now, and arrivalTimeDelta * 1000 is int arithmetic,
     * so the delta must stay below 2147484 seconds before it is widened.
     */
    public static String formatDuration(int arrivalTimeDelta) {
        String tip = "";
        long todayTimeStamp = System.currentTimeMillis(); //当前时间戳
        Calendar today = Calendar.getInstance(); // 当前年月日
        Date date = new Date();
        today.setTime(date);
        Calendar arrivalDate = Calendar.getInstance(); // 到达年月日
        arrivalDate.setTimeInMillis(todayTimeStamp + arrivalTimeDelta * 1000);
        int dayDiff;
        // Across a year boundary, the difference is the days left this year plus the arrival's day
        // of year, which assumes the arrival falls in the next year. For example, Dec 31 of a
        // 365-day year to Jan 1 gives 365 - 365 + 1 = 1.
        if (arrivalDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int todayInYear = today.get(Calendar.DAY_OF_YEAR);
            int arrivalInYear = arrivalDate.get(Calendar.DAY_OF_YEAR);
            // 一年之内的天数差
            dayDiff = arrivalInYear - todayInYear;
        } else {
            // 跨年的天数差
            dayDiff = today.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) + arrivalDate.get(Calendar.DAY_OF_YEAR);
        }
        // Minutes are not zero-padded in any branch, so 9:05 prints as 9：5.
        if (dayDiff <= 0) {
            tip = "预计" + arrivalDate.get(Calendar.HOUR_OF_DAY) + "：" + arrivalDate.get(Calendar.MINUTE) + "分到达";
        } else if (dayDiff == 1) {
            tip = "预计次日" + arrivalDate.get(Calendar.HOUR_OF_DAY) + "：" + arrivalDate.get(Calendar.MINUTE) + "分到达";
        } else if (dayDiff >= 2) {
            LogUtil.i("weeks :" + today.get(Calendar.DAY_OF_WEEK) + "   " + dayDiff);
            // Adds today's position in a Monday-first week, with Sunday counted as 7, so values
            // above 7 land in next week. For example, Wednesday (4) plus 3 days gives 3 + 3 = 6,
            // this week's Saturday; Friday (6) plus 3 days gives 3 + 5 = 8, next week's Monday.
            if (today.get(Calendar.DAY_OF_WEEK) == 1) {
                dayDiff += 7;
            } else {
                dayDiff += today.get(Calendar.DAY_OF_WEEK) - 1;
            }
            if (dayDiff > 7) {
                tip = "预计下" + getWeekdayName(arrivalDate.get(Calendar.DAY_OF_WEEK)) + arrivalDate.get(Calendar.HOUR_OF_DAY) + "：" + arrivalDate.get(Calendar.MINUTE) + "分到达";
            } else {
                tip = "预计本" + getWeekdayName(arrivalDate.get(Calendar.DAY_OF_WEEK)) + arrivalDate.get(Calendar.HOUR_OF_DAY) + "：" + arrivalDate.get(Calendar.MINUTE) + "分到达";
            }
        }
        return tip;
    }

    /**
     * 设置隐私政策，必须调用
     */
    public static void init(Context context){
        // Marks the privacy notice as shown and agreed, passing true throughout, for the map,
        // search-service and location SDKs alike.
        MapsInitializer.updatePrivacyShow(context,true,true);
        MapsInitializer.updatePrivacyAgree(context,true);
        ServiceSettings.updatePrivacyShow(context,true,true);
        ServiceSettings.updatePrivacyAgree(context,true);
        AMapLocationClient.updatePrivacyShow(context,true,true);
        AMapLocationClient.updatePrivacyAgree(context,true);
    }

    /**
     * 获取周..
     */
    public static String getWeekdayName(int dayOfWeek) {
        String weekday = "";
        // Takes a Calendar DAY_OF_WEEK constant; any value outside SUNDAY to SATURDAY gives an
        // empty string.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                weekday = "周一";
                break;
            case Calendar.TUESDAY:
                weekday = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "周三";
                break;
            case Calendar.THURSDAY:
                weekday = "周四";
                break;
            case Calendar.FRIDAY:
                weekday = "周五";
                break;
            case Calendar.SATURDAY:
                weekday = "周六";
                break;
            case Calendar.SUNDAY:
                weekday = "周日";
                break;
            default:
                break;
        }
        return weekday;
    }
}
