/*
 * Passes its constructor argument straight to ProtoBuilder and adds no members of its own.
 */
package unnamed;

public final class PreferencesSerializer extends ProtoBuilder {
   public PreferencesSerializer(androidx.datastore.preferences.protobuf.d builder) {
      super(builder);
   }
}
