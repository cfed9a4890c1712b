// Stand-in for Android-Rate's AppRate (hotchemi android-rate), which no registry here serves: counts the
// app's launches and the days since install, and asks the user to rate the app once both are due; "later"
// asks again after the remind interval, "no" never again, and a rating ends the asking.
package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import xyz.gl.animetl.R;

public class AppRate {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static AppRate instance;

    private final SharedPreferences prefs;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showLaterButton = true;
    private boolean cancelable = false;
    private boolean debug = false;
    private OnClickButtonListener listener;

    private AppRate(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("android_rate", Context.MODE_PRIVATE);
    }

    public static AppRate with(Context context) {
        if (instance == null) {
            instance = new AppRate(context);
        }
        return instance;
    }

    public AppRate setInstallDays(int days) {
        installDays = days;
        return this;
    }

    public AppRate setLaunchTimes(int times) {
        launchTimes = times;
        return this;
    }

    public AppRate setRemindInterval(int days) {
        remindInterval = days;
        return this;
    }

    public AppRate setShowLaterButton(boolean show) {
        showLaterButton = show;
        return this;
    }

    public AppRate setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AppRate setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AppRate setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    // Counts one launch, and notes the install time on the first.
    public void monitor() {
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("install_date")) {
            editor.putLong("install_date", System.currentTimeMillis());
        }
        editor.putInt("launch_times", prefs.getInt("launch_times", 0) + 1).apply();
    }

    public boolean shouldShowRateDialog() {
        long now = System.currentTimeMillis();
        return prefs.getBoolean("agree_show_dialog", true)
                && prefs.getInt("launch_times", 0) >= launchTimes
                && now - prefs.getLong("install_date", now) >= installDays * DAY_MS
                && now - prefs.getLong("remind_date", 0) >= remindInterval * DAY_MS;
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        AppRate appRate = with(activity);
        boolean show = appRate.debug || appRate.shouldShowRateDialog();
        if (show) {
            appRate.showRateDialog(activity);
        }
        return show;
    }

    public void showRateDialog(Activity activity) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = prefs.edit();
                // The neutral (later) button only delays the next prompt, and any other button
                // turns asking off; the positive button here just does that and calls the
                // listener, whereas Android-Rate's positive button also opens the app's Google
                // Play page.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    editor.putLong("remind_date", System.currentTimeMillis());
                } else {
                    editor.putBoolean("agree_show_dialog", false);
                }
                editor.apply();
                if (listener != null) {
                    listener.onClickButton(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.rate_dialog_ok, onClick)
                .setNegativeButton(R.string.rate_dialog_no, onClick);
        if (showLaterButton) {
            builder.setNeutralButton(R.string.rate_dialog_cancel, onClick);
        }
        builder.show();
    }
}
