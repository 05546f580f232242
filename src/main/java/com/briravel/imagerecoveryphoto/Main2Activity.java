/*
 * Main screen that starts a photo scan and links to settings, about, sharing and rating. Two
 * switches, a labeled toggle and a standard Switch, each flip which of the full-scan and
 * quick-scan button layouts is visible. Starting either scan hides those controls, shows the
 * spinning WhorlView and a count text, and runs a ScannerNew task that receives these views plus
 * either 0 or 100 as an argument. The restore folder is resolved from SessionManagement on both
 * create and resume. One AdRequest feeds the banner and the interstitial, and the interstitial is
 * shown when the settings or about icon is tapped.
 */
package com.briravel.imagerecoveryphoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.skyfishjy.library.RippleBackground;
import com.tt.whorlviewlibrary.WhorlView;

public class Main2Activity extends AppCompatActivity {

    ImageView Scan, ShowPicture;
    ImageView ScanButton, QuickScan;
    LinearLayout ScanButtonLayout, ShowButtonLayout1, QuickScanButtonLayout, panel1, panel2;
    RelativeLayout MainLayout;
    ImageView more, setting, about, rate;
    WhorlView whorlView;
    /**
     * Static and given a fixed string in onCreate, so it holds that value only after this activity
     * has been created once.
     */
    public static String PKG;
    LabeledSwitch labeledSwitch;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest2;
    private AdView mAdView;
    public Typeface mTypefaceLight;
    public Typeface mTypefaceBold;
    private Switch switch1;
    /**
     * Static; recomputed in onCreate and onResume so a folder saved in CustomDialogClass takes
     * effect on returning to this screen.
     */
    public static String RESTORE_DIR;
    private TextView number_text;
    private RippleBackground rippleBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        Scan = findViewById(R.id.scan);
        ShowPicture = findViewById(R.id.show_images);
        ScanButtonLayout = findViewById(R.id.ScanButton_layout);
        QuickScanButtonLayout = findViewById(R.id.QuickScanButton_layout);
        switch1 = findViewById(R.id.switch1);
        ShowButtonLayout1 = findViewById(R.id.ShowButton_layout);
        number_text = findViewById(R.id.number_text);
        rippleBackground = findViewById(R.id.content);
        // Hidden at first; the scanner task receives it along with the other result views.
        rippleBackground.setVisibility(View.GONE);
        // Same view id as Scan, so ScanButton and Scan refer to one widget.
        ScanButton = findViewById(R.id.scan);
        QuickScan = findViewById(R.id.Quickscan);
        // Fonts are loaded from the app assets into public fields and are not applied within this
        // class.
        mTypefaceLight = Typeface.createFromAsset(Main2Activity.this.getAssets(), "fonts/Roboto-Light.ttf");
        mTypefaceBold = Typeface.createFromAsset(Main2Activity.this.getAssets(), "fonts/Roboto-Bold.ttf");
        // A single request object is reused for the banner and for every interstitial load.
        adRequest2 = new AdRequest.Builder()
                .build();
        MainLayout = findViewById(R.id.activity_main2);
        more = findViewById(R.id.icon_more);
        setting = findViewById(R.id.icon_setting);
        about = findViewById(R.id.icon_about);
        rate = findViewById(R.id.icon_rate);
        panel1 = findViewById(R.id.panel1);
        panel2 = findViewById(R.id.panel2);
        whorlView = findViewById(R.id.whorl2);

