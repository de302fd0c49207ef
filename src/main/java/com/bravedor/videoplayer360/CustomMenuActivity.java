/*
 * Menu screen offering two destinations, one for online content and one for downloaded content,
 * plus a back button that finishes it. Like the exit screen, it hides the ad area and skips ads
 * when MainActivity.adsRemoved is set; otherwise a banner and an interstitial are created once the
 * ads SDK finishes initialising. Each destination button goes through the interstitial first. If
 * an ad is loaded it is shown and the target opens after the ad closes, while a missing or
 * unloaded ad opens the target immediately. The static loadAd refreshes the interstitial after
 * each shown ad.
 */
package com.bravedor.videoplayer360;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.gallery.InterstitialListener;
import app.panorama.AdsInitializer;

public class CustomMenuActivity extends AppCompatActivity {
    public AdView adView;
    public ImageView onlineButton;
    public ImageView downloadButton;
    public InterstitialAd interstitialAd;
    public LinearLayout adFreeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_menu);

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        // With ads removed, the ad container is hidden and Audience Network is not initialised at
        // all.
        adFreeLayout = findViewById(R.id.adFree);
        if(MainActivity.adsRemoved)
            adFreeLayout.setVisibility(View.GONE);
        else {
            AudienceNetwork();
        }
        // This callback runs only after initialisation, so until then interstitialAd stays null
        // and both buttons open their screens directly.
        AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(!MainActivity.adsRemoved) {
                    setBanner();
                    setInterestitial();
                }
            }
        });

        onlineButton = findViewById(R.id.onlineData);
        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With ads removed, or no interstitial yet, the target screen opens straight away.
                if(MainActivity.adsRemoved || interstitialAd == null)
                    startActivity(new Intent(getApplicationContext(), OnlineFragmentsActivity.class));
                else {
                    try {
                        // If no ad is ready yet, the online screen starts right away instead of
                        // waiting.
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                        else {
                            startActivity(new Intent(getApplicationContext(), OnlineFragmentsActivity.class));
                        }
                        // Replaces the InterstitialListener set in setInterestitial; after the ad
                        // closes, the interstitial is reloaded for the next tap and then the
                        // online screen starts.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                loadAd(CustomMenuActivity.this);
                                startActivity(new Intent(getApplicationContext(), OnlineFragmentsActivity.class));
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions from the ad object are printed and the tap does nothing more.
                        e.printStackTrace();
                    }
                }
            }
        });

        downloadButton = findViewById(R.id.downloadData);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the online button, but the target is the downloads screen.
                if(MainActivity.adsRemoved || interstitialAd == null)
                    startActivity(new Intent(getApplicationContext(), DownloadFragmentsActivity.class));
                else {
                    try {
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                        else {
                            startActivity(new Intent(getApplicationContext(), DownloadFragmentsActivity.class));
                        }
                        // After a shown ad closes, the reload comes first so the next tap may find
                        // an ad ready, then the downloads screen opens.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                loadAd(CustomMenuActivity.this);
                                startActivity(new Intent(getApplicationContext(), DownloadFragmentsActivity.class));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Static helper that takes the activity explicitly; it builds a new request and loads it into
     * that activity's interstitial, printing any exception, including one from a null
     * interstitial.
     */
    public static void loadAd(CustomMenuActivity activity)
    {
        try{
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.interstitialAd.loadAd(adRequest);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Ends by sending an ad request to the banner view declared in the layout under admain.
     */
    private void setBanner()
    {
        adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(getString(R.string.bannerad));
        adView=findViewById(R.id.admain);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void AudienceNetwork() {
        AudienceNetworkAds.initialize(this);

    }

    /**
     * Builds the interstitial from the resource unit id and starts loading immediately, so it may
     * be ready by the first tap.
     */
    private void setInterestitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interestitialad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialListener(interstitialAd));

    }
}
