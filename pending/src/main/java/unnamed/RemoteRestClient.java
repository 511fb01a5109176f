/*
 * Network capability whose initConfig sets up the network kit with the context field and registers
 * a REST service, built with the given timeout and retry settings, through
 * StringFormatter.setService. The context field is public and read by initConfig, so assign it
 * before that call.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

public final class RemoteRestClient implements NetworkCapability {
    public Context context;

    @Override
    public final NetworkResponse get(NetworkRequest networkRequest) {
        NetworkResponse networkResponse = new NetworkResponse();
        networkRequest.getUrl();
        networkRequest.getHeaders();
        throw null;
    }

    @Override
    public final void initConfig(int timeout, int retryCount) {
        try {
            try {
                NetworkKit.init(this.context, new NetworkCallbackImpl());
                // The single timeout value sets both the connect timeout and the overall call
                // timeout; retryCount becomes the retry count on connection failure.
                StringFormatter.setService(new RestClient.Builder().httpClient(new HttpClient.Builder().connectTimeout(timeout).callTimeout(timeout).retryTimeOnConnectionFailure(retryCount).build()).build().create(RemoteRestService.class));
            } catch (Exception e) {
                // Any init exception is turned into one whose message is prefixed with
                // "RemoteRestClient init failed, " and built from the caught exception.
                String message = ViewModelCreator.appendMessage(e, PrimitiveSet.builder("RemoteRestClient init failed, "));
                throw DelayKt.createException("RemoteRestClient", message, new Object[0], 2001L, message);
            }
        } catch (Throwable thrown) {
            // The wrapped exception from the inner catch also lands here and is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final NetworkResponse post(NetworkRequest networkRequest) {
        NetworkResponse networkResponse = new NetworkResponse();
        networkRequest.getUrl();
        networkRequest.getHeaders();
        networkRequest.getBody();
        throw null;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
