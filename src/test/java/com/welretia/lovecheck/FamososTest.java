/*
 * Runs FamososActivity against a local MockWebServer, whose URL is stored under "url_famosos"
 * before the screen opens. The screen downloads the list off the main thread and hands the result
 * back to it. Each test therefore waits by sleeping briefly and idling the main looper until the
 * loading view is gone. The tests then check the rows, the search, the intent a tap fires, and the
 * toast and finish when the body has the wrong shape.
 */
package com.welretia.lovecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FamososTest {

    /**
     * The rule starts the server before each test and shuts it down afterwards, so each test gets
     * its own port and response queue.
     */
    @Rule
    public MockWebServer server = new MockWebServer();

    /**
     * Three pairs, of which only "Tristão" and "Beatriz" contain "tri", one as nome1 and one as
     * nome2.
     */
    private static final String PARES = "[{\"nome1\":\"Romeu\",\"nome2\":\"Julieta\"},"
            + "{\"nome1\":\"Tristão\",\"nome2\":\"Isolda\"},{\"nome1\":\"Dante\",\"nome2\":\"Beatriz\"}]";

    /** Opens the list with the server answering the given body, and waits for the download. */
    private FamososActivity abrir(String corpo) throws Exception {
        // The response is queued before the screen opens, so the screen's first request gets this
        // body.
        server.enqueue(new MockResponse().setBody(corpo));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("url_famosos", "http://127.0.0.1:" + server.getPort() + "/lovecheck/famosos.json").apply();
        FamososActivity activity = Robolectric.buildActivity(FamososActivity.class).setup().get();
        // Confirms that the stored URL was used. takeRequest waits at most five seconds for the
        // request.
        assertEquals("/lovecheck/famosos.json", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Runs at most 20 rounds of 50 ms, one second in all, and stops early once the loading
        // view is hidden.
        for (int i = 0; i < 20 && activity.loadingLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Idles first so that a pending filter result is published and laid out. Only attached
     * children are read, and for a list this short that means every row.
     */
    private static List<String> linhas(FamososActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < activity.recyclerFamosos.getChildCount(); i++) {
            textos.add(((TextView) activity.recyclerFamosos.getChildAt(i)).getText().toString());
        }
        return textos;
    }

    @Test
    public void listaBaixadaSubstituiOCarregamento() throws Exception {
        FamososActivity activity = abrir(PARES);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertEquals(List.of("Romeu & Julieta", "Tristão & Isolda", "Dante & Beatriz"), linhas(activity));
    }

    @Test
    public void pesquisaFiltraPorQualquerNome() throws Exception {
        FamososActivity activity = abrir(PARES);
        activity.searchEdit.setText("TRI");
        assertEquals(List.of("Tristão & Isolda", "Dante & Beatriz"), linhas(activity));
        activity.searchEdit.setText("");
        assertEquals(3, linhas(activity).size());
    }

    @Test
    public void tocarUmParCalculaSuaCompatibilidade() throws Exception {
        FamososActivity activity = abrir(PARES);
        // Child 0 is the first pair, Romeu & Julieta.
        activity.recyclerFamosos.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculandoActivity.class.getName(), intent.getComponent().getClassName());
        // The tap must keep the loading screen out of the back stack.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertEquals("ROMEU", intent.getStringExtra("nome1"));
        assertEquals("JULIETA", intent.getStringExtra("nome2"));
        // ROMEU = 27 -> 9, JULIETA = 24 -> 6: keys 9 and 6 weigh 90, 15 / 2 + 90
        assertEquals(97, intent.getIntExtra("resultado", 0));
    }

    @Test
    public void respostaForaDoFormatoAvisaEFecha() throws Exception {
        FamososActivity activity = abrir("{\"erro\": true}");
        // The toast must show erro_famosos, and the screen must be finishing.
        assertEquals(activity.getString(R.string.erro_famosos), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
