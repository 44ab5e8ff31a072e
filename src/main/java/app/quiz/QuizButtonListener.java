/*
 * Handles every button tap on the quiz screen through one listener class, with the constructor's
 * caseId choosing the action. The actions are showing the question's domain, listing salon
 * players' answers, moving to the next or previous question, showing answer percentages, and
 * opening the report dialog. All of them read and write fields of the shared
 * n05_activityQsInterface, such as questionIndex, questionNumber, chooseCounts and the salon
 * flags, so the order of taps matters. Moving past the last question stops the timer, sends the
 * saved answers through Volley requests whose replies land in QuizRequestCallback, and opens
 * either the individual notice or the salon finish flow.
 */
package app.quiz;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.selderex.concourssante.n01_MainActivity;
import com.selderex.concourssante.n05_activityQsInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is made per button, and caseId is final, so a button's behaviour never changes
 * after it is wired.
 */
public final class QuizButtonListener implements View.OnClickListener {
    public final int caseId;
    public final n05_activityQsInterface quiz;

    public QuizButtonListener(n05_activityQsInterface quizActivity, int caseId) {
        this.caseId = caseId;
        this.quiz = quizActivity;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 6 map to fixed actions; any other caseId falls through to the report dialog
        // in default.
        switch (this.caseId) {
            case 0: {
                try {
                    // Salon mode adds the player's pseudo to the toast and also shows a message
                    // bar with the salon code; a JSONException from a missing domain or subdomain
                    // key skips everything after it, including the bar.
                    if (quiz.salonMode) {
                        StringBuilder info = new StringBuilder();
                        info.append(" - ");
                        info.append(quiz.currentQuestion.getString("domain"));
                        info.append(" \n - ");
                        info.append(quiz.currentQuestion.getString("subdomain"));
                        info.append(" \n - Votre pseudo: ");
                        info.append(quiz.pseudo);
                        quiz.showToast(info.toString());
                        StringBuilder codeText = new StringBuilder();
                        codeText.append("Code du salon: ");
                        codeText.append(quiz.salonCode);
                        View content = quiz.findViewById(android.R.id.content);
                        // The bar is made without an action, so its action button is fetched from
                        // the first child layout, made visible, labelled and flagged through
                        // hasAction by hand before show.
                        messages.MessageBar snackbar = messages.MessageBar.make(content, codeText.toString(), 0);
                        ActionClickListener copyListener = new ActionClickListener(quiz, 1, content);
                        Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                        snackbar.hasAction = true;
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText("Copié");
                        // The action button's listener wraps the bar together with a second
                        // listener built on the content view, so one tap reaches both.
                        actionView.setOnClickListener(new ActionClickListener(snackbar, 3, copyListener));
                        snackbar.show();
                        return;
                    }
                    // Outside salon mode only the domain and subdomain are shown.
                    StringBuilder info = new StringBuilder();
                    info.append("- ");
                    info.append(quiz.currentQuestion.getString("domain"));
                    info.append(" \n - ");
                    info.append(quiz.currentQuestion.getString("subdomain"));
                    quiz.showToast(info.toString());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Lists every salon row matching both the current question's id_qs and this salon's
            // code: a bracketed pseudo line, then one line per option whose chooseN field is the
            // string 1. Example: a row with choose2 and choose5 set to 1 adds three lines, and a
            // row with nothing ticked still adds its pseudo line.
            case 1: {
                quiz.loadSalonResults();
                StringBuilder answers = new StringBuilder();
                int index = 0;
                try {
                    while (index < quiz.salonResults.length()) {
                        JSONObject row = quiz.salonResults.getJSONObject(index);
                        if (row.getString("id_qs").equals(quiz.currentQuestion.getString("id_qs"))) {
                            // salonCode is turned into text with String.valueOf before comparing,
                            // since equals between a String and a non-String is always false.
                            if (row.getString("salonCode").equals(String.valueOf(quiz.salonCode))) {
                                answers.append("[ ");
                                answers.append(row.getString("pseudo"));
                                answers.append(" ] \n");
                                if (row.getString("choose1").equals("1")) {
                                    answers.append("Réponse N°1\n");
                                }
                                if (row.getString("choose2").equals("1")) {
                                    answers.append("Réponse N°2\n");
                                }
                                if (row.getString("choose3").equals("1")) {
                                    answers.append("Réponse N°3\n");
                                }
                                if (row.getString("choose4").equals("1")) {
                                    answers.append("Réponse N°4\n");
                                }
                                if (row.getString("choose5").equals("1")) {
                                    answers.append("Réponse N°5\n");
                                }
                            }
                        }
                        index++;
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                quiz.showToast(answers.toString());
                return;
            }
            // Next button: records the current answers, then either shows the next question or, at
            // the end of the series, stops the timer and submits.
            case 2: {
                // The first tap starts the timer from zero against elapsedRealtime; timerStarted
                // keeps later taps from resetting it, and salonEndReached keeps it off once a
                // salon is over.
                if (!quiz.timerStarted && !quiz.salonEndReached) {
                    quiz.timer.setVisibility(View.VISIBLE);
                    quiz.timer.setBase(SystemClock.elapsedRealtime());
                    quiz.timer.start();
                    quiz.timerStarted = true;
                }
                if (!quiz.salonEndReached) {
                    try {
                        // noAnswerChecked only goes from true to false here: once any toggle is
                        // checked on any question, the save loop below is allowed to run.
                        if (quiz.noAnswerChecked && (quiz.answerToggle1.isChecked() || quiz.answerToggle2.isChecked() || quiz.answerToggle3.isChecked() || quiz.answerToggle4.isChecked() || quiz.answerToggle5.isChecked())) {
                            quiz.noAnswerChecked = false;
                        }
                        if (quiz.currentQuestion != null) {
                            // Each of the five options writes row questionNumber - 1: chooseCounts
                            // gets the question's chooseN count plus one when ticked, and
                            // checkedAnswers gets 1 or 0. Example: choose1 of 7 with toggle 1
                            // checked stores 8, unchecked stores 7, so going back and unticking
                            // undoes the increment instead of counting twice.
                            if (quiz.answerToggle1.isChecked()) {
                                quiz.chooseCounts[quiz.questionNumber - 1][1] = quiz.currentQuestion.getInt("choose1") + 1;
                                quiz.checkedAnswers[quiz.questionNumber - 1][1] = 1;
                            } else {
                                quiz.chooseCounts[quiz.questionNumber - 1][1] = quiz.currentQuestion.getInt("choose1");
                                quiz.checkedAnswers[quiz.questionNumber - 1][1] = 0;
                            }
                            if (quiz.answerToggle2.isChecked()) {
                                quiz.chooseCounts[quiz.questionNumber - 1][2] = quiz.currentQuestion.getInt("choose2") + 1;
                                quiz.checkedAnswers[quiz.questionNumber - 1][2] = 1;
                            } else {
                                quiz.chooseCounts[quiz.questionNumber - 1][2] = quiz.currentQuestion.getInt("choose2");
                                quiz.checkedAnswers[quiz.questionNumber - 1][2] = 0;
                            }
                            if (quiz.answerToggle3.isChecked()) {
                                quiz.chooseCounts[quiz.questionNumber - 1][3] = quiz.currentQuestion.getInt("choose3") + 1;
                                quiz.checkedAnswers[quiz.questionNumber - 1][3] = 1;
                            } else {
                                quiz.chooseCounts[quiz.questionNumber - 1][3] = quiz.currentQuestion.getInt("choose3");
                                quiz.checkedAnswers[quiz.questionNumber - 1][3] = 0;
                            }
                            if (quiz.answerToggle4.isChecked()) {
                                quiz.chooseCounts[quiz.questionNumber - 1][4] = quiz.currentQuestion.getInt("choose4") + 1;
                                quiz.checkedAnswers[quiz.questionNumber - 1][4] = 1;
                            } else {
                                quiz.chooseCounts[quiz.questionNumber - 1][4] = quiz.currentQuestion.getInt("choose4");
                                quiz.checkedAnswers[quiz.questionNumber - 1][4] = 0;
                            }
                            if (quiz.answerToggle5.isChecked()) {
                                quiz.chooseCounts[quiz.questionNumber - 1][5] = quiz.currentQuestion.getInt("choose5") + 1;
                                quiz.checkedAnswers[quiz.questionNumber - 1][5] = 1;
                            } else {
                                quiz.chooseCounts[quiz.questionNumber - 1][5] = quiz.currentQuestion.getInt("choose5");
                                quiz.checkedAnswers[quiz.questionNumber - 1][5] = 0;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Individual mode ends after question number 20 or at the last loaded question;
                // since && binds tighter than ||, the last-index test applies in salon mode too.
                // Example: with 12 questions individual mode finishes at questionIndex 11.
                quiz.finishedSeries = quiz.questionNumber == 20 && !quiz.salonMode || quiz.questionIndex == quiz.questions.length() - 1;
                boolean salonDone = false;
                // Salon mode ends when questionNumber equals the question count, e.g. number 12 of
                // 12.
                if (quiz.salonMode && quiz.questionNumber == quiz.questions.length()) {
                    salonDone = true;
                }
                quiz.salonEndReached = salonDone;
                // Not finished: both counters advance together before showQuestion, and the
                // previous button, hidden at question 1, is shown again.
                if (!quiz.finishedSeries && !salonDone) {
                    quiz.showQuestion(++quiz.questionIndex, ++quiz.questionNumber);
                    if (quiz.previousButton.getVisibility() == View.INVISIBLE) {
                        quiz.previousButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                quiz.timer.stop();
                quiz.nextButton.setVisibility(View.INVISIBLE);
                int index = 0;
                while (true) {
                    // Sends one save per question row in order, stopping at the first row whose
                    // column 0 is zero, or at once when answers were already saved or nothing was
                    // ever ticked. answersSaved is set only by QuizRequestCallback case 4 on a
                    // successful reply, so an end tap after a success sends nothing again.
                    if (index >= quiz.chooseCounts.length || quiz.answersSaved || quiz.noAnswerChecked || quiz.chooseCounts[index][0] == 0) {
                        break;
                    }
                    // Each save is built with QuizRequestCallback cases 4 and 5; in salon mode a
                    // second request with last argument 1 uses cases 6 and 7, whose replies only
                    // get the generic success check.
                    AnswerSaveRequest answerSaveRequest = new AnswerSaveRequest(quiz, n01_MainActivity.urlSqlStatement, new QuizRequestCallback(quiz, 4), new QuizRequestCallback(quiz, 5), index, 0);
                    RequestQueue queue = Volley.newRequestQueue(quiz);
                    queue.add(answerSaveRequest);
                    if (quiz.salonMode) {
                        queue.add(new AnswerSaveRequest(quiz, n01_MainActivity.urlSqlStatement, new QuizRequestCallback(quiz, 6), new QuizRequestCallback(quiz, 7), index, 1));
                    }
                    index++;
                }
                // Individual mode shows a non-cancelable notice whose only button runs
                // QuizDialogClickListener's default case, which leaves the quiz.
                if (!quiz.salonMode) {
                    dialogs.DialogBuilder builder = new dialogs.DialogBuilder(quiz);
                    ui.DialogParams params = builder.params;
                    params.message = "La dernière question de la série !";
                    params.title = "Mode Individuel";
                    params.cancelable = false;
                    builder.setPositiveButton("C'est compris", new QuizDialogClickListener(quiz, 1));
                    builder.create().show();
                }
                // Salon mode, unless reviewing, reveals the skip button and sends
                // SalonStateRequest case 3 to mark this player finished with the timer text. Its
                // reply goes to QuizRequestCallback case 2, which reloads results again, and a
                // failure to case 3. The results are also reloaded here before the finished dialog
                // shows.
                if (quiz.salonMode && !quiz.reviewStarted) {
                    quiz.skipButton.setVisibility(View.VISIBLE);
                    Volley.newRequestQueue(quiz).add(new SalonStateRequest(quiz, n01_MainActivity.urlSqlStatement, new QuizRequestCallback(quiz, 2), new QuizRequestCallback(quiz, 3), 3));
                    quiz.loadSalonResults();
                    quiz.showFinishedDialog();
                    return;
                }
                return;
            }
            // Cases 3 and 4 hand straight over to the activity.
            case 3: {
                quiz.announceUnfinishedPlayers();
                return;
            }
            case 4: {
                quiz.showFinishedDialog();
                return;
            }
            // Previous button: at question 1 it only hides itself. Otherwise both counters step
            // back together, e.g. number 3 becomes number 2 with the index one lower, and a hidden
            // next button reappears.
            case 5: {
                int number = quiz.questionNumber;
                if (number == 1) {
                    quiz.previousButton.setVisibility(View.INVISIBLE);
                    return;
                }
                quiz.showQuestion(--quiz.questionIndex, quiz.questionNumber = number - 1);
                if (quiz.nextButton.getVisibility() == View.INVISIBLE) {
                    quiz.nextButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            // Shows each option's share of all answers recorded on the question, using integer
            // division, so shares round down and may sum below 100: counts 1, 2, 0, 0, 0 give 33%,
            // 66%, 0%, 0%, 0%. A zero total shows a no-answers toast instead, which also avoids
            // dividing by zero.
            case 6: {
                try {
                    int total = quiz.currentQuestion.getInt("choose1") + quiz.currentQuestion.getInt("choose2") + quiz.currentQuestion.getInt("choose3") + quiz.currentQuestion.getInt("choose4") + quiz.currentQuestion.getInt("choose5");
                    if (total != 0) {
                        StringBuilder percent1 = new StringBuilder();
                        percent1.append((quiz.currentQuestion.getInt("choose1") * 100) / total);
                        percent1.append("%");
                        quiz.label1.setText(percent1.toString());
                        StringBuilder percent2 = new StringBuilder();
                        percent2.append((quiz.currentQuestion.getInt("choose2") * 100) / total);
                        percent2.append("%");
                        quiz.label2.setText(percent2.toString());
                        StringBuilder percent3 = new StringBuilder();
                        percent3.append((quiz.currentQuestion.getInt("choose3") * 100) / total);
                        percent3.append("%");
                        quiz.label3.setText(percent3.toString());
                        StringBuilder percent4 = new StringBuilder();
                        percent4.append((quiz.currentQuestion.getInt("choose4") * 100) / total);
                        percent4.append("%");
                        quiz.label4.setText(percent4.toString());
                        StringBuilder percent5 = new StringBuilder();
                        percent5.append((quiz.currentQuestion.getInt("choose5") * 100) / total);
                        percent5.append("%");
                        quiz.label5.setText(percent5.toString());
                        quiz.showToast("تذكير ! النتائج الظاهرة أعلاه، هي مجموع أجوبة مستخدمي التطبيق تم تحويلها إلى نسب مؤوية، قد تكون صحيحة أو خاطئة.");
                        return;
                    }
                    quiz.showToast("il n'y a pas encore de réponses à cette question !");
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Report dialog: a seven-reason multi-choice list titled with the current question
            // number, with OK and Cancel buttons.
            default: {
                String[] reasons = {"Faute(s) d'orthographe(s).", "La question est erronée.", "Les réponses de QCM sont erronées.", "La question est hors domaine.", "La question est déja existante dans cette série ou une autre", "La question est obsolète", "Autre..."};
                dialogs.DialogBuilder builder = new dialogs.DialogBuilder(quiz);
                StringBuilder title = new StringBuilder();
                title.append("Signaler la question N°");
                title.append(quiz.questionNumber);
                ui.DialogParams params = builder.params;
                params.title = title.toString();
                params.positiveButtonText = params.context.getText(android.R.string.ok);
                // Null listeners leave both buttons to the dialog's default dismiss; OK gets its
                // own handler after show.
                params.positiveButtonListener = null;
                params.negativeButtonText = params.context.getText(android.R.string.cancel);
                params.negativeButtonListener = null;
                // Ticking or unticking a reason goes to SeriesChoiceListener case 1.
                SeriesChoiceListener seriesChoiceListener = new SeriesChoiceListener(quiz, 1);
                params.items = reasons;
                params.multiChoiceListener = seriesChoiceListener;
                params.multiChoice = true;
                AlertDialog dialog = builder.create();
                // The OK handler can only be replaced once the dialog is shown, because
                // AlertDialog creates its buttons then.
                dialog.setOnShowListener(new ReportDialogShowListener(quiz, dialog));
                dialog.show();
                return;
            }
        }
    }
}
