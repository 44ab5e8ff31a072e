/*
 * Runs the mode screen for one subdomain. It disables both buttons, clears series left from an
 * earlier subdomain, then starts the question request and the interstitial ad load in parallel.
 * The loaded questions are split into series of twenty, whose titles go into static fields that
 * later screens read. The mode buttons, info links, join dialog and its paste and join buttons all
 * route through listener objects that take this activity and an action number.
 */
package com.selderex.concourssante;

import app.quiz.ActionClickListener;
import app.quiz.DialogClickHandler;
import app.quiz.ModeButtonListener;
import app.quiz.SalonJoinListener;
import app.quiz.SalonLoadCallback;
import app.quiz.SalonRequest;
import app.quiz.SalonResponseCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import compat.CompatDelegate;

import messages.MessageBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the questions of the picked subdomain and cuts them into series of 20; offers the
 * individual mode (n04) and the salon, where friends answer the same series.
 */
public class n03_activityMode extends Activity {
    // shared with n04, n05 and the listeners
    public static ArrayList<String> seriesList;
    /**
     * These are static, so a new mode screen replaces the previous screen's buttons and results
     * for every reader.
     */
    public static String allQuestionsResponse;
    public static InterstitialAd loadedAd;
    public static Button startButton, salonButton;
    public static View loadingView;

    // salon
    public String pseudo, salonCode, serieSalon = "", idSubdomain;
    public JSONArray salons;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CompatDelegate.defaultNightMode == 2) {
            setTheme(R.style.AppTheme_ScreenDark);
        } else {
            setTheme(R.style.AppTheme_Screen);
        }
        setContentView(R.layout.activity_mode);
        idSubdomain = getIntent().getStringExtra("extra_ID_subDomain");
        startButton = findViewById(R.id.id_start_button);
        salonButton = findViewById(R.id.id_salon_button);
        loadingView = findViewById(R.id.id_loading);
        // The number passed to each ModeButtonListener chooses its action: 3 and 4 for the two
        // mode buttons, 0 and 2 for the info links.
        startButton.setOnClickListener(new ModeButtonListener(this, 3));
        salonButton.setOnClickListener(new ModeButtonListener(this, 4));
        findViewById(R.id.id_info_individual).setOnClickListener(new ModeButtonListener(this, 0));
        findViewById(R.id.id_info_salon).setOnClickListener(new ModeButtonListener(this, 2));
        // enabled again by SalonLoadCallback once the ad has answered
        startButton.setEnabled(false);
        salonButton.setEnabled(false);

        // the series of the previously picked subdomain
        seriesList = null;
        allQuestionsResponse = null;
        // The question load and the ad load are both asynchronous, and neither waits for the
        // other.
        loadQuestions();
        loadInterstitialAd(this);
    }

    public final void loadQuestions() {
        SalonResponseCallback callback = new SalonResponseCallback(this, 4);
        // One SalonResponseCallback object serves as both the success listener and the error
        // listener of this request.
        Volley.newRequestQueue(this).add(new SalonRequest(this, n01_MainActivity.urlSelectQSinfo, callback, callback, 0));
    }

    public static void loadInterstitialAd(Context context) {
        // The ad unit id comes from a static field of the main screen, so it must already be set
        // when this runs.
        InterstitialAd.load(context, n01_MainActivity.interstitialAdId, new AdRequest(new AdRequest.Builder(2)), new SalonLoadCallback());
    }

    /** One series per 20 questions, in the order of allQuestionsResponse. */
    public static void onQuestionsLoaded(n03_activityMode activity) {
        try {
            // Only the array length is used here; the question contents are read elsewhere from
            // allQuestionsResponse.
            int count = new JSONArray(allQuestionsResponse).length();
            ArrayList<String> titles = new ArrayList<>();
            for (int first = 0; first < count; first += 20) {
                // With 45 questions, first takes the values 0, 20 and 40, giving "Série N°1 :
                // questions 1 à 20", "N°2 : questions 21 à 40" and "N°3 : questions 41 à 45".
                // Math.min trims the last series, and 0 questions gives an empty list.
                titles.add("Série N°" + (first / 20 + 1) + " : questions " + (first + 1) + " à " + Math.min(first + 20, count));
            }
            // The list is published only after the loop completes, so a parse failure leaves
            // seriesList null.
            seriesList = titles;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessage("Oups! Erreur [2]");
        }
    }

    public static void leaveQuiz(Activity activity) {
        activity.finish();
    }

    public static void showInfoDialog(n03_activityMode activity, String title, String message) {
        dialogs.DialogBuilder builder = new dialogs.DialogBuilder(activity);
        builder.params.title = title;
        builder.params.message = message;
        // DialogClickHandler gets kind 1 here, while the main screen's message dialog uses kind 0.
        builder.setPositiveButton("OK", new DialogClickHandler(1));
        builder.create().show();
    }

    public final void showMessage(String message) {
        MessageBar.make(findViewById(android.R.id.content), message, 0).show();
    }

    /** The salon dialog, to type or paste the code of a friend's salon. */
    public final void showJoinDialog() {
        // The dialog is built again on every call, so fields typed earlier are not kept.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.n_11_dialog_salon);
        dialog.setCancelable(true);
        EditText pseudoInput = dialog.findViewById(R.id.et_pseudo);
        TextView codeView = dialog.findViewById(R.id.tvCodeSalon);
        Button pasteButton = dialog.findViewById(R.id.bt_copyCode);
        Button joinButton = dialog.findViewById(R.id.bt_openSalon);
        pasteButton.setText("Coller");
        joinButton.setText("Rejoindre");
        // The paste button is given the code view as its target.
        pasteButton.setOnClickListener(new ActionClickListener(this, 0, codeView));
        // The join listener receives the pseudo input, the code view and the dialog, so it can
        // read both values and close the dialog.
        joinButton.setOnClickListener(new SalonJoinListener(this, pseudoInput, codeView, dialog));
        dialog.show();
    }
}
