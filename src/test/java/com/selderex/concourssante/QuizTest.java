/*
 * Drives individual mode on series 1 of "Pharmacologie" through the quiz screen. It checks that
 * picked answers survive navigation and that counts reach the database after the last question. It
 * also checks button layout at 320 dp, the info toast, percentage labels built from the saved
 * counts, and report sending, including the empty and unreachable cases.
 */
package com.selderex.concourssante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Individual mode: answering, question info, answer statistics, reports. */
public class QuizTest extends AppTestSupport {

    @Test
    public void answersAreKeptAndTheCountsSavedAfterTheLastQuestion() throws Exception {
        n05_activityQsInterface quiz = openSeries();
        quiz.answerToggle1.setChecked(true);
        quiz.nextButton.performClick();
        assertEquals("Question 2", quiz.questionText.getText().toString());
        assertEquals(View.VISIBLE, quiz.timer.getVisibility());
        quiz.previousButton.performClick();
        assertEquals("Question 1", quiz.questionText.getText().toString());
        assertTrue(quiz.answerToggle1.isChecked());
        assertFalse(quiz.answerToggle2.isChecked());

        // Starting at question 1, clicks 1 to 19 reach question 20 and the 20th passes the end,
        // which shows the last-question dialog.
        for (int question = 1; question <= 20; question++) {
            quiz.nextButton.performClick();
        }
        assertEquals("La dernière question de la série !", dialogMessage());
        // Question 1's choose1 was 0 and answer 1 was picked once, giving "1". The save is
        // asynchronous, so it is awaited; question 2 had no answer, so its choose2 stays 3.
        awaitValue("1", "SELECT choose1 FROM cs_tbl_qs WHERE id_qs = 1");
        assertEquals("3", value("SELECT choose2 FROM cs_tbl_qs WHERE id_qs = 2"));
        positive();
        assertTrue(quiz.isFinishing());
    }

    /** Real text widths: the words are measured as they are drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyButtonAndItsWordLieInsideA320dpWindow() {
        n05_activityQsInterface quiz = openSeries();
        int width = quiz.getWindow().getDecorView().getWidth();
        assertEquals(320, width);
        for (View button : new View[] {quiz.previousButton, quiz.statsButton, quiz.nextButton, quiz.replayButton,
                quiz.shareButton, quiz.skipButton, quiz.reportButton}) {
            ViewGroup cell = (ViewGroup) button.getParent();
            for (int i = 0; i < cell.getChildCount(); i++) {
                View child = cell.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // For text the right edge is where the drawn first line ends, rounded up, rather
                // than the view's width. This catches words that overflow even when the view
                // itself fits.
                int right = at[0] + (child instanceof TextView
                        ? (int) Math.ceil(((TextView) child).getLayout().getLineRight(0)) : child.getWidth());
                assertTrue(String.valueOf(child), child.getWidth() > 0 && right <= width);
            }
        }
    }

    @Test
    public void questionInfoShowsDomainAndSubdomain() {
        n05_activityQsInterface quiz = openSeries();
        quiz.infoButton.performClick();
        assertEquals("- Infirmier \n - Pharmacologie", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statisticsShowEachAnswersShareOfTheSavedCounts() {
        n05_activityQsInterface quiz = openSeries();
        // Question 1 has every count at 0, which gives the no-answers toast. Question 2 has choose
        // counts 1 and 3, a total of 4, so the labels read 1/4 = 25%, 3/4 = 75% and 0%.
        quiz.statsButton.performClick();
        assertEquals("il n'y a pas encore de réponses à cette question !", ShadowToast.getTextOfLatestToast());
        quiz.nextButton.performClick();
        quiz.statsButton.performClick();
        assertEquals("25%", quiz.label1.getText().toString());
        assertEquals("75%", quiz.label2.getText().toString());
        assertEquals("0%", quiz.label3.getText().toString());
    }

    @Test
    public void reportSendsThePickedReasonsAfterTheEarlierReport() throws Exception {
        n05_activityQsInterface quiz = openSeries();
        quiz.reportButton.performClick();
        AlertDialog report = dialog();
        // Items 1 and 3 are picked. With the earlier report "2" already stored, the saved report
        // becomes "213".
        shadowOf(report).clickOnItem(1);
        shadowOf(report).clickOnItem(3);
        positive();
        awaitValue("213", "SELECT report FROM cs_tbl_qs WHERE id_qs = 1");
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Votre rapport sur la question est envoyé"));

        // no reason picked: nothing is sent
        int toasts = ShadowToast.shownToastCount();
        quiz.reportButton.performClick();
        positive();
        // The sleep gives any request time to go out. dialog() then idles the looper so a
        // delivered response would have shown its toast before the count is compared.
        Thread.sleep(500);
        dialog();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // urlSqlStatement is static, so pointing it at a closed port makes the next report fail
        // and show the error toast.
        n01_MainActivity.urlSqlStatement = "http://127.0.0.1:" + closedPort() + "/";
        quiz.reportButton.performClick();
        shadowOf(dialog()).clickOnItem(0);
        positive();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Un problème est survenu"));
    }
}
