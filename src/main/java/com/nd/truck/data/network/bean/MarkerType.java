package com.nd.truck.data.network.bean;

import java.io.Serializable;

/**
 * Marker type dictionaries. The item lists travel to the marker screens as Serializable extras.
 */
public class MarkerType {

    public static class MarkerTypeItem implements Serializable {
        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class AskTypeItem implements Serializable {
        public String dictionaryItemDetails;

        public String getDictionaryItemDetails() {
            return dictionaryItemDetails;
        }
    }
}
