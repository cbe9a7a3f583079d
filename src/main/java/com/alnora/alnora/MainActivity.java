/*
 * Runs the app's main screen: a four-page tab pager of search fragments, a search box that sends
 * each submitted query to every page that is ready, a banner ad, and an interstitial ad that loads
 * again on each search. onCreate works in a fixed order. It may show the rating prompt from
 * counters kept in shared preferences, then builds the ads, pager, tabs and listeners, starts a
 * chart request handed to HotChartCallback, and finally asks for storage write permission. A
 * device country of IN, or a permission result that is not fully granted, closes the activity.
 */
package com.alnora.alnora;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.music.app.search.FirstTabFragment;
import app.search.SearchFragment;
import app.search.FinderSearchFragment;
import com.music.app.search.SecondTabFragment;

import app.music.core.AppUtils;
import com.music.app.HotChartCallback;
import com.music.app.TabPagerAdapter;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.DialogOptions;
import hotchemi.android.rate.NegativeButtonListener;
import hotchemi.android.rate.NeutralButtonListener;
import hotchemi.android.rate.PositiveButtonListener;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends AppCompatActivity {


    /**
     * Public so other classes can set it; onDestroy releases it and sets it back to null when it
     * is non-null.
     */
    public MediaPlayer mediaPlayer;
    public TabLayout tabLayout;
    public EditText searchEditText;
    public ImageView clearImage,noAdsImage;
    /**
     * Hidden and replaced by the tabs once a search is submitted from the keyboard.
     */
    public FlowLayout flowLayout;
    public LayoutInflater inflater;
    /**
     * Replaced on every loadInterstitialAd call and destroyed in onDestroy.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;

    /**
     * Set each time an interstitial finishes loading; no method in this class reads it.
     */
    public Ad lastAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Rate dialog: create the shared instance on first use
        if (AppRate.singleton == null) {
            // The null test is repeated under the class lock, so callers that race past the first
            // test still build at most one instance.
            synchronized (AppRate.class) {
                if (AppRate.singleton == null) {
                    AppRate.singleton = new AppRate(this);
                }
            }
        }
        AppRate rate = AppRate.singleton;
        // These thresholds feed the show check below.
        rate.remindInterval=2;
        rate.launchTimes=2;
        rate.installDate=1;

        // Remember the first launch date and count the launches
        if (rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // The count is bumped before the check, so the first launch stores 1 and, with launchTimes 2,
        // the launch condition first holds on the second launch.
        int launchTimes = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        SharedPreferences ratePrefs = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE);
        // A true isDebug shows the dialog whatever the stored flag, count and dates say.
        if (rate.isDebug || (ratePrefs.getBoolean("android_rate_is_agree_show_dialog", true)
                && ratePrefs.getInt("android_rate_launch_times", 0) >= rate.launchTimes
                && AppRate.isOverDate(ratePrefs.getLong("android_rate_install_date", 0L), rate.installDate)
                && AppRate.isOverDate(ratePrefs.getLong("android_rate_remind_interval", 0L), rate.remindInterval))) {
            // Skips the dialog when the activity is already closing, such as after an earlier
            // finish.
            if (!isFinishing()) {
                DialogOptions options = rate.options;
                int sdk = Build.VERSION.SDK_INT;
                // Lollipop (API 21/22) gets its own dialog style
                android.app.AlertDialog.Builder rateBuilder = new android.app.AlertDialog.Builder(this,
                        (sdk == 21 || sdk == 22) ? hotchemi.android.rate.R.style.CustomLollipopDialogStyle : 0);
                // For each text, a string set in the options wins over its resource id.
                rateBuilder.setMessage(options.messageText == null ? getString(options.messageResId) : options.messageText);
                if (options.showTitle) {
                    rateBuilder.setTitle(options.titleText == null ? getString(options.titleResId) : options.titleText);
                }
                rateBuilder.setCancelable(options.cancelable);
                rateBuilder.setPositiveButton(options.positiveText == null ? getString(options.textPositiveResId) : options.positiveText, new PositiveButtonListener(options, this, null));
                // The neutral and negative buttons appear only when their options flags are set;
                // the positive button is always added.
                if (options.showNeutralButton) {
                    rateBuilder.setNeutralButton(options.neutralText == null ? getString(options.textNeutralResId) : options.neutralText, new NeutralButtonListener(this, null));
                }
                if (options.showNegativeButton) {
                    rateBuilder.setNegativeButton(options.negativeText == null ? getString(options.textNegativeResId) : options.negativeText, new NegativeButtonListener(this, null));
                }
                rateBuilder.create().show();
            }
        }
        // Banner whose placement id comes from a string resource, 50 dp tall, loaded into the
        // ad_banner_web container.
        adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.ad_banner_web);
        adContainer.addView(adView);
        adView.loadAd();
        ViewPager viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(MainActivity.this, MainActivity.this.getSupportFragmentManager());
        // With four pages, a limit of 4 keeps every page attached once created, so a search can
        // reach pages that are not on screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // The list order fixes the tab positions: first, second, third (SearchFragment), fourth.
        ArrayList fragments = new ArrayList<>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);
        // The adapter's list is static, so it is cleared before the new fragments are added; a
        // recreated activity would otherwise append a second set.
        TabPagerAdapter.fragments.clear();
        TabPagerAdapter.fragments.addAll(fragments);
        // Called after the list swap so the pager reads the new page count.
        pagerAdapter.notifyDataSetChanged();
        tabLayout = findViewById(R.id.tabs);
        // Tabs are built from the pager's adapter, one for each of its pages.
        tabLayout.setupWithViewPager(viewPager);



        FloatingActionButton showDownload=findViewById(R.id.fab);
        showDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, DownloadedActivity.class));
            }
        });

        inflater = LayoutInflater.from(this);
        flowLayout = findViewById(R.id.flow);

        searchEditText=findViewById(R.id.et_search);



 // Only the keyboard's search action is handled and consumed with true. For it, the query is sent,
 // the keyboard hidden, the tabs shown, the flow hidden and a new interstitial loaded. Any other
 // action returns false and keeps its default handling.
 searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            switch(actionId)
            {
                case EditorInfo.IME_ACTION_SEARCH:
                    search(searchEditText.getText().toString());
                    hideKeyboard(searchEditText);
                    tabLayout.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.GONE);
                    loadInterstitialAd();
                    return true;
                default:
                    return false;
            }
        }
    });


        clearImage=findViewById(R.id.iv_clear);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the text only; results already shown in the pages stay as they are.
                searchEditText.setText("");
            }
        });


        noAdsImage=findViewById(R.id.iv_noads) ;
        noAdsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("(AD)");
                builder.setMessage("Recommend VIP : MP3 Music Downloader, remove Ads!");
                builder.setPositiveButton("Go to Play store", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page for this package name plus ".vip", for example
                        // com.alnora.alnora.vip.
                        AppUtils.openPlayStore(MainActivity.this,getPackageName() + ".vip");
                    }
                })
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
            }
        });

        // Asynchronous GET of the hot-100 chart page; HotChartCallback receives the result along
        // with this activity.
        new RequestCall(new GetRequest("https://www.billboard.com/charts/hot-100",null,null,null,0)).execute(new HotChartCallback(MainActivity.this));

        // Startup load; because onAdLoaded shows the ad at once, an interstitial appears as soon
        // as this load completes.
        loadInterstitialAd();


        // Country of the configuration locale, for example "IN" for en_IN.
        String deviceCountryCode = getResources().getConfiguration().locale.getCountry();

        if("IN".equalsIgnoreCase(deviceCountryCode)){
            // finish does not return from onCreate, so the permission request below still runs.
            finish();
        }

        // Runtime permission requests apply from API 23; older versions grant permissions at
        // install.
        if(Build.VERSION.SDK_INT >= 23) {//动态权限
            ArrayList<String> permissionList = new ArrayList<>();
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Nothing follows in onCreate, so returning here only skips the request when the
            // permission is already held.
            if(permissionList.size() == 0)
                return;
            String[] permissionArray = new String[permissionList.size()];
            permissionList.toArray(permissionArray);
            // The code 1024 is the one onRequestPermissionsResult checks for.
            requestPermissions(permissionArray, 1024);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_no_ads) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("VIP - MP3 Music Downloader (No Ads)");
            builder.setPositiveButton("Go to Play store", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUtils.openPlayStore(MainActivity.this,getPackageName() + ".vip");
                }
            })
                    .setNegativeButton("Cancel", null)
                    .create()
                    .show();
            return true;
        }

        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    public TabPagerAdapter pagerAdapter;

    /**
     * Field initializers run before onCreate, so these instances exist when onCreate puts them
     * into the pager's list.
     */
    public SearchFragment thirdFragment=new SearchFragment();
    public SecondTabFragment secondFragment = new SecondTabFragment();
    public FirstTabFragment firstFragment=new FirstTabFragment();
    public FinderSearchFragment fourthFragment=new FinderSearchFragment();


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults with code 1024, as when the request is interrupted, leaves
        // isAllGranted true and returns without closing.
        if (requestCode == 1024) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                return;
            }
        }
        // Reached when any permission is denied or the request code is not 1024.
        finish();
    }
    public void search(String item){
        // TextUtils.isEmpty is true for both null and "", so neither reaches the fragments.
        if (TextUtils.isEmpty(item))
            return;
        // Each page is searched only once its flag is set (created for three of them, ready for
        // the fourth), and its query is stored before search runs.
        if (thirdFragment.created){
            thirdFragment.query=item;
            thirdFragment.search(item);
        }

        if (secondFragment.created){
            secondFragment.query=item;
            secondFragment.search(item);
        }
        if (firstFragment.created){
            firstFragment.query=item;
            firstFragment.search(item);
        }
        if (fourthFragment.ready){
            fourthFragment.query=item;
            fourthFragment.search(item);
        }

    }
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }



    @Override
    public void onDestroy() {
        // Set back to null after release so that no later code uses a released player.
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(interstitialAd != null)
            interstitialAd.destroy();
        adView.destroy();
        super.onDestroy();
    }




    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadInterstitialAd() {
        // The previous instance is destroyed before the field is replaced, so none is left behind.
        if(interstitialAd != null)
            interstitialAd.destroy();
        // Built on the application context rather than the activity, with the placement id from a
        // string resource.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                lastAd = ad;
                // Showing straight from the load callback means each load, at startup and after
                // every search, ends in a displayed ad.
                if(interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The load is asynchronous; the listener is attached through the load config and its
        // callbacks arrive later.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


}
