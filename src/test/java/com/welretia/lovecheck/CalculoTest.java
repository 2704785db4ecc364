/*
 * Drives the name flow under Robolectric. MainActivity takes two names, Calcular opens
 * CalculandoActivity, and that screen starts ResultadoActivity after a delay or when an
 * interstitial ad is closed. Time moves only when a test advances the main looper, so a test can
 * check what has started by a given second. InterstitialAd.load here posts a failure to the main
 * looper, so unless a test hands in an ad, the result comes from the activity's own timer.
 * MultiDexApplication.isInForeground is a static flag shared by all tests, and it is checked
 * across stops, restarts and rotation.
 */
package com.welretia.lovecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.lovecheck.common.CalculandoAdLoadCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculoTest {

    /**
     * Moves the main looper's clock forward and runs each task that comes due in that span, such
     * as the posted ad failure and the delayed start of the result.
     */
    private static void esperar(int segundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    private static MainActivity digitar(ActivityController<MainActivity> controller, String nome1, String nome2) {
        // setup runs create, start, post-create, resume and visible, so the fields exist before
        // they are filled; nothing is tapped.
        MainActivity main = controller.setup().get();
        main.nome1Edit.setText(nome1);
        main.nome2Edit.setText(nome2);
        return main;
    }

    /** Taps Calcular and opens the loading screen that it starts. */
    private static ActivityController<CalculandoActivity> calcular(String nome1, String nome2) {
        MainActivity main = digitar(Robolectric.buildActivity(MainActivity.class), nome1, nome2);
        main.calcularButton.performClick();
        // getNextStartedActivity takes the intent that Calcular fired, so the loading screen gets
        // the same extras. The controller is returned so that a test can pause the screen.
        return Robolectric.buildActivity(CalculandoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void doisNomesLevamAoResultado() {
        CalculandoActivity calculando = calcular("Ana", "João").get();
        esperar(4);
        // At four seconds the result has not opened and at five it has, so the delay falls between
        // the two.
        assertNull(shadowOf(calculando).getNextStartedActivity());
        esperar(1);
        ResultadoActivity resultado = Robolectric.buildActivity(ResultadoActivity.class,
                shadowOf(calculando).getNextStartedActivity()).setup().get();
        assertEquals("ANA", resultado.nome1Text.getText().toString());
        // The names are shown upper-cased with the accent kept, while the score is worked out as
        // for JOAO.
        assertEquals("JOÃO", resultado.nome2Text.getText().toString());
        // ANA = 1 + 5 + 1 = 7; JOAO = 1 + 6 + 1 + 6 = 14 -> 5; keys 7 and 5 weigh 90: 12 / 2 + 90
        assertEquals("96%", resultado.resultadoText.getText().toString());
    }

    @Test
    public void nomeVazioMostraSeuAlerta() {
        // Each case leaves one name empty and expects the message for that name.
        String[][] casos = {{"", "JOAO", "Digite o nome 1"}, {"ANA", "", "Digite o nome 2"}};
        for (String[] caso : casos) {
            MainActivity main = digitar(Robolectric.buildActivity(MainActivity.class), caso[0], caso[1]);
            main.calcularButton.performClick();
            // Each case builds a fresh MainActivity, and getLatestAlertDialog returns the newest
            // dialog, so each case reads its own alert.
            assertEquals(caso[2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void camposLimposUmaVezAoVoltarDoResultado() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = digitar(controller, "ANA", "JOAO");
        controller.pause().stop();
        // ResultadoActivity is built without extras only so that it sets the "limpar" flag, which
        // MainActivity reads on resume.
        Robolectric.buildActivity(ResultadoActivity.class).setup();
        controller.restart().resume();
        assertEquals("", main.nome1Edit.getText().toString());
        assertEquals("", main.nome2Edit.getText().toString());
        main.nome1Edit.setText("BIA");
        // The second resume keeps "BIA", so the flag empties the fields once and is then used up.
        controller.pause().resume();
        assertEquals("BIA", main.nome1Edit.getText().toString());
    }

    @Test
    public void anuncioCarregadoEMostradoAntesDoResultado() {
        CalculandoActivity calculando = calcular("ANA", "JOAO").get();
        InterstitialAd anuncio = new InterstitialAd();
        // The ad's show reports it shown and then closed at once, so the result starts inside
        // onAdLoaded with no idling. The score of 96 matches the ANA and JOAO case in the first
        // test.
        new CalculandoAdLoadCallback(calculando).onAdLoaded(anuncio);
        assertSame(anuncio, calculando.interstitialAd);
        Intent intent = shadowOf(calculando).getNextStartedActivity();
        assertEquals(ResultadoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(96, intent.getIntExtra("resultado", 0));
    }

    @Test
    public void resultadoNaoAbreComATelaPausadaOuOAppEmSegundoPlano() {
        ActivityController<CalculandoActivity> pausada = calcular("ANA", "JOAO");
        // Idle first so that the posted ad failure runs and the timer is set while the screen is
        // still resumed.
        shadowOf(Looper.getMainLooper()).idle();
        pausada.pause();
        esperar(5);
        assertNull(shadowOf(pausada.get()).getNextStartedActivity());

        CalculandoActivity emSegundoPlano = calcular("ANA", "JOAO").get();
        shadowOf(Looper.getMainLooper()).idle();
        // Set by hand to model the app leaving the foreground while this screen stays resumed.
        MultiDexApplication.isInForeground = false;
        esperar(5);
        assertNull(shadowOf(emSegundoPlano).getNextStartedActivity());
    }

    @Test
    public void primeiroPlanoSegueAsTelas() {
        // Records isInForeground at every activity stop, so a real leave can be told apart from a
        // rotation.
        List<Boolean> aoParar = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStopped(Activity a) { aoParar.add(MultiDexApplication.isInForeground); }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MultiDexApplication.isInForeground);
        controller.pause().stop();
        assertFalse(MultiDexApplication.isInForeground);
        controller.restart().resume();
        assertTrue(MultiDexApplication.isInForeground);

        Configuration paisagem = new Configuration(controller.get().getResources().getConfiguration());
        paisagem.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(paisagem);
        // The first stop left the app, so it records false. The rotation stops the old instance
        // with the flag still true, so a rotation does not count as going to the background.
        assertEquals(List.of(false, true), aoParar);
        assertTrue(MultiDexApplication.isInForeground);
        // The controller now holds the recreated activity, and stopping it clears the flag again.
        controller.pause().stop();
        assertFalse(MultiDexApplication.isInForeground);
    }
}
