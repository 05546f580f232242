/*
 * Wraps one private preferences file that holds a flag for whether a custom restore folder is set,
 * along with that folder's path; each setter commits synchronously.
 */
package com.briravel.imagerecoveryphoto;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagement {

    SharedPreferences myPrefs;
    SharedPreferences.Editor editor;

    public SessionManagement(Context context) {

        this.myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        this.editor = myPrefs.edit();

    }

    public boolean isChecked() {

        return myPrefs.getBoolean("isChecked", false);

    }

    public void setChecked(boolean isChecked) {

        editor.putBoolean("isChecked", isChecked);
        editor.commit();
    }

    public String getPath() {
        // Returns the literal "d_path" when no path was saved.
        return myPrefs.getString("d_path", "d_path");
    }

    public void setPath(String d_path) {
        editor.putString("d_path", d_path);
        editor.commit();
    }
}
