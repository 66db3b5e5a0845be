/*
 * Request body that adds supplement text to an existing help post, identified by rescueId.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class HelpSupplementRequest {

    @SerializedName("rescueId")
    public long rescueId;

    @SerializedName("supplement")
    public String supplement;

    /**
     * Takes supplement first and rescueId second, the reverse of the field order.
     */
    public HelpSupplementRequest(String supplement,long rescueId){
        this.supplement=supplement;
        this.rescueId=rescueId;
    }

}