        labeledSwitch = findViewById(R.id.switch2);
        // On shows the full-scan layout and hides the quick-scan one, and off does the reverse;
        // INVISIBLE keeps each layout's space so the screen does not shift.
        labeledSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                if (isOn) {
                    QuickScanButtonLayout.setVisibility(View.INVISIBLE);
                    ScanButtonLayout.setVisibility(View.VISIBLE);
                } else if (!isOn) {
                    QuickScanButtonLayout.setVisibility(View.VISIBLE);
                    ScanButtonLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Main2Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));

            }


        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Main2Activity.this.startActivity(new Intent(Main2Activity.this, Settings.class));
                // The ad is shown and then the next one is loaded so a later tap has one ready;
                // mInterstitialAd is assigned further down in onCreate, before any tap can arrive.
                mInterstitialAd.show();
                mInterstitialAd.loadAd(adRequest2);

            }


        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Main2Activity.this.startActivity(new Intent(Main2Activity.this, AboutActivity.class));
                mInterstitialAd.show();
                mInterstitialAd.loadAd(adRequest2);
            }


        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Main2Activity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + Main2Activity.this.getPackageName() + "&hl=en")));
            }


        });
        //ads
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest2);

        PKG="gpaddy.com.restoreimage";
        // Full scan hides both button layouts, the panels and both switches, starts the spinner
        // and resets the count text before launching ScannerNew with 0.
        Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ScanButtonLayout.setVisibility(View.GONE);
                QuickScanButtonLayout.setVisibility(View.GONE);
                panel1.setVisibility(View.INVISIBLE);
                panel2.setVisibility(View.INVISIBLE);
                switch1.setVisibility(View.INVISIBLE);
                whorlView.setVisibility(View.VISIBLE);
                whorlView.start();
                labeledSwitch.setVisibility(View.INVISIBLE);
                number_text.setVisibility(View.VISIBLE);
                number_text.setText("Detected images: 0 Picture (0 B)");

                ScannerNew s = new ScannerNew(Main2Activity.this, number_text, ScanButtonLayout, ShowButtonLayout1, ShowPicture, 0, rippleBackground, whorlView);
                s.execute();
            }
        });
        // Quick scan follows the same steps as the full scan, differing only in passing 100 to
        // ScannerNew.
        QuickScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ScanButtonLayout.setVisibility(View.GONE);
                QuickScanButtonLayout.setVisibility(View.GONE);
                panel1.setVisibility(View.INVISIBLE);
                panel2.setVisibility(View.INVISIBLE);
                whorlView.setVisibility(View.VISIBLE);
                whorlView.start();
                labeledSwitch.setVisibility(View.INVISIBLE);
                switch1.setVisibility(View.INVISIBLE);
                number_text.setVisibility(View.VISIBLE);
                number_text.setText("Detected images: 0 Picture (0 B)");
                ScannerNew s = new ScannerNew(Main2Activity.this, number_text, ScanButtonLayout, ShowButtonLayout1, ShowPicture, 100, rippleBackground, whorlView);
                s.execute();
            }
        });
        // Built after the listeners are registered, which only works because the listeners read
        // the field at click time rather than when they are created.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        mInterstitialAd.loadAd(adRequest2);
        SessionManagement session;
        session = new SessionManagement(getApplicationContext());
        // A path saved through the folder dialog wins; otherwise a Restored Photos folder under
        // external storage is used.
        if (session.isChecked())
            RESTORE_DIR = session.getPath();
        else
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";

        // Mirrors the labeled toggle: checked shows the full-scan layout, unchecked shows quick
        // scan.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    QuickScanButtonLayout.setVisibility(View.INVISIBLE);
                    ScanButtonLayout.setVisibility(View.VISIBLE);
                } else if (!isChecked) {
                    QuickScanButtonLayout.setVisibility(View.VISIBLE);
                    ScanButtonLayout.setVisibility(View.INVISIBLE);
                }


            }


        });


    }

    @Override
    protected void onResume() {
        // Re-reads the session on every resume so a folder chosen while this screen was in the
        // background is picked up.
        SessionManagement session = new SessionManagement(getApplicationContext());
        if (session.isChecked())
            RESTORE_DIR = session.getPath();
        else
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
        // The snackbar text is shown every time the screen resumes, not only on first launch.
        Snackbar snackbar = Snackbar.make(MainLayout, getResources().getString(R.string.Toast_text), Snackbar.LENGTH_LONG);
        snackbar.show();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // Handled ids break out of the switch and reach return true; any other id falls to the
        // superclass handler.
        switch (id) {
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));

                break;
            case R.id.action_more:
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                startActivity(intent1);
                break;
            case R.id.action_aboutus:
                startActivity(new Intent(this, AboutActivity.class));

                break;
            case R.id.action_share:
                // The share text is built from this app's own package name, so it stays correct
                // whatever id the app is installed under.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id="
                        + getPackageName() + "&hl=en");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.action_info:
                AlertDialog alertDialog = new AlertDialog.Builder(Main2Activity.this).create();
                alertDialog.setTitle("Info");
                alertDialog.setMessage(Main2Activity.this.getResources().getString(R.string.info_text));

                // The single neutral button only dismisses the info dialog.
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show();
                break;
            case R.id.action_rateme:
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName() + "&hl=en"));
                startActivity(intent);
                break;


            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
