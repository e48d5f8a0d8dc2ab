/*
 * Applies a database migration script in the background: each line of the asset
 * sugar_upgrades/migration.sql is run through SugarRecord.executeQuery, and once doInBackground
 * returns, onPostExecute calls the registered callback on the UI thread. setContext and
 * setActivity write the same field, and one of them must be called before execute, since the asset
 * is opened through that activity.
 */
package net.quavator.quavator.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.orm.SugarRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MigrationTask extends AsyncTask<String, Integer, String> {

    private Activity activity;
    private MigrationCallback callback;

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(MigrationCallback callback) {
        this.callback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... param) {
        BufferedReader reader = null;
        try {
            reader =
                    new BufferedReader(
                            new InputStreamReader(activity.getAssets().open("sugar_upgrades/migration.sql")));
            String migrationQuery = null;

            // run each line of the migration script as a separate query
            while ((migrationQuery = reader.readLine()) != null) {
                try {
                    // A failing statement is printed and skipped, so the following lines still
                    // run.
                    SugarRecord.executeQuery(migrationQuery);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // The result is always empty; completion is reported only through the callback, which
        // fires even when the script could not be opened.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback != null) {
            callback.done();
        }
    }

    public interface MigrationCallback {
        void done();
    }

}
