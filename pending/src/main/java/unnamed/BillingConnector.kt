/*
 * Creates a billing client with a purchases listener and pending purchases enabled, then starts
 * connecting; the connection-state callback receives listener, client and context.
 */
package unnamed

import com.android.billingclient.api.BillingClient

class BillingConnector(
    val billingContext: ExpressionBuilder,
    val listener: com.yandex.metrica.impl.ob.i,
) : BillingConnectorBase() {

    override fun connect() {
        val context = billingContext
        val client = BillingClient.newBuilder(context.context)
            .setListener(PurchasesListener())
            .enablePendingPurchases()
            .build()
        client.startConnection(ConnectionStateListener(listener, client, context))
    }
}
