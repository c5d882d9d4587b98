// Stand-in for the Google Mobile Ads SDK's InitializationStatus (the result handed to the initialization listener): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
