package com.briravel.imagerecoveryphoto;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the restore folder in use and opens the folder chooser, CustomDialogClass, that saves a
 * new one; the home screens take it up when they resume.
 */
public class Settings extends AppCompatActivity {

    private TextView folder_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        folder_text = findViewById(R.id.folder_text);
        showFolder();
        findViewById(R.id.choose_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogClass chooser = new CustomDialogClass(Settings.this);
                chooser.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showFolder();
                    }
                });
                chooser.show();
            }
        });
    }

    private void showFolder() {
        folder_text.setText("Restore folder: " + ListActivity.restoreDir(this));
    }
}
