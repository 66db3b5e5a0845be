// Stand-in for Retrofit's CallAdapter under its shrunk name; only the nested Factory type is used.
package t;

import retrofit2.CallAdapter;

public interface h_2 {

    /** CallAdapter.Factory */
    abstract class a extends CallAdapter.Factory {
    }
}
