// Stand-in for the ads SDK: what MobileAds.initialize reports; nothing is read from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
