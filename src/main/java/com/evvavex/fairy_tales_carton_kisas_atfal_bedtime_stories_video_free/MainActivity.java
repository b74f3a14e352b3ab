/*
 * Shows a two-column grid of stored posts with AdMob ads and an optional panel of other apps.
 * onCreate loads the posts from DataBaseHelper into postList, which the inner
 * PostsRecyclerViewAdapter reads. When ads are enabled, it loads an interstitial and then calls
 * showBannerAndOtherApps. That method attaches a banner and fills the static listAllApps from a
 * JSON feed through Volley, filtering it by the device's network country. The floating button
 * opens a rating dialog, and the apps button toggles the apps panel, storing the choice in
 * MyPreferences. Tapping a post opens ContentActivity, and every fifth tap may also show the
 * interstitial.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.adapters.AppsRecyclerViewAdapter;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.adapters.MyGridLayoutManager;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.application.StarterApplication;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.db.DataBaseHelper;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.App;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.Post;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the rating button and the apps toggle, and as the callback
 * for taps on entries in the other-apps list.
 */
public class MainActivity extends AppCompatActivity
        implements View.OnClickListener,AppsRecyclerViewAdapter.AppClickCallback {

    /**
     * Static, so the fetched apps stay in memory across new instances of this activity;
     * showBannerAndOtherApps fetches again only while this list is empty.
     */
    public static ArrayList<App> listAllApps = new ArrayList<App>();
    private AppsRecyclerViewAdapter appsRecyclerViewAdapter;
    private RecyclerView rvApps;
    private RelativeLayout containerApps;
    private ImageButton ibApps;
    private FloatingActionButton fab;
    private InterstitialAd admobInterstitial;
    /**
     * Filled from the database in onCreate and read by PostsRecyclerViewAdapter for item count,
     * binding and click handling.
     */
    private List<Post> postList;
    private Typeface mTypeFaceBold;
    private AdView admobBanner;
    /**
     * Holds the persisted show-other-apps flag and the running count of post taps used to pace
     * interstitials.
     */
    private MyPreferences myPreferences;

    static {
        // Runs once when the class loads, before any instance inflates layouts, so vector
        // drawables can be used from resources through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBaseHelper db=new DataBaseHelper(this);
        setContentView(R.layout.activity_main);

        //instance of mypreference
        myPreferences = new MyPreferences(this);

        // set font type face
        mTypeFaceBold = Typeface.createFromAsset(getAssets(), MyConfig.FONT_APP_BOLD);

        setSupportActionBar(findViewById(R.id.toolbar));
        containerApps=findViewById(R.id.containerApps);
        rvApps=findViewById(R.id.rvApps);
        ibApps=findViewById(R.id.ibApps);
        fab=findViewById(R.id.fab);
        fab.setOnClickListener(this);
        ibApps.setOnClickListener(this);
        // Must be assigned before the adapter and layout manager below are created, because both
        // read postList.
        postList = db.getPosts();
        //Recyclerview
        RecyclerView recyclerView = findViewById(R.id.rvPosts);
        PostsRecyclerViewAdapter  postsAdapter = new PostsRecyclerViewAdapter();
        recyclerView.setAdapter(postsAdapter);
        // Given a span count of 2 and the post list; the list passed here is the same object the
        // adapter reads.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(MainActivity.this, 2, postList);
        recyclerView.setLayoutManager(myGridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The banner and the other-apps panel are also set up only inside this branch, so with ads
        // off the apps button and panel keep whatever visibility the layout gives them.
        if(MyConfig.USE_ADS) {
            // The interstitial is created only when a unit key is configured; otherwise
            // admobInterstitial stays null and showInterstitial does nothing.
            if (!MyConfig.ADS_ADMOB_MEDIATION_INTERSTITIAL_KEY.equals("")) {
                //Loading  interstitial

                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(MyConfig.ADS_ADMOB_MEDIATION_INTERSTITIAL_KEY);
                AdRequest request;

                // When consent says the user is in the EEA (or location is unknown) and chose
                // non-personalized ads, the request carries the "npa" extra for the AdMob adapter;
                // otherwise a plain request is built. The same choice is repeated for reloads and
                // for the banner.
                if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                } else {

                    request=new AdRequest.Builder().build();
                }

                // After each close a fresh ad is requested right away, so the next call to
                // showInterstitial can find one already loaded.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        //load the new interstitial
                        AdRequest request;
                        if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(MainActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                            Bundle extras = new Bundle();
                            extras.putString("npa", "1");
                            request = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                    .build();

                        } else {

                            request=new AdRequest.Builder().build();
                        }
                        admobInterstitial.loadAd(request);

                    }
                });

                // First load; showInterstitial checks isLoaded, so taps made before this finishes
                // show nothing.
                admobInterstitial.loadAd(request);
            }
            //--- end new interstitial--------------------------

            showBannerAndOtherApps();
        }

    }


    //Show banner and other apps, called from onCreate
    private void showBannerAndOtherApps() {
        // The banner is built only when a banner unit key is configured.
        if (!MyConfig.ADS_ADMOB_MEDIATION_BANNER_KEY.equals("")) {
            final RelativeLayout containerAds = findViewById(R.id.containerAds);

            admobBanner = new AdView(this);
            admobBanner.setAdUnitId(MyConfig.ADS_ADMOB_MEDIATION_BANNER_KEY);
            admobBanner.setAdSize(AdSize.BANNER);
            // The banner goes into containerAds, whose visibility is then driven only by the
            // listener below: shown on load or open, hidden on failure.
            containerAds.addView(admobBanner);
            AdRequest request;


            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

            } else {

                request=new AdRequest.Builder().build();
            }
            admobBanner.loadAd(request);
            admobBanner.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    containerAds.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    containerAds.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    containerAds.setVisibility(View.VISIBLE);

                }
            });
        }
        // The other-apps panel is set up only when a feed URL is configured; otherwise both the
        // toggle button and the panel are hidden.
        if (!MyConfig.URL_APPS_JSON.equals("")){
            rvApps.setHasFixedSize(true);
            // The adapter holds the static listAllApps, so apps appended later by
            // useOnlineDatabaseApps appear after notifyDataSetChanged.
            appsRecyclerViewAdapter = new AppsRecyclerViewAdapter(listAllApps,this);
            rvApps.setAdapter(appsRecyclerViewAdapter);
            appsRecyclerViewAdapter.setAppClickCallback(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            rvApps.setLayoutManager(linearLayoutManager);
            // With no cached apps the feed is fetched, and the response handler sets the button
            // and panel state. With apps already in memory, that state is restored straight from
            // the saved preference.
            if(listAllApps.size()<= 0){
                useOnlineDatabaseApps();
            }else{
                if(listAllApps.size()>0){
                    ibApps.setVisibility(View.VISIBLE);
                    //Set the status (show or hide) containerApps
                    if(myPreferences.isShowOtherApps()){
                        ibApps.setImageResource(R.drawable.ic_apps_medium_selected);
                        containerApps.setVisibility(View.VISIBLE);
                        appsRecyclerViewAdapter.notifyDataSetChanged();
                    }else{
                        ibApps.setImageResource(R.drawable.ic_apps_medium);
                        containerApps.setVisibility(View.GONE);
                    }

                }

            }

        }else {

            ibApps.setVisibility(View.GONE);
            containerApps.setVisibility(View.GONE);
        }

    }
    //-->show interstitial
    private void showInterstitial() {
        //show admob interstitial
        myPreferences.setTotalItemClickInMain(myPreferences.getTotalItemClickInMain()+1);
        // The counter is stored before the check, so it grows on every tap. For example, taps 1 to
        // 4 show nothing and tap 5 shows the ad, but only if one has finished loading. If none is
        // ready, that turn is skipped until tap 10.
        if(myPreferences.getTotalItemClickInMain()%5==0){
            if(admobInterstitial!=null) {
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
            }
        }

    }

    //-->click listener
    @Override
    public void onClick(View v) {
        // The floating button opens a rating dialog that colours the app name inside the vote
        // message and offers a store link.
        if(v==fab){
            final Dialog myDialog = new Dialog(this);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed by back or outside taps, so only its two buttons
            // close it.
            myDialog.setCancelable(false);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            myDialog.setContentView(R.layout.dialog_vote);
            TextView tvContent=myDialog.findViewById(R.id.tvContent);
            Button btnExit=myDialog.findViewById(R.id.btnExit);
            Button btnConfirm=myDialog.findViewById(R.id.btnConfirm);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String contentDialog= String.format(getString(R.string.vote_message),getString(R.string.app_name));
            // start and end are inclusive character indices of the first occurrence of the app
            // name. For example, if the name "Tales" begins at index 10, then end = 10 + 5 - 1 =
            // 14, and characters 10 through 14 get the accent colour.
            int start = contentDialog.indexOf(getString(R.string.app_name));
            int end = contentDialog.indexOf(getString(R.string.app_name))  + getString(R.string.app_name).length()-1;



            // Builds the text one character at a time, giving each character its own one-character
            // colour span chosen by whether its index lies in start..end.
            for ( int i = 0; i < contentDialog.toCharArray().length; i++) {
                // read
                char c = contentDialog.toCharArray()[i];
                ssb.append(c);
                if( i >= start && i <=end){
                    // set color
                    ssb.setSpan( new ForegroundColorSpan(ContextCompat.getColor(this,R.color.dialog_accent_color)) ,ssb.length()-1,ssb.length(),0);

                }else {

                    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.dialog_color)), ssb.length() - 1, ssb.length(), 0);
                }
            }

            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(ssb, TextView.BufferType.SPANNABLE);

            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tries the Play Store app through a market URI first; if no activity handles
                    // it, the ActivityNotFoundException branch opens the web store page for the
                    // same package.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // From Lollipop on, these flags open the store as a separate document task
                    // that is not kept in this app's back stack.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    }
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    myDialog.dismiss();
                }
            });
            // Showing a dialog on a finishing activity would fail because its window is going
            // away, so the dialog is skipped in that case.
            if (!isFinishing()) {
                myDialog.show();
            }

        }else  if(v==ibApps){
            // Each tap flips the saved flag and the panel visibility together, and swaps the icon
            // to the selected or plain variant to match.
            if(myPreferences.isShowOtherApps()){
                containerApps.setVisibility(View.GONE);
                myPreferences.setShowOtherApps(false);
                ibApps.setImageResource(R.drawable.ic_apps_medium);
            }else{
                containerApps.setVisibility(View.VISIBLE);
                myPreferences.setShowOtherApps(true);
                ibApps.setImageResource(R.drawable.ic_apps_medium_selected);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close this screen: it starts SplashActivity and finishes this one.
        startActivity(new Intent(this,SplashActivity.class));
        finish();
    }



    // Load json apps  from url
    private void useOnlineDatabaseApps() {

        // get network country code
        final TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO country code of the current mobile network; it can be empty, for example without
        // a SIM. In that case the country filter below lets every app through.
        final String countryCode = tm.getNetworkCountryIso();
        JsonArrayRequest request=new JsonArrayRequest(MyConfig.URL_APPS_JSON, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // getString throws JSONException if any of the four required keys is
                        // missing, which aborts the whole loop in the catch below. Apps added
                        // before that entry stay in listAllApps.
                        JSONObject element = (JSONObject) response.get(i);
                        App app=new App();
                        app.setTitle(element.getString("title"));
                        app.setDescription(element.getString("description"));
                        app.setImage(element.getString("image"));
                        app.setPackageApp(element.getString("package"));
                        // deny_country is optional; optString yields an empty string when it is
                        // absent.
                        app.setDenyCountry(element.optString("deny_country"));

                        // An entry is kept only when all four required fields are non-empty and
                        // its package differs from this app's own package, so the app never
                        // advertises itself.
                        if(!app.getTitle().equals("") && !app.getDescription().equals("") && !app.getPackageApp().equals("") && !app.getImage().equals("") && !getApplicationContext().getPackageName().equalsIgnoreCase(app.getPackageApp())){


                            // The country test is a substring match. For example, with countryCode
                            // "fr" and deny_country "fr,de", contains is true and the app is
                            // skipped; with "de,it" it is added.
                            if(countryCode==null || countryCode.equalsIgnoreCase("") || app.getDenyCountry() ==null || app.getDenyCountry().equalsIgnoreCase("") || !app.getDenyCountry().contains(countryCode)){
                                listAllApps.add(app);
                            }


                        }
                    }
                    // The toggle button appears only if at least one app passed the filters. The
                    // panel then opens or stays closed according to the saved preference.
                    if (listAllApps.size() > 0) {
                        ibApps.setVisibility(View.VISIBLE);
                        //Set the status (show or hide) containerApps
                        if(myPreferences.isShowOtherApps()){
                            ibApps.setImageResource(R.drawable.ic_apps_medium_selected);
                            containerApps.setVisibility(View.VISIBLE);
                            appsRecyclerViewAdapter.notifyDataSetChanged();
                        }else{
                            ibApps.setImageResource(R.drawable.ic_apps_medium);
                            containerApps.setVisibility(View.GONE);
                        }

                    }else{
                        containerApps.setVisibility(View.GONE);
                        ibApps.setVisibility(View.GONE);
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the panel is hidden, but the toggle button's visibility
                    // is left unchanged.
                    containerApps.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                    // A network or server error hides only the panel and leaves listAllApps as it
                    // was, so a later call with an empty list will try the fetch again.
                    containerApps.setVisibility(View.GONE);
            }
        });

        // The request is queued on the application-wide Volley queue; its callbacks run later on
        // the main thread, after onCreate has returned.
        StarterApplication.getInstance().addToRequestQueue(request);
    }

    // When click on app(More app)
    @Override
    public void onAppClick(int position, View view) {
        // position indexes listAllApps directly, the same list the apps adapter was built with.
        final App app=listAllApps.get(position);
        final Dialog myDialog = new Dialog(this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setCancelable(false);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.setContentView(R.layout.dialog_confirm);
        TextView tvConfirm=myDialog.findViewById(R.id.tvConfirm);
        Button btnExit=myDialog.findViewById(R.id.btnExit);
        Button btnConfirm=myDialog.findViewById(R.id.btnConfirm);
        // Check app if exist show "run app" else show "description" of app and "install app"
        if(appIsInstalled(app.getPackageApp())){
            tvConfirm.setText(getString(R.string.run_app_message));
        }else{
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if(app.getDescription()!=null && !app.getDescription().equals("")) {
                String description=app.getDescription();
                // The description always ends with a period. For example, "Bedtime stories"
                // becomes "Bedtime stories." while "Tales." is left as is. An empty description
                // never reaches this line because of the check above.
                if (!description.substring(description.length() - 1).equalsIgnoreCase(".")) {
                    description += ".";
                }
                ssb.append(description);
                    // The span starts at length minus description length, so it covers exactly the
                    // text just appended.
                    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dialog_accent_color)), ssb.length() - description.length(), ssb.length(), 0);


                ssb.append(String.format("\n%s", getString(R.string.install_app_message)));
                // Measuring back from the end by the message length alone leaves the leading
                // newline outside the span, so only the message text gets the dialog colour.
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dialog_color)), ssb.length() - getString(R.string.install_app_message).length(), ssb.length(), 0);

            }else {

                ssb.append(getString(R.string.install_app_message));
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.dialog_color)) ,ssb.length()-getString(R.string.install_app_message).length(),ssb.length(),0);

            }

            tvConfirm.setMovementMethod(LinkMovementMethod.getInstance());
            tvConfirm.setText(ssb, TextView.BufferType.SPANNABLE);

        }
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                // Installation is checked again at tap time, so the choice between launching and
                // opening the store reflects the device state when the button is pressed.
                if(appIsInstalled(app.getPackageApp())){
                    Intent intent=getPackageManager().getLaunchIntentForPackage(app.getPackageApp());
                    startActivity(intent);
                }else{
                    Uri uri = Uri.parse("market://details?id=" + app.getPackageApp());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    }
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageApp())));
                    }
                }
            }
        });
        if (!isFinishing()) {
            myDialog.show();
        }

    }

    /**
     * Reports whether a package is present by asking PackageManager for its info: success means
     * installed, NameNotFoundException means not. A null package name counts as not installed.
     */
    private boolean appIsInstalled(String packageApp) {
        if(packageApp !=null) {
            PackageManager packageManager = getPackageManager();
            try {
                packageManager.getPackageInfo(packageApp, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass call and resumed after it, pairing its ad
        // refresh with the activity's visible lifetime.
        if(admobBanner!=null){
            admobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Resume loading my banner
        if(admobBanner!=null) {
            admobBanner.resume();
        }
    }

    @Override
    public void onDestroy() {
        if(admobBanner!=null){
            // Destroying the banner releases its resources; admobBanner is null whenever no banner
            // was built.
            admobBanner.destroy();
        }
        super.onDestroy();
    }

    // Posts RecyclerView Adapterclass
    public class PostsRecyclerViewAdapter extends RecyclerView.Adapter<PostsRecyclerViewAdapter.ViewHolder>{
        /**
         * Shared by all bindings and clicks, and overwritten each time, so it only holds the post
         * most recently bound or tapped.
         */
        private Post post;

        PostsRecyclerViewAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

            // Inflates each grid cell from item_post, attached to the parent's layout params but
            // not added to it, as RecyclerView requires.
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View v = vi.inflate(R.layout.item_post, parent, false);
            return new ViewHolder(v);

        }

        @Override
        public void onBindViewHolder( ViewHolder holder, final int position) {
            // Guards against binding with an empty list; getItemCount returns 0 in that case, so
            // normally no binding happens.
            if(postList.size()>0) {
                post = postList.get(position);
                if (post.getImage() != null && !post.getImage().equals("")) {
                    holder.ivImage.setVisibility(View.VISIBLE);
                    // Image values containing an http or https scheme are loaded from the network;
                    // any other non-empty value is treated as a file name under the assets images
                    // folder.
                    if (post.getImage().contains("http://") || post.getImage().contains("https://")) {
                        //Downloading image from server and displaying it to imageview
                        Glide
                                .with(MainActivity.this)
                                .load(post.getImage())
                                .placeholder(R.drawable.no_image_thumbnail)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.ivImage);

                    } else {

                        Glide
                                .with(MainActivity.this)
                                .load("file:///android_asset/images/" + post.getImage())
                                .placeholder(R.drawable.no_image_thumbnail)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.ivImage);


                    }
                } else if (post.getYoutube() != null && !post.getYoutube().equals("")) {
                    // Posts without an image but with a YouTube id show that video's medium-size
                    // thumbnail from YouTube's image host. Glide falls back to the placeholder
                    // drawable if the load fails.
                    holder.ivImage.setVisibility(View.VISIBLE);
                    Glide
                            .with(MainActivity.this)
                            .asBitmap()
                            .load("https://i.ytimg.com/vi/" + post.getYoutube() + "/mqdefault.jpg")
                            .error(R.drawable.no_image_thumbnail)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(holder.ivImage);


                } else {
                    // Posts with neither an image nor a video id hide the image view, so the cell
                    // shows only the title.
                    holder.ivImage.setVisibility(View.GONE);
                }

                if (post.getTitle() != null && !post.getTitle().equals("")) {
                    holder.tvTitle.setTypeface(mTypeFaceBold);
                    holder.tvTitle.setText(post.getTitle().trim());
                } else {
                    // Text is cleared explicitly because view holders are reused, and an old title
                    // would otherwise remain.
                    holder.tvTitle.setText("");
                }
                holder.tvTitle.setVisibility(View.VISIBLE);


                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-reads the post at the position captured at bind time, and passes its
                        // id to ContentActivity under the fully qualified extra key.
                        post =postList.get(position);
                        Intent intent=new Intent(MainActivity.this,ContentActivity.class);
                        intent.putExtra("com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.Post.ID",post.getId());
                        startActivity(intent);
                        // This activity is finished right after starting ContentActivity, and the
                        // tap is then counted by showInterstitial, which may display the
                        // interstitial.
                        MainActivity.this.finish();
                        showInterstitial();

                    }
                });

        }
        }

        @Override
        public int getItemCount() {
            // The count comes straight from postList, so the grid has one cell per stored post.
            return postList.size();
        }


        //Provide a reference to the views for each data item
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivImage;
            private TextView tvTitle;
            private View rootView;


            /**
             * Caches the cell's root view for click handling and looks up the image and title
             * views once, instead of on every bind.
             */
            ViewHolder( View view) {
                super(view);
                rootView=view;

                ivImage=view.findViewById(R.id.ivImage);
                tvTitle=view.findViewById(R.id.tvTitle);

            }

        }
    }

}
