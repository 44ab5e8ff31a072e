// Stand-in for the app's server-side SQL scripts: runs the posted `sql` form field on MariaDB, with the fields p1, p2, ... as its values.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Settings (system properties): sql.port (8765), db.url (jdbc:mariadb://127.0.0.1:3306/quiz),
 * db.user (quiz), db.password (quiz). The form fields p1, p2, ... are bound to the statement's ?
 * marks in order. A query answers a JSON array of row objects (values as
 * text, SQL NULL as null), any other statement answers "good", a failure "error <SQL state>".
 */
public final class SqlEndpoint {
    private final HttpServer server;

    private SqlEndpoint(HttpServer server) {
        this.server = server;
    }

    public static int port() {
        return Integer.getInteger("sql.port", 8765);
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port, see localPort()). */
    public static SqlEndpoint start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SqlEndpoint::handle);
        server.start();
        return new SqlEndpoint(server);
    }

    public int localPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(port());
        System.out.println("SQL endpoint on http://127.0.0.1:" + port() + "/");
    }

    /** A connection to db.url with the db.* settings (the driver is called directly). */
    public static Connection connect() throws SQLException {
        return open(dbUrl(), false);
    }

    /** Creates the database of db.url when missing, then runs the script (statements end in ';'). */
    public static void runScript(String script) throws SQLException {
        String url = dbUrl();
        int slash = url.indexOf('/', url.indexOf("//") + 2);
        String name = url.substring(slash + 1).replaceFirst("\\?.*", "");
        try (Connection c = open(url.substring(0, slash + 1), false); Statement st = c.createStatement()) {
            st.execute("CREATE DATABASE IF NOT EXISTS `" + name + "` CHARACTER SET utf8mb4");
        }
        try (Connection c = open(url, true); Statement st = c.createStatement()) {
            st.execute(script);
        }
    }

    private static Connection open(String url, boolean multiQueries) throws SQLException {
        Properties props = new Properties();
        props.setProperty("user", System.getProperty("db.user", "quiz"));
        props.setProperty("password", System.getProperty("db.password", "quiz"));
        props.setProperty("allowMultiQueries", String.valueOf(multiQueries));
        return new org.mariadb.jdbc.Driver().connect(url, props);
    }

    private static String dbUrl() {
        return System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/quiz");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = run(body);
        } catch (SQLException e) {
            answer = "error " + e.getSQLState();
        } catch (RuntimeException e) {
            answer = "error";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String formField(String body, String key) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String run(String body) throws SQLException {
        try (Connection c = connect(); PreparedStatement st = c.prepareStatement(formField(body, "sql"))) {
            for (int i = 1; formField(body, "p" + i) != null; i++) {
                st.setString(i, formField(body, "p" + i));
            }
            if (!st.execute()) {
                return "good";
            }
            StringBuilder json = new StringBuilder("[");
            ResultSet rs = st.getResultSet();
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                json.append(json.length() > 1 ? ",{" : "{");
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    String value = rs.getString(i);
                    json.append(i > 1 ? "," : "").append(quote(meta.getColumnLabel(i))).append(':')
                            .append(value == null ? "null" : quote(value));
                }
                json.append('}');
            }
            return json.append(']').toString();
        }
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
