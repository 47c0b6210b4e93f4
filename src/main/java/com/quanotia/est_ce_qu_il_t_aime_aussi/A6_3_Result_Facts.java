/*
 * Shows a list of facts loaded from a string-array resource named by the launching intent, under a
 * title, with three buttons. Share sends the shown text plus a store link through ACTION_SEND.
 * Rate asks the in-app review API for a review flow and opens the store page if that request
 * fails. Back closes the screen. The click handlers run only after onCreate has filled the text
 * view, so they act on the full list.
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

public class A6_3_Result_Facts extends AppCompatActivity {
  TextView mResultTxt, mFactNameResult;
  Button mBackBtn, mRateUsBtn, mShareBtn;
  String mFact, mFactName;
  String[] mFacts;
  ReviewManager mReviewManager;
  ReviewInfo mReviewInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_a6_3_result_facts);
    getSupportActionBar().hide();

    mFactNameResult = findViewById(R.id.mFactNameResult);
    mResultTxt = findViewById(R.id.mResultTxt);

    mShareBtn = findViewById(R.id.mShareBtn);
    mShareBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Reads the view text when the button is clicked, so the message holds the fact list built
        // in onCreate, followed by this app's store page link.
        intent.putExtra(Intent.EXTRA_TEXT, mResultTxt.getText().toString()
                + "\n https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");
        logAndStartActivity(A6_3_Result_Facts.this, intent);
      }

      // Logs a debug line, then starts the intent from the given activity; a null intent is
      // ignored after logging.
      public void logAndStartActivity(A6_3_Result_Facts activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A6_3_Result_Facts;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
          return;
        }
        activity.startActivity(intent);
      }
    });

    mRateUsBtn = findViewById(R.id.mRateUsBtn);
    mRateUsBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new manager is created on each tap. requestReviewFlow completes asynchronously, and
        // this listener picks the next step from its outcome.
        mReviewManager = ReviewManagerFactory.create(A6_3_Result_Facts.this);
        Task<ReviewInfo> request = mReviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
          @Override
          public void onComplete(Task<ReviewInfo> task) {
            if (task.isSuccessful()) {
              mReviewInfo = task.getResult();

              // Launching uses the ReviewInfo from the request that just completed.
              Task<Void> flow = mReviewManager.launchReviewFlow(A6_3_Result_Facts.this, mReviewInfo);
              flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void v) {
                }
              });
            } else {
              // In-app review unavailable: fall back to the store page
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
              logAndStartActivity(A6_3_Result_Facts.this, intent);
            }
          }

          // Same log-then-start helper as the share listener's, declared here so the fallback
          // branch can reach it.
          public void logAndStartActivity(A6_3_Result_Facts activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A6_3_Result_Facts;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
              return;
            }
            activity.startActivity(intent);
          }
        });
      }
    });

    mBackBtn = findViewById(R.id.mBackBtn);
    mBackBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // The launching intent must carry two extras: fact_tag, the name of a string-array resource,
    // and fact_name, the title to show.
    Bundle data = getIntent().getExtras();
    mFact = data.getString("fact_tag");
    mFactName = data.getString("fact_name");

    // Resolves the tag to a resource id at run time. A tag with no matching array gives id 0, and
    // getStringArray then throws.
    mFacts = getResources().getStringArray(getResources().getIdentifier(mFact, "array", getPackageName()));
    // Writes a leading newline, then each fact on its own line. With facts A and B, the view ends
    // with its prior text, a newline, A, a newline, B and a final newline.
    mResultTxt.append("\n");
    for (int i = 0; i < mFacts.length; i++) {
      mResultTxt.append(mFacts[i] + "\n");
    }
    mFactNameResult.setText(mFactName);

  }
}
