/*
 * Observer that stores a string tag and an index at construction and hands both back with the
 * response on success, through handleResult.
 */
package app.truck.consult.callback;

import app.base.BaseObserver;
import app.base.BaseView;

public abstract class TaggedCallback<T> extends BaseObserver<T> {
    public String tag;
    public int index;

    public TaggedCallback(BaseView baseView,String tag, int index,boolean cancelable) {
        super(baseView,cancelable);
        this.tag=tag;
        this.index = index;
    }
    public abstract void handleResult(T response, String tag, int index);
    @Override
    public void onSuccess(T response) {
        handleResult(response,tag,index);
    }
}
