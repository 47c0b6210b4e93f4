/*
 * Runs one multiple-choice quiz whose texts are all read from string resources named after the
 * "quiz" extra, then hands the score to the result screen. onResume starts Animate1, which slides
 * the views in and, when that ends, calls FillViews to show the current question and unlocks the
 * buttons; a button press goes to Choose, whose modal dialog marks the answer and scores it. The
 * dialog button either advances the 1-based question counter and runs Animate2, which slides
 * everything out and calls Animate1 again, or shows an interstitial ad whose closing or display
 * failure routes through AfterAd instead. The last step starts A6_2_Result_Quizzes with points,
 * question count and quiz name, and finishes this activity.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.quanotia.est_ce_qu_il_t_aime_aussi.utility.NetworkChangeListener;

import java.util.Random;

/**
 * Implements MaxAdListener itself so the interstitial created in Animate2 reports back here; only
 * the hide and display-failure callbacks act, and both call AfterAd.
 */
public class A5_2_Play_Quizzes extends AppCompatActivity implements MaxAdListener {

    private TextView D_quiz_name_txt;
    private TextView D_question_number_txt;
    private TextView D_question_txt;
    private Button D_choice_one_btn;
    private Button D_choice_two_btn;
    private Button D_choice_three_btn;
    private Button D_choice_four_btn;

    private Dialog mDialog;

    /**
     * Question texts, one per question; its length sets the question count, and the answer arrays
     * below are read at the same 0-based index, so each needs at least as many entries.
     */
    private String[] mQuestions;

    private String[] mCorrectChoices;

    /**
     * Four wrong-choice arrays spread across the answer buttons by FillViews; an empty entry
     * landing on the third or fourth button hides that button for the question.
     */
    private String[] mWrongChoices1;
    private String[] mWrongChoices2;
    private String[] mWrongChoices3;
    private String[] mWrongChoices4;
    private String mQuizNameSt;
    /**
     * Current question number, 1-based, so each array read uses this value minus one; it runs from
     * 1 up to mQuizHowManyQuestionsInt.
     */
    private int mWhichQuestionTheUserInInt;
    private int mQuizHowManyQuestionsInt;
    private int mUserPoints;
    /**
     * Set by Animate2 for the question just shown and read by the dialog button; while it is false
     * interstitialAd may still be null, and the && in that check keeps the null ad from being
     * touched.
     */
    boolean mShowAds;
    private String mQuiz;
    private MaxInterstitialAd interstitialAd;

