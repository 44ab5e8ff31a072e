/*
 * Handles the mode screen's buttons, with action choosing among two information dialogs, copying
 * the salon access code, opening the series list and starting the salon flow. Both the series path
 * and the salon path first call loadQuestions while the shared static allQuestionsResponse is
 * still null, so the question bank is requested until a response has been stored. The salon path
 * ends in a dialog whose confirm button hands control to SalonDialogListener, which then offers
 * creating or joining a salon.
 */
package app.quiz;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n04_activityQsSeries;

public final class ModeButtonListener implements View.OnClickListener {
    public final int action;
    public final n03_activityMode activity;

    public ModeButtonListener(n03_activityMode activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ui.DialogParams params;
        dialogs.DialogBuilder builder;

        switch (action) {
            case 0:
                n03_activityMode.showInfoDialog(activity, "Mode Individuel", "Préparation par des séries de questions, chaqu'une porte au maximum 20 questions.");
                return;
            case 1:
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("CodeSalon", String.valueOf(activity.salonCode)));
                activity.showMessage("Code d'accès est copié");
                return;
            case 2:
                n03_activityMode.showInfoDialog(activity, "[version BETA] Information sur l'utilité du 'Salon de préparation' ", "C'est un mode de préparation collectif, vous permet d'inviter un nombre illimité de vos amis (les salonistes) à un salon virtuel, afin de préparer les mêmes questions. \nen découvrant, à la fin de la séance de préparation, tous vos réponses.\n \n   - Note: ce mode est encore sous des tests et de développement.");
                return;
            case 3:
                Intent intent = new Intent(activity, n04_activityQsSeries.class);
                intent.putExtra("extra_ID_subDomain", activity.getIntent().getStringExtra("extra_ID_subDomain"));
                Bundle bundle = new Bundle();
                // The series list travels as a Serializable inside a nested Bundle under
                // extra_arrayListSeries, alongside the sub-domain ID copied from this activity's
                // own intent.
                bundle.putSerializable("ARRAYLIST", n03_activityMode.seriesList);
                intent.putExtra("extra_arrayListSeries", bundle);
                // Questions are requested only if no response has been stored yet; the series
                // activity is started right after either way.
                if (n03_activityMode.allQuestionsResponse == null) {
                    activity.loadQuestions();
                }

                activity.startActivity(intent);
                return;
            default:
                if (n03_activityMode.allQuestionsResponse == null) {
                    activity.loadQuestions();
                }

                builder = new dialogs.DialogBuilder(activity);
                params = builder.params;
                params.title = "Salon de préparation [version BETA]";
                params.message = "Creér ou rejoindre un salon de préparation.\n \n>>>>>      Consignes : \n \n-    I ) Pour créér le salon:\n1)  Clique sur le choix ' Créer un salon de préparation '.\n2)  Saisir votre prénom/pseudo... .\n3)  Partager le code d'accés au salon à vos amis.\n\n-    II ) Pour intégrer à un salon :\n1)  Clique sur le choix ' Rejoindre un salon de préparation '.\n2)  Saisir votre prénom/pseudo.\n3)  Saisir le code d'accés au salon. \n";
                // The positive button uses action 3, which SalonDialogListener handles in its
                // default branch: it closes this dialog and shows the create-or-join choice.
                builder.setPositiveButton("C'est compris !", new SalonDialogListener(activity, 3));
                builder.create().show();
        }
    }
}
