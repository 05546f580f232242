package com.briravel.imagerecoveryphoto;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Lists the pictures of the last scans, from the static maps of both scanners, and restores a
 * tapped one into the restore folder.
 */
public class ListActivity extends AppCompatActivity {

    private final ArrayList<String> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        TextView size_text = findViewById(R.id.size_text);
        size_text.setText(getIntent().getIntExtra("size", 0) + " pictures found, tap one to restore it");
        // a folder that both scanners found is listed once
        TreeSet<String> found = new TreeSet<>();
        for (ArrayList<String> folder : Scanner.folderImage.values()) found.addAll(folder);
        for (ArrayList<String> folder : ScannerNew.folderImage.values()) found.addAll(folder);
        pictures.addAll(found);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.dialog_item, pictures));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                restore(new File(pictures.get(position)));
            }
        });
    }

    /**
     * The home screens' RESTORE_DIR, which both set by the same rule when they resume; a folder
     * saved in Settings since then wins.
     */
    static String restoreDir(Context context) {
        SessionManagement session = new SessionManagement(context);
        if (session.isChecked()) return session.getPath();
        return MainActivity.RESTORE_DIR != null ? MainActivity.RESTORE_DIR : Main2Activity.RESTORE_DIR;
    }

    /**
     * Copies the picture under its own name into the restore folder, creating the folder when
     * missing.
     */
    private void restore(File picture) {
        File dir = new File(restoreDir(this));
        File target = new File(dir, picture.getName());
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            try (InputStream in = new FileInputStream(picture); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            Toast.makeText(this, "Restored to " + target.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Restore failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
