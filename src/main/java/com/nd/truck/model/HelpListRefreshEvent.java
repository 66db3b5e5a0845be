package com.nd.truck.model;

/**
 * 车辆帮帮端刷新Event
 */
public class HelpListRefreshEvent {
}
