// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * One handler of /api/CommonApi?API=Name. p holds the request's parameters (query, and for a POST the
 * body's ApiParamObj), looked up without regard to case. Returns the whole answer (see Reply).
 */
public interface Api {
    JSONObject call(CrmServer db, Map<String, String> p);
}
