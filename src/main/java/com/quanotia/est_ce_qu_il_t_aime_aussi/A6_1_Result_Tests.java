/*
 * Shows the result of a scored test. The key from the "test" extra selects, by resource name, a
 * display title, twelve inclusive point ranges and twelve result texts. The "user_points" extra
 * then picks the first range that contains it. onCreate does all the lookups and slides the title,
 * text and buttons into place. Share, writeReviewInResult and back act afterwards, and Share
 * reuses the text that onCreate chose.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.safedk.android.utils.Logger;

public class A6_1_Result_Tests extends AppCompatActivity {
    private String mQuiz;
    /**
     * Inclusive bounds of the twelve point ranges. They are loaded from integer resources named
     * <key>_<ordinal>_first_point and <key>_<ordinal>_second_point, with the ordinal words spelled
     * exactly as used below.
     */
    private int m1first, m1second, m2first,m2second,  m3first,m3second,  m4first,m4second,
            m5first,m5second,  m6first,m6second, m7first,m7second, m8first,m8second, m9first,
            m9second, m10first,m10second,  m11first,m11second, m12first,m12second;

    /**
     * Result text chosen in onCreate. It stays null if no range contains the score.
     */
    private String mResult;

    private TextView quiz_nameTextE;
    private TextView mResultTitle;
    private TextView mResultTxt;
    private Button mRateUsEBtn;
    private Button mShareBtn;
    private Button mBackBtn;

    /**
     * Filled when the review request succeeds, and passed straight to launchReviewFlow.
     */
    ReviewInfo mReviewInfo;
    ReviewManager mReviewManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a6_1_result_tests);
        getSupportActionBar().hide();
        quiz_nameTextE = findViewById(R.id.quiz_name_result);
        mResultTitle = findViewById(R.id.resultTitle);
        mResultTxt = findViewById(R.id.resultTxt);
        mRateUsEBtn = findViewById(R.id.rateusbtnInResult);
        mShareBtn = findViewById(R.id.shareBtn);
        mBackBtn = findViewById(R.id.back);
        // Each view starts offset and then animates by the opposite amount, so it ends at its
        // layout position. The longer durations for the last two buttons make them arrive after
        // the rest.
        mResultTitle.setTranslationY(-300);
        mResultTxt.setTranslationX(1000);
        mShareBtn.setTranslationX(-1000);
        mRateUsEBtn.setTranslationX(-1000);
        mBackBtn.setTranslationX(-1000);
        mResultTitle.animate().translationYBy(300).setDuration(1000).start();
        mResultTxt.animate().translationXBy(-1000).setDuration(1000).start();
        mShareBtn.animate().translationXBy(1000).setDuration(1000).start();
        mRateUsEBtn.animate().translationXBy(1000).setDuration(1200).start();
        mBackBtn.animate().translationXBy(1000).setDuration(1400).start();

        // getExtras returns null when the starting intent carries no extras, in which case the
        // reads below throw.
        Bundle extras = getIntent().getExtras();

        mQuiz = extras.getString("test");
        // Lookups are by name, so the key needs a matching "<key>_name" string. A missing name
        // gives id 0, and getString then throws.
        String quizName = getResources().getString(getResources().getIdentifier(mQuiz + "_name", "string", getPackageName())).toLowerCase();
        // Lowercases the title, then capitalises only its first character, e.g. "MON TEST" becomes
        // "Mon test". An empty title makes substring(0, 1) throw.
        quizName = quizName.substring(0,1).toUpperCase() + quizName.substring(1);
        quiz_nameTextE.setText(quizName);


        int userPoints = extras.getInt("user_points");
        // All twenty-four bounds are read for every test, so each key needs all of them defined
        // even if its later ranges are never hit. A missing one throws
        // Resources.NotFoundException.
        m1first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_first_first_point", "integer", getPackageName()));
        m1second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_first_second_point", "integer", getPackageName()));
        m2first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_second_first_point", "integer", getPackageName()));
        m2second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_second_second_point", "integer", getPackageName()));
        m3first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_third_first_point", "integer", getPackageName()));
        m3second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_third_second_point", "integer", getPackageName()));
        m4first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_forth_first_point", "integer", getPackageName()));
        m4second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_forth_second_point", "integer", getPackageName()));
        m5first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_fifth_first_point", "integer", getPackageName()));
        m5second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_fifth_second_point", "integer", getPackageName()));
        m6first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_sixth_first_point", "integer", getPackageName()));
        m6second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_sixth_second_point", "integer", getPackageName()));
        m7first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_seventh_first_point", "integer", getPackageName()));
        m7second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_seventh_second_point", "integer", getPackageName()));
        m8first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_eighth_first_point", "integer", getPackageName()));
        m8second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_eighth_second_point", "integer", getPackageName()));
        m9first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_ninth_first_point", "integer", getPackageName()));
        m9second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_ninth_second_point", "integer", getPackageName()));
        m10first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_tenth_first_point", "integer", getPackageName()));
        m10second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_tenth_second_point", "integer", getPackageName()));
        m11first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_eleventh_first_point", "integer", getPackageName()));
        m11second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_eleventh_second_point", "integer", getPackageName()));
        m12first = getResources().getInteger(getResources().getIdentifier(mQuiz + "_twelfth_first_point", "integer", getPackageName()));
        m12second = getResources().getInteger(getResources().getIdentifier(mQuiz + "_twelfth_second_point", "integer", getPackageName()));

        // Logs the raw score under a fixed tag.
        Log.i("User result:",userPoints+"");
        // Ranges are tried in order and the first match wins, so overlapping bounds resolve to the
        // lower-numbered result. For example, with ranges 0-5 and 6-10, a score of 7 fails the
        // first test and selects the <key>_second_result string.
        if (userPoints >= m1first && userPoints <= m1second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_first_result", "string", getPackageName()));

        } else if (userPoints >= m2first && userPoints <= m2second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_second_result", "string", getPackageName()));
        } else if (userPoints >= m3first && userPoints <= m3second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_third_result", "string", getPackageName()));
        } else if (userPoints >= m4first && userPoints <= m4second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_forth_result", "string", getPackageName()));
        } else if (userPoints >= m5first && userPoints <= m5second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_fifth_result", "string", getPackageName()));
        } else if (userPoints >= m6first && userPoints <= m6second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_sixth_result", "string", getPackageName()));
        } else if (userPoints >= m7first && userPoints <= m7second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_seventh_result", "string", getPackageName()));
        } else if (userPoints >= m8first && userPoints <= m8second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_eighth_result", "string", getPackageName()));
        } else if (userPoints >= m9first && userPoints <= m9second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_ninth_result", "string", getPackageName()));
        } else if (userPoints >= m10first && userPoints <= m10second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_tenth_result", "string", getPackageName()));
        } else if (userPoints >= m11first && userPoints <= m11second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_eleventh_result", "string", getPackageName()));
        } else if (userPoints >= m12first && userPoints <= m12second){
            mResult = getResources().getString(getResources().getIdentifier(mQuiz + "_twelfth_result", "string", getPackageName()));
        }

        // TextView treats a null text as empty, so a score outside every range shows no result
        // text.
        mResultTxt.setText(mResult);
    }

    /**
     * The single View parameter matches what Android requires for a click handler named in a
     * layout. Sends the chosen result text and the app's store link as plain text through the
     * system share chooser.
     */
    public void Share(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.my_result_is)+ "\n" + mResult + "\n "+"https://play.google.com/store/apps/details?id="+getPackageName());
        intent.setType("text/plain");
        logAndStartActivity(this, intent);
    }

    public void writeReviewInResult(View view) {
        // Asks Play for review info first, since only a successful request can launch the in-app
        // review dialog.
        mReviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = mReviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()){
                    mReviewInfo = task.getResult();
                    Task<Void> flow = mReviewManager.launchReviewFlow(A6_1_Result_Tests.this, mReviewInfo);
                    flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void result) {

                        }
                    });
                }else {
                    // If review info could not be obtained, the store listing link is opened with
                    // ACTION_VIEW instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                    logAndStartActivity(A6_1_Result_Tests.this, intent);
                }
            }
        });
    }

    /**
     * Closes this screen and returns to the activity below it in the back stack.
     */
    public void back(View view) {
        finish();
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void logAndStartActivity(A6_1_Result_Tests activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A6_1_Result_Tests;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
