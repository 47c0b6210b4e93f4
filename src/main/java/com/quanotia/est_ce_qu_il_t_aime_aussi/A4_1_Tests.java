/*
 * Builds the list of tests from a hard-coded array of titles matched against the string resources
 * A1_Test_name to A69_Test_name. It then shows them through X_ListAdapter. The row order and
 * numbering follow the array, not the resource numbers. Start reads the tag of the clicked view
 * and opens A5_1_Play_Tests with it as the "test" extra.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class A4_1_Tests extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a4_list);
        getSupportActionBar().hide();

        ListView subcatList = findViewById(R.id.listC);

        // Array order sets display order and numbers. A title with no matching resource gives no
        // row, but its number is still used up, so later numbers skip. A title matching two
        // resources gives two rows with the same number.
        String [] subcat = {"Est ce qu'il t'aime aussi ?", "EST-IL AMOUREUX ?", "Es-tu vraiment amoureux/amoureuse ?", "Suis-je Belle ? Beauté test", "Quel type de fille es-tu ? 1",
                "Quel est ton age mental ?", "what is your love type?", "love language test", "will your friendship last forever?", "does he like me?", "what type of guy is right for you?",
                "who will you marry?", "who has a secret crush on you?", "how long will your relationship last?", "what type of couple are you?", "what do guys first notice about you?",
                "how long will you be single for?", "how soon will you meet your soulmate?", "who has you in their mind?", "what type of girl are you?", "what aesthetic am i?",
                "how beautiful are you?", "how shy are you?", "how attractive am i?", "how girly are you?", "what fashion style suits your personality?",
                "which luxury fashion brand matches who you are?", "personality color test", "what zodiac sign you are?", "what is your zodiac personality?", "what is your true zodiac eye color?",
                "what kind of best friend are you?", "which disney princess are you?", "which princess are you?", "which fairy tale describes your life?", "what does your birth month say about you?",
                "what is your perfect nickname?", "what should your nickname be?", "who is your celebrity soul twin?", "what my name means? 1", "what is your true talent?",
                "will you be rich or poor?", "what career is right for me?", "what is your soul element?", "what color is my aura?", "what kind of angel are you?",
                "what is your spirit animal?", "what type of dragon are you?", "what is your superpower?", "what are your strengths?", "what are your weaknesses?",
                "what type of guy are you?", "what is your name anime?", "which animal are you?", "what are your hobbies?", "what dog breed are you?",
                "which hogwarts house are you in? 1", "which hogwarts house are you in? 2", "Which HARRY POTTER Character Are You?", "what is my patronus?", "what is my mental age?",
                "are you an angel or demon?", "are you an angel or a devil?", "who is my guardian angel?", "what type of spirit follows you around?", "how dark is your soul?",
                "who were you in your past life?", "what is your sixth sense?", "which football player are you?"};

        ArrayList<X1_Test> arrayList = new ArrayList<>();

        int modelNumber = 0;

        // Order the tests as listed above, matching each title to its A<n>_Test_name resource
        for(String mysubcat: subcat){
            modelNumber++;

            // Every index from 1 to 69 must name an existing string resource. A missing name makes
            // getIdentifier return 0, and getString then throws. Each onCreate does this lookup 69
            // times for every array entry.
            for(int i=1; i <= 69; i++){

                String title = getResources().getString(getResources().
                        getIdentifier("A"+i+"_Test_name", "string", getPackageName())).toLowerCase();

                // The resource text is lowercased and its first character capitalized. For
                // example, a resource reading "EST-IL AMOUREUX ?" becomes "Est-il amoureux ?".
                // That normalized form is what is compared and displayed. An empty resource string
                // would make substring throw.
                String firstLetter = title.substring(0, 1).toUpperCase();
                String reste = title.substring(1);

                String result = firstLetter + reste;

                if(mysubcat.equalsIgnoreCase(result)){
                    // For entry 3 matching resource 5, the row gets the model_test text plus " 3",
                    // the normalized title, and the key "A5_Test".
                    arrayList.add(new X1_Test(getString(R.string.model_test)+" "+modelNumber, result, "A" + i+"_Test"));
                }
            }
        }

        X_ListAdapter listAdapter = new X_ListAdapter(this,R.layout.activity_a4_list_adapter,arrayList);
        subcatList.setAdapter(listAdapter);
    }

    /**
     * The clicked view must carry a tag. Its string form becomes the "test" extra, and a null tag
     * throws here.
     */
    public void Start (View v)
    {
        Intent i = new Intent(this, A5_1_Play_Tests.class);
        i.putExtra("test", v.getTag().toString());
        logAndStartActivity(this, i);
    }

    public static void logAndStartActivity(A4_1_Tests activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A4_1_Tests;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
