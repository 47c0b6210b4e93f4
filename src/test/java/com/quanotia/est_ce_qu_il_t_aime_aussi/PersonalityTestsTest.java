/*
 * Covers the personality tests. It checks the list of 69, plays A3_Test through its four
 * questions, checks the result text chosen by point range, and checks sharing. The expected total
 * counts each clicked choice as its position, one to five, and the play screen must pass that
 * total on as user_points together with the test key. Question layouts are checked along the way:
 * image visibility and hiding the rows of empty choices.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.STORE;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.click;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.next;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.rowText;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.start;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalityTestsTest {

  @Test
  public void listShowsThe69TestsInOrderAndStartOpensTheRowsTest() {
    A4_1_Tests list = start(A4_1_Tests.class, new Intent());
    List<View> rows = Ui.rows(list);
    // There are 69 rows, so index 68 is the last one, labelled "Test 69".
    assertEquals(69, rows.size());
    assertEquals("Test 1", rowText(rows.get(0), R.id.ModelNumber));
    assertEquals("Est ce qu'il t'aime aussi ?", rowText(rows.get(0), R.id.ModelName));
    assertEquals("Est-il amoureux ?", rowText(rows.get(1), R.id.ModelName));
    assertEquals("Test 69", rowText(rows.get(68), R.id.ModelNumber));
    assertEquals("Which football player are you?", rowText(rows.get(68), R.id.ModelName));

    // The last row must open the play screen with the key A69_Test under the extra "test".
    Ui.assertStartOpens(list, rows.get(68), A5_1_Play_Tests.class, "test", "A69_Test");
  }

  @Test
  public void playingATestAddsTheChosenTiersAndOpensTheResultWithThePoints() {
    A5_1_Play_Tests play = start(A5_1_Play_Tests.class, new Intent().putExtra("test", "A3_Test"));
    assertEquals("Es-tu vraiment amoureux/amoureuse ?", text(play, R.id.quiz_name_play));
    assertEquals("How do you spend a free evening?", text(play, R.id.questionTxt));
    assertEquals("1/4", text(play, R.id.LevelTxt));
    // GONE, not INVISIBLE, so the image area takes no room on a question without images.
    assertEquals(View.GONE, play.findViewById(R.id.questionImg).getVisibility());
    click(play, R.id.choice_one);

    // Question 2, the middle one, comes with images and an ad.
    assertEquals("2/4", text(play, R.id.LevelTxt));
    assertEquals(play.getString(R.string.you_might_see_an_ad), ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, play.findViewById(R.id.questionImg).getVisibility());
    // A background drawable on img5 shows the images were bound for question 2.
    assertNotNull(((ImageView) play.findViewById(R.id.img5)).getBackground());
    assertEquals("Red", text(play, R.id.choice_five));
    click(play, R.id.choice_five);

    // Question 3 has three choices: the empty ones hide their rows, and the images are gone.
    assertEquals("3/4", text(play, R.id.LevelTxt));
    assertEquals(View.GONE, play.findViewById(R.id.questionImg).getVisibility());
    assertEquals(View.GONE, play.findViewById(R.id.choice_two_layout).getVisibility());
    assertEquals(View.GONE, play.findViewById(R.id.choice_four_layout).getVisibility());
    assertEquals(View.VISIBLE, play.findViewById(R.id.choice_three_layout).getVisibility());
    click(play, R.id.choice_three);

    assertEquals("4/4", text(play, R.id.LevelTxt));
    // No activity may start until the last question is answered.
    assertNull(next(play));
    click(play, R.id.choice_four);

    Intent result = next(play);
    assertEquals(A6_1_Result_Tests.class.getName(), result.getComponent().getClassName());
    // Choices one, five, three and four were clicked, giving 1+5+3+4 = 13.
    assertEquals(1 + 5 + 3 + 4, result.getIntExtra("user_points", -1));
    assertEquals("A3_Test", result.getStringExtra("test"));
    assertTrue(play.isFinishing());
  }

  @Test
  public void resultShowsTheTextOfTheRangeThatHoldsThePointsBoundsIncluded() {
    String[] results = {
        "You are calm and careful: you take your time before you open your heart.",
        "You are open and balanced: you share your feelings when the moment feels right.",
        "You are passionate: when you love, you love with your whole heart."};
    // Each pair is the inclusive low and high end of a range for A1_Test. Both ends are tried, so
    // 8 and 9 must give different texts, and an off-by-one on either side fails.
    int[][] bounds = {{4, 8}, {9, 14}, {15, 20}};
    for (int range = 0; range < bounds.length; range++) {
      for (int points : bounds[range]) {
        // A new result screen is built for every point value.
        A6_1_Result_Tests result = start(A6_1_Result_Tests.class, new Intent().putExtra("test", "A1_Test").putExtra("user_points", points));
        assertEquals("Est ce qu'il t'aime aussi ?", text(result, R.id.quiz_name_result));
        assertEquals(results[range], text(result, R.id.resultTxt));
      }
    }
  }

  @Test
  public void shareSendsTheResultWithTheStoreLinkAndBackCloses() {
    // 12 is expected to give the same middle text as A1_Test's 9 to 14 range.
    A6_1_Result_Tests result = start(A6_1_Result_Tests.class, new Intent().putExtra("test", "A2_Test").putExtra("user_points", 12));
    click(result, R.id.shareBtn);
    Intent share = next(result);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The format is "My result is:", a newline, the result text, a newline, a space and the store
    // link.
    assertEquals("My result is:\nYou are open and balanced: you share your feelings when the moment feels right.\n " + STORE,
        share.getStringExtra(Intent.EXTRA_TEXT));

    click(result, R.id.back);
    assertTrue(result.isFinishing());
  }
}
