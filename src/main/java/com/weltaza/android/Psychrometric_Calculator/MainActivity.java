/*
 * Home screen of the calculator. It reads a purchase flag from the "MyPref" preferences. When no
 * purchase is recorded, it starts the ads SDK under a shared lock and loads a banner; otherwise it
 * hides the banner. Four tiles open the calculator activities, and the options menu opens
 * settings, remove-ads, share, rate, contact and help. The pause, resume and destroy callbacks
 * forward to the banner's remote manager, and onPrepareOptionsMenu hides the remove-ads item once
 * the purchase flag is true.
 */
package com.weltaza.android.Psychrometric_Calculator;

import app.core.AdFlags;
import app.core.AdManagerRemote;
import app.core.AdViewCore;
import app.core.AdapterCreator;
import app.core.ClientRegistry;
import app.core.Flag;
import app.core.InitCompleteTask;
import app.core.ManagerInitListener;
import app.core.MobileAdsSettingManager;
import app.core.SdkLoader;
import app.core.UiThread;
import app.core.UnavailableInitStatus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.gms.ads.AdView;

import ads.AdRequest;
import ads.AdViewBase;

import base.SolverBase;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

import logging.AdLogger;

import wrapper.ValueWrapper;

public class MainActivity extends SolverBase
{
    /**
     * Assigned in onCreate and read by onPause, onResume and onDestroy, which treat it as an
     * AdViewBase to reach its core's remote manager.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView= findViewById(R.id.adView);
        SharedPreferences prefs=getSharedPreferences("MyPref", MODE_PRIVATE);
        // The default of false means a fresh install with no stored value counts as not purchased,
        // so ads are shown.
        Boolean purchaseValue=prefs.getBoolean("purchase",false);
        if(purchaseValue.equals(false))
        {
            // The callback body is empty; the listener only has to exist so it can be queued and
            // notified by the SDK.
            OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener()
            {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus)
                {
                }
            };
            // Start the ads SDK only once; while it is starting, listeners are just queued
            MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
            // The whole check-and-set runs under the manager's lock so two callers cannot both
            // start initialization. One of three branches is taken: still initializing queues the
            // listener, already initialized reads the status, and neither starts initialization.
            synchronized (settingManager.lock)
            {
                if (settingManager.initializing)
                {
                    settingManager.listeners.add(initializationListener);
                }
                else if (settingManager.initialized)
                {
                    settingManager.getInitializationStatus();
                }
                else
                {
                    // The flag is set first so any later caller entering the lock takes the
                    // queueing branch instead of starting again.
                    settingManager.initializing = true;
                    settingManager.listeners.add(initializationListener);
                    try
                    {
                        // Creates the shared loader on first use and reuses it afterwards.
                        if (SdkLoader.instance == null)
                        {
                            SdkLoader.instance = new SdkLoader();
                        }
                        // The order matters: load the SDK, connect so remoteManager exists, then
                        // attach the init listener and adapter creator before initialize, so
                        // callbacks have somewhere to go.
                        SdkLoader.instance.load(this, null);
                        settingManager.connect(this);
                        settingManager.remoteManager.setInitListener(new ManagerInitListener(settingManager));
                        settingManager.remoteManager.setAdapterCreator(new AdapterCreator());
                        settingManager.remoteManager.initialize();
                        settingManager.remoteManager.initWithWrapper(null, new ValueWrapper<>(null));
                        AdFlags.initialize(this);
                        Flag<Boolean> initFlag = AdFlags.initFlag;
                        // When the init flag is off and the version string does not end in "0", an
                        // unavailable status is installed. Completion is then posted to the UI
                        // thread, so the queued listener is still notified.
                        if (!ClientRegistry.instance.flags.get(initFlag).booleanValue() && !settingManager.getVersion().endsWith("0"))
                        {
                            AdLogger.notice("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.initializationStatus = new UnavailableInitStatus(settingManager);
                            UiThread.handler.post(new InitCompleteTask(settingManager, initializationListener, 0));
                        }
                    }
                    catch (RemoteException e)
                    {
                        // Failures in the remote calls above are only logged; the banner request
                        // below still runs.
                        AdLogger.error("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }

            // Reserves at least 90 pixels of height for the banner.
            adView.setMinimumHeight(90);
            // The builder is left empty, so the request carries default options.
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            adView.loadAd(adRequest);
        }
        else if(purchaseValue.equals(true))
        {
            // GONE removes the banner from layout entirely, so purchasers see no empty space where
            // it would be.
            adView.setVisibility(View.GONE);
        }

        // Each tile only starts its calculator activity; no extras are passed in the Intent.
        TextView pointTile = findViewById(R.id.PipeSizing);
        pointTile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, Point.class);
                startActivity(intent);
            }
        });

        TextView mixTile = findViewById(R.id.AirOutletsSizing);
        mixTile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, Mix.class);
                startActivity(intent);
            }
        });


        TextView heatTile = findViewById(R.id.EquipmentKw);
        heatTile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, Heat.class);
                startActivity(intent);
            }
        });

        TextView coolTile = findViewById(R.id.CoolAndDeh);
        coolTile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, Cool.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The lint suppression is needed because MenuBuilder is a restricted support-library API.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.options, menu);
        // Only a MenuBuilder can show icons for overflow items; other Menu implementations are
        // left as they are.
        if (menu instanceof MenuBuilder)
        {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        for (int i = 0; i < menu.size(); i++)
        {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null)
            {
                // mutate gives this item its own drawable state, so the tint does not spread to
                // other users of the same icon resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.black_overlay), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        SharedPreferences Pref1 = getSharedPreferences("PREFS", MODE_PRIVATE);
        // FstLunch is set to true here, while the Remove Ads menu item sets it to false.
        Pref1.edit().putBoolean("FstLunch", true).apply();
        AdViewBase baseView = adView;
        if (baseView != null)
        {
            // The remote manager is destroyed before super.onDestroy, while the view still exists.
            AdViewCore core = baseView.core;
            try
            {
                AdManagerRemote manager = core.manager;
                if (manager != null)
                {
                    manager.destroy();
                }
            }
            catch (RemoteException e)
            {
                // A RemoteException is only logged, and super.onDestroy still runs.
                AdLogger.warn("#007 Could not call remote method.", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // The banner is paused before super.onPause, whereas onResume resumes it after
        // super.onResume.
        AdViewBase baseView = adView;
        if (baseView != null)
        {
            AdViewCore core = baseView.core;
            try
            {
                AdManagerRemote manager = core.manager;
                if (manager != null)
                {
                    manager.pause();
                }
            }
            catch (RemoteException e)
            {
                AdLogger.warn("#007 Could not call remote method.", e);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        // The default of true means the first resume after install takes this branch.
        Boolean justInstalled = prefs.getBoolean("justInstalled", true);
        if (justInstalled.equals(true))
        {
            // recreate only schedules a restart, so the write below still runs in this call. The
            // next onResume then reads false and does not recreate again; without that write every
            // resume would loop.
            recreate();
            prefs.edit().putBoolean("justInstalled", false).apply();
        }
        AdViewBase baseView = adView;
        if (baseView != null)
        {
            AdViewCore core = baseView.core;
            try
            {
                AdManagerRemote manager = core.manager;
                if (manager != null)
                {
                    manager.resume();
                }
            }
            catch (RemoteException e)
            {
                AdLogger.warn("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The checks are independent ifs, but each item id matches at most one of them, and super
        // is always called at the end.
        if (item.getItemId() == R.id.Setting)
        {
            Intent intent = new Intent(this, Setting.class);
            startActivity(intent);
        }
        if (item.getItemId() == R.id.RemoveAds)
        {
            SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
            // FstLunch is cleared before the Remove Ads screen opens.
            prefs.edit().putBoolean("FstLunch", false).apply();
            Intent intent = new Intent(this, RemoveAds.class);
            // Any failure to start the activity is shown as a short toast with the exception
            // message instead of crashing.
            try
            {
                startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        if (item.getItemId() == R.id.ShareUs)
        {
            // A plain-text send goes through a chooser, so the user picks the target app each
            // time.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "check out this helpful app");
            shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.example.psychrometric_calculator");
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
        }
        if (item.getItemId() == R.id.RateUs)
        {
            String url = "https://play.google.com/store/apps/details?id=com.example.psychrometric_calculator";
            // The store page is opened with ACTION_VIEW; if no app handles it, the exception is
            // caught and shown as a toast.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            try
            {
                startActivity(rateIntent);
            }
            catch (Exception e)
            {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        if (item.getItemId() == R.id.ContactUs)
        {
            // ACTION_SENDTO with a bare mailto URI limits the handlers to email apps, with
            // recipient and subject prefilled.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Psychrometric Calculator");
            try {
                startActivity(emailIntent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        if (item.getItemId() == R.id.Help) {
            Intent intent = new Intent(this, Help.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Runs each time the menu is about to be shown, so the item reflects the current purchase
        // flag.
        MenuItem submenuitem = menu.findItem(R.id.RemoveAds);
        Boolean value=getSharedPreferences("MyPref", MODE_PRIVATE)
                .getBoolean("purchase", false);
        Boolean purchaseValue=value;
        if(purchaseValue.equals(true))
            submenuitem.setVisible(false);
        else
            submenuitem.setVisible(true);
        // Returning true lets the menu be displayed.
        return true;
    }

}
