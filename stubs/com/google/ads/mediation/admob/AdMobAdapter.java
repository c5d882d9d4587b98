// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (the key under which AdMob's own request extras are kept): a plain replacement so the adapters run without the real SDK.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
