/*
 * Picks the base URL for these HTTP calls once, at construction: DEV gets the dev URL, while
 * SANDBOX and PROD share the prod URL.
 */
package unnamed

import okhttp3.OkHttpClient

class MobPaymentApi(env: Environment, serializer: ApiSerializer, client: OkHttpClient) :
    HttpCallExecutor(serializer, client) {

    private val url = when (env) {
        Environment.DEV -> BaseUrl.MOBPAYMENT_DEV_URL.url
        Environment.SANDBOX, Environment.PROD -> BaseUrl.MOBPAYMENT_PROD_URL.url
    }

    override fun getBaseUrl(): String {
        return url
    }

}
