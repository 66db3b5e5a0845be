/*
 * Empty marker class with only a no-argument constructor; the type is its whole message.
 */
package com.nd.truck.model;

public class SceneRescueSuccessEvent {
    public SceneRescueSuccessEvent() {
    }
}
