/*
 * Acts as the user from the command line. It opens the launcher activity named in the manifest,
 * then either walks the list of famous pairs or types two names and taps Calcular, and prints what
 * the last screen shows. System properties choose the path: when famosos is set, its value becomes
 * the list URL; otherwise nome1 and nome2 are typed, as empty text when absent. Each screen that a
 * tap starts is opened by next, from the intent the previous screen fired.
 */
package com.welretia.lovecheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity from the manifest's launcher intent and acts as the user.
 * mvn -q test -Dtest=Start -Dnome1=ANA -Dnome2=JOAO prints the result screen (or the alert).
 * mvn -q test -Dtest=Start -Dfamosos=URL [-Dpesquisa=TEXT] prints the famous pairs.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The component in the launcher intent names the launcher activity, so open builds it the
        // way the system would launch the app.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String famosos = System.getProperty("famosos");
        if (famosos != null) {
            // Stored before MainActivity opens, so that FamososActivity reads this URL when it
            // starts.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("url_famosos", famosos).apply();
        }
        MainActivity main = (MainActivity) open(launcher);
        if (famosos != null) {
            main.famososButton.performClick();
            FamososActivity lista = (FamososActivity) next(main);
            // Stops waiting once the rows have arrived or the screen is closing with an error
            // toast.
            waitFor(() -> lista.contentLayout.getVisibility() == View.VISIBLE || lista.isFinishing());
            if (lista.isFinishing()) {
                System.out.println(ShadowToast.getTextOfLatestToast());
                return;
            }
            if (System.getProperty("pesquisa") != null) {
                lista.searchEdit.setText(System.getProperty("pesquisa"));
            }
            // Lets the filter publish its result before the rows are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < lista.recyclerFamosos.getChildCount(); i++) {
                System.out.println(((TextView) lista.recyclerFamosos.getChildAt(i)).getText());
            }
            return;
        }
        main.nome1Edit.setText(System.getProperty("nome1", ""));
        main.nome2Edit.setText(System.getProperty("nome2", ""));
        main.calcularButton.performClick();
        // No dialog existed before this click, so a latest dialog can only be the empty-name
        // alert, and in that case no screen was started.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null) {
            System.out.println(shadowOf(alert).getMessage());
            return;
        }
        Activity calculando = next(main);
        // Five seconds is enough for CalculandoActivity to start the result, which CalculoTest
        // shows opening between four and five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ResultadoActivity resultado = (ResultadoActivity) next(calculando);
        System.out.println(resultado.nome1Text.getText() + " + " + resultado.nome2Text.getText() + " = " + resultado.resultadoText.getText());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity. Building the screen with the
        // intent lets it read the extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the given one started. */
    private static Activity next(Activity activity) throws ClassNotFoundException {
        // Takes an intent that the screen started and removes it, so each call moves on to the
        // next screen.
        return open(shadowOf(activity).getNextStartedActivity());
    }

    /** Lets the main thread take what the background threads hand it until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, five seconds in all. It returns without failing if the
        // condition never holds, so the caller checks the outcome again.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
