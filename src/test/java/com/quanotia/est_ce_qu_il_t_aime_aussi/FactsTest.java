/*
 * Drives the facts section. It checks the list of seven fact sets, walks the four facts of A7_Fact
 * with Next and Back, opens the result screen that joins them, and copies and shares the shown
 * fact. FACTS gives the expected texts in the order they appear, and index i is shown as
 * "(i+1)/4". Clicks and starts go through Ui, so posted work and ad notices have run before toasts
 * or views are checked.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.STORE;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.click;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.next;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.rowText;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.start;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FactsTest {
  /**
   * These are the texts expected for the key A7_Fact, in the order Next shows them. The array
   * length, 4, is the denominator of the counter.
   */
  private static final String[] FACTS = {
      "The more often we see something, the more we tend to like it; this is the mere-exposure effect.",
      "People judge whether a new face looks trustworthy within a fraction of a second.",
      "Spending money on other people tends to make us happier than spending it on ourselves.",
      "Most people overestimate how much others notice their looks and mistakes; this is the spotlight effect."};

  @Test
  public void listShowsThe7ListsInOrderAndStartOpensTheRowsList() {
    A4_3_Facts list = start(A4_3_Facts.class, new Intent());
    List<View> rows = Ui.rows(list);
    assertEquals(7, rows.size());
    // Each row is bound by the list's own adapter. ModelNumber holds the running label and
    // ModelName holds the title.
    assertEquals("Facts 1", rowText(rows.get(0), R.id.ModelNumber));
    assertEquals("Psychological facts about girls 1", rowText(rows.get(0), R.id.ModelName));
    assertEquals("Psychological facts about human behavior 2", rowText(rows.get(6), R.id.ModelName));

    // Using the last row means a wrong mapping from row to key would show up as a different key.
    Ui.assertStartOpens(list, rows.get(6), A5_3_Play_Facts.class, "fact", "A7_Fact");
  }

  @Test
  public void nextWalksTheFactsPastTheAdsAndOpensTheResultWithEveryFact() {
    A5_3_Play_Facts play = start(A5_3_Play_Facts.class, new Intent().putExtra("fact", "A7_Fact"));
    assertEquals("Psychological facts about human behavior 2", text(play, R.id.facts_title_txt));
    for (int i = 0; i < FACTS.length; i++) {
      // At i = 0 the counter reads "1/4". The fourth click, made at "4/4", ends the walk.
      assertEquals((i + 1) + "/4", text(play, R.id.fact_user_in_txt));
      assertEquals(FACTS[i], text(play, R.id.fact_txt));
      // The middle and the last fact load an ad, shown on Next before moving on.
      assertEquals(i == 1 || i == 3, play.getString(R.string.you_might_see_an_ad).equals(ShadowToast.getTextOfLatestToast()));
      // The toast is cleared before each click, so the next round's ad check sees only what that
      // step raised.
      ShadowToast.reset();
      click(play, R.id.next_btn);
    }
    // The first recorded start is the result screen, which shows that none of the earlier clicks
    // started an activity.
    Intent result = next(play);
    assertEquals(A6_3_Result_Facts.class.getName(), result.getComponent().getClassName());
    assertTrue(play.isFinishing());

    A6_3_Result_Facts screen = start(A6_3_Result_Facts.class, result);
    assertEquals("Psychological facts about human behavior 2", text(screen, R.id.mFactNameResult));
    // The facts are joined with newlines and given one leading and one trailing newline. For facts
    // a and b, that is "\na\nb\n".
    assertEquals("\n" + String.join("\n", FACTS) + "\n", text(screen, R.id.mResultTxt));
    click(screen, R.id.mShareBtn);
    // The shared text is the shown result, then a newline, a space and the store link.
    assertEquals(text(screen, R.id.mResultTxt) + "\n " + STORE, next(screen).getStringExtra(Intent.EXTRA_TEXT));
    click(screen, R.id.mBackBtn);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void backMovesBackAndClosesBeforeTheFirstFact() {
    A5_3_Play_Facts play = start(A5_3_Play_Facts.class, new Intent().putExtra("fact", "A7_Fact"));
    click(play, R.id.next_btn);
    // Back from "2/4" returns to the first fact. A second Back at the first fact closes the screen
    // instead of going below 1.
    click(play, R.id.back_btn);
    assertEquals("1/4", text(play, R.id.fact_user_in_txt));
    assertEquals(FACTS[0], text(play, R.id.fact_txt));
    assertFalse(play.isFinishing());
    click(play, R.id.back_btn);
    assertTrue(play.isFinishing());
  }

  @Test
  public void copyAndShareTakeTheShownFact() {
    A5_3_Play_Facts play = start(A5_3_Play_Facts.class, new Intent().putExtra("fact", "A7_Fact"));
    // The test moves to the second fact first, to prove that copy and share use the current fact
    // and not the first one.
    click(play, R.id.next_btn);
    click(play, R.id.copy_btn);
    ClipboardManager clipboard = (ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE);
    // This reads the text of the first item in the primary clip.
    assertEquals(FACTS[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals(play.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

    click(play, R.id.share_btn);
    Intent share = next(play);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(FACTS[1] + "\n " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
  }
}
