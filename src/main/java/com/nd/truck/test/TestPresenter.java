/*
 * Presenter that passes its ServiceContract view to BasePresenter and adds nothing else.
 */
package com.nd.truck.test;

import com.nd.commonlibrary.base.BasePresenter;

import app.contract.ServiceContract;

public class TestPresenter extends BasePresenter<ServiceContract> {
    public TestPresenter(ServiceContract view) {
        super(view);
    }
}
