/*
 * Shows a quiz score as "points/questions" with the quiz name, both taken directly from intent
 * extras, and offers a rate button and a back button. Unlike the tests result screen, no resource
 * lookup happens here, because the caller passes the display name ready-made. The rate button
 * follows the same review path as that screen.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

public class A6_2_Result_Quizzes extends AppCompatActivity {
    TextView E_quiz_name_txt, E_result_txt;
    Button mRateUsBtnA6;
    Button E_back_btn;

    ReviewInfo mReviewInfo;
    ReviewManager mReviewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a6_2_result_quizzes);
        getSupportActionBar().hide();

        E_quiz_name_txt =findViewById(R.id.E_quiz_name_txt);

        E_result_txt = findViewById(R.id.E_result_txt);

        mRateUsBtnA6 = findViewById(R.id.mRateUsBtnA6);
        // Requests Play review info and launches the in-app review on success. Otherwise it opens
        // the app's store listing with ACTION_VIEW.
        mRateUsBtnA6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReviewManager = ReviewManagerFactory.create(A6_2_Result_Quizzes.this);
                Task<ReviewInfo> request = mReviewManager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        if (task.isSuccessful()){
                            mReviewInfo = task.getResult();
                            Task<Void> flow = mReviewManager.launchReviewFlow(A6_2_Result_Quizzes.this, mReviewInfo);
                            flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void result) {

                                }
                            });
                        }else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                            logAndStartActivity(A6_2_Result_Quizzes.this, intent);
                        }
                    }
                });            }
        });
        E_back_btn = findViewById(R.id.E_back_btn);


        Bundle extras = getIntent().getExtras();

        String quizName;
        int result, how_many_questions;
        // Bundle.getInt returns 0 for a missing key, so absent counts show as 0/0 instead of
        // failing. For example, 7 points of 10 questions displays as 7/10.
        result = extras.getInt("user_points");
        how_many_questions = extras.getInt("how_many_questions");
        quizName = extras.getString("quiz_name");


        E_quiz_name_txt.setText(quizName);
        E_result_txt.setText(result + "/" + how_many_questions);

        // Animates to full opacity and zero offset, so the views end at their layout positions
        // whatever starting alpha and offset the layout gives them.
        E_quiz_name_txt.animate().alpha(1).translationY(0).setDuration(1200).start();
        E_result_txt.animate().alpha(1).translationX(0).setDuration(1200).start();
        E_back_btn.animate().alpha(1).translationX(0).setDuration(1200).start();

        E_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous activity in the back stack.
                finish();
            }
        });
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void logAndStartActivity(A6_2_Result_Quizzes activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A6_2_Result_Quizzes;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
