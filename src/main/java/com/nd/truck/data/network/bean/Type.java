/*
 * Empty interface that declares no methods or constants.
 */
package com.nd.truck.data.network.bean;

public interface Type {}
