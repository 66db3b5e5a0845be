package com.nd.truck.base;

import androidx.databinding.BaseObservable;

/**
 * Base of the data-binding models; subclasses call notifyPropertyChanged on their setters.
 */
public class BaseMode extends BaseObservable {
}
