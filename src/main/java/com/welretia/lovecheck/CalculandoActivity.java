/*
 * Shows an animated waiting screen, requests an interstitial ad, and then opens ResultadoActivity,
 * forwarding the nome1, nome2 and resultado extras it was started with. The ad load result goes to
 * a CalculandoAdLoadCallback built around this activity, while showInterstitialAd,
 * scheduleResultado and goToResultado are the public steps for showing the ad or falling back to a
 * five-second delay. Before it navigates, goToResultado checks both the static
 * MultiDexApplication.isInForeground flag and this activity's lifecycle state. The static
 * startResultadoActivity builds the same intent but navigates without either check.
 */
package com.welretia.lovecheck;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.lovecheck.common.CalculandoAdLoadCallback;

public class CalculandoActivity extends AppCompatActivity {

    /**
     * The interstitial ad object.
     */
    public InterstitialAd interstitialAd;
    public LinearLayout loadingLayout;
    public ImageView calculatorImage;
    public TextView loadingText;

    /**
     * Shows the interstitial ad if it's loaded, otherwise schedules
     * the result activity. Does nothing while the app is in the background.
     */
    public void showInterstitialAd() {
        if (MultiDexApplication.isInForeground) {
            if (interstitialAd != null) {
                interstitialAd.show(CalculandoActivity.this);
            } else {
                scheduleResultado();
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    }

    /**
     * Waits five seconds and then goes to the result activity.
     */
    public final void scheduleResultado() {
        // Posting to the main looper makes goToResultado run on the UI thread; its foreground and
        // RESUMED checks are made when the five seconds end, not when the call is posted.
        new Handler(Looper.getMainLooper()).postDelayed(this::goToResultado,5000);
    }

    /**
     * Goes to the result activity once the required waiting time is over,
     * if the app is in the foreground and this activity is resumed.
     */
    public void goToResultado() {
        if (MultiDexApplication.isInForeground && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Intent intent = new Intent(this, ResultadoActivity.class);
            intent.putExtra("nome1",getIntent().getStringExtra("nome1"));
            intent.putExtra("nome2",getIntent().getStringExtra("nome2"));
            // A missing resultado extra is forwarded as 0, and missing names are forwarded as
            // null.
            intent.putExtra("resultado",getIntent().getIntExtra("resultado",0));
            // Scene transitions need API 21, so older devices get a plain start without the
            // animation bundle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } else {

                startActivity(intent);
            }
        }
    }

    /**
     * Loads the interstitial ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculando);

        loadingLayout = findViewById(R.id.layoutCalculando);
        calculatorImage = findViewById(R.id.imgCalculadora);
        loadingText = findViewById(R.id.txtCalculando);

        loadingLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show_delay_500));
        calculatorImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous: onCreate returns at once, and the outcome goes to the
        // CalculandoAdLoadCallback built with this activity, not to any field set here.
        InterstitialAd.load(CalculandoActivity.this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new CalculandoAdLoadCallback(this));
    }

    /**
     * Builds the same intent as goToResultado but skips its foreground and lifecycle checks, so
     * each call starts ResultadoActivity whatever state the given activity is in.
     */
    public static void startResultadoActivity(CalculandoActivity ca) {
                                    Intent intent = new Intent(ca, ResultadoActivity.class);
                                    intent.putExtra("nome1",ca.getIntent().getStringExtra("nome1"));
                                    intent.putExtra("nome2",ca.getIntent().getStringExtra("nome2"));
                                    intent.putExtra("resultado",ca.getIntent().getIntExtra("resultado",0));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
                                        ca.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ca).toBundle());
                                    } else {

                                        ca.startActivity(intent);
                                    }
    }
}
