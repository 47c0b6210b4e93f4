/*
 * Selection screen with three buttons, each opening one list screen: tests, quizzes or facts. Each
 * listener builds an explicit intent to its target class and passes it to the local helper, which
 * logs and then starts it.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

public class A3_Selection extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a3_selection);
        getSupportActionBar().hide();

        // One local variable is reused for all three buttons. Each listener captures only the
        // activity, not the button, so reassigning the variable does not affect earlier listeners.
        Button button;

        button = findViewById(R.id.testbtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A3_Selection.this, A4_1_Tests.class);
                logAndStartActivity(A3_Selection.this, intent);
            }
        });

        button = findViewById(R.id.quizbtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A3_Selection.this, A4_2_Quizzes.class);
                logAndStartActivity(A3_Selection.this, intent);
            }
        });

        button = findViewById(R.id.factbtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A3_Selection.this, A4_3_Facts.class);
                logAndStartActivity(A3_Selection.this, intent);
            }
        });
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts it from the activity. It is
     * private here, unlike the same helper in the other screens.
     */
    private static void logAndStartActivity(A3_Selection activity, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quanotia/est_ce_qu_il_t_aime_aussi/A3_Selection;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
