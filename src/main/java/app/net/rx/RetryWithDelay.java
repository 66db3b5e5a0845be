/*
 * Used with retryWhen to resubscribe a failed Observable after a fixed delay, up to a set number
 * of times, and then to pass the last error downstream.
 */
package app.net.rx;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final String tag = RetryWithDelay.class.getSimpleName();
    private final int maxRetries;
    private final int delaySeconds;
    // Counts failures over the life of this instance and is never reset, so resubscribing a chain
    // that shares the instance continues the count.
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        return attempts.flatMap(
                (Function<Throwable, ObservableSource<?>>) throwable -> {
                    // With maxRetries 1 and delay 2, the first error waits 2 seconds via timer and
                    // then resubscribes; the second error exceeds the limit and is emitted as it
                    // is.
                    if (++retryCount <= maxRetries) {
                        Log.d(tag, "Observable get error, it will try after "
                                + delaySeconds + " second, retry count " + retryCount);
                        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                    }
                    return Observable.error(throwable);
                }
        );
    }
}
