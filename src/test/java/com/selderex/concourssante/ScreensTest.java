/*
 * Checks the screens before the quiz. The main screen shows its count, domains, first message and
 * ad id, and reacts to offline or unreachable-server states. Consent reaches the main screen, and
 * a domain lists its subdomains. A subdomain builds its series or reports an empty bank, and the
 * series list opens questions with blank answers hidden.
 */
package com.selderex.concourssante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import app.quiz.ConsentChecker;
import app.quiz.ConsentListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** The main screen, consent, the domain and subdomain screens, the series list. */
public class ScreensTest extends AppTestSupport {

    @Test
    public void mainScreenShowsTheMessageTheCountAndTheDomains() throws Exception {
        n01_MainActivity main = startMain();
        // The count line reflects the 21 questions inserted by AppTestSupport.
        assertEquals("- Note: la base de données de l'application ' Concours santé ' comporte, à ce moment 21 questions.",
                main.qsCountTextView.getText().toString());
        assertEquals(Arrays.asList("Infirmier", "Sage-femme"), items(main.domainsListView));
        // The first dialog must show msg01 from the stub message document.
        JSONObject msgs = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firestore/doc_msgs.json")), StandardCharsets.UTF_8));
        assertEquals(msgs.getString("msg01"), dialogMessage());
    }

    @Test
    public void adsIdsSkipTheRowsOfOtherApps() throws Exception {
        // This row belongs to another app. The id taken must still be the one stored for "Concours
        // santé".
        sql("INSERT INTO cs_tbl_IdAds (appName, adType, Ad_id) VALUES ('Autre', 'interstitial1', 'autre')");
        n01_MainActivity main = startMain();
        await(() -> main.idAdsJsonArray != null);
        assertEquals("test-interstitial", n01_MainActivity.interstitialAdId);
    }

    @Test
    public void mainScreenOfflineOrWithoutServerShowsItsMessages() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        // The current network is kept so it can be restored after the offline case.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network is what the screen treats as offline.
        connectivity.setActiveNetworkInfo(null);
        n01_MainActivity offline = Robolectric.buildActivity(n01_MainActivity.class).setup().get();
        assertEquals("Vous êtes actuellement hors ligne, veuillez vérifier votre connexion Internet", bar(offline));

        connectivity.setActiveNetworkInfo(network);
        // Connectivity is back but the SQL port is closed, so the data request fails. That gives
        // the "#01" error dialog and the connection toast.
        System.setProperty("sql.port", closedPort());
        Robolectric.buildActivity(n01_MainActivity.class).setup();
        await(() -> "#01) Oups !".equals(String.valueOf(shadowOf(dialog()).getTitle())));
        assertEquals("veuillez vérifier votre connexion Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentCheckReachesTheMainScreen() {
        n01_MainActivity main = startMain();
        // Nulling the URL first proves that the consent path itself sets it again.
        main.urlSelectAllDomainsSubdomains = null;
        new ConsentChecker(new ConsentListener(main)).checkConsent();
        assertTrue(main.urlSelectAllDomainsSubdomains.endsWith("/selectAllDomainsSubdomains"));
    }

    @Test
    public void domainListsItsSubdomains() {
        n01_MainActivity main = startMain();
        click(main.domainsListView, 0);
        n02_activitySubdomain subdomains = next(main, n02_activitySubdomain.class);
        // Only domain 1's subdomains appear; "Obstétrique" belongs to domain 2.
        assertEquals(Arrays.asList("Pharmacologie", "Vide"), items(subdomains.subdomainsListView));
    }

    @Test
    public void subdomainBuildsItsSeriesAndShowsItsInfo() {
        n03_activityMode mode = openMode(0, 0);
        await(() -> n03_activityMode.seriesList != null);
        // The 21 questions split into one series of 20 and one series holding question 21.
        assertEquals(Arrays.asList("Série N°1 : questions 1 à 20", "Série N°2 : questions 21 à 21"), n03_activityMode.seriesList);
        mode.findViewById(R.id.id_info_individual).performClick();
        assertEquals("Mode Individuel", shadowOf(dialog()).getTitle());
        mode.findViewById(R.id.id_info_salon).performClick();
        assertTrue(shadowOf(dialog()).getTitle().toString().contains("Salon de préparation"));
    }

    @Test
    public void emptyBankShowsItsMessage() {
        // Subdomain position 1 is "Vide", which has no questions, so no series list is built.
        n03_activityMode mode = openMode(0, 1);
        await(() -> bar(mode) != null);
        assertEquals("La banque des questions sera bientôt ajouté ! Merci pour votre comprehension", bar(mode));
        assertNull(n03_activityMode.seriesList);
    }

    @Test
    public void seriesOpenAtTheirFirstQuestionWithBlankAnswersHidden() {
        n03_activityMode mode = openMode(0, 0);
        await(() -> n03_activityMode.seriesList != null);
        mode.findViewById(R.id.id_start_button).performClick();
        n04_activityQsSeries series = next(mode, n04_activityQsSeries.class);
        assertEquals(n03_activityMode.seriesList, items(series.seriesListView));
        // The banner layout holds a single child.
        assertEquals(1, ((ViewGroup) series.findViewById(R.id.id_banner_layout_series)).getChildCount());

        // Position 1 is series 2, which opens at question 21.
        click(series.seriesListView, 1);
        assertEquals("Question 21", next(series, n05_activityQsInterface.class).questionText.getText().toString());
        click(series.seriesListView, 0);
        n05_activityQsInterface quiz = next(series, n05_activityQsInterface.class);
        assertEquals("Question 1", quiz.questionText.getText().toString());
        // Question 1's answer3 is a single space and its answer4 is null, so both toggles and
        // label 4 are gone while answer 2 stays visible.
        assertEquals(View.VISIBLE, quiz.answerToggle2.getVisibility());
        assertEquals(View.GONE, quiz.answerToggle3.getVisibility());
        assertEquals(View.GONE, quiz.answerToggle4.getVisibility());
        assertEquals(View.GONE, quiz.label4.getVisibility());
    }
}
