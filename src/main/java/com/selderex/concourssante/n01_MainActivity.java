/*
 * Starts the app. It picks the light or dark theme and binds the question count and domain list
 * views. It stops with an offline message when there is no network. When there is a network, it
 * runs a consent check that calls onConsentChecked, which asks for two config documents. The
 * static fields hold URLs and flags that later screens read. showMessageDialog is a shared helper
 * for titled messages.
 */
package com.selderex.concourssante;

import network.NetworkState;

import app.quiz.ConsentChecker;
import app.quiz.ConsentListener;
import app.quiz.DialogClickHandler;
import app.quiz.QuizCallbacks;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import compat.CompatDelegate;

import consent.ConsentStore;

import documents.DocumentStore;

import messages.MessageBar;

import org.json.JSONArray;

/**
 * Launcher screen: reads the server URLs and the start-up messages from the config documents, then
 * shows the question count and the list of domains (see QuizCallbacks).
 */
public class n01_MainActivity extends Activity {
    // set from the config document doc_urlsPHP
    public static String urlQsCount, urlSelectSalonTbl, urlSelectQSinfo, urlSqlStatement,
            urlSelectIDsaloniste;
    public String urlSelectAllDomainsSubdomains, urlSelectIdAds;
    // set from the table cs_tbl_IdAds
    public static String interstitialAdId;
    /**
     * These flags start true and keep that value until config data sets them otherwise.
     */
    public static boolean showBanners = true, showInAppReview = true, salonEnabled = true;
    public JSONArray idAdsJsonArray;

    public ArrayAdapter<String> domainsAdapter;
    public String jsonResponseDomainSubdomain;
    public TextView qsCountTextView;
    public ListView domainsListView;
    public ConsentStore consentStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode value 2 selects the dark screen theme, and every other value selects the
        // light one.
        if (CompatDelegate.defaultNightMode == 2) {
            setTheme(R.style.AppTheme_ScreenDark);
        } else {
            setTheme(R.style.AppTheme_Screen);
        }
        setContentView(R.layout.activity_main);
        qsCountTextView = findViewById(R.id.id_qs_count);
        domainsListView = findViewById(R.id.id_domains_list);

        // Returning here means the consent check and the config document loads never run, so the
        // URL fields stay unset.
        if (!NetworkState.isConnected(this)) {
            MessageBar.make(findViewById(android.R.id.content),
                    "Vous êtes actuellement hors ligne, veuillez vérifier votre connexion Internet", 0).show();
            return;
        }
        consentStore = new ConsentStore(this);
        // The consent store must exist before the check starts, because the check's result comes
        // back through onConsentChecked.
        new ConsentChecker(new ConsentListener(this)).checkConsent();
    }

    /**
     * The two document requests are independent, so their callbacks may arrive in either order.
     */
    public final void onConsentChecked() {
        DocumentStore.get("doc_urlsPHP", new QuizCallbacks(this, 1));
        DocumentStore.get("doc_msgs", new QuizCallbacks(this, 2));
    }

    /** A fixed message can't be dismissed; an empty message is not shown. */
    public static void showMessageDialog(String title, String message, boolean fixed, Activity activity) {
        if (message.isEmpty()) {
            return;
        }
        dialogs.DialogBuilder builder = new dialogs.DialogBuilder(activity);
        ui.DialogParams params = builder.params;
        params.title = title;
        params.message = message;
        // A fixed dialog is neither cancelable nor given a button, so the user cannot close it.
        params.cancelable = !fixed;
        if (!fixed) {
            builder.setPositiveButton("OK", new DialogClickHandler(0));
        }
        builder.create().show();
    }
}
