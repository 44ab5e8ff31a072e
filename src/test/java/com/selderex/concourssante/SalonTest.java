/*
 * Covers the salon flows on subdomain "Pharmacologie": creating a salon with a generated code,
 * joining an existing one, and playing it. Bob's rows, added by addBob, stand for an earlier
 * member whose series and answers the joiner inherits and then sees. salonChoice and joinAs walk
 * the dialogs in the order the screen shows them, and each asynchronous step is awaited through
 * the database or a screen field before the next.
 */
package com.selderex.concourssante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating, joining and playing a salon, and the question info in a salon. */
public class SalonTest extends AppTestSupport {

    /** The subdomain "Pharmacologie", the salon instructions, then choice 0 (create) or 1 (join). */
    static n03_activityMode salonChoice(int choice) {
        n03_activityMode mode = openMode(0, 0);
        await(() -> n03_activityMode.seriesList != null);
        n03_activityMode.salonButton.performClick();
        // The first positive click dismisses the salon instructions. Only after that does the
        // create/join choice list appear.
        positive();
        shadowOf(dialog()).clickOnItem(choice);
        return mode;
    }

    static String clipboard(Context context) {
        // Reads the first item of the primary clip, the form the copy buttons write.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Joins the salon "12AB" of Bob (series 2 in addBob, not finished, answer 2 to question 21) under this pseudo. */
    static n05_activityQsInterface joinAs(String pseudo) throws Exception {
        n03_activityMode mode = salonChoice(1);
        Dialog join = ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.et_pseudo)).setText(pseudo);
        ((TextView) join.findViewById(R.id.tvCodeSalon)).setText("12AB");
        join.findViewById(R.id.bt_openSalon).performClick();
        positive();
        // The joiner must end up with the same serieSalon as Bob. The expected value is read once,
        // before the join has been saved.
        awaitValue(value("SELECT serieSalon FROM cs_tbl_salon WHERE pseudo = 'Bob'"), "SELECT serieSalon FROM cs_tbl_salon WHERE salonCode = '12AB' AND pseudo = ?", pseudo);
        return next(mode, n05_activityQsInterface.class);
    }

    static void addBob() throws Exception {
        // serieSalon holds each chosen series index followed by '*'. Choosing item 0 stores "00*",
        // so Bob's "01*" is the second series, question 21.
        sql("INSERT INTO cs_tbl_salon (id_saloniste, salonCode, id_subdomain, serieSalon, pseudo) VALUES (1, '12AB', 10, '01*', 'Bob')");
        // choose2 = 1 records that Bob answered question 21 with answer 2, which the replay toast
        // later shows as "Réponse N°2".
        sql("INSERT INTO cs_tbl_salonAnswers (salonCode, id_saloniste, id_qs, choose2) VALUES ('12AB', 1, 21, 1)");
    }

    @Test
    public void createdSalonOpensWithOnlyTheChosenSeries() throws Exception {
        n03_activityMode mode = salonChoice(0);
        Dialog salon = ShadowDialog.getLatestDialog();
        String code = ((TextView) salon.findViewById(R.id.tvCodeSalon)).getText().toString();
        // The generated code is two to four digits followed by two capital letters.
        assertTrue(code, code.matches("\\d{2,4}[A-Z]{2}"));
        salon.findViewById(R.id.bt_copyCode).performClick();
        assertEquals(code, clipboard(mode));

        View open = salon.findViewById(R.id.bt_openSalon);
        open.performClick();
        // An empty pseudo is rejected before any series is asked for. Confirming the series dialog
        // with no pick gives the second message.
        assertEquals("Veuillez remplir un pseudonyme !", bar(mode));
        ((EditText) salon.findViewById(R.id.et_pseudo)).setText("Alice");
        open.performClick();
        positive();
        assertEquals("Veuillez choisir une ou plusieurs série !", bar(mode));

        open.performClick();
        shadowOf(dialog()).clickOnItem(0);
        positive();
        awaitValue("00*", "SELECT serieSalon FROM cs_tbl_salon WHERE salonCode = ? AND pseudo = 'Alice'", code);
        n05_activityQsInterface quiz = next(mode, n05_activityQsInterface.class);
        assertTrue(quiz.salonMode);
        // Only series 1 was chosen, so the salon holds its 20 questions.
        assertEquals(20, quiz.questions.length());
        assertEquals("Question 1", quiz.questionText.getText().toString());
    }

    @Test
    public void joiningChecksThePseudoAndTheCode() throws Exception {
        addBob();
        n03_activityMode mode = salonChoice(1);
        Dialog join = ShadowDialog.getLatestDialog();
        View open = join.findViewById(R.id.bt_openSalon);
        open.performClick();
        assertEquals("Veuillez remplir un pseudonyme !", bar(mode));
        ((EditText) join.findViewById(R.id.et_pseudo)).setText("Carl");
        open.performClick();
        assertEquals("Veuillez remplir le code d'accès au salon !", bar(mode));

        ((ClipboardManager) mode.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", "99ZZ"));
        // In the join dialog this button pastes from the clipboard into the code field, the
        // reverse of its role when creating.
        join.findViewById(R.id.bt_copyCode).performClick();
        assertEquals("99ZZ", ((TextView) join.findViewById(R.id.tvCodeSalon)).getText().toString());
        open.performClick();
        positive();
        // No salon row has code 99ZZ, so the lookup reports that it does not exist.
        await(() -> String.valueOf(bar(mode)).startsWith("Le salon portant le code : [99ZZ], n'existe pas."));

        n05_activityQsInterface quiz = joinAs("Carl");
        assertTrue(quiz.salonMode);
        assertEquals("Question 21", quiz.questionText.getText().toString());
    }

    @Test
    public void aPseudoWithABackslashAndAQuoteIsStoredAndFoundAsTyped() throws Exception {
        addBob();
        n05_activityQsInterface quiz = joinAs("\\o/ d'Arc");
        // salonisteId is filled asynchronously after joining, so it is awaited before it is
        // compared.
        await(() -> quiz.salonisteId != null);
        // The lookup binds the pseudo as a parameter, so the backslash and the quote must match
        // exactly as typed.
        assertEquals(quiz.salonisteId, value("SELECT id_saloniste FROM cs_tbl_salon WHERE pseudo = ?", "\\o/ d'Arc"));
    }

    @Test
    public void seriesPastTheHundredthKeepTheirOrder() throws Exception {
        // Each pass copies every question into subdomain 10, doubling the count seven times: 21 ×
        // 2^7 = 2688 questions. At 20 per series that reaches past series 101.
        for (int i = 0; i < 7; i++) {
            sql("INSERT INTO cs_tbl_qs (id_subdomain, question) SELECT 10, question FROM cs_tbl_qs");
        }
        sql("INSERT INTO cs_tbl_salon (salonCode, id_subdomain, serieSalon, pseudo) VALUES ('12AB', 10, '11*100*', 'Bob')");
        // "11*100*" names two full series of 20, giving 40 questions.
        assertEquals(40, joinAs("Carl").questions.length());
    }

    @Test
    public void salonAnswersAreSavedAndTheOthersShown() throws Exception {
        addBob();
        n05_activityQsInterface quiz = joinAs("Carl");
        await(() -> quiz.salonisteId != null);

        quiz.infoButton.performClick();
        // In a salon the info toast adds the pseudo, and a bar shows the salon code with a copy
        // action.
        assertEquals(" - Infirmier \n - Pharmacologie \n - Votre pseudo: Carl", ShadowToast.getTextOfLatestToast());
        assertEquals("Code du salon: 12AB", bar(quiz));
        Button copy = barLayout(quiz.findViewById(android.R.id.content)).getActionView();
        assertEquals("Copié", copy.getText().toString());
        copy.performClick();
        assertEquals("12AB", clipboard(quiz));

        quiz.answerToggle1.setChecked(true);
        quiz.nextButton.performClick();
        // Question 21 is the salon's only question, so one answer both saves choose1 and marks the
        // member finished.
        awaitValue("1", "SELECT choose1 FROM cs_tbl_salonAnswers WHERE id_saloniste = ?", quiz.salonisteId);
        awaitValue("yes", "SELECT finished FROM cs_tbl_salon WHERE id_saloniste = ?", quiz.salonisteId);
        assertTrue(dialogMessage().startsWith("Félicitation !"));
        // salonResults is loaded after finishing, and the replay and share buttons read it.
        await(() -> quiz.salonResults != null);

        positive();
        assertEquals(View.VISIBLE, quiz.replayButton.getVisibility());
        quiz.replayButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("[ Bob ] \nRéponse N°2\n"));
        quiz.shareButton.performClick();
        // Bob's row is not finished, so he is listed as still playing.
        assertEquals("A ce moment, le(s) saloniste(s) [ Bob,  ] n'a/n'ont pas encore terminé la série", ShadowToast.getTextOfLatestToast());
        quiz.skipButton.performClick();
        assertTrue(dialogMessage().startsWith("Félicitation !"));
    }
}
