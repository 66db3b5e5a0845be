package app.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

public class GeoUtils {


    /**
     * 地址解析
     */
    public static String getAddressFromLocation(Context context, double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(context);
        Log.e("thistt", "the falg is " + Geocoder.isPresent());
        StringBuilder addressInfo = new StringBuilder();
        try {
            // Geocoder takes latitude first, so the arguments are swapped relative to this
            // method's parameters; at most one result is requested.
            List<Address> address = geocoder.getFromLocation(latitude, longitude, 1);
            if (address.size() > 0)
            {
                Address address1 = address.get(0);
                for (int i = 0;i<= address1.getMaxAddressLineIndex();i++){
                    if(i==0) {
                        addressInfo.append(address1.getAddressLine(i));
                        addressInfo.append("-");
                    }
                    if (i == 1){
                        addressInfo.append(address1.getAddressLine(i));
                        break;
                    }
                }
                // A null locality or sub-locality is appended as the text "null".
                addressInfo.append(address1.getLocality());
                addressInfo.append(" ");
                addressInfo.append(address1.getSubLocality());
                addressInfo.append("");
                Log.d("thistt", "地址信息--->" + addressInfo);
            }
        } catch (IOException e) {
            // The IOException can only come from getFromLocation, before anything is appended, so
            // the method then returns an empty string.
            Toast.makeText(context, "报错", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return addressInfo.toString();
    }


    /**
     * 地址解析
     */
    public static String getDetailedAddress(Context context, double longitude, double latitude) {

        Geocoder geocoder = new Geocoder(context);
        Log.e("thistt", "the falg is " + Geocoder.isPresent());
        StringBuilder addressInfo = new StringBuilder();
        try {
            List<Address> address = geocoder.getFromLocation(latitude, longitude, 1);
            if (address.size() > 0)
            {
                Address address1 = address.get(0);
                for (int i = 0;i<= address1.getMaxAddressLineIndex();i++){
                    if(i==0&& !TextUtils.isEmpty(address1.getAddressLine(i))) {
                        addressInfo.append(address1.getAddressLine(i));
                        addressInfo.append("-");
                    }
                    if (i == 1){
                        if(!TextUtils.isEmpty(address1.getAddressLine(i))) {
                            addressInfo.append(address1.getAddressLine(i));
                        }
                        break;
                    }
                }
                // Only the feature name follows the address lines, with a trailing space.
                if(!TextUtils.isEmpty(address1.getFeatureName())) {
                    addressInfo.append(address1.getFeatureName());
                    addressInfo.append(" ");
                }
                Log.d("thistt", "地址信息--->" + addressInfo);
            }
        } catch (IOException e) {
            Toast.makeText(context, "报错", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return addressInfo.toString();
    }


}
