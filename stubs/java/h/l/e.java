// Stand-in for the lifecycle that h.b.k.k_2 hands out: b() gives the current state.
package h.l;

public abstract class e {

    public abstract b b();

    public enum b {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        /** Whether this state is at least the given one. */
        public boolean a(b estado) {
            return compareTo(estado) >= 0;
        }
    }
}
