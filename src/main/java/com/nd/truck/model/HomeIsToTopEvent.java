/*
 * Carries one boolean, top, set at construction and changeable through setTop.
 */
package com.nd.truck.model;

public class HomeIsToTopEvent {
    public boolean top;

    public HomeIsToTopEvent(boolean top) {
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
