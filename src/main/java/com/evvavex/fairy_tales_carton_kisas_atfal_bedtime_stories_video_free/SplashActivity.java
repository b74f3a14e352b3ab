/*
 * Shows the launch screen. It prepares the bundled database, then runs a countdown that enables
 * the start button, while loading AdMob banner and interstitial ads and offering a consent form.
 * onCreate either calls timer at once or runs the Copy task, and Copy calls timer only when the
 * copy succeeds. timer checks the package name, starts the countdown and may open the consent
 * form. The start button gets its click listener only in the countdown's onFinish, so onClick can
 * open the main screen only after that. The ad objects created in onCreate are shared with the
 * click handler and the lifecycle methods.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.db.DataBaseHelper;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.utils.MyPreferences;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("ALL")
public class SplashActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Kept as a field because the listener built in showConsentForm calls show on it once loading
     * finishes.
     */
    private ConsentForm form;
    public DataBaseHelper dbHelper;
    private TextView tvCopyright;
    private static boolean startIsClicked = false;
    /**
     * Stays null when ads are off or the interstitial key is empty, so onClick checks for null
     * before showing it.
     */
    private InterstitialAd admobInterstitial;
    /**
     * Stays null under the same conditions as the interstitial; onPause, onResume and onDestroy
     * only act on it when it is set.
     */
    private AdView admobBanner;
    private Typeface mTypeFaceBold;
    private MyPreferences myPreferences;
    private ImageButton ibStart,ibLegal,ibSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        mTypeFaceBold =Typeface.createFromAsset(getAssets(),MyConfig.FONT_APP_BOLD);

        dbHelper = new DataBaseHelper(this);
        if (MyConfig.USE_ADS){
            if (!MyConfig.ADS_ADMOB_APP_ID.equals("")) {
                MobileAds.initialize(getApplicationContext(), MyConfig.ADS_ADMOB_APP_ID);
            }}
        myPreferences = new MyPreferences(this);

        tvCopyright = findViewById(R.id.tvCopyright);
        ibSend= findViewById(R.id.ibSend);
        ibLegal= findViewById(R.id.ibLegal);
        ibStart = findViewById(R.id.ibStart);
        // The start button shows its disabled image and has no listener here; timer's onFinish
        // swaps the image and attaches the listener. The legal and send buttons work at once.
        ibStart.setImageResource(R.drawable.btn_start_disabled);
        ibLegal.setOnClickListener(this);
        ibSend.setOnClickListener(this);

        // When the database is already present the countdown starts at once. Otherwise the copy
        // runs off the main thread and starts the countdown when it succeeds.
        if (dbHelper.checkDataBase()){
            timer();
        }else {
            new Copy().execute("");
        }
        if (MyConfig.USE_ADS) {
            if (!MyConfig.ADS_ADMOB_MEDIATION_INTERSTITIAL_KEY.equals("")) {
                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(MyConfig.ADS_ADMOB_MEDIATION_INTERSTITIAL_KEY);
                AdRequest adRequest;
                // Inside the EEA or at an unknown location, with consent given only for
                // non-personalized ads, the request carries the "npa" extra so AdMob serves
                // non-personalized ads. Otherwise a plain request is built.
                if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }
                admobInterstitial.loadAd(adRequest);
            }

            if (!MyConfig.ADS_ADMOB_MEDIATION_BANNER_KEY.equals("")) {

                // The container's visibility then follows the ad: shown when it loads or opens,
                // hidden when loading fails.
                RelativeLayout containerAdsBottom = findViewById(R.id.containerAdsBottom);
                admobBanner = new AdView(this);
                admobBanner.setAdUnitId(MyConfig.ADS_ADMOB_MEDIATION_BANNER_KEY);
                admobBanner.setAdSize(AdSize.BANNER);
                containerAdsBottom.addView(admobBanner);
                AdRequest adRequest;
                if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adRequest = new AdRequest.Builder()
                            .build();
                }
                admobBanner.loadAd(adRequest);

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
                        containerAdsBottom.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        containerAdsBottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        containerAdsBottom.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Copies the bundled database in the background. When the copy fails, onPostExecute shows an
     * error and starts no countdown, so the start button stays disabled.
     */
    private class Copy extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {}

        /**
         * Returns null on success and the exception text on failure, so onPostExecute can tell the
         * two apart by checking for null.
         */
        protected String doInBackground(String... content) {
            try {
                dbHelper.createDataBase();
            } catch (IOException e) {  e.printStackTrace();  return e.toString();  }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        protected void onPostExecute(String result) {
            if (result != null) {
                customToast(getString(R.string.db_error));
                return;
            }
            timer();
        }}


    /**
     * Runs on the main thread, either from onCreate or from Copy's onPostExecute, because it
     * touches views and starts a CountDownTimer.
     */
    private void timer(){
        String eg = getApplicationContext().getPackageName();
        // Package check: last character of the package name plus its length must match the configured value
        if (MyConfig.EGAKCAP.equals(eg.substring(eg.length() - 1).toUpperCase()+eg.length())) {
            tvCopyright.setText(String.format("%s %s ",getString(R.string.app_name),"73.5"));
            // Ticks every second over SPLASH_TIME_OUT milliseconds; onFinish is what enables the
            // start button.
            new CountDownTimer(MyConfig.SPLASH_TIME_OUT, 1000) {

                public void onTick(long millisUntilFinished) {
                    // The shown seconds are rounded up by adding one to the integer division: with
                    // 2400 ms left, 2400/1000 = 2, displayed as 3.
                    tvCopyright.setText(String.format("%s %s ( %ss )",getString(R.string.app_name),"73.5",String.valueOf((millisUntilFinished / 1000)+1)));
                }

                public void onFinish() {

                    tvCopyright.setText(String.format("%s %s ( %s )",getString(R.string.app_name),"73.5",getString(R.string.app_is_ready)));
                    ibStart.setOnClickListener(SplashActivity.this);
                    ibStart.setImageResource(R.drawable.btn_start);

                }
            }.start();
            // The form opens only for EEA or unknown-location users whose consent status is still
            // UNKNOWN, and only after the package check passed.
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.UNKNOWN) {
                showConsentForm();
            }
        }else{customToast(getString(R.string.fake_version));
            tvCopyright.setText(String.format("%s %s %s",getString(R.string.app_name),"73.5",getString(R.string.fake_version)));}
    }

    /**
     * Inflates the custom toast layout, puts the text in it and shows it centered for the long
     * duration.
     */
    private void customToast(String value) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, findViewById(R.id.customToast));
        TextView tv = layout.findViewById(R.id.tvToast);
        tv.setText(value);
        Toast toast = new Toast(SplashActivity.this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * If the privacy URL is malformed, the exception is only printed and privacyUrl stays null
     * when handed to the builder.
     */
    private void showConsentForm()  {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(MyConfig.URL_PRIVACY);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form is assigned before load is called, so it is already set when
        // onConsentFormLoaded calls form.show().
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()


                .build();

        // Loading runs asynchronously; the form appears only through onConsentFormLoaded. The form
        // offers both personalized and non-personalized ads.
        form.load();
    }

    @Override
    public void onClick(View view) {
        // Reached only after the countdown has finished, since that is when ibStart gets this
        // listener.
        if (view==ibStart) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();

            // The stored count is checked before it is incremented: counts 0, 3, 6 try to show the
            // interstitial. The first click reads 0 and shows it if loaded, then stores 1. Clicks
            // reading 1 and 2 skip it.
            if (myPreferences.getTotalItemClickInSplash()%3==0){
                if (admobInterstitial != null && admobInterstitial.isLoaded()){
                    admobInterstitial.show();
                }
            }

            myPreferences.setTotalItemClickInSplash(myPreferences.getTotalItemClickInSplash()+1);}
        else if (view==ibLegal) {
            // The consent form is offered only inside the EEA or at an unknown location; elsewhere
            // a toast explains it does not apply.
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                showConsentForm();
            } else {
                customToast(getString(R.string.gdpr_error));
            }}
        else if(view==ibSend){
        final Dialog myDialog = new Dialog(this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through its exit or confirm buttons.
        myDialog.setCancelable(false);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setContentView(R.layout.dialog_send);
        Button btnExit,btnConfirm;
        TextView tvContent;
        btnExit = myDialog.findViewById(R.id.btnExit);
        btnConfirm = myDialog.findViewById(R.id.btnConfirm);
        tvContent = myDialog.findViewById(R.id.tvContent);

        tvContent.setTypeface(mTypeFaceBold);


        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the localized message followed by the app's Play Store link,
                // built from the running package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.send_content)+" : https://play.google.com/store/apps/details?id="+getPackageName());
                Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.send_title));
                SplashActivity.this.startActivity(shareIntent);
                myDialog.dismiss();
            }
        });
        // Showing a dialog on a finishing activity is skipped.
        if(!isFinishing())
        {
            myDialog.show();

        }
    }

    }

    @Override
    protected void onPause() {
        if (admobBanner != null) {
            admobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBanner != null) {
            admobBanner.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        super.onDestroy();
    }

    static {
        // Runs once when the class loads, before any instance, so vector drawables from resources
        // can be used in this activity's views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
