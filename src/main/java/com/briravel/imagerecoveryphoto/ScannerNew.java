/*
 * Runs the same hidden-folder image walk as Scanner on a background thread, but reports to a
 * different screen. During the walk it rewrites one count label. At the end, it shows a button
 * layout and stops a WhorlView spinner instead of toggling separate buttons. Results go into this
 * class's own static folderImage map, separate from Scanner's. ShowPictures gets its click
 * listener only after a scan finds images; the click opens ListActivity with the count and shows
 * an interstitial that is reloaded after each show and each close.
 */
package com.briravel.imagerecoveryphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.skyfishjy.library.RippleBackground;
import com.tt.whorlviewlibrary.WhorlView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

public class ScannerNew extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {

    /**
     * Static and separate from Scanner.folderImage. Entries keyed by folder path are added or
     * replaced, but never removed here.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<String, ArrayList<String>>();
    private TextView number_text;
    ImageView ShowPictures;
    WhorlView whorlView;
    private RippleBackground rippleBackground;
    LinearLayout ScanButtonLayout,ShowButtonLayout1;
    int count = 0;

    /**
     * A limit of 0 walks everything; a positive value stops the walk once count reaches it.
     */
    int limit = 0;
    private Activity activity;

    AdRequest adRequest2;
    InterstitialAd mInterstitialAd;
    /**
     * Bytes summed over the collected images, for the label built in onProgressUpdate.
     */
    long total_size = 0;

    public ScannerNew(Activity atv, TextView num_text, LinearLayout scanButtonLayout, LinearLayout showButtonLayout,ImageView showPicture, int limit, RippleBackground rippleBackground,WhorlView whorlView) {
        activity = atv;
        this.whorlView=whorlView;
        number_text = num_text;
        ShowPictures = showPicture;
        this.rippleBackground = rippleBackground;
        this.count = 0;
        ScanButtonLayout=scanButtonLayout;
        ShowButtonLayout1=showButtonLayout;
        this.limit = limit;

        // The ad loads at construction so it may be ready when ShowPictures is tapped.
        adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(activity.getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new MyAdListener());
        mInterstitialAd.loadAd(adRequest2);



    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The top-level entries of each mount start the stack; files among them fail the isFile
        // check below and are skipped.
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

        // Last in, first out, so each newly found subfolder is searched before its siblings.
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
                                // Any folder whose path contains "/." qualifies, including the
                                // nested subfolders of a hidden folder.
                                if (Utils.isImageFile(file)) {
                                    dirImage.add(file.getAbsolutePath());
                                    total_size += file.length();
                                    count++;
                                    // Once the limit is reached, clearing the stack ends the outer
                                    // loop after this folder. The images already gathered for this
                                    // folder are still published below.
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

                    // Only folders with at least one image are stored and cause a label update on
                    // the UI thread.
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
        // For example, count 250 with total_size 157286400 gives "Detected images: 250 Picture
        // (150 MB)", with no decimal because the value is above 100.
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
        // With hits, the show layout appears and both animations are hidden. The ripple is set to
        // GONE here rather than stopped. With none, the ripple is stopped and the label says no
        // images were found.
        if (count != 0) {


            ShowButtonLayout1.setVisibility(View.VISIBLE);
            rippleBackground.setVisibility(View.GONE);
            whorlView.setVisibility(View.INVISIBLE);
            whorlView.stop();
            // The listener is attached only after a scan that found images, so ShowPictures does
            // nothing before that.
            ShowPictures.setOnClickListener(new ShowpicturesOnClick());

        } else {
            rippleBackground.stopRippleAnimation();
            whorlView.setVisibility(View.INVISIBLE);
            whorlView.stop();
            number_text.setText("No image found!");
        }

    }

    class ShowpicturesOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent listPhotos = new Intent(activity, ListActivity.class);
            // Only the image count is sent, under the "size" key.
            listPhotos.putExtra("size", count);
            activity.startActivity(listPhotos);
            // Shown after ListActivity starts; a new request follows at once for the next click.
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest2);
        }
    }

    /**
     * Same unit rules as Scanner.convertStorage. For example, 1048576 gives "1.0 MB" and 150 KB
     * worth of bytes gives "150 KB". The output follows the default locale.
     */
    public static String convertStorage(long size) {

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
     * Reloads the interstitial whenever it is closed, so a later show call can have an ad.
     */
    class MyAdListener extends AdListener {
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
