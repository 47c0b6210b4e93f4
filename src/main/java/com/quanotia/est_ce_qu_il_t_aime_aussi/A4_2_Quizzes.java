/*
 * Builds the quiz list by matching a hard-coded array of titles against the string resources
 * A1_Quiz_name to A12_Quiz_name. The array order gives both the row order and the numbering. It
 * also logs a summary of the matches. Start opens A5_2_Play_Quizzes with the clicked view's tag as
 * the "quiz" extra.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class A4_2_Quizzes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a4_list);
        getSupportActionBar().hide();

        ListView catList = findViewById(R.id.listC);

        String[] cat = {"General Knowledge Trivia 1", "General Knowledge Trivia 2", "General Knowledge Trivia 3", "General Knowledge Trivia 4", "General Knowledge Trivia 5", "General Knowledge Trivia 6", "General Knowledge Trivia 7", "General Knowledge Trivia 8", "General Knowledge Trivia 9", "General Knowledge Trivia 10", "General Knowledge Trivia 11", "Landmarks Quiz"};

        ArrayList<X2_Quiz> arrayList = new ArrayList<>();

        int catNumber = 0;

        // Collects one line per match for the log at the end of onCreate. For resource 4, the line
        // is the comma, the lowercased title in quotes, then "    //A4" and a newline.
        String strTab="";

        // Order the quizzes as listed above, matching each title to its A<n>_Quiz_name resource
        for (String mycat : cat) {
            catNumber++;

            // All twelve names from A1_Quiz_name to A12_Quiz_name must exist, since a missing one
            // makes getString throw. A title that matches nothing still advances catNumber.
            for (int i = 1; i <= 12; i++) {

                String title = getResources().getString(getResources().
                        getIdentifier("A" + i + "_Quiz_name", "string", getPackageName())).toLowerCase();

                String firstLetter = title.substring(0, 1).toUpperCase();
                String reste = title.substring(1);

                String result = firstLetter + reste;

                if (mycat.equalsIgnoreCase(result)) {
                    strTab+=",\"" + title + "\"    //A" + i + "\n";

                    // The key has the form "A<i>_Quiz". The label is the model_quiz text plus the
                    // position in the array, not i.
                    arrayList.add(new X2_Quiz(getString(R.string.model_quiz)+" "+catNumber, result,"A" + i+"_Quiz"));
                }
            }

        }
        Log.i("Quizzes: ", strTab);

        X_ListAdapter listAdapter = new X_ListAdapter(this,R.layout.activity_a4_list_adapter,arrayList);
        catList.setAdapter(listAdapter);
    }

    /**
     * The clicked view must carry a tag. Its string form is passed as the "quiz" extra.
     */
    public void Start(View v)
    {
        Intent i = new Intent(this, A5_2_Play_Quizzes.class);
        i.putExtra("quiz", v.getTag().toString());
        logAndStartActivity(this, i);
    }

    public static void logAndStartActivity(A4_2_Quizzes activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A4_2_Quizzes;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
