/*
 * Runs one quiz screen, using the "test" extra as the prefix for every resource it loads: question
 * texts, five choice-text arrays, the points for each choice and the list of questions that have
 * pictures. onCreate loads all of these and shows stage 0 through insertData. A tap goes to
 * UserChoiceButton, which adds that choice's points, advances mCurrentStage and then calls
 * AfterAd, either directly or later from the ad callbacks onAdHidden and onAdDisplayFailed.
 * AfterAd either runs Animate, which slides the views out, calls insertData for the next stage and
 * slides them back, or opens the result screen with the total. The choices stay disabled from the
 * tap until the last slide-in ends.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.animation.Animator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.quanotia.est_ce_qu_il_t_aime_aussi.utility.NetworkChangeListener;

/**
 * Implements MaxAdListener so that closing an interstitial, or failing to display it, resumes the
 * quiz flow through AfterAd.
 */
public class A5_1_Play_Tests extends AppCompatActivity implements MaxAdListener {

    /**
     * Replaced by a new instance at each ad stage in insertData, and read in UserChoiceButton only
     * when mShowAds is true.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Set by insertData for the stage being shown and read after that stage is answered, so the ad
     * comes between that question and the next one.
     */
    private boolean mShowAds;
    /**
     * mCurrentStage is the zero-based index of the shown question; after the last answer it equals
     * mHowManyQuestions, which AfterAd treats as the end of the quiz.
     */
    private int mCurrentStage = 0, mUserPoints = 0, mHowManyQuestions;
    private Button mChoiceOneBtn, mChoiceTwoBtn, mChoiceThreeBtn, mChoiceFourBtn, mChoiceFiveBtn;
    private TextView mQuestionTxt, mLevelTxt;
    private ImageView mChoiceOneImg, mChoiceTwoImg, mChoiceThreeImg, mChoiceFourImg, mChoiceFiveImg, mQuestionImg;
    /**
     * The five choice arrays are read at the same index as mQuestions, one array per scoring tier;
     * an empty string at a stage hides that choice.
     */
    private String[] mQuestions, mTenChoices, mTwentyChoices, mThirtyChoices, mFortyChoices, mFiftyChoices;
    /**
     * Points added for a choice from the matching tier, from lowest (ten array) to highest (fifty
     * array).
     */
    private int mLowPoint, mMediumPoint, mHighPoint, mVeryHighPoint, mSuperHighPoint;
    private LinearLayout mLayoutChoiceOne, mLayoutChoiceTwo, mLayoutChoiceThree, mLayoutChoiceFour, mLayoutChoiceFive;
    String mQuiz;

    /**
     * Gets connectivity broadcasts only between onStart and onStop.
     */
    NetworkChangeListener networkChangeListener = new NetworkChangeListener();


