/*
 * Fades in the splash text over 1.5 s, then opens A2_MainActivity and finishes itself. From API 31
 * the main screen opens at once; on older versions it opens 2000 ms later.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

public class A1_Splash extends AppCompatActivity {

    private TextView mSplashtxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a1_splash);
        getSupportActionBar().hide();
        mSplashtxt = findViewById(R.id.splashtxt);
        // Alpha is set to 0 first so that animating to 1 shows as a fade-in and not as a jump.
        mSplashtxt.setAlpha(0);
        mSplashtxt.animate().alpha(1).setDuration(1500).start();

        // From API 31 (S) the main screen opens at once, with no delay, and the splash finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            logAndStartActivity(A1_Splash.this, new Intent(A1_Splash.this, A2_MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            finish();
        }
        else new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper 2000 ms after onCreate, which is 500 ms after the 1500
                // ms fade ends.
                logAndStartActivity(A1_Splash.this, new Intent(A1_Splash.this, A2_MainActivity.class));
                finish();
            }
        }, 2000);

    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts it from the activity.
     */
    public static void logAndStartActivity(A1_Splash activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A1_Splash;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
