/*
 * Covers the quizzes. It checks the list of 12, plays A12_Quiz's five questions through the answer
 * dialog, and checks the score on the result screen. Choices are found by label through button, so
 * the test does not depend on which button holds which answer. answer clicks a choice, checks the
 * dialog's verdict and explanation, closes the dialog, and idles so the next question is in place
 * before it is read.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.click;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.next;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.rowText;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.start;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizzesTest {
  /**
   * The four choice button ids. button searches them in this order, and so does the collection of
   * question 3's shown choices.
   */
  private static final int[] CHOICES = {R.id.D_choice_one_btn, R.id.D_choice_two_btn, R.id.D_choice_three_btn, R.id.D_choice_four_btn};

  @Test
  public void listShowsThe12QuizzesInOrderAndStartOpensTheRowsQuiz() {
    A4_2_Quizzes list = start(A4_2_Quizzes.class, new Intent());
    List<View> rows = Ui.rows(list);
    assertEquals(12, rows.size());
    assertEquals("Quiz 1", rowText(rows.get(0), R.id.ModelNumber));
    assertEquals("General knowledge trivia 1", rowText(rows.get(0), R.id.ModelName));
    assertEquals("General knowledge trivia 11", rowText(rows.get(10), R.id.ModelName));
    assertEquals("Landmarks quiz", rowText(rows.get(11), R.id.ModelName));

    // The last row must open the play screen with the key A12_Quiz under the extra "quiz".
    Ui.assertStartOpens(list, rows.get(11), A5_2_Play_Quizzes.class, "quiz", "A12_Quiz");
  }

  @Test
  public void playingAQuizScoresTheRightAnswersAndOpensTheResult() {
    A5_2_Play_Quizzes play = start(A5_2_Play_Quizzes.class, new Intent().putExtra("quiz", "A12_Quiz"));
    assertEquals("Landmarks Quiz", text(play, R.id.D_quiz_name_txt));
    assertEquals("1/5", text(play, R.id.D_question_number_txt));
    assertEquals("In which city is the Eiffel Tower?", text(play, R.id.D_question_txt));
    answer(play, "Paris", "Correct!", "Paris");

    // Question 2 is the middle one: an ad is loaded, shown after the dialog, and the quiz goes on.
    assertEquals("2/5", text(play, R.id.D_question_number_txt));
    assertEquals(play.getString(R.string.you_might_see_an_ad), ShadowToast.getTextOfLatestToast());
    // A wrong pick is explained as "The correct answer is:", a newline, then the right choice.
    answer(play, "Mexico", "Wrong!", "The correct answer is:\nPeru");

    // Question 3 has two choices: whatever order is picked, the shown choices are True and False
    // and button four is hidden.
    assertEquals("3/5", text(play, R.id.D_question_number_txt));
    List<String> shown = new ArrayList<>();
    for (int id : CHOICES) {
      Button choice = play.findViewById(id);
      // A choice counts only if it is visible and not blank, so an unused slot that is still
      // visible but empty is left out.
      if (choice.getVisibility() == View.VISIBLE && choice.length() > 0) {
        shown.add(choice.getText().toString());
      }
    }
    // Sorting removes the order the choices were arranged in, so the check holds for any
    // arrangement.
    Collections.sort(shown);
    assertEquals(Arrays.asList("False", "True"), shown);
    assertEquals(View.GONE, play.findViewById(R.id.D_choice_four_btn).getVisibility());
    answer(play, "False", "Wrong!", "The correct answer is:\nTrue");

    // The answer is matched ignoring case.
    button(play, "Rome").setText("rome");
    answer(play, "rome", "Correct!", "Rome");

    assertEquals("5/5", text(play, R.id.D_question_number_txt));
    answer(play, "Boston", "Wrong!", "The correct answer is:\nNew York");

    Intent result = next(play);
    assertEquals(A6_2_Result_Quizzes.class.getName(), result.getComponent().getClassName());
    assertTrue(play.isFinishing());

    A6_2_Result_Quizzes screen = start(A6_2_Result_Quizzes.class, result);
    assertEquals("Landmarks Quiz", text(screen, R.id.E_quiz_name_txt));
    // Two of the five answers were right, Paris and rome; Mexico, False and Boston were wrong,
    // which gives "2/5".
    assertEquals("2/5", text(screen, R.id.E_result_txt));
    click(screen, R.id.E_back_btn);
    assertTrue(screen.isFinishing());
  }

  /**
   * Returns the first of the four choice buttons whose text equals label exactly, and fails the
   * test if none does.
   */
  private static Button button(A5_2_Play_Quizzes play, String label) {
    for (int id : CHOICES) {
      Button button = play.findViewById(id);
      if (button.getText().toString().equals(label)) {
        return button;
      }
    }
    throw new AssertionError("no button " + label);
  }

  private static void answer(A5_2_Play_Quizzes play, String label, String verdict, String description) {
    button(play, label).performClick();
    // This assumes the click opened a dialog; getLatestDialog returns the most recently shown one.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(verdict, ((TextView) dialog.findViewById(R.id.D_dialog_correct_wrong_txt)).getText().toString());
    assertEquals(description, ((TextView) dialog.findViewById(R.id.D_dialog_description_txt)).getText().toString());
    dialog.findViewById(R.id.D_dialog_btn).performClick();
    // Idling lets the dialog button's work run, including any ad shown after the dialog, before
    // the next question is checked.
    Ui.idle();
  }
}
