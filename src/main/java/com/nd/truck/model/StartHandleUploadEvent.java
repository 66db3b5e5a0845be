/*
 * Empty marker class with a no-argument constructor; it carries no fields.
 */
package com.nd.truck.model;

//开启上传
public class StartHandleUploadEvent {
    public StartHandleUploadEvent() {
    }
}
