/*
 * Serves as the launch screen that lets the user pick a panoramic image or video from the media
 * store, or open a custom menu, and routes the choice to the matching viewer. Pickers are started
 * with request codes 100 for images and 101 for videos, and onActivityResult turns the returned
 * data into a PanoramaImageViewer or PanoramaVideoPlayer launch. A "remove_ads" flag in the
 * "myPref" preferences decides whether the billing connection, banner and interstitial are set up,
 * and the callback v writes that flag when a matching purchase arrives. When an interstitial is
 * loaded, openContent shows it first and opens the chosen target only once the ad is closed.
 */
package com.bravedor.videoplayer360;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Toast;

import app.common.helpers.AcknowledgeListener;
import app.common.helpers.BillingStateListener;
import app.common.helpers.BounceInterpolator;
import app.gallery.InterstitialListener;
import app.panorama.AdsInitializer;
import app.video.control.PlayerConfig;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import d.a.a.a.a0;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e0;
import d.a.a.a.g_2;
import d.a.a.a.s;
import d.a.a.a.u;
import d.a.a.a.v;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements d.a.a.a.h_2 {


    public LinearLayout videosButton,imagesButton,customButton;
    public ImageView menuButton;
    public AdView bannerAd;
    public LinearLayout adFreeLayout;
    /**
     * Static, so every instance of this activity shares it, and it is read again on each onCreate;
     * v stores a purchase only in preferences, so the purchase reaches this field the next time
     * onCreate runs.
     */
    public static boolean adsRemoved;
    public ImageView removeAdsButton;
    public InterstitialAd interstitialAd;

    /**
     * Created only when ads are not removed, so it stays null otherwise; v casts it back to d_2 to
     * acknowledge purchases.
     */
    public c_2 billingClient;
    public List<String> productIds = new ArrayList<>();
    /**
     * Last file path resolved from the video picker; null when the media store returned no row.
     */
    public String selectedPath;
    public int permissionRequestCode = 1;
    /**
     * Both storage permissions are checked together, and if either is missing both are requested
     * in one call.
     */
    public String[] permissions = new String[] { "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker does nothing.
        if (resultCode == RESULT_OK) {
            // Any exception in the branches below, such as one from a null data intent or a null
            // cursor, is printed and the result is dropped.
            try{
        if (requestCode == 101) {
            Uri selectedImage = data.getData();
            // Asks the media store for the DATA column, which holds the video's file system path
            // rather than its content Uri.
            String[] filePath = {MediaStore.Video.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
            String picturePath;
            // Only the first row is read; with no row the path is null and nothing is opened.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndexOrThrow(filePath[0]);
                picturePath = c.getString(columnIndex);
            } else {
                picturePath = null;
            }
            c.close();
            selectedPath = picturePath;
            if (picturePath == null)
                Log.e("sbs path = null!", "" + selectedPath);
            else {
                // The file path is parsed back into a Uri, so a path like "/videos/clip.mp4"
                // becomes a scheme-less Uri whose string form openPanoramaVideo stores unchanged.
                openPanoramaVideo(MainActivity.this, Uri.parse(selectedPath));
            }
        }
        else if (requestCode == 100)
        {
            // Unlike videos, the image's content Uri is passed as it is, and PanoramaImageViewer
            // opens it through the content resolver.
            Uri selectedImage = Uri.parse(String.valueOf(data.getData()));
            Intent intent=new Intent(this, PanoramaImageViewer.class);
            intent.setData(selectedImage);
            startActivity(intent);
        }
            }catch (Exception e){
                e.printStackTrace();}
        }
    }
    /**
     * Packs the Uri's string form into a PlayerConfig and starts PanoramaVideoPlayer, which reads
     * it back from the "configBundle" extra and throws if it is missing; clearOverlays set to true
     * makes the player empty its overlay list after init.
     */
    public static void openPanoramaVideo(Context context, Uri uri){
        PlayerConfig config = new PlayerConfig();
        config.path= String.valueOf(uri);
        config.clearOverlays=true;
        Intent intent = new Intent(context, PanoramaVideoPlayer.class);
        // FLAG_ACTIVITY_NEW_TASK lets this static helper start the player from a Context that is
        // not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("configBundle", config);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Stays true below API 23, where permissions are granted at install time and nothing is
        // requested.
        boolean hasPermissions = true;
        if (Build.VERSION.SDK_INT >= 23 && permissions != null) {
            for (String permission : permissions) {
                // 0 is PackageManager.PERMISSION_GRANTED, and the first missing permission ends
                // the check.
                if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                    hasPermissions = false;
                    break;
                }
            }
        }
        if (!hasPermissions) {
            // The request runs asynchronously, so the rest of onCreate proceeds without waiting
            // for the user's answer.
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }

        imagesButton=findViewById(R.id.images);
        imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button only passes a type string to openContent; "images" and "videos" pick
                // from the media store, and any other value opens CustomMenuActivity.
                openContent("images");
            }
        });
            videosButton = findViewById(R.id.videos);
            videosButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openContent("videos");
                }
            });
            customButton=findViewById(R.id.custom);
            customButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openContent("custom");
                }
            });
            adFreeLayout = findViewById(R.id.adFree);
            removeAdsButton = findViewById(R.id.removeAds);
            android.view.animation.Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            // animate imageBuy button
            bounceAnimation.setInterpolator(new BounceInterpolator(0.2, 20));
            removeAdsButton.startAnimation(bounceAnimation);
            removeAdsButton.setEnabled(false);


                // This id matches the productId that v accepts and the preference key used for the
                // ad-free flag.
                productIds.add("remove_ads");

            // Defaults to false, so a fresh install shows ads and connects to billing.
            adsRemoved = getSharedPreferences("myPref", MODE_PRIVATE).getBoolean("remove_ads", false);
            if (adsRemoved) {
                removeAdsButton.setVisibility(View.GONE);
                adFreeLayout.setVisibility(View.GONE);
            } else {
                d_2 client = new d_2(true, this, this);
                billingClient = client;

                BillingStateListener stateListener = new BillingStateListener(this);
                // connect to the billing service, reporting the result unless the bind succeeded
                connect:
                {
                    g_2 connectResult;
                    if (client.a()) {
                        d.e.b.b.i.j.b_2.c("BillingClient", "Service connection is valid. No need to re-initialize.");
                        connectResult = s.k;
                    } else {
                        // The client's state field: 1 means a connection is in progress and 3
                        // means the client was closed, and either one stops a second connect
                        // attempt.
                        int connectionState = client.a;
                        if (connectionState == 1) {
                            d.e.b.b.i.j.b_2.f("BillingClient",
                                    "Client is already in the process of connecting to billing service.");
                            connectResult = s.d_4;
                        } else if (connectionState == 3) {
                            d.e.b.b.i.j.b_2.f("BillingClient",
                                    "Client was already closed and can't be reused. Please create another instance.");
                            connectResult = s.l;
                        } else {
                            // Marks the client as connecting before the bind starts; the
                            // fall-through below resets it to 0 when no bind happens.
                            client.a = 1;
                            u receiverManager = client.d_4;
                            v receiver = receiverManager.b;
                            Context receiverContext = receiverManager.a;
                            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                            // The receiver.b flag keeps the purchases-updated receiver from being
                            // registered twice for the same client.
                            if (!receiver.b) {
                                receiverContext.registerReceiver(receiver.c.b, filter);
                                receiver.b = true;
                            }
                            d.e.b.b.i.j.b_2.c("BillingClient", "Starting in-app billing setup.");
                            // The connection object stored in client.g carries stateListener and
                            // is the one passed to bindService below.
                            client.g = client.new a(stateListener, null);
                            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                            serviceIntent.setPackage("com.android.vending");
                            // Only the first resolved service is used, and it must belong to the
                            // com.android.vending package and have a class name.
                            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                            if (services != null && !services.isEmpty()) {
                                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                                if (serviceInfo != null) {
                                    String packageName = serviceInfo.packageName;
                                    String className = serviceInfo.name;
                                    String message;
                                    if ("com.android.vending".equals(packageName) && className != null) {
                                        ComponentName component = new ComponentName(packageName, className);
                                        Intent bindIntent = new Intent(serviceIntent);
                                        bindIntent.setComponent(component);
                                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                                        // A successful bind leaves the labeled block at once, so
                                        // stateListener.a is not called from this method in that
                                        // case.
                                        if (client.e.bindService(bindIntent, client.g, 1)) {
                                            d.e.b.b.i.j.b_2.c("BillingClient", "Service was bonded successfully.");
                                            break connect;
                                        }
                                        message = "Connection to Billing service is blocked.";
                                    } else {
                                        message = "The device doesn't have valid Play Store.";
                                    }
                                    d.e.b.b.i.j.b_2.f("BillingClient", message);
                                }
                            }
                            // Reached when no service matched, its ServiceInfo was null, the
                            // package check failed or the bind returned false.
                            client.a = 0;
                            d.e.b.b.i.j.b_2.c("BillingClient", "Billing service unavailable on device.");
                            connectResult = s.c;
                        }
                    }
                    stateListener.a(connectResult);
                }

                // Audience Network is initialized only when the ads path is taken.
                AudienceNetworkAds.initialize(this);
            }

            // AdsInitializer runs in both cases, but its callback rechecks adsRemoved, so no ad is
            // requested when the flag is set.
            AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    if (!adsRemoved){
                        bannerAd = new AdView(MainActivity.this);
                        bannerAd.setAdSize(AdSize.FULL_BANNER);
                        bannerAd.setAdUnitId(getString(R.string.bannerad));
                        bannerAd = findViewById(R.id.admain);
                        AdRequest request = new AdRequest.Builder().build();
                        bannerAd.loadAd(request);

                        // The interstitial is created only here, so openContent treats a null
                        // interstitialAd as having no ad and opens content directly, which also
                        // covers taps made before initialization completes.
                        interstitialAd = new InterstitialAd(MainActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interestitialad));
                        AdRequest request1 = new AdRequest.Builder().build();
                        interstitialAd.loadAd(request1);
                        // openContent later replaces this listener with one that reloads the ad
                        // and opens the chosen content.
                        interstitialAd.setAdListener(new InterstitialListener(interstitialAd));
                    }
                }
            });
            menuButton=findViewById(R.id.menu);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopup(view);
                }
            });
    }
    @Override
    public void v(g_2 billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            // Every purchase is checked, so a list with two matching entries stores the flag and
            // shows the toast twice.
            for (Purchase purchase : purchases) {
                // any purchase state other than 4 counts as purchased
                if (purchase.c.optString("productId").equals("remove_ads")
                        && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    // A missing "acknowledged" field defaults to true, so only purchases that
                    // explicitly report false are acknowledged.
                    if (!(purchase.c.optBoolean("acknowledged", true))) {
                        JSONObject purchaseJson = purchase.c;
                        // The token is read from "token" and falls back to "purchaseToken" when
                        // that key is absent.
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        d.a.a.a.a acknowledgePurchaseParams = new d.a.a.a.a(null);
                        acknowledgePurchaseParams.a = purchaseToken;
                        c_2 billingClient2 =billingClient;
                        AcknowledgeListener listener= new AcknowledgeListener(this);
                        d_2 client = (d_2) billingClient2;
                        g_2 acknowledgeResult;
                        // The guards run in order (not connected, empty token, then client.k
                        // false), and each reports its result to the listener at once.
                        if (!client.a()) {
                            acknowledgeResult = s.l;
                            listener.a(acknowledgeResult);
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                            d.e.b.b.i.j.b_2.f("BillingClient", "Please provide a valid purchase token.");
                            acknowledgeResult = s.i;
                            listener.a(acknowledgeResult);
                        } else if (!client.k) {
                            acknowledgeResult = s.b;
                            listener.a(acknowledgeResult);
                        } else if ((Future) client.c(new a0(client, acknowledgePurchaseParams, listener), 30000L,
                                new e0(listener)) == null) {
                            acknowledgeResult = client.e();
                            listener.a(acknowledgeResult);
                        }
                    }
                    // The flag is stored whether or not the acknowledgement succeeds, and commit
                    // writes it synchronously before the toast appears.
                    SharedPreferences settings = MainActivity.this.getSharedPreferences("myPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("remove_ads", true);
                    editor.commit();
                    Toast.makeText(this, "Purchase done. you are now a premium member.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (responseCode == 7) {
            // Response 7 stores the same flag but shows no toast.
            SharedPreferences settings = MainActivity.this.getSharedPreferences("myPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("remove_ads", true);
            editor.commit();
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),ByeActivity.class);
        startActivity(intent);
    }
    /**
     * Builds the popup from R.menu.sidemenu and handles clicks by title: "Rate Us" opens a rating
     * dialog, and every other item opens the privacy policy page in a browser.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.sidemenu, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Because items are matched by title, renaming the menu item in resources changes
                // which branch runs.
                if (item.getTitle().equals("Rate Us")){
                    final Dialog rateDialog = new Dialog(MainActivity.this);
                    rateDialog.setContentView(R.layout.ratingbar);
                    RatingBar ratingBar=rateDialog.findViewById(R.id.ratingBar);
                    // Starts at 3.5, the threshold below, so the user's first change decides the
                    // branch.
                    ratingBar.setRating (3.5f);
                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                            // Ratings up to 3.5 only thank the user, so 3.0 or 3.5 shows the toast
                            // while 4.0 opens this app's Play Store page.
                            if(v<=3.5)
                            {
                                Toast.makeText(MainActivity.this,"Thank you for your feedback",Toast.LENGTH_LONG).show();
                            }
                            else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                startActivity(intent);
                            }
                            // The dialog closes after the first rating change in either branch.
                            rateDialog.dismiss();
                        }
                    });
                    rateDialog.show();
                }
                else {
                    Intent intent=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy-policy"));
                    startActivity(intent);
                }
                return true;
            }
        });
    }
    /**
     * Opens the target at once when ads are removed or no interstitial exists; otherwise it shows
     * a loaded ad and defers opening to onAdClosed, or opens right away when the ad has not loaded
     * yet.
     */
    public void openContent(final String type){

        if (adsRemoved || interstitialAd == null){
            if (type.equals("videos")) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // The pick returns in onActivityResult under code 101, and image picks use 100.
                startActivityForResult(intent, 101);
            }
            else if (type.equals("images")){
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 100);
            }else {
                Intent intent=new Intent(getApplicationContext(),CustomMenuActivity.class);
                startActivity(intent);
            }
            return;
        }
        try {
            if (interstitialAd.isLoaded()) {
                // Content is not opened here; the listener set below opens it when the ad closes.
                interstitialAd.show();
            } else {
                if (type.equals("videos")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 101);
                } else if (type.equals("images")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(getApplicationContext(), CustomMenuActivity.class);
                    startActivity(intent);
                }
            }
            // Each call replaces the listener, so the type captured by the latest call is the one
            // opened when the ad closes.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    try {
                        AdRequest request = new AdRequest.Builder().build();
                        // The next ad is requested before navigating so later taps can show one
                        // again; a failed reload is printed and does not block the navigation.
                        interstitialAd.loadAd(request);
                    }catch(Exception e){
                        e.printStackTrace();}
                    if (type.equals("videos")) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 101);
                    }
                    else if (type.equals("images")){
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 100);
                    }else {
                        Intent intent=new Intent(getApplicationContext(),CustomMenuActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