    /**
     * One-based question numbers that have a question picture and five choice pictures.
     */
    int[] mQuizIndexImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a5_1_play_tests);
        getSupportActionBar().hide();

        TextView mQuizName = findViewById(R.id.quiz_name_play);

        mQuestionTxt = findViewById(R.id.questionTxt);
        mQuestionImg = findViewById(R.id.questionImg);

        mLayoutChoiceOne = findViewById(R.id.choice_one_layout);
        mLayoutChoiceTwo = findViewById(R.id.choice_two_layout);
        mLayoutChoiceThree = findViewById(R.id.choice_three_layout);
        mLayoutChoiceFour = findViewById(R.id.choice_four_layout);
        mLayoutChoiceFive = findViewById(R.id.choice_five_layout);

        mChoiceOneBtn = findViewById(R.id.choice_one);
        mChoiceTwoBtn = findViewById(R.id.choice_two);
        mChoiceThreeBtn = findViewById(R.id.choice_three);
        mChoiceFourBtn = findViewById(R.id.choice_four);
        mChoiceFiveBtn = findViewById(R.id.choice_five);

        mChoiceOneImg = findViewById(R.id.img1);
        mChoiceTwoImg = findViewById(R.id.img2);
        mChoiceThreeImg = findViewById(R.id.img3);
        mChoiceFourImg = findViewById(R.id.img4);
        mChoiceFiveImg = findViewById(R.id.img5);


        mLevelTxt = findViewById(R.id.LevelTxt);

        // Every lookup below builds its resource name from this prefix, for example prefix "quiz1"
        // gives "quiz1_name" and "quiz1_questions"; getIdentifier returns 0 for a missing name,
        // and the Resources getters throw on 0.
        mQuiz = getIntent().getExtras().getString("test");
        int mQuizNameResID = getResources().getIdentifier(mQuiz + "_name", "string", getPackageName());
        String mName = getResources().getString(mQuizNameResID).toLowerCase();
        // Capitalises only the first letter after lowercasing, so "MON TEST" becomes "Mon test";
        // the name must not be empty.
        mQuizName.setText(mName.substring(0, 1).toUpperCase() + mName.substring(1));


        int mQuizQuestionsResID = getResources().getIdentifier(mQuiz + "_questions", "array", getPackageName());
        mQuestions = getResources().getStringArray(mQuizQuestionsResID);

        int mQuizTenPointsResID = getResources().getIdentifier(mQuiz + "_ten_points", "array", getPackageName());
        mTenChoices = getResources().getStringArray(mQuizTenPointsResID);

        int mQuizTwentyPointsResID = getResources().getIdentifier(mQuiz + "_twenty_points", "array", getPackageName());
        mTwentyChoices = getResources().getStringArray(mQuizTwentyPointsResID);

        int mQuizThirtyPointsResID = getResources().getIdentifier(mQuiz + "_thirty_points", "array", getPackageName());
        mThirtyChoices = getResources().getStringArray(mQuizThirtyPointsResID);

        int mQuizFortyPointsResID = getResources().getIdentifier(mQuiz + "_forty_points", "array", getPackageName());
        mFortyChoices = getResources().getStringArray(mQuizFortyPointsResID);

        int mQuizFiftyPointsResID = getResources().getIdentifier(mQuiz + "_fifty_points", "array", getPackageName());
        mFiftyChoices = getResources().getStringArray(mQuizFiftyPointsResID);

        // The question count drives the progress label and the end check; each choice array must
        // be at least this long, because it is read at the same stage index.
        mHowManyQuestions = mQuestions.length;

        int mQuizLowPointResID = getResources().getIdentifier(mQuiz + "_low_point", "integer", getPackageName());
        mLowPoint = getResources().getInteger(mQuizLowPointResID);

        int mQuizMediumPointResID = getResources().getIdentifier(mQuiz + "_medium_point", "integer", getPackageName());
        mMediumPoint = getResources().getInteger(mQuizMediumPointResID);

        int mQuizHighPointResID = getResources().getIdentifier(mQuiz + "_high_point", "integer", getPackageName());
        mHighPoint = getResources().getInteger(mQuizHighPointResID);

        int mQuizVeryHighPointResID = getResources().getIdentifier(mQuiz + "_very_high_point", "integer", getPackageName());
        mVeryHighPoint = getResources().getInteger(mQuizVeryHighPointResID);

        int mQuizSuperHighPointResID = getResources().getIdentifier(mQuiz + "_super_high_point", "integer", getPackageName());
        mSuperHighPoint = getResources().getInteger(mQuizSuperHighPointResID);


        // insertData sets this again for stage 0 just after.
        mShowAds = false;

        // Must come before insertData, which loops over mQuizIndexImages.
        getQuestionsAndChoicesImages();

        insertData();
    }

    @Override
    protected void onStart() {
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered on every start and removed in onStop, so each register call has a matching
        // unregister.
        registerReceiver(networkChangeListener, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }

    /**
     * Reads the one-based question numbers that have pictures; insertData compares them with
     * mCurrentStage + 1.
     */
    public void getQuestionsAndChoicesImages() {

        int mQuizIndexImagesResID = getResources().getIdentifier(mQuiz + "_index_img_questions_choices", "array", getPackageName());
        mQuizIndexImages = getResources().getIntArray(mQuizIndexImagesResID);

    }


    /**
     * Fills the views for mCurrentStage and, at the ad stages, starts loading an interstitial
     * early so it may be ready by the time the user answers.
     */
    public void insertData() {

        // publicité à la question du milieu et à la dernière question
        if (mCurrentStage == ((mHowManyQuestions - 1) / 2) || mCurrentStage == mHowManyQuestions - 1) {

            mShowAds = true;
            Toast.makeText(this, getString(R.string.you_might_see_an_ad), Toast.LENGTH_SHORT).show();
            // A new ad object is made and loaded for each ad stage; this class gets its callbacks.
            interstitialAd = new MaxInterstitialAd(getString(R.string.ad_interstitial), this);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();


        } else {

            mShowAds = false;
        }


        // Both branches are needed because the same views serve every stage, so a choice hidden on
        // one question must be shown again on the next.
        if (mTenChoices[mCurrentStage].equals("")) {
            mChoiceOneBtn.setVisibility(View.GONE);
            mLayoutChoiceOne.setVisibility(View.GONE);
        } else {
            mChoiceOneBtn.setVisibility(View.VISIBLE);
            mLayoutChoiceOne.setVisibility(View.VISIBLE);
        }

        if (mTwentyChoices[mCurrentStage].equals("")) {
            mChoiceTwoBtn.setVisibility(View.GONE);
            mLayoutChoiceTwo.setVisibility(View.GONE);
        } else {
            mChoiceTwoBtn.setVisibility(View.VISIBLE);
            mLayoutChoiceTwo.setVisibility(View.VISIBLE);
        }

        if (mThirtyChoices[mCurrentStage].equals("")) {
            mChoiceThreeBtn.setVisibility(View.GONE);
            mLayoutChoiceThree.setVisibility(View.GONE);
        } else {
            mChoiceThreeBtn.setVisibility(View.VISIBLE);
            mLayoutChoiceThree.setVisibility(View.VISIBLE);
        }

        if (mFortyChoices[mCurrentStage].equals("")) {
            mChoiceFourBtn.setVisibility(View.GONE);
            mLayoutChoiceFour.setVisibility(View.GONE);
        } else {
            mChoiceFourBtn.setVisibility(View.VISIBLE);
            mLayoutChoiceFour.setVisibility(View.VISIBLE);
        }

        if (mFiftyChoices[mCurrentStage].equals("")) {
            mChoiceFiveBtn.setVisibility(View.GONE);
            mLayoutChoiceFive.setVisibility(View.GONE);
        } else {
            mChoiceFiveBtn.setVisibility(View.VISIBLE);
            mLayoutChoiceFive.setVisibility(View.VISIBLE);
        }

        mQuestionTxt.setText(mQuestions[mCurrentStage]);
        mChoiceOneBtn.setText(mTenChoices[mCurrentStage]);
        mChoiceTwoBtn.setText(mTwentyChoices[mCurrentStage]);
        mChoiceThreeBtn.setText(mThirtyChoices[mCurrentStage]);
        mChoiceFourBtn.setText(mFortyChoices[mCurrentStage]);
        mChoiceFiveBtn.setText(mFiftyChoices[mCurrentStage]);
        // Shows the one-based position, for example stage 0 of 10 gives "1/10".
        mLevelTxt.setText((mCurrentStage + 1) + "/" + mHowManyQuestions);


        // Picture views are only made visible here; Animate hides them before each new stage, so a
        // question without pictures never shows the previous ones.
        for (int i : mQuizIndexImages) {
            if ((mCurrentStage + 1) == i) {
                mQuestionImg.setVisibility(View.VISIBLE);
                mChoiceOneImg.setVisibility(View.VISIBLE);
                mChoiceTwoImg.setVisibility(View.VISIBLE);
                mChoiceThreeImg.setVisibility(View.VISIBLE);
                mChoiceFourImg.setVisibility(View.VISIBLE);
                mChoiceFiveImg.setVisibility(View.VISIBLE);

                // Each picture question has a typed array named prefix + "_q" + number: item 0 is
                // the question picture, items 1 to 5 the choice pictures in button order.
                int mQuestionImagesResID = getResources().getIdentifier(mQuiz + "_q" + i, "array", getPackageName());
                TypedArray mQuestionImages = getResources().obtainTypedArray(mQuestionImagesResID);

                mQuestionImg.setBackgroundResource(mQuestionImages.getResourceId(0, 0));
                mChoiceOneImg.setBackgroundResource(mQuestionImages.getResourceId(1, 0));
                mChoiceTwoImg.setBackgroundResource(mQuestionImages.getResourceId(2, 0));
                mChoiceThreeImg.setBackgroundResource(mQuestionImages.getResourceId(3, 0));
                mChoiceFourImg.setBackgroundResource(mQuestionImages.getResourceId(4, 0));
                mChoiceFiveImg.setBackgroundResource(mQuestionImages.getResourceId(5, 0));
                // Releases the TypedArray after its resource IDs have been read.
                mQuestionImages.recycle();

            }
        }

    }


    /**
     * Disables every choice first, so a second tap cannot score again or advance twice before the
     * transition ends; the nested listener in Animate turns them back on.
     */
    public void UserChoiceButton(View view) {

        mLayoutChoiceOne.setEnabled(false);
        mLayoutChoiceTwo.setEnabled(false);
        mLayoutChoiceThree.setEnabled(false);
        mLayoutChoiceFour.setEnabled(false);
        mLayoutChoiceFive.setEnabled(false);
        mChoiceOneBtn.setEnabled(false);
        mChoiceTwoBtn.setEnabled(false);
        mChoiceThreeBtn.setEnabled(false);
        mChoiceFourBtn.setEnabled(false);
        mChoiceFiveBtn.setEnabled(false);


        // The tapped view must be one of the choice Buttons, since its text is what gets scored.
        Button selectedButton = findViewById(view.getId());
        String selectedButtonText = selectedButton.getText().toString();

        // Scoring goes by text, ignoring case, from the highest tier down: if two tiers share the
        // same text the higher one wins, and text matching no tier adds nothing. Example: tapping
        // the button showing the thirty-array text adds mHighPoint.
        if (selectedButtonText.equalsIgnoreCase(mFiftyChoices[mCurrentStage])) {
            mUserPoints = mUserPoints + mSuperHighPoint;
        } else if (selectedButtonText.equalsIgnoreCase(mFortyChoices[mCurrentStage])) {
            mUserPoints = mUserPoints + mVeryHighPoint;
        } else if (selectedButtonText.equalsIgnoreCase(mThirtyChoices[mCurrentStage])) {
            mUserPoints = mUserPoints + mHighPoint;
        } else if (selectedButtonText.equalsIgnoreCase(mTwentyChoices[mCurrentStage])) {
            mUserPoints = mUserPoints + mMediumPoint;
        } else if (selectedButtonText.equalsIgnoreCase(mTenChoices[mCurrentStage])) {
            mUserPoints = mUserPoints + mLowPoint;
        }

        // After the last question this makes mCurrentStage equal mHowManyQuestions, which AfterAd
        // uses to finish.
        if (mCurrentStage < mHowManyQuestions) {
            mCurrentStage++;
        }


        // The ad shows only if it was flagged for the question just answered and has finished
        // loading; otherwise the quiz goes on at once. Once shown, the flow resumes from
        // onAdHidden or onAdDisplayFailed.
        if (mShowAds && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            AfterAd();
        }

    }

    /**
     * The 10 extra pixels take the slid views just past the edge. The question text moves left by
     * width while the choices move right, then the nested listener puts them on the opposite side
     * and slides them back by the same amount. The question goes 0, then -width, is set to +width,
     * and returns to 0; each choice goes 0, then +width, is set to -width, and returns to 0.
     */
    public void Animate() {
        int width = mLayoutChoiceOne.getWidth() + 10;
        //largeur supplémentaire pour placer les rectangles juste hors de l'écran

        mQuestionTxt.animate()
                .translationXBy(-width)
                .setDuration(1000)
                .start();

        mLayoutChoiceOne.animate()
                .translationXBy(width)
                .setDuration(1000)
                .start();

        mLayoutChoiceTwo.animate()
                .translationXBy(width)
                .setDuration(1200)
                .start();

        mLayoutChoiceThree.animate()
                .translationXBy(width)
                .setDuration(1400)
                .start();

        mLayoutChoiceFour.animate()
                .translationXBy(width)
                .setDuration(1600)
                .start();

        // At 1800 ms, the longest of these animations, this is the last to end, so its end
        // listener runs once the other views are already off screen.
        mLayoutChoiceFive.animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Hidden before insertData, which shows them again only for a picture
                        // question.
                        mQuestionImg.setVisibility(View.GONE);
                        mChoiceOneImg.setVisibility(View.GONE);
                        mChoiceTwoImg.setVisibility(View.GONE);
                        mChoiceThreeImg.setVisibility(View.GONE);
                        mChoiceFourImg.setVisibility(View.GONE);
                        mChoiceFiveImg.setVisibility(View.GONE);

                        // Loads the next stage while every view is off screen, so the text change
                        // is not seen.
                        insertData();

                        // Jumps each view to the opposite side so the next slide brings it back to
                        // its starting position.
                        mQuestionTxt.setTranslationX(width);
                        mLayoutChoiceOne.setTranslationX(-width);
                        mLayoutChoiceTwo.setTranslationX(-width);
                        mLayoutChoiceThree.setTranslationX(-width);
                        mLayoutChoiceFour.setTranslationX(-width);
                        mLayoutChoiceFive.setTranslationX(-width);

                        mQuestionTxt.animate()
                                .translationXBy(-width)
                                .setDuration(1000)
                                .start();

                        mLayoutChoiceOne.animate()
                                .translationXBy(width)
                                .setDuration(1000)
                                .start();

                        mLayoutChoiceTwo.animate()
                                .translationXBy(width)
                                .setDuration(1200)
                                .start();

                        mLayoutChoiceThree.animate()
                                .translationXBy(width)
                                .setDuration(1400)
                                .start();

                        mLayoutChoiceFour.animate()
                                .translationXBy(width)
                                .setDuration(1600)
                                .start();

                        // Setting a new listener replaces the outer one on this view's animator,
                        // so the outer end handler does not run again at the end of the slide-in;
                        // each Animate call sets it again.
                        mLayoutChoiceFive.animate()
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Choices become tappable again only after the slowest
                                        // slide-in ends, which closes the window opened at the
                                        // start of UserChoiceButton.
                                        mLayoutChoiceOne.setEnabled(true);
                                        mLayoutChoiceTwo.setEnabled(true);
                                        mLayoutChoiceThree.setEnabled(true);
                                        mLayoutChoiceFour.setEnabled(true);
                                        mLayoutChoiceFive.setEnabled(true);
                                        mChoiceOneBtn.setEnabled(true);
                                        mChoiceTwoBtn.setEnabled(true);
                                        mChoiceThreeBtn.setEnabled(true);
                                        mChoiceFourBtn.setEnabled(true);
                                        mChoiceFiveBtn.setEnabled(true);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                })
                                .translationXBy(width)
                                .setDuration(1800)
                                .start();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .translationXBy(width)
                .setDuration(1800)
                .start();

    }


    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing the ad continues with the next question or the result.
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
        // Without this call the quiz would stay stuck with every choice disabled.
        AfterAd();
    }

    /**
     * Called either directly after a tap or from an ad callback, always after mCurrentStage has
     * been advanced.
     */
    public void AfterAd() {
        if (mCurrentStage < mHowManyQuestions) {
            Animate();
        } else {
            Intent mResultIntent = new Intent(this, A6_1_Result_Tests.class);
            // The result screen gets the total points and the same prefix so it can look up the
            // quiz's own resources.
            mResultIntent.putExtra("user_points", mUserPoints);
            mResultIntent.putExtra("test", mQuiz);
            startActivity(mResultIntent);
            // Closes the quiz so Back from the result does not return to an answered quiz.
            finish();
        }
    }

}
