package com.nd.truck.model;

/**
 * 焦点切换event
 */
public class FoucsChangeEvent {
}
