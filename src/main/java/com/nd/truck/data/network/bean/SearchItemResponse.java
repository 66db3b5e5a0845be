/*
 * Answer type with only the inherited code and msg, no data.
 */
package com.nd.truck.data.network.bean;

public class SearchItemResponse extends BaseResponse {
}
