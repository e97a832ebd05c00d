package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;

import ads.AdRequest;
import ads.AdViewBase;
import app.core.AdManagerRemote;
import app.core.AdRequestFactory;
import logging.AdLogger;

/**
 * Stand-in for the ads SDK's banner view. loadAd builds the request parcel with the app's own
 * AdRequestFactory and hands it to the manager, made on the first load. Nothing is fetched.
 */
public class AdView extends AdViewBase {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        if (core.manager == null) {
            core.manager = new AdManagerRemote();
        }
        try {
            core.manager.loadAd(AdRequestFactory.INSTANCE.createAdRequest(getContext(), request.data));
        } catch (RemoteException e) {
            AdLogger.warn("#007 Could not call remote method.", e);
        }
    }
}
