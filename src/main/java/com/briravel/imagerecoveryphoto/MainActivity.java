/*
 * Runs the main screen. onCreate goes fullscreen, loads a banner ad and an interstitial ad, binds
 * the views and works out the restore folder. onResume wires up the toolbar icons and the two scan
 * buttons. A scan click hides the result and button areas, starts the ripple animation and hands
 * the views to a Scanner task, which updates the count and reveals the show buttons when it ends.
 * RESTORE_DIR is recomputed from SessionManagement on every create and every resume. The same
 * AdRequest is reused for every ad load.
 */
package com.briravel.imagerecoveryphoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.skyfishjy.library.RippleBackground;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RippleBackground rippleBackground;
    LinearLayout images_text_layout, images_layout;
    private LoadingAnimationView progressBar;
    private RelativeLayout loadingPanel;
    private TextView number_text, show_text;
    private ImageView scan_icon, show_button, show_Quickbutton;
    /**
     * Theme colors resolved by getResColor; each one is 0 when its attribute does not resolve.
     */
    public int mBgColor, mTextColor, mAccentColor;
    public Typeface mTypefaceLight, mTypefaceBold;
    /**
     * Static, so other classes can read these without a reference to this activity; in the default
     * case RESTORE_DIR ends with a slash.
     */
    public static String PKG, RESTORE_DIR;
    private Random mRandom;
    /**
     * Shown from the back key and reloaded right after each show.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate and reused for the banner and for every interstitial load.
     */
    AdRequest adRequest2;
    TextView tv1, tv2;
    ImageView icon_about, icon_more, icon_share, icon_info, icon_rate, icon_setting;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd2;
    private LinearLayout nativeAdContainer2;
    private SmoothProgressBar progressbar2;
    private AdView mAdView;
    private LinearLayout buttons_layout;
    private LinearLayout buttons_layout1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window calls must come before setContentView, because the framework throws when a
        // feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        //ads start from here

        mAdView = findViewById(R.id.adView);

        // Each lookup goes through getResColor, which gives 0 when the theme lacks the attribute.
        mTextColor = getResColor(android.R.attr.textColor);
        mBgColor = getResColor(android.R.attr.windowBackground);
        mAccentColor = getResColor(R.attr.colorAccent);

        mTypefaceLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        PKG = "com.example.restoreimage";
        mRandom = new Random();

        // The banner starts loading as soon as the views exist, with the request built here that
        // is kept for later interstitial loads.
        adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);

        // Loaded once here so an ad may already be ready when the back key is first pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(adRequest2);

        rippleBackground = findViewById(R.id.content);
        icon_about = findViewById(R.id.icon_about);
        icon_more = findViewById(R.id.icon_more);
        icon_share = findViewById(R.id.icon_share);
        icon_info = findViewById(R.id.icon_info);
        icon_rate = findViewById(R.id.icon_rate);
        icon_setting = findViewById(R.id.icon_setting);
        buttons_layout = findViewById(R.id.buttons_layout);
        buttons_layout1 = findViewById(R.id.buttons_layout1);
        images_text_layout = findViewById(R.id.images_text_layout);
        images_layout = findViewById(R.id.images_layout);
        loadingPanel = findViewById(R.id.loadingPanel);
        number_text = findViewById(R.id.number_text);
        show_text = findViewById(R.id.show_text);
        scan_icon = findViewById(R.id.scan_icon);
        show_button = findViewById(R.id.show_button);
        show_Quickbutton = findViewById(R.id.show_Quickbutton);
        tv1 = findViewById(R.id.text1);
        tv2 = findViewById(R.id.text2);

        // With the settings flag set, the saved path is used. Otherwise a "Restored Photos" folder
        // at the root of external storage is used, for example /storage/emulated/0/Restored
        // Photos/.
        SessionManagement session = new SessionManagement(getApplicationContext());
        number_text.setVisibility(View.VISIBLE);
        if (session.isChecked()) {
            RESTORE_DIR = session.getPath();
        } else {
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
        }

        // Attached once in onCreate, unlike the other icons, which get their listeners in
        // onResume; the dialog only shows the info_text string.
        icon_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("Info");
                alertDialog.setMessage(getResources().getString(R.string.info_text));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                alertDialog.show();

            }
        });

    }


    @Override
    protected void onResume() {
        // Listeners are set here rather than in onCreate, so every resume replaces them with fresh
        // instances.
        number_text.setVisibility(View.VISIBLE);

        icon_about.setOnClickListener(new AboutClick());
        icon_more.setOnClickListener(new MoreClick());
        icon_rate.setOnClickListener(new RateClick());
        icon_share.setOnClickListener(new ShareClick());
        icon_setting.setOnClickListener(new SettingClick());
        scan_icon.setOnClickListener(new ScanClick());
        show_Quickbutton.setOnClickListener(new ScanQuick());
        // Read again on each resume, so a folder saved in the Settings screen takes effect as soon
        // as the user comes back.
        SessionManagement session = new SessionManagement(getApplicationContext());
        if (session.isChecked()) {
            RESTORE_DIR = session.getPath();
        } else {
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
        }
        super.onResume();
    }

    /**
     * Resolves a theme attribute and returns its raw data value. It returns 0 both when the
     * attribute does not resolve and when the lookup throws, and callers cannot tell either case
     * from a real value of 0.
     */
    private int getResColor(int attId) {
        TypedValue typedValue;
        try {

            typedValue = new TypedValue();
            if (this.getTheme().resolveAttribute(attId, typedValue, true)) {
                return typedValue.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return true;
    }

    /**
     * The back key is always consumed. If the interstitial is loaded, it is shown and a new one is
     * requested at once; if not, nothing happens. In neither case does the default back handling
     * run. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(adRequest2);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Quick scan, passed limit 100, so the Scanner stops after the 100th image. Unlike ScanClick,
     * it leaves scan_icon visible and enabled.
     */
    class ScanQuick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The button stays disabled until the Scanner enables it again in onPostExecute, and
            // only when images were found.
            show_Quickbutton.setEnabled(false);
            show_Quickbutton.setVisibility(View.INVISIBLE);
            images_layout.setVisibility(View.INVISIBLE);
            buttons_layout.setVisibility(View.GONE);
            buttons_layout1.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            images_text_layout.setVisibility(View.INVISIBLE);
            number_text.setVisibility(View.VISIBLE);
            // Reset before the task starts, because the label changes only when a folder with
            // images has been found or when the task finishes.
            number_text.setText("Detected images: 0 Picture (0 B)");
            rippleBackground.startRippleAnimation();
            new Scanner(MainActivity.this, number_text, show_button, show_Quickbutton, progressBar, show_text, tv2, 100, rippleBackground).execute();

        }
    }

    /**
     * Full scan, passed limit 0, which the Scanner treats as no limit, so it walks every reachable
     * folder.
     */
    class ScanClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both scan entry points are disabled and hidden so that a second task cannot start
            // while this one runs.
            scan_icon.setEnabled(false);
            show_Quickbutton.setEnabled(false);
            show_Quickbutton.setVisibility(View.INVISIBLE);
            scan_icon.setVisibility(View.INVISIBLE);
            images_layout.setVisibility(View.INVISIBLE);
            images_text_layout.setVisibility(View.INVISIBLE);
            buttons_layout.setVisibility(View.GONE);
            buttons_layout1.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            number_text.setVisibility(View.VISIBLE);
            number_text.setText("Detected images: 0 Picture (0 B)");
            rippleBackground.startRippleAnimation();
            // The task writes straight into the views passed here, so they must stay the same
            // instances for as long as it runs.
            new Scanner(MainActivity.this, number_text, show_button, show_Quickbutton, progressBar, show_text, tv2, 0, rippleBackground).execute();

        }
    }

    class SettingClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(MainActivity.this, Settings.class));
        }
    }

    /**
     * Sends a plain-text share intent whose link is built from this app's package name at runtime.
     */
    class ShareClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    /**
     * Opens the store page for this app's own package, using a link built from getPackageName.
     */
    class RateClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
        }
    }

    class MoreClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
        }
    }

    /**
     * Opens AboutActivity within this app.
     */
    class AboutClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(MainActivity.this, AboutActivity.class));
        }
    }
}
