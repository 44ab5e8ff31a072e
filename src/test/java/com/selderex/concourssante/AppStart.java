/*
 * Starts the SQL endpoint on its configured port and opens the launcher screen under Robolectric.
 * It prints the question-count line and each domain row, then stops the endpoint.
 */
package com.selderex.concourssante;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SqlEndpoint;

/** The start (start.sh, not a test): the SQL endpoint, then the launcher screen; prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        SqlEndpoint endpoint = SqlEndpoint.start(SqlEndpoint.port());
        // startMain returns only after the domain list and the count text have been filled from
        // the endpoint, so the prints see loaded data.
        n01_MainActivity main = AppTestSupport.startMain();
        System.out.println(main.qsCountTextView.getText());
        for (Object domain : AppTestSupport.items(main.domainsListView)) {
            System.out.println("  " + domain);
        }
        endpoint.stop();
    }
}
