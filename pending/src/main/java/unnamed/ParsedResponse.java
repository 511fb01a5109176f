/*
 * Pairs a parsed JSON object with its response metadata in two final fields.
 */
package unnamed;

import org.json.JSONObject;

public final class ParsedResponse {
   public final JSONObject json;
   public final ResponseMeta meta;

   public ParsedResponse(JSONObject json, ResponseMeta meta) {
      this.json = json;
      this.meta = meta;
   }
}
