/*
 * Shows First's interstitial ad as soon as it loads. The isLoaded check guards show against being
 * called before the ad is ready.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.video.collagefree.First;

public class InterstitialAdListener extends AdListener {

    final First first;

    public InterstitialAdListener(First first) {
        this.first = first;
    }

    @Override
    public void onAdLoaded() {
        if (First.getInterstitialAd(first).isLoaded()) {
            First.getInterstitialAd(first).show();
        }
    }

}
