/*
 * Answers the buttons of the quiz dialogs, with caseId choosing the action. Case 0 starts a review
 * of the series from the first question, and any other case closes the dialog and leaves the quiz,
 * showing an interstitial ad first when one is loaded. QuizButtonListener builds case 1 for the
 * individual end-of-series notice.
 */
package app.quiz;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n05_activityQsInterface;

public final class QuizDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final n05_activityQsInterface quizActivity;

    public QuizDialogClickListener(n05_activityQsInterface quizActivity, int caseId) {
        this.caseId = caseId;
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.caseId) {
            // Review mode: setting reviewStarted stops QuizButtonListener from resending the salon
            // finish request at the end, and index 0 with number 1 restarts both counters in step.
            case 0: {
                this.quizActivity.announceUnfinishedPlayers();
                this.quizActivity.nextButton.setVisibility(View.VISIBLE);
                this.quizActivity.replayButton.setVisibility(View.VISIBLE);
                this.quizActivity.shareButton.setVisibility(View.VISIBLE);
                this.quizActivity.timer.setVisibility(View.INVISIBLE);
                this.quizActivity.skipButton.setVisibility(View.INVISIBLE);
                this.quizActivity.reviewStarted = true;
                this.quizActivity.questionIndex = 0;
                this.quizActivity.questionNumber = 1;
                this.quizActivity.showQuestion(0, 1);
                return;
            }
            default: {
                dialogInterface.cancel();
                // leaveQuiz runs whether or not an ad is loaded; the ad is shown only when
                // loadedAd is not null.
                InterstitialAd ad = n03_activityMode.loadedAd;
                if (ad != null) {
                    ad.show(this.quizActivity);
                    n03_activityMode.leaveQuiz(this.quizActivity);
                    return;
                }
                n03_activityMode.leaveQuiz(this.quizActivity);
                return;
            }
        }
    }
}
