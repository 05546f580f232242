/*
 * Lets the user browse the folders under the external storage root in a dialog and pick one as a
 * destination. Every listener shares a single mutable path string, the counter of levels descended
 * and the myList backing list. Each navigation step rewrites path, clears myList, refills it with
 * the subdirectory names of path, and sets the adapter again to redraw the list. Confirming saves
 * path and a checked flag through SessionManagement and closes the dialog, while cancelling only
 * closes it. The add button opens a nested alert that asks whether to create a folder named sample
 * in the current path.
 */
package com.briravel.imagerecoveryphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomDialogClass extends Dialog {

    public Activity activity;
    public Dialog dialog;
    public Button yes, no;
    public TextView storage_txt;
    ImageView back, add;
    ListView listView1;
    ArrayAdapter<String> adapter;
    File directory;
    File[] files;
    /**
     * Number of folders entered below the starting path; the back button does nothing at zero, so
     * navigation cannot climb above the storage root.
     */
    int counter = 0;

    /**
     * Backing list for adapter; it is cleared and refilled in place, so the adapter keeps
     * referring to the same list object throughout.
     */
    public List<String> myList = new ArrayList<String>();

    /**
     * Current folder; it starts without a trailing slash, and each item click appends "/name/", so
     * below the root it ends with a slash.
     */
    String path = Environment.getExternalStorageDirectory().toString();

    public CustomDialogClass(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.customdialog);
        yes = findViewById(R.id.confrom_btn);
        no = findViewById(R.id.btn_cancel);
        storage_txt = findViewById(R.id.path_text);
        back = findViewById(R.id.back);
        add = findViewById(R.id.add);
        listView1 = findViewById(R.id.list);
        storage_txt.setText(path);
        directory = new File(path);

        files = directory.listFiles();

        // Only directories are listed; plain files are skipped.
        for (int i = 0; i < files.length; i++) {
            if(files[i].isDirectory()){
                myList.add(files[i].getName());
            }
        }

        adapter = new ArrayAdapter<>(getContext(), R.layout.dialog_item, myList);

        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(new ItemClickListener());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counter != 0) {
                    counter--;

                    // strip the last path segment
                    int c = 1;
                    // Counts characters from the end back to the previous slash, with c starting
                    // at 1 for the trailing slash; for "/storage/emulated/0/DCIM/" the scan starts
                    // at M, counts M, I, C, D to reach c = 5, the slash makes c = 6, and removing
                    // six characters leaves "/storage/emulated/0".
                    for (int j = path.length() - 2; j >= 0; j--) {
                        String t = String.valueOf(path.charAt(j));

                        if (t.equals("/")) {
                            c++;
                            break;
                        } else {
                            c++;
                        }
                    }
                    path = path.substring(0, path.length() - c);
                    storage_txt.setText(path);
                    myList.clear();

                    directory = new File(path);
                    files = directory.listFiles();

                    for (int i = 0; i < files.length; i++) {
                        if(files[i].isDirectory()){
                            myList.add(files[i].getName());
                        }
                    }

                    // Setting the same adapter again makes the list redraw from the refilled
                    // myList.
                    listView1.setAdapter(adapter);
                }
            }
        });
        add.setOnClickListener(new CreateFolderListener());

        // Saves the folder shown now; Main2Activity reads it into RESTORE_DIR whenever it is
        // created or resumed.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManagement session;
                session = new SessionManagement(getContext());
                session.setChecked(true);
                session.setPath(path);
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
            // Each click goes one level deeper, which the back button later undoes by decrementing
            // counter.
            counter++;
            // getItemAtPosition returns the folder name string stored in myList at that row.
            path = path + "/" + parent.getItemAtPosition(position) + "/";

            storage_txt.setText(path);
            myList.clear();
            directory = new File(path);
            files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                if(files[i].isDirectory()){
                    myList.add(files[i].getName());
                }
            }
            listView1.setAdapter(adapter);
        }
        
    }
    /**
     * Repeats the yes-button save steps in onClick(View); its DialogInterface callback does
     * nothing.
     */
    class SaveClickListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
        }

        public void onClick(View view) {

            SessionManagement session;
            session = new SessionManagement(getContext());
            session.setChecked(true);
            session.setPath(path);
            dismiss();
        }
    }

    class DismissClickListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
        }

        public void onClick(View view) {
            dismiss();
        }

    }
    /**
     * Holds a copy of the back-button navigation in onClick(View), including the same
     * segment-stripping count.
     */
    class BackClickListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
        }

        public void onClick(View v) {
            if (counter != 0) {
                counter--;

                // strip the last path segment
                int c = 1;
                for (int j = path.length() - 2; j >= 0; j--) {
                    String t = String.valueOf(path.charAt(j));

                    if (t.equals("/")) {
                        c++;
                        break;
                    } else {
                        c++;
                    }
                }
                path = path.substring(0, path.length() - c);
                storage_txt.setText(path);
                myList.clear();

                directory = new File(path);
                files = directory.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if(files[i].isDirectory()){
                        myList.add(files[i].getName());
                    }
                }
                listView1.setAdapter(adapter);
            }
        }
    }

    /**
     * Registered as the add button's listener through View.OnClickListener; its DialogInterface
     * callback does nothing.
     */
    class CreateFolderListener implements DialogInterface.OnClickListener, View.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
        }

        public void onClick(View v) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
            builder1.setTitle("Create folder");
            builder1.setMessage("Create a new folder with name sample?");
            builder1.setCancelable(true);
            builder1.setPositiveButton("Ok", new OkFolderListener());
            builder1.setNegativeButton("Cancel", new CancelFolderListener());
            AlertDialog alert11 = builder1.create();
            alert11.show();
        }

        class CancelFolderListener implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }

        }

        class OkFolderListener implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface dialog, int id) {
                // The new folder goes directly into the current path and always has the fixed name
                // sample.
                File testDir = new File(path, "sample");
                boolean success = false;
                // success stays false both when the folder already exists and when mkdir fails, so
                // either case shows the Already Exist toast.
                if (!testDir.exists()) {
                    success = testDir.mkdir();
                }
                if (success) {
                    myList.clear();
                    directory = new File(path);
                    files = directory.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if(files[i].isDirectory()){
                            myList.add(files[i].getName());
                        }
                    }
                    listView1.setAdapter(adapter);
                } else {
                    Toast.makeText(getContext(), "Already Exist", Toast.LENGTH_LONG).show();
                }
                // Closes only the confirmation alert in every case; the folder dialog stays open
                // on the refreshed or unchanged list.
                dialog.cancel();
            }
        }

    }
}
