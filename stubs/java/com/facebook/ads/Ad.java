// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad that can be loaded.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
