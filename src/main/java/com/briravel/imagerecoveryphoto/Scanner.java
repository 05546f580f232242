/*
 * Walks external storage on a background thread, looking for image files inside hidden folders.
 * For each folder with hits, it stores the list of paths in the static folderImage map and adds to
 * count and total_size. Each such folder triggers publishProgress, so the UI thread rewrites the
 * count label as the walk goes on. onPostExecute then either reveals the show buttons or reports
 * that no images were found. The show button opens ListActivity and shows an interstitial that the
 * constructor loads and ScanAdListener reloads after each close.
 */
package com.briravel.imagerecoveryphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.skyfishjy.library.RippleBackground;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

public class Scanner extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {

    /**
     * Static, so it is shared by every Scanner and outlives the task. This class only puts entries
     * into it, keyed by folder path, and never removes any.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<String, ArrayList<String>>();
    private TextView number_text, Tv2, Show_text;
    private SmoothProgressBar progressbar2;
    private RippleBackground rippleBackground;
    int count = 0;
    private ImageView show_button, quick_show_btn;
    /**
     * A limit of 0 means no limit; any other value ends the walk once count reaches it.
     */
    int limit = 0;
    private Activity activity;
    private LoadingAnimationView progressBar;
    AdRequest adRequest2;
    InterstitialAd mInterstitialAd;
    /**
     * Sum in bytes of the file lengths of all collected images, formatted by convertStorage.
     */
    long total_size = 0;

    public Scanner(Activity atv, TextView num_text, ImageView show_btn, ImageView quick_show_btn, LoadingAnimationView proBar, TextView show_text, TextView tv2, int limit, RippleBackground rippleBackground) {
        activity = atv;
        number_text = num_text;
        Tv2 = tv2;
        show_button = show_btn;
        progressBar = proBar;
        Show_text = show_text;
        this.quick_show_btn = quick_show_btn;
        this.rippleBackground = rippleBackground;
        this.count = 0;
        this.limit = limit;

        // Loaded up front so an ad may be ready by the time the user taps the show button.
        adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(activity.getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new ScanAdListener());
        mInterstitialAd.loadAd(adRequest2);



    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The stack is seeded with every entry at the top of each external mount. Entries that are
        // files are dropped by the isFile check below, so an image directly under a mount root is
        // never counted.
        Stack<String> dirList = new Stack<String>();
        HashSet<String> mnt = Utils.getExternalMounts();
        if (mnt != null && mnt.size() > 0) {
            for (String s : mnt) {
                File file = new File(s);
                File[] list = file.listFiles();
                if (list != null && list.length >= 1)
                    for (File f : list) {
                        dirList.push(f.getAbsolutePath());
                    }
            }
        }

        // Depth-first walk driven by the stack, so the depth of the folder tree does not add Java
        // call frames.
        while (!dirList.isEmpty()) {
            String dirPath = dirList.pop();
            File dir = new File(dirPath);
            if (!dir.isFile()) {
                File[] listFiles = dir.listFiles();
                if (listFiles != null && listFiles.length >= 1) {
                    ArrayList<String> dirImage = new ArrayList<>();
                    for (File file : listFiles) {
                        if (file.isDirectory())
                            dirList.push(file.getAbsolutePath());
                        else {
                            // only images inside hidden folders are collected
                            if (dirPath.contains("/.")) {
                                // The test looks at the whole folder path, so
                                // /storage/emulated/0/.thumbs/a/b qualifies and subfolders of a
                                // hidden folder are searched as well.
                                if (Utils.isImageFile(file)) {
                                    dirImage.add(file.getAbsolutePath());
                                    total_size += file.length();
                                    count++;
                                    // Example with limit 100: the 100th image is added, the stack
                                    // is emptied and the loop breaks. The partial dirImage is
                                    // still stored and published below, so the walk ends with
                                    // count exactly 100.
                                    if (limit != 0) {
                                        if (count >= limit) {
                                            dirList.clear();
                                            break;
                                        }
                                    }
                                    Log.e("Restore Image", file.getName());

                                }
                            }
                        }
                    }

                    // Folders without hits never enter the map. publishProgress passes the whole
                    // map each time, but onProgressUpdate reads only count and total_size.
                    if (dirImage.size() > 0) {
                        folderImage.put(dirPath, dirImage);
                        publishProgress(folderImage);
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);
        // With count 3 and total_size 1536, the label reads "Detected images: 3 Picture (1.5 KB)".
        if (count != 0) {
            number_text.setText("Detected images: " + count + " Picture (" + convertStorage(total_size) + ")");
        }
        else{
            number_text.setText("No image found!");
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // count alone decides the result. With hits, the ripple is stopped and hidden and both
        // show buttons and their texts are enabled and revealed. With none, only the animation
        // stops and the label changes.
        if (count != 0) {
            rippleBackground.stopRippleAnimation();
            show_button.setEnabled(true);
            quick_show_btn.setEnabled(true);
            Tv2.setVisibility(View.VISIBLE);


            show_button.setVisibility(View.VISIBLE);
            quick_show_btn.setVisibility(View.VISIBLE);
            rippleBackground.setVisibility(View.GONE);
            Show_text.setVisibility(View.VISIBLE);

            // The show button gets its listener only here, after a scan that found images.
            show_button.setOnClickListener(new ShowButtonClick());

        } else {
            rippleBackground.stopRippleAnimation();
            number_text.setText("No image found!");
        }

    }

    class ShowButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent listPhotos = new Intent(activity, ListActivity.class);
            // Only the count travels in the intent.
            listPhotos.putExtra("size", count);
            activity.startActivity(listPhotos);
            // Shown right after ListActivity starts; then a new ad is requested for the next tap.
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest2);
        }
    }

    /**
     * Picks the largest binary unit the size reaches and shows one decimal place, or none when the
     * value is above 100. For example, 1536 gives "1.5 KB", 204800 gives "200 KB" and 512 gives
     * "512 B". Formatting uses the default locale, so the decimal separator may be a comma.
     */
    public static String convertStorage(long size) {

        // 1024^3 is 1073741824, which still fits in an int.
        final int GB = 1024 * 1024 * 1024;
        final int MB = 1024 * 1024;
        final int KB = 1024;

        float f = 0;

        if (size >= GB) {
            f = (float) size / GB;
            return String.format("%.1f GB", f);
        } else if (size >= MB) {
            f = (float) size / MB;
            if (f > 100)
                return String.format("%.0f MB", f);
            else
                return String.format("%.1f MB", f);
        } else if (size >= KB) {
            f = (float) size / KB;
            if (f > 100)
                return String.format("%.0f KB", f);
            else
                return String.format("%.1f KB", f);
        } else
            return String.format("%d B", size);

    }

    /**
     * Requests a fresh ad each time one is closed, so the next show call has one loading.
     */
    class ScanAdListener extends AdListener {
        @Override
        public void onAdClosed() {


            mInterstitialAd.loadAd(adRequest2);
            super.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

        }
    }
}
