package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Needs MariaDB with the db.* settings (see SqlEndpoint). */
public class SqlEndpointTest {
    private static SqlEndpoint endpoint;

    @BeforeClass
    public static void setUp() throws Exception {
        SqlEndpoint.runScript("DROP TABLE IF EXISTS endpoint_test;"
                + "CREATE TABLE endpoint_test (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(20), note VARCHAR(20));"
                + "INSERT INTO endpoint_test (name, note) VALUES ('Hygiène \"A\"', NULL);");
        endpoint = SqlEndpoint.start(0);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        endpoint.stop();
        SqlEndpoint.runScript("DROP TABLE endpoint_test");
    }

    // Posts the form body as Volley does
    private static String post(String sql) throws Exception {
        URL url = new URL("http://127.0.0.1:" + endpoint.localPort() + "/any");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("sql=" + URLEncoder.encode(sql, StandardCharsets.UTF_8) + "&").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void queryAnswersRowsWithNullAsJsonNull() throws Exception {
        assertEquals("[{\"name\":\"Hygiène \\\"A\\\"\",\"remark\":null}]",
                post("SELECT name, note AS remark FROM endpoint_test WHERE id = 1"));
        assertEquals("[]", post("SELECT name FROM endpoint_test WHERE id = 0"));
    }

    @Test
    public void otherStatementAnswersGood() throws Exception {
        assertEquals("good", post("UPDATE endpoint_test SET note = 'vu' WHERE id = 0"));
    }

    @Test
    public void failureAnswersWithoutGood() throws Exception {
        String answer = post("SELEC good FROM endpoint_test");
        assertFalse(answer, answer.toLowerCase().contains("good"));
        assertEquals("error 42000", answer);
    }
}
