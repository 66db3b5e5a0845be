package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * Banners of one advertising slot.
 */
public class BannerResponse extends BaseResponse {

    public List<BannerItem> data;

    public List<BannerItem> getData() {
        return data;
    }

    public static class BannerItem {
        public String id;
        public String pictureFirst;
        public String url;
        /**
         * 1 opens url in the web page; other values are not clickable.
         */
        public int tag;
        public boolean notJump;

        public String getPictureFirst() {
            return pictureFirst;
        }

        public String getUrl() {
            return url;
        }

        public int getTag() {
            return tag;
        }

        public boolean isNotJump() {
            return notJump;
        }
    }
}
