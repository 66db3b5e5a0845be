package com.nd.truck.model;

/**
 * 分享完成 Event
 */
public class ShareFinishEvent {
}
