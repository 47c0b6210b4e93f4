/*
 * Builds the facts list by matching a hard-coded array of seven titles against the string
 * resources A1_Fact_name to A7_Fact_name. It shows the matches through X_ListAdapter in array
 * order. Start opens A5_3_Play_Facts with the clicked view's tag as the "fact" extra.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class A4_3_Facts extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a4_list);
        getSupportActionBar().hide();

        ListView subcatList = findViewById(R.id.listC);

        String [] subcat = {"Psychological facts about girls 1", "Psychological facts about girls 2", "Psychological facts about girls 3", "Psychological facts about girls 4", "Psychological facts about girls 5",
                "Psychological facts about human behavior 1", "Psychological facts about human behavior 2"};

        ArrayList<X3_Fact> arrayList = new ArrayList<>();

        int modelNumber = 0;

        // Order the facts as listed above, matching each title to its A<n>_Fact_name resource
        for(String mysubcat: subcat){
            // Counts every array entry, matched or not. An unmatched title leaves a gap in the
            // numbering of the following rows.
            modelNumber++;

            // Each of the seven resource names must exist, or getString throws. Titles are
            // lowercased and their first letter capitalized before the case-insensitive
            // comparison.
            for(int i=1; i <= 7; i++){

                String title = getResources().getString(getResources().
                        getIdentifier("A"+i+"_Fact_name", "string", getPackageName())).toLowerCase();

                String firstLetter = title.substring(0, 1).toUpperCase();
                String reste = title.substring(1);

                String result = firstLetter + reste;

                if(mysubcat.equalsIgnoreCase(result)){
                    // For entry 6 matching resource 6, the row gets the model_fact text plus " 6",
                    // the normalized title, and the key "A6_Fact".
                    arrayList.add(new X3_Fact(getString(R.string.model_fact)+" "+modelNumber, result, "A" + i+"_Fact"));
                }
            }
        }

        X_ListAdapter listAdapter = new X_ListAdapter(this,R.layout.activity_a4_list_adapter,arrayList);
        subcatList.setAdapter(listAdapter);
    }

    /**
     * The clicked view must carry a tag, or getTag().toString() throws. Its text identifies which
     * fact set the next screen receives.
     */
    public void Start(View v)
    {
        Intent i = new Intent(this, A5_3_Play_Facts.class);
        i.putExtra("fact", v.getTag().toString());
        logAndStartActivity(this, i);
    }

    public static void logAndStartActivity(A4_3_Facts activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A4_3_Facts;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
