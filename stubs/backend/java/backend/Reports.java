// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import java.util.Map;

/** Manager reports and charts, rankings, salespeople, targets. */
public final class Reports {

    private Reports() {
    }

    static void register(Map<String, Api> apis) {
    }
}
