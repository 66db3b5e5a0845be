/*
 * Maps a label's enabled flag and index to the mipmap drawable id of its pass mark image.
 */
package app.truck.share;

import com.nd.truck.R;

public class LabelResourceMapper {
    // returns the resource id of the label image for the given index
    public static int getLabelResId(boolean isEnable,int index){
        // An enabled label always gets the single pass_mark image, whatever the index.
        if(isEnable) return R.mipmap.pass_mark;
        switch (index){
            // Indexes 0 to 14 map to pass_mark_1 to pass_mark_15, one higher in the name; for
            // example index 3 gives pass_mark_4.
            case 0: return R.mipmap.pass_mark_1;
            case 1: return R.mipmap.pass_mark_2;
            case 2: return R.mipmap.pass_mark_3;
            case 3: return R.mipmap.pass_mark_4;
            case 4: return R.mipmap.pass_mark_5;
            case 5: return R.mipmap.pass_mark_6;
            case 6: return R.mipmap.pass_mark_7;
            case 7: return R.mipmap.pass_mark_8;
            case 8: return R.mipmap.pass_mark_9;
            case 9: return R.mipmap.pass_mark_10;
            case 10: return R.mipmap.pass_mark_11;
            case 11: return R.mipmap.pass_mark_12;
            case 12: return R.mipmap.pass_mark_13;
            case 13: return R.mipmap.pass_mark_14;
            case 14: return R.mipmap.pass_mark_15;
            // Every other index, including negatives and anything from 15 up, falls back to
            // pass_mark_16.
            default: return R.mipmap.pass_mark_16;
        }
    }
}
