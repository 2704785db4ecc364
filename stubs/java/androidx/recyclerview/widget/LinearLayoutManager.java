// Stand-in for the list's layout manager: RecyclerView (the stand-in) always lays rows out
// vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
