// Stand-in for Facebook Audience Network ads (an ad service, not rebuilt here): an empty banner
// layout, of no height while it holds no ad, whose every load answers that no ad network is reachable.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always fails; the real AdView fetches an ad.
        listener.onError(this, new AdError("No ad network is reachable"));
    }

    public void destroy() {
        listener = null;
    }
}
