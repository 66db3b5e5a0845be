/*
 * Gson-mapped response for the report reasons list. Its "data" array holds ImpeachFirstItem
 * categories, and each category holds ImpeachSecondItem entries under ndSystemDictionaryItemList.
 * This gives a two-level tree: category, then reason with its id. Both nested types are inner
 * classes marked Serializable.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报内容
 */
public class ImpeachListResponse {
    @SerializedName("code")
    public int code;

    /**
     * Null when the key is missing; otherwise one entry per category, in the order the server
     * sends them.
     */
    @SerializedName("data")
    public List<ImpeachFirstItem> data;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public List<ImpeachFirstItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ImpeachFirstItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Inner class, so code that creates one needs an enclosing ImpeachListResponse instance.
     */
    public class ImpeachFirstItem implements Serializable {
        /**
         * dictionaryName : string
         * dictionarySn : string
         * ndSystemDictionaryItemList : [{"dictionaryItemDetails":"string","systemDictionaryItemId":0}]
         * systemDictionaryId : 0
         */
        @SerializedName("dictionaryName")
        public String dictionaryName;

        @SerializedName("dictionarySn")
        public String dictionarySn;

        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList and the getter hands
         * it back without a cast; null when the key is missing.
         */
        @SerializedName("ndSystemDictionaryItemList")
        public ArrayList<ImpeachSecondItem> ndSystemDictionaryItemList;

        /**
         * A long id for the category; 0 when the key is missing.
         */
        @SerializedName("systemDictionaryId")
        public long systemDictionaryId;

        public String getDictionaryName() {
            return dictionaryName;
        }

        public String getDictionarySn() {
            return dictionarySn;
        }

        /**
         * Returns the stored list itself, so edits through it change this category.
         */
        public ArrayList<ImpeachSecondItem> getNdSystemDictionaryItemList() {
            return ndSystemDictionaryItemList;
        }

        public long getSystemDictionaryId() {
            return systemDictionaryId;
        }

        public void setDictionaryName(String dictionaryName) {
            this.dictionaryName = dictionaryName;
        }

        public void setDictionarySn(String dictionarySn) {
            this.dictionarySn = dictionarySn;
        }

        public void setNdSystemDictionaryItemList(ArrayList<ImpeachSecondItem> ndSystemDictionaryItemList) {
            this.ndSystemDictionaryItemList = ndSystemDictionaryItemList;
        }

        public void setSystemDictionaryId(long systemDictionaryId) {
            this.systemDictionaryId = systemDictionaryId;
        }

    }

    /**
     * One selectable reason; its systemDictionaryItemId is a long, the same type
     * ImpeachRequest.impeachType takes.
     */
    public class ImpeachSecondItem implements Serializable {
        /**
         * dictionaryItemDetails : string
         * systemDictionaryItemId : 0
         */
        @SerializedName("dictionaryItemDetails")
        public String dictionaryItemDetails;

        /**
         * Stays 0 when the key is absent.
         */
        @SerializedName("systemDictionaryItemId")
        public long systemDictionaryItemId;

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

    }
}
