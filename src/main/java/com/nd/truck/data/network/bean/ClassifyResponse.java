/*
 * Holds a classification reply: a code, a message and a list of named groups, each carrying its
 * entries as HelpTypeResponse.HelpTypeItem objects. DataBean is a static nested class, so it can
 * be created without a ClassifyResponse instance.
 */
package com.nd.truck.data.network.bean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyResponse {

    public int code;
    public String msg;
    /**
     * Starts as an empty list, so getData on a fresh instance gives an empty list rather than
     * null; setData can still store null.
     */
    public List<DataBean> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        public String dictionaryName;
        /**
         * Typed as Object, so callers must check and cast whatever value was stored.
         */
        public Object dictionarySn;
        public List<HelpTypeResponse.HelpTypeItem> ndSystemDictionaryItemList;

        public String getDictionaryName() {
            return dictionaryName;
        }

        public Object getDictionarySn() {
            return dictionarySn;
        }

        public List<HelpTypeResponse.HelpTypeItem> getNdSystemDictionaryItemList() {
            return ndSystemDictionaryItemList;
        }

        public void setDictionaryName(String dictionaryName) {
            this.dictionaryName = dictionaryName;
        }

        public void setDictionarySn(Object dictionarySn) {
            this.dictionarySn = dictionarySn;
        }

        public void setNdSystemDictionaryItemList(List<HelpTypeResponse.HelpTypeItem> ndSystemDictionaryItemList) {
            this.ndSystemDictionaryItemList = ndSystemDictionaryItemList;
        }
    }
}
