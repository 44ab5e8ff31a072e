/*
 * Volley string request that sends one fixed SQL SELECT as its sql form parameter, picked by
 * queryType when Volley builds the body. Type 0 counts the questions, 1 lists the domains with
 * their subdomains, and any other value reads the ads table; no query contains outside input.
 */
package app.quiz;

import java.util.HashMap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class QueryRequest extends StringRequest
{
    /**
     * Only 0 and 1 are tested; every other value falls through to the ads query.
     */
    public final int queryType;

    /**
     * @param type 0 = questions count, 1 = domains and subdomains, otherwise the IDs ads
     * */
    public QueryRequest(int method, String url, Response.Listener<String> okListener, Response.ErrorListener errorListener, int type)
    {
        super(method, url, okListener, errorListener);
        queryType = type;
    }

    @Override
    public final HashMap getParams()
    {
        HashMap params = new HashMap();

        switch (queryType)
        {
            case 0:
                // MySQL Database -- table:cs_tbl_qs --
                params.put("sql", "SELECT COUNT(id_qs) as COUNT FROM `cs_tbl_qs`");
            break;
            case 1:
                // The left join keeps domains that have no subdomain, with null subdomain columns,
                // and the rows come back ordered by order_subdomain.
                params.put("sql", "SELECT cs_tbl_domains.id ," +
                        "`domain`, `id_subdomain`,`subdomain` FROM `cs_tbl_domains` " +
                        "LEFT JOIN `cs_tbl_subdomains` " +
                        "ON cs_tbl_domains.id = cs_tbl_subdomains.id " +
                        "ORDER BY `order_subdomain`"); // MySQL Database -- table:cs_tbl_domains JOIN cs_tbl_subdomains --
            break;
            default:
                params.put("sql", "SELECT * FROM `cs_tbl_IdAds`"); // MySQL Database -- table:cs_tbl_IdAds --
        }

        return params;
    }
}
