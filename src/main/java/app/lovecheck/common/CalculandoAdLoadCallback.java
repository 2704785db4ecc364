package app.lovecheck.common;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welretia.lovecheck.CalculandoActivity;

/**
 * Keeps the loaded interstitial ad on the CalculandoActivity and shows it, opening the result
 * when the user closes it. Without an ad, the activity schedules the result itself.
 */
public class CalculandoAdLoadCallback extends InterstitialAdLoadCallback {

    public final CalculandoActivity activity;

    public CalculandoAdLoadCallback(CalculandoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                CalculandoActivity.startResultadoActivity(activity);
            }
        });
        activity.showInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("TAG", loadAdError.getMessage());
        activity.showInterstitialAd();
    }
}
