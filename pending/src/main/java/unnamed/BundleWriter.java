/*
 * Writes a stored list of string ids into a target object, choosing the target type and the key
 * from kind.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zze;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleWriter implements SignalWriter {
   public final int kind;
   public final ArrayList ids;

   public BundleWriter(ArrayList ids, int kind) {
      this.kind = kind;
      this.ids = ids;
   }

   @Override
   public final void apply(Object target) {
      // Kinds 0 and 1 cast the target to Bundle, and any other kind casts it to JSONObject, so a
      // mismatched target throws ClassCastException. Example: ids ["a","b"] with kind 2 puts "eid"
      // = "a,b".
      switch (this.kind) {
         case 0:
            ((Bundle)target).putStringArrayList("ad_types", this.ids);
            return;
         case 1:
            ((Bundle)target).putStringArrayList("android_permissions", this.ids);
            return;
         default:
            JSONObject json = (JSONObject)target;

            try {
               json.put("eid", TextUtils.join(",", this.ids));
            } catch (JSONException e) {
               zze.zza("Failed putting experiment ids.");
            }

      }
   }
}
