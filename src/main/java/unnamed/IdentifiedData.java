/*
 * Contract for objects that expose a string id together with a JSONObject of data.
 */
package unnamed;

import org.json.JSONObject;

public interface IdentifiedData {
    JSONObject getData();

    String getId();
}
