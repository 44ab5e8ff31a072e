/*
 * Gives the screen tests a shared base. Before every test it recreates the schema, fills it with
 * fixed rows and points the app at a running SQL endpoint. The static helpers query the database,
 * drive Robolectric screens, dialogs and lists, and poll the main looper until asynchronous
 * results arrive. Screens chain through next(), which takes the intent the previous activity
 * started, so openMode and openSeries walk main, subdomain, mode and series screens in the app's
 * own order.
 */
package com.selderex.concourssante;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.SqlEndpoint;

/**
 * The back end for the screen tests: database quiz_test with the shipped schema and the tests' own
 * data, and the SQL endpoint on a free port that the shipped doc_urlsPHP then points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    static SqlEndpoint endpoint;

    @Before
    public void loadBackend() throws Exception {
        System.setProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/quiz_test");
        if (endpoint == null) {
            // Port 0 lets the system pick a free port; the real one is read back through
            // localPort().
            endpoint = SqlEndpoint.start(0);
        }
        // This is republished before every test because ScreensTest overwrites sql.port with a
        // closed port, and the next test would otherwise inherit it.
        System.setProperty("sql.port", String.valueOf(endpoint.localPort()));
        // The inserts below use fixed ids, so they depend on this script giving each test the same
        // starting tables.
        SqlEndpoint.runScript(new String(Files.readAllBytes(Paths.get("stubs/server/schema.sql")), StandardCharsets.UTF_8));
        // Domain 1 sits at list position 0 and domain 2 at position 1. Subdomain 11 ("Vide") gets
        // no questions, which ScreensTest uses for the empty-bank case.
        sql("INSERT INTO cs_tbl_domains (id, domain) VALUES (1, ?), (2, ?)", "Infirmier", "Sage-femme");
        sql("INSERT INTO cs_tbl_subdomains (id_subdomain, id, subdomain, order_subdomain) VALUES (10, 1, ?, 1), (11, 1, ?, 2), (12, 2, ?, 3)",
                "Pharmacologie", "Vide", "Obstétrique");
        // 21 questions: series 1 holds 1-20, series 2 holds 21; question 1 has a blank and a null
        // answer and an earlier report, question 2 has choose counts 1 and 3
        for (int q = 1; q <= 21; q++) {
            // Every question goes into subdomain 10 ("Pharmacologie"); subdomains 11 and 12
            // receive none.
            sql("INSERT INTO cs_tbl_qs (id_qs, id_subdomain, question, answer1, answer2, answer3, answer4, answer5, source, choose1, choose2, report)"
                    + " VALUES (?, 10, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", q, "Question " + q, "A" + q, "B" + q, q == 1 ? " " : "C" + q,
                    q == 1 ? null : "D" + q, "E" + q, "Source " + q, q == 2 ? 1 : 0, q == 2 ? 3 : 0, q == 1 ? "2" : null);
        }
        // Both rows belong to the app name "Concours santé": one holds the interstitial id, the
        // other a showBanners flag set to "true".
        sql("INSERT INTO cs_tbl_IdAds (appName, adType, Ad_id) VALUES (?, ?, ?), (?, ?, ?)",
                "Concours santé", "interstitial1", "test-interstitial", "Concours santé", "showBanners", "true");
    }

    /**
     * Each call opens and closes its own connection, and the values fill the ? placeholders in
     * order.
     */
    static void sql(String statement, Object... values) throws Exception {
        try (Connection c = SqlEndpoint.connect(); PreparedStatement st = prepare(c, statement, values)) {
            st.execute();
        }
    }

    /** The first column of the first row, or null without rows. */
    static String value(String query, Object... values) throws Exception {
        // getString returns numeric columns as text, so choose1 = 1 comes back as "1", which is
        // the form awaitValue compares.
        try (Connection c = SqlEndpoint.connect(); PreparedStatement st = prepare(c, query, values)) {
            ResultSet rows = st.executeQuery();
            return rows.next() ? rows.getString(1) : null;
        }
    }

    private static PreparedStatement prepare(Connection c, String statement, Object... values) throws Exception {
        PreparedStatement st = c.prepareStatement(statement);
        // JDBC parameters are 1-based, so values[0] binds to the first ?.
        for (int i = 0; i < values.length; i++) {
            st.setObject(i + 1, values[i]);
        }
        return st;
    }

    /**
     * getItemAtPosition reads the adapter, so the list holds the adapter's items (for example
     * domain names), not row views.
     */
    static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i));
        }
        return items;
    }

    /** A port that nothing listens on. */
    static String closedPort() throws Exception {
        // The socket takes a free port and closes it on return, leaving a port number nothing
        // listens on. Requests sent there fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            return String.valueOf(socket.getLocalPort());
        }
    }

    /** Runs the main looper (where Volley delivers) until done, for 20 s at most. */
    static void await(BooleanSupplier done) {
        // At most 1000 rounds of a 20 ms sleep, about 20 s. The looper is idled before the check
        // so queued callbacks run first, and a condition already met returns without sleeping.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * A missing row yields null, which never equals expected, so polling continues. A SQL
     * exception ends the wait at once as an AssertionError.
     */
    static void awaitValue(String expected, String query, Object... values) {
        await(() -> {
            try {
                return expected.equals(value(query, values));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Starts the screen that the activity asked for, from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be taken
        // only once. The class check fails before any wrong screen is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(ListView list, int position) {
        // The position is also passed as the row id, so listeners that read the id see the
        // position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static AlertDialog dialog() {
        // Idling first shows any dialog still posted to the main looper. If none was shown, the
        // previous latest dialog is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the positive button of the newest dialog; its listener runs on the main looper. */
    static void positive() {
        // Idling after the click lets the listener's work, and anything it posts, finish before
        // the caller checks.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** The text of the newest message bar shown in the activity, or null. */
    static String bar(Activity activity) {
        SnackbarContentLayout bar = barLayout(activity.findViewById(android.R.id.content));
        return bar == null ? null : bar.getMessageView().getText().toString();
    }

    static SnackbarContentLayout barLayout(ViewGroup group) {
        // Children are scanned from last to first and nested groups depth-first, so the most
        // recently added bar wins when several are attached.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            SnackbarContentLayout bar = child instanceof SnackbarContentLayout ? (SnackbarContentLayout) child
                    : child instanceof ViewGroup ? barLayout((ViewGroup) child) : null;
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    static n01_MainActivity startMain() {
        n01_MainActivity main = Robolectric.buildActivity(n01_MainActivity.class).setup().get();
        // Both the domain list and the count text come from the endpoint, so the screen counts as
        // ready only when both are non-empty.
        await(() -> main.domainsListView.getCount() > 0 && main.qsCountTextView.length() > 0);
        return main;
    }

    /** Main screen, then the domain and the subdomain at these positions. */
    static n03_activityMode openMode(int domain, int subdomain) {
        n01_MainActivity main = startMain();
        click(main.domainsListView, domain);
        n02_activitySubdomain subdomains = next(main, n02_activitySubdomain.class);
        click(subdomains.subdomainsListView, subdomain);
        return next(subdomains, n03_activityMode.class);
    }

    /** Individual mode, series 1 of "Pharmacologie". */
    static n05_activityQsInterface openSeries() {
        // Positions 0 and 0 are "Infirmier", then "Pharmacologie". seriesList is static and is
        // filled asynchronously, so the start button waits until it is non-null.
        n03_activityMode mode = openMode(0, 0);
        await(() -> n03_activityMode.seriesList != null);
        mode.findViewById(R.id.id_start_button).performClick();
        n04_activityQsSeries series = next(mode, n04_activityQsSeries.class);
        // Position 0 is series 1, questions 1 to 20.
        click(series.seriesListView, 0);
        return next(series, n05_activityQsInterface.class);
    }
}
