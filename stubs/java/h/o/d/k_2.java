// Stand-in for the list's default item animator: rows change without animation.
package h.o.d;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.ItemAnimator {
}
