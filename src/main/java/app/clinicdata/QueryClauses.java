/*
 * Supplies a SQL condition string selecting rows whose active column equals 1.
 */
package app.clinicdata;

public class QueryClauses {
    @Deprecated
    public static String activeFilter() {
        return "active = 1";
    }
}
