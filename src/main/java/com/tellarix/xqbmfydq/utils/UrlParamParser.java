/*
 * Finds a query parameter by splitting the text after the first question mark on ampersands. For
 * id=12&status=1, asking for status returns 1, and a key with no equals sign returns an empty
 * string.
 */
package com.tellarix.xqbmfydq.utils;

public class UrlParamParser {

    /**
     * The raw, undecoded value of the query parameter, or null when the URL has none of that name.
     */
    public static String getParam(String url, String name) {
        int query = url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            if (key.equals(name)) {
                return equals < 0 ? "" : pair.substring(equals + 1);
            }
        }
        return null;
    }
}
