/*
 * Answer with only the inherited code and message, no payload.
 */
package com.nd.truck.data.network.bean;

public class PublishOneStepResponse extends BaseResponse {
}
