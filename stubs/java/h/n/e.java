// Stand-in for multidex: a VM that loads all classes itself leaves it nothing to do.
package h.n;

import android.content.Context;

public class e {

    public static void f(Context context) {
    }
}
