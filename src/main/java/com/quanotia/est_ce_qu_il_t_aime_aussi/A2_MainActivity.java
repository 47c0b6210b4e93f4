/*
 * Main menu screen: it slides the title and three buttons into view, starts the AppLovin SDK with
 * the "max" mediation provider, and prepares an exit confirmation dialog. goPlay, writeReview and
 * exit take a View, the signature of click handlers. They open the selection screen, ask for an
 * in-app review (falling back to the store page), and show the exit dialog. The dialog builder
 * made in onCreate is the state that exit later uses.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.safedk.android.utils.Logger;

public class A2_MainActivity extends AppCompatActivity {

    private TextView mTitleNameApp;
    private Button mStartbtn, mRateUsbtn, mExitbtn;
    ReviewInfo mReviewInfo;

    ReviewManager mReviewManager;

    private AlertDialog.Builder mBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2_main);
        getSupportActionBar().hide();

        mTitleNameApp = findViewById(R.id.nametxt);
        mStartbtn = findViewById(R.id.startbtn);
        mRateUsbtn = findViewById(R.id.rateusbtn);
        mExitbtn = findViewById(R.id.exitbtn);

        // Each view is first pushed off screen and then animated back by the same amount, so it
        // ends at offset zero. The title comes from 300 px above and the buttons from 1000 px to
        // the right.
        mTitleNameApp.setTranslationY(-300);
        mStartbtn.setTranslationX(1000);
        mRateUsbtn.setTranslationX(1000);
        mExitbtn.setTranslationX(1000);

        mTitleNameApp.animate().translationYBy(300).setDuration(1000).start();
        // The button durations of 1000, 1200 and 1400 ms make the buttons arrive one after
        // another.
        mStartbtn.animate().translationXBy(-1000).setDuration(1000).start();
        mRateUsbtn.animate().translationXBy(-1000).setDuration(1200).start();
        mExitbtn.animate().translationXBy(-1000).setDuration(1400).start();

        // Initialize the SDK with a configuration object
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The listener is empty, so nothing on this screen waits for initialization to finish.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        });

        // Built once and kept in a field. Each exit() call creates and shows a fresh dialog from
        // it.
        mBuilder = new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes only this activity, so screens below it in the task are left in
                        // place.
                        finish();
                    }
                })
                .setTitle(getString(R.string.exit))
                .setMessage(getString(R.string.are_you_sure))
                .setIcon(R.drawable.app_icon_a3_exit);
    }

    public void goPlay(View view){
        Intent intent = new Intent(this, A3_Selection.class);
        logAndStartActivity(this, intent);
    }

    public void writeReview(View view){
        // A new manager is created on each tap and kept in a field so the completion callback can
        // reach it.
        mReviewManager = ReviewManagerFactory.create(this);

        mReviewManager.requestReviewFlow()
                .addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        // If the review request succeeds, the in-app review flow starts. Otherwise
                        // the store details page for this app's package opens in whatever handles
                        // ACTION_VIEW.
                        if (task.isSuccessful()) {
                            mReviewInfo = task.getResult();

                            mReviewManager.launchReviewFlow(A2_MainActivity.this, mReviewInfo)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {

                                        }
                                    });
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The package name is appended to the store URL. For example, package
                            // "a.b" gives "...details?id=a.b".
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                            logAndStartActivity(A2_MainActivity.this, intent);
                        }
                    }
                });
    }

    public void exit(View view){
        mBuilder.create().show();
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts it from the activity.
     */
    public static void logAndStartActivity(A2_MainActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A2_MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