    /**
     * Registered in onStart and unregistered in onStop, so it only listens while the activity is
     * visible.
     */
    NetworkChangeListener networkChangeListener = new NetworkChangeListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a5_2_play_quizzes);
        getSupportActionBar().hide();

        D_quiz_name_txt = findViewById(R.id.D_quiz_name_txt);
        D_question_number_txt = findViewById(R.id.D_question_number_txt);
        D_question_txt = findViewById(R.id.D_question_txt);
        D_choice_one_btn = findViewById(R.id.D_choice_one_btn);
        D_choice_two_btn = findViewById(R.id.D_choice_two_btn);
        D_choice_three_btn = findViewById(R.id.D_choice_three_btn);
        D_choice_four_btn = findViewById(R.id.D_choice_four_btn);

        /* Receiving the quiz name in String */
        mQuiz = getIntent().getExtras().getString("quiz");
        // Every text is found by name: for a quiz extra of "q" the title comes from string
        // "q_name" and the arrays from "q_questions", "q_correct_answers" and "q_Wrong_1_answers"
        // to "q_Wrong_4_answers".
        mQuizNameSt = getResources().getString(getResources().getIdentifier(mQuiz + "_name", "string", getPackageName()));

        /* Receiving the arrays from resources from res folder Strings file */
        mQuestions = getResources().getStringArray(getResources().getIdentifier(mQuiz + "_questions",
                "array", getPackageName()));

        mCorrectChoices = getResources().getStringArray(getResources().getIdentifier(mQuiz + "_correct_answers",
                "array", getPackageName()));

        mWrongChoices1 = getResources().getStringArray(getResources().getIdentifier(mQuiz + "_Wrong_1_answers",
                "array", getPackageName()));
        mWrongChoices2 = getResources().getStringArray(getResources().getIdentifier(mQuiz + "_Wrong_2_answers",
                "array", getPackageName()));
        mWrongChoices3 = getResources().getStringArray(getResources().getIdentifier(mQuiz + "_Wrong_3_answers",
                "array", getPackageName()));
        mWrongChoices4 = getResources().getStringArray(getResources().getIdentifier(mQuiz + "_Wrong_4_answers",
                "array", getPackageName()));

        mQuizHowManyQuestionsInt = mQuestions.length;
        // Starts at the first question with no points; only Choose adds points, and only the
        // dialog button or AfterAd moves the counter.
        mWhichQuestionTheUserInInt = 1;
        mUserPoints = 0;

        D_quiz_name_txt.setText(mQuizNameSt);
        D_question_number_txt.setText(mWhichQuestionTheUserInInt + "/" + mQuizHowManyQuestionsInt);

        // Buttons stay disabled until the entry animation ends and FillViews has put text on them,
        // so a button can't be pressed before it shows an option.
        D_choice_one_btn.setEnabled(false);
        D_choice_two_btn.setEnabled(false);
        D_choice_three_btn.setEnabled(false);
        D_choice_four_btn.setEnabled(false);

        // Views begin transparent and shifted so Animate1 has an offset to animate back to zero;
        // the title comes in from the left, the counter and the buttons from the right.
        D_quiz_name_txt.setAlpha(0);
        D_quiz_name_txt.setTranslationX(-200);
        D_question_number_txt.setAlpha(0);
        D_question_number_txt.setTranslationX(200);
        D_question_txt.setAlpha(0);
        D_choice_one_btn.setAlpha(0);
        D_choice_one_btn.setTranslationX(350);
        D_choice_two_btn.setAlpha(0);
        D_choice_two_btn.setTranslationX(350);
        D_choice_three_btn.setAlpha(0);
        D_choice_three_btn.setTranslationX(350);
        D_choice_four_btn.setAlpha(0);
        D_choice_four_btn.setTranslationX(350);


        // Each button passes its own text to Choose, which decides correctness by that text, not
        // by which button was pressed.
        D_choice_one_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myButtonst = ((TextView) v).getText().toString();
                Choose(myButtonst);
            }
        });

        D_choice_two_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myButtonst = ((TextView) v).getText().toString();
                Choose(myButtonst);
            }
        });

        D_choice_three_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myButtonst = ((TextView) v).getText().toString();
                Choose(myButtonst);
            }
        });

        D_choice_four_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myButtonst = ((TextView) v).getText().toString();
                Choose(myButtonst);
            }
        });
    }

    @Override
    protected void onStart() {
        /* For Internet connection */
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeListener, filter);

        super.onStart();
    }

    @Override
    protected void onStop() {
        /* For Internet connection */
        unregisterReceiver(networkChangeListener);

        super.onStop();
    }

    /**
     * Runs on every resume, so returning to the activity replays the entry animation and redraws
     * the current question from the kept counter.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Animate1();
    }

    /**
     * Redraws the counter, for example "3/10", and the question at index counter minus one, then
     * puts this question's entries from the four wrong-choice arrays on the buttons.
     */
    public void FillViews() {
        D_question_number_txt.setText(mWhichQuestionTheUserInInt + "/" + mQuizHowManyQuestionsInt);

        D_question_txt.setText(mQuestions[mWhichQuestionTheUserInInt - 1]);

        /* Filling buttons with Correct Choices and wrong ones */
        Random r = new Random();
        // nextInt(3) yields 0, 1 or 2, choosing one of the three fixed button orders below.
        int randomButtonShuffle = r.nextInt(3);
        switch (randomButtonShuffle) {
            case 0:
                D_choice_one_btn.setText(mWrongChoices4[mWhichQuestionTheUserInInt - 1]);
                D_choice_two_btn.setText(mWrongChoices1[mWhichQuestionTheUserInInt - 1]);
                D_choice_three_btn.setText(mWrongChoices2[mWhichQuestionTheUserInInt - 1]);
                D_choice_four_btn.setText(mWrongChoices3[mWhichQuestionTheUserInInt - 1]);
                break;

            case 1:
                D_choice_one_btn.setText(mWrongChoices1[mWhichQuestionTheUserInInt - 1]);
                D_choice_two_btn.setText(mWrongChoices2[mWhichQuestionTheUserInInt - 1]);
                D_choice_three_btn.setText(mWrongChoices4[mWhichQuestionTheUserInInt - 1]);
                D_choice_four_btn.setText(mWrongChoices3[mWhichQuestionTheUserInInt - 1]);
                break;

            case 2:
                D_choice_two_btn.setText(mWrongChoices1[mWhichQuestionTheUserInInt - 1]);
                D_choice_three_btn.setText(mWrongChoices3[mWhichQuestionTheUserInInt - 1]);
                D_choice_four_btn.setText(mWrongChoices4[mWhichQuestionTheUserInInt - 1]);
                D_choice_one_btn.setText(mWrongChoices2[mWhichQuestionTheUserInInt - 1]);
                break;
        }
        // A button whose text came out empty is removed with GONE and shown again otherwise, so
        // questions with fewer options reuse the same layout.
        if (D_choice_three_btn.getText().toString().equals(""))
            D_choice_three_btn.setVisibility(View.GONE);
        else
            D_choice_three_btn.setVisibility(View.VISIBLE);
        if (D_choice_four_btn.getText().toString().equals(""))
            D_choice_four_btn.setVisibility(View.GONE);
        else
            D_choice_four_btn.setVisibility(View.VISIBLE);

    }

    /**
     * Builds a fresh non-cancellable dialog for each answer and keeps it in mDialog so the dialog
     * button or AfterAd can close it later.
     */
    public void Choose(String choice) {
        mDialog = new Dialog(this);

        mDialog.setContentView(R.layout.activity_a5_2_play_quizzes_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setCancelable(false);

        TextView D_dialog_correct_wrong_txt = mDialog.findViewById(R.id.D_dialog_correct_wrong_txt);
        ImageView D_dialog_img = mDialog.findViewById(R.id.D_dialog_img);
        TextView D_dialog_description_txt = mDialog.findViewById(R.id.D_dialog_description_txt);
        Button D_dialog_btn = mDialog.findViewById(R.id.D_dialog_btn);


        // A case-insensitive match against this question's correct answer earns one point and
        // shows that answer; otherwise the dialog shows the correct answer under a prefix line.
        if (choice.equalsIgnoreCase(mCorrectChoices[mWhichQuestionTheUserInInt - 1])) {
            //User pressed the correct choice
            D_dialog_correct_wrong_txt.setText(R.string.correct);
            D_dialog_img.setBackgroundResource(R.drawable.app_icon_correct);
            D_dialog_description_txt.setText(mCorrectChoices[mWhichQuestionTheUserInInt - 1]);
            mUserPoints++;
        } else {
            //User pressed the wrong choice
            D_dialog_correct_wrong_txt.setText(R.string.wrong);
            D_dialog_img.setBackgroundResource(R.drawable.app_icon_wrong);
            D_dialog_description_txt.setText(getString(R.string.the_correct_answer_is) + "\n" + mCorrectChoices[mWhichQuestionTheUserInInt - 1]);
        }

        D_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If an ad is flagged and loaded, it is shown and the counter stays put until
                // AfterAd runs; otherwise, with 10 questions, pressing on question 4 moves to 5
                // and animates, while pressing on question 10 opens the results.
                if (mWhichQuestionTheUserInInt <= mQuizHowManyQuestionsInt) {

                    /* Showing Ads */
                    if (mShowAds && interstitialAd.isReady()) {
                        //Show the ad
                        interstitialAd.showAd();
                    } else if (mWhichQuestionTheUserInInt < mQuizHowManyQuestionsInt) {
                        mWhichQuestionTheUserInInt++;
                        mDialog.cancel();
                        Animate2();

                    } else {
                        // Passes raw points, total questions and title; finish removes this
                        // activity so going back doesn't return to a completed quiz.
                        Intent intent = new Intent(A5_2_Play_Quizzes.this, A6_2_Result_Quizzes.class);
                        intent.putExtra("user_points", mUserPoints);
                        intent.putExtra("how_many_questions", mQuizHowManyQuestionsInt);
                        intent.putExtra("quiz_name", mQuizNameSt);
                        mDialog.cancel();
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });
        mDialog.show();
    }

    /**
     * Clears all texts first so the views fade in empty; only the fourth button's animation
     * carries a listener, and its end fills the question and enables the buttons.
     */
    public void Animate1() {
        D_question_number_txt.setText("");
        D_question_txt.setText("");
        D_choice_one_btn.setText("");
        D_choice_two_btn.setText("");
        D_choice_three_btn.setText("");
        D_choice_four_btn.setText("");

        D_quiz_name_txt.animate().alpha(1).translationX(0).setDuration(1000).start();
        D_question_number_txt.animate().alpha(1).translationX(0).setDuration(1000).start();
        D_question_txt.animate().alpha(1).setDuration(1000).start();
        D_choice_one_btn.animate().alpha(1).translationX(0).setDuration(1000).start();
        D_choice_two_btn.animate().alpha(1).translationX(0).setDuration(1000).start();
        D_choice_three_btn.animate().alpha(1).translationX(0).setDuration(1000).start();
        // setListener replaces the listener Animate2 left on this view's animator, so the end of
        // this run fills the views rather than restarting the cycle.
        D_choice_four_btn.animate().alpha(1).translationX(0).setDuration(1000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FillViews();

                D_choice_one_btn.setEnabled(true);
                D_choice_two_btn.setEnabled(true);
                D_choice_three_btn.setEnabled(true);
                D_choice_four_btn.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

    }

    /**
     * Runs after the counter has moved to the new question; an ad is prepared when that number
     * equals half the count rounded down, or the last question, so with 7 questions that is
     * questions 3 and 7.
     */
    public void Animate2() {

        /* Showing Ads */
        if (mWhichQuestionTheUserInInt == (mQuizHowManyQuestionsInt / 2) || mWhichQuestionTheUserInInt == mQuizHowManyQuestionsInt) {
            //Creating and loading an Ad
            mShowAds = true;

            //Explain to the user that there might Ads
            Toast.makeText(this, getString(R.string.you_might_see_an_ad), Toast.LENGTH_SHORT).show();

            //Loading an Ad
            interstitialAd = new MaxInterstitialAd(getString(R.string.ad_interstitial), this);
            // The listener is set before loadAd so the hide and failure callbacks reach this
            // activity.
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
        } else
            mShowAds = false;

        /* Animating views out of the screen */
        D_choice_one_btn.setEnabled(false);
        // Buttons lock during the exit so no answer is taken while the texts are about to change.
        D_choice_two_btn.setEnabled(false);
        D_choice_three_btn.setEnabled(false);
        D_choice_four_btn.setEnabled(false);

        // Exit directions mirror the entry offsets except the second and fourth buttons, which
        // leave to the left; Animate1 animates every translation back to zero either way.
        D_quiz_name_txt.animate().alpha(0).translationX(-200).setDuration(1000).start();
        D_question_number_txt.animate().alpha(0).translationX(200).setDuration(1000).start();
        D_question_txt.animate().alpha(0).setDuration(1000).start();
        D_choice_one_btn.animate().alpha(0).translationX(350).setDuration(1000).start();
        D_choice_two_btn.animate().alpha(0).translationX(-350).setDuration(1000).start();
        D_choice_three_btn.animate().alpha(0).translationX(350).setDuration(1000).start();
        // The end of this fourth-button animation chains into Animate1, giving exit, entry, then
        // refill.
        D_choice_four_btn.animate().alpha(0).translationX(-350).setDuration(1000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Animate1();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    /**
     * Closing the ad and failing to show it both lead to AfterAd, so in either case the quiz moves
     * on.
     */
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

    /**
     * Continues after an ad using a bound one below the count: with 10 questions, the ad after
     * question 5 moves to question 6, while the ad after question 10 opens the results; the dialog
     * is cancelled on both paths.
     */
    public void AfterAd() {
        if (mWhichQuestionTheUserInInt < mQuizHowManyQuestionsInt - 1) {
            mWhichQuestionTheUserInInt++;
            mDialog.cancel();
            Animate2();

        } else {
            Intent intent = new Intent(A5_2_Play_Quizzes.this, A6_2_Result_Quizzes.class);
            intent.putExtra("user_points", mUserPoints);
            intent.putExtra("how_many_questions", mQuizHowManyQuestionsInt);
            intent.putExtra("quiz_name", mQuizNameSt);
            mDialog.cancel();
            startActivity(intent);
            finish();
        }
    }
}
