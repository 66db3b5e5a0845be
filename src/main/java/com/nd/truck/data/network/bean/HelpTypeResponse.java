/*
 * Gson-mapped response carrying a dictionary of help types: a status envelope whose "data" object
 * is a HelpType with a name and a list of HelpTypeItem entries. HelpTypeItem is also Parcelable,
 * so an entry can travel in an Intent or Bundle. Its writeToParcel and its Parcel constructor must
 * handle the same fields in the same order.
 */
package com.nd.truck.data.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpTypeResponse {

    @SerializedName("code")
    public int code;


    /**
     * Bound to the JSON key "data", not "helpType"; the Java name only shapes getHelpType and
     * setHelpType.
     */
    @SerializedName("data")
    public HelpType helpType;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public HelpType getHelpType() {
        return helpType;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHelpType(HelpType helpType) {
        this.helpType = helpType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Inner (non-static) class, so creating one in code needs an enclosing HelpTypeResponse
     * instance.
     */
    public class HelpType implements Type {
        /**
         * dictionaryName : string
         * ndSystemDictionaryItemList : [{"dictionaryItemDetails":"string","systemDictionaryItemId":0}]
         */
        @SerializedName("dictionaryName")
        public String dictionaryName;


        @SerializedName("ndSystemDictionaryItemList")
        public List<HelpTypeItem> helpTypeItems;

        public String getDictionaryName() {
            return dictionaryName;
        }

        public List<HelpTypeItem> getHelpTypeItems() {
            return helpTypeItems;
        }

        public void setDictionaryName(String dictionaryName) {
            this.dictionaryName = dictionaryName;
        }

        public void setHelpTypeItems(List<HelpTypeItem> helpTypeItems) {
            this.helpTypeItems = helpTypeItems;
        }
    }

    /**
     * Static nested, unlike the other nested types here, so it can be built without an outer
     * response and may declare its static CREATOR.
     */
    public static class HelpTypeItem implements Parcelable {
        /**
         * dictionaryItemDetails : string
         * systemDictionaryItemId : 0
         */
        @SerializedName("systemDictionaryItemId")
        public long systemDictionaryItemId;

        @SerializedName("dictionaryItemDetails")
        public String dictionaryItemDetails;

        /**
         * Leaves systemDictionaryItemId at 0, so an item built this way carries only its display
         * text.
         */
        public HelpTypeItem(String dictionaryItemDetails){
            this.dictionaryItemDetails=dictionaryItemDetails;
        }

        /**
         * Reads the long first, then the string, matching writeToParcel; reordering either side
         * shifts every value read back.
         */
        public HelpTypeItem(Parcel in) {
            systemDictionaryItemId = in.readLong();
            dictionaryItemDetails = in.readString();
        }

        /**
         * Android calls this to rebuild items, single or as arrays, from a Parcel.
         */
        public static final Creator<HelpTypeItem> CREATOR = new Creator<HelpTypeItem>() {
            @Override
            public HelpTypeItem createFromParcel(Parcel in) {
                return new HelpTypeItem(in);
            }

            @Override
            public HelpTypeItem[] newArray(int size) {
                return new HelpTypeItem[size];
            }
        };

        public String getDictionaryItemDetails() {
            return dictionaryItemDetails;
        }

        public long getSystemDictionaryItemId() {
            return systemDictionaryItemId;
        }

        public void setDictionaryItemDetails(String dictionaryItemDetails) {
            this.dictionaryItemDetails = dictionaryItemDetails;
        }

        public void setSystemDictionaryItemId(long systemDictionaryItemId) {
            this.systemDictionaryItemId = systemDictionaryItemId;
        }


        @Override
        public int describeContents() {
            // 0 because the item holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the read order used by the Parcel constructor above.
            dest.writeLong(systemDictionaryItemId);
            dest.writeString(dictionaryItemDetails);
        }
    }
}
