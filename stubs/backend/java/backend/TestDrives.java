// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import java.util.Map;

/** Test drives and their ratings; car stock. */
public final class TestDrives {

    private TestDrives() {
    }

    static void register(Map<String, Api> apis) {
    }
}
