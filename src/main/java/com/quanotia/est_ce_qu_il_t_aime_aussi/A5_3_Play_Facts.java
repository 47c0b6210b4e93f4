/*
 * Steps through a string array of facts one at a time, with back, next, copy and share buttons,
 * and opens the facts result screen once the user moves past the last fact. The "fact" intent
 * extra is a resource base name: base + "_name" gives the title string, and the base itself names
 * the array. mFactUserIn is the shared position, and every move goes through ShowFact. ShowFact
 * draws that position and also decides whether an interstitial is loaded for the next Next press.
 * When an ad is shown, advancing waits for the ad listener callbacks, which call AfterAd.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.quanotia.est_ce_qu_il_t_aime_aussi.utility.NetworkChangeListener;
import com.safedk.android.utils.Logger;

public class A5_3_Play_Facts extends AppCompatActivity implements MaxAdListener {
    TextView mFactsTitleTxt, mFactUserInTxt, mFactTxt;
    String mFact;
    String mFactNameSt;
    private String[] mFacts;
    int mHowManyFacts;
    Button mBackBtn,mNextBtn, mCopyBtn, mShareBtn;
    /**
     * Zero-based index of the fact on screen. -1 means the user backed out of the first fact, and
     * a value at or past mHowManyFacts means they moved beyond the last one.
     */
    int mFactUserIn=0;
    /**
     * Set by ShowFact when the current index is an ad trigger. Next then shows the loaded ad
     * instead of advancing directly.
     */
    boolean mShowAds;

    private MaxInterstitialAd interstitialAd;

    /**
     * Registered in onStart and unregistered in onStop, so the receiver is active only while the
     * activity is started.
     */
    NetworkChangeListener networkChangeListener = new NetworkChangeListener();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a5_3_play_facts);
        getSupportActionBar().hide();

        mFactsTitleTxt = findViewById(R.id.facts_title_txt);
        mFactUserInTxt = findViewById(R.id.fact_user_in_txt);
        mFactTxt = findViewById(R.id.fact_txt);
        mFactTxt.setMovementMethod(new ScrollingMovementMethod());

        mBackBtn = findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no lower bound here. From index 0 this gives -1, which ShowFact treats
                // as leaving the screen.
                mFactUserIn--;
                ShowFact();
            }
        });
        mNextBtn = findViewById(R.id.next_btn);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // isReady stays false until the ad has loaded, so a slow or failed load just
                    // advances normally. When the ad does show, the index moves on later, through
                    // AfterAd from onAdHidden or onAdDisplayFailed.
                    if (mShowAds && interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    }else{
                        mFactUserIn++;
                        ShowFact();
                    }
            }
        });
        mCopyBtn = findViewById(R.id.copy_btn);
        mCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("fact", mFactTxt.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(A5_3_Play_Facts.this, getString(R.string.copied), Toast.LENGTH_SHORT).show();
            }
        });
        mShareBtn = findViewById(R.id.share_btn);
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shares the visible fact text followed by the app's store listing link, built
                // from the package name.
                intent.putExtra(Intent.EXTRA_TEXT, mFactTxt.getText().toString() + "\n " + "https://play.google.com/store/apps/details?id="+getPackageName());
                intent.setType("text/plain");
                logAndStartActivity(A5_3_Play_Facts.this, intent);
            }
        });

        mFact = getIntent().getExtras().getString("fact");
        // getIdentifier returns 0 when no resource has that name, and looking up id 0 throws
        // Resources.NotFoundException. Every fact key passed in therefore needs both a
        // "<key>_name" string and a "<key>" array.
        mFactNameSt = getResources().getString(getResources().getIdentifier(mFact + "_name", "string", getPackageName()));
        mFacts = getResources().getStringArray(getResources().getIdentifier(mFact, "array", getPackageName()));
        mHowManyFacts = mFacts.length;

        mFactUserInTxt.setText(1 + "/" + mHowManyFacts);
        mFactsTitleTxt.setText(mFactNameSt);

        ShowFact();
    }

    @Override
    protected void onStart() {
        IntentFilter intentFilter  = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeListener, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }


    public void ShowFact(){
        // The trigger indexes are the middle one and the last one. With 10 facts, (10 - 1) / 2 = 4
        // and 10 - 1 = 9, so an ad may appear when leaving the fifth and the tenth fact. Going
        // back onto a trigger index loads a fresh ad again.
        if (mFactUserIn==((mHowManyFacts - 1)/2) || mFactUserIn == mHowManyFacts -1){
            mShowAds = true;
            Toast.makeText(this, getString(R.string.you_might_see_an_ad), Toast.LENGTH_SHORT).show();
            // A new interstitial is created and loaded each time a trigger index is shown, and the
            // one before it is destroyed. This activity is its listener.
            if (interstitialAd != null) interstitialAd.destroy();
            interstitialAd = new MaxInterstitialAd( getString(R.string.ad_interstitial) , this );
            interstitialAd.setListener( this );
            interstitialAd.loadAd();
        }else {
            mShowAds = false;
        }

        // An in-range index shows the fact with a 1-based counter, e.g. index 4 of 10 shows 5/10.
        // At -1 the screen closes. Past the end, the result screen opens with the fact title and
        // key, and this screen closes.
        if (mFactUserIn < mHowManyFacts && mFactUserIn > -1 ) {
            mFactUserInTxt.setText(mFactUserIn + 1 + "/" + mHowManyFacts);
            mFactTxt.setText(mFacts[mFactUserIn]);
        }else if (mFactUserIn == -1){
            finish();
        }else{
            Intent intent = new Intent(this, A6_3_Result_Facts.class);
            intent.putExtra("fact_name", mFactNameSt);
            intent.putExtra("fact_tag", mFact);
            logAndStartActivity(this, intent);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the last interstitial that ShowFact created.
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AfterAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AfterAd();
    }

    public void AfterAd(){
        // Called from onAdHidden and onAdDisplayFailed while a trigger index is on screen.
        // Incrementing lets ShowFact show the next fact or, after the last one, open the result
        // screen.
        if (mFactUserIn <mHowManyFacts) {
            mFactUserIn++;
            ShowFact();
        }else{
            Intent intent = new Intent(this, A6_3_Result_Facts.class);
            intent.putExtra("fact_name", mFactNameSt);
            intent.putExtra("fact_tag", mFact);
            logAndStartActivity(this, intent);
            finish();
        }
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void logAndStartActivity(A5_3_Play_Facts activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A5_3_Play_Facts;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
