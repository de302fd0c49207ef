/*
 * Exit screen shown before leaving the app: it can show a banner, prepares an interstitial ad, and
 * offers three buttons. Ads are set up only while the shared MainActivity.adsRemoved flag is
 * false. The interstitial field stays null until the Mobile Ads initialization callback runs
 * setInterestitial. "Yes" closes the whole task stack. "No" shows the interstitial if one is ready
 * and finishes this screen once the ad closes. "Rate" opens a rating dialog that either thanks the
 * user or opens the app's store listing.
 */
package com.bravedor.videoplayer360;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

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

public class ByeActivity extends AppCompatActivity {
    public AdView adView;
    public InterstitialAd interestitialAd;
    public Button yesButton;
    public Button noButton;
    public Button rateButton;
    public LinearLayout adFreeLayout;
    public static final int defaultValue=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bye);

        // When ads are removed, the whole ad area is hidden and Audience Network is not
        // initialised.
        adFreeLayout=findViewById(R.id.adFree);
        if(MainActivity.adsRemoved)
            adFreeLayout.setVisibility(View.GONE);
        else {
            AudienceNetwork();
        }
        // The flag is read again inside the callback because the callback runs later, once the ads
        // SDK is ready; the banner and interstitial are created only there.
        AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(!MainActivity.adsRemoved) {
                    setBanner();

                    setInterestitial();
                }
            }
        });

        rateButton=findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ByeActivity.this);
                dialog.setContentView(R.layout.ratingbar);
                RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
                // The preset 3.5 is applied before the change listener is attached, so the preset
                // alone does not trigger the thank-you or store branch.
                ratingBar.setRating(3.5f);
                dialog.show();

                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                        // A chosen value of 3.0 or 3.5 shows a toast, while 4.0 or higher opens
                        // the store page for this package; either way the dialog is dismissed
                        // afterwards.
                        if (rating <= 3.5) {
                            Toast.makeText(ByeActivity.this, "Thank you for your feedback", Toast.LENGTH_LONG).show();

                        } else {
                            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(viewIntent);
                        }
                        dialog.dismiss();
                    }

                });

            }
        });

        noButton=findViewById(R.id.no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null interstitial means initialization has not finished yet or ads are off, so
                // the screen just closes.
                if (MainActivity.adsRemoved || interestitialAd == null)
                    finish();
                else {
                    try {
                        if (interestitialAd.isLoaded())
                            interestitialAd.show();
                        else
                            finish();
                        // Replaces the listener set in setInterestitial; once the shown ad is
                        // closed, a new ad request is made before this screen finishes.
                        interestitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                loadAd();
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        // Errors from the ad object are printed and the tap does nothing more.
                        e.printStackTrace();
                    }
                }
            }
        });

        yesButton=findViewById(R.id.yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, leaving the app.
                finishAffinity();

            }
        });



    }

    /**
     * Requests a fresh interstitial into the existing object, so setInterestitial must already
     * have created it; any exception is only printed.
     */
    private void loadAd()
    {
        try{
            AdRequest adRequest = new AdRequest.Builder().build();
            interestitialAd.loadAd(adRequest);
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
     * Creates the interstitial with the unit id from resources and starts loading at once;
     * InterstitialListener is its first listener until the No button replaces it.
     */
    private void setInterestitial() {
        interestitialAd = new InterstitialAd(this);
        interestitialAd.setAdUnitId(getString(R.string.interestitialad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interestitialAd.loadAd(adRequest);
        interestitialAd.setAdListener(new InterstitialListener(interestitialAd));

    }
}
