package com.nd.truck.data.network.bean;

/**
 * Payload of a help question's detail; the screen shows it without reading fields here.
 */
public class QADetail {
}
