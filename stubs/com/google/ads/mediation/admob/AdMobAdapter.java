package com.google.ads.mediation.admob;

/** Stand-in for the ads SDK's own network adapter, whose class name keys its extras in a request. */
public class AdMobAdapter {
}
