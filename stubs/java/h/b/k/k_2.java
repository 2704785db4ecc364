// Stand-in for the compat activity base that every activity extends: a plain Activity whose
// getLifecycle() follows it through created, started, resumed, paused, stopped and destroyed.
package h.b.k;

import android.app.Activity;
import android.os.Bundle;

import h.l.e;

public class k_2 extends Activity {

    private e.b estado = e.b.INITIALIZED;
    private final e lifecycle = new e() {
        @Override
        public b b() {
            return estado;
        }
    };

    public e getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        estado = e.b.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        estado = e.b.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        estado = e.b.RESUMED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        estado = e.b.STARTED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        estado = e.b.CREATED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        estado = e.b.DESTROYED;
    }
}
