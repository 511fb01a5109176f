/*
 * Client for the phone-number hint sign-in API. The constructor gives each instance a random
 * session id, and getPhoneNumberFromIntent pulls the chosen number out of a result intent or
 * throws ApiException.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class PhoneNumberHintClient extends FusedLocationClient {
   public static final ApiDescriptor API;
   public final String sessionId;

   static {
      EncodingStrategy encodingStrategy = new EncodingStrategy(1);
      ApiClientBuilder apiClientBuilder = new ApiClientBuilder(4);
      API = new ApiDescriptor("Auth.Api.Identity.SignIn.API", apiClientBuilder, encodingStrategy);
   }

   public PhoneNumberHintClient(FragmentActivity fragmentActivity, IdentityOptions options) {
      super(fragmentActivity, fragmentActivity, API, options, ApiSettings.DEFAULT);
      byte[] nonce = new byte[16];
      RandomSource.random.nextBytes(nonce);
      // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING, so the 16 random bytes become a
      // 22-character id.
      this.sessionId = Base64.encodeToString(nonce, 11);
   }

   public final String getPhoneNumberFromIntent(Intent intent) throws ApiException {
      if (intent == null) {
         throw new ApiException(Status.g);
      }

      Parcelable.Creator<Status> creator = Status.CREATOR;
      byte[] statusBytes = intent.getByteArrayExtra("status");
      // The status arrives serialized as bytes under "status"; a missing extra gives a null
      // status.
      Status status = (Status)(statusBytes == null ? null : ParcelableCodec.deserialize(statusBytes, creator));
      if (status == null) {
         throw new ApiException(Status.i);
      } else if (!status.O0()) {
         throw new ApiException(status);
      } else {
         String phoneNumber = intent.getStringExtra("phone_number_hint_result");
         if (phoneNumber == null) {
            throw new ApiException(Status.g);
         } else {
            return phoneNumber;
         }
      }
   }
}
