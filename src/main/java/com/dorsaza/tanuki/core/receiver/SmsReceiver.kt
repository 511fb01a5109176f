/*
 * Handles SMS Retriever broadcasts. On a success status it takes the first run of digits in the
 * message and posts it to the auth interactor's smsCode. On timeout it only logs, and any other
 * action or status is ignored. The interactor is resolved lazily from Koin's global context the
 * first time a code is found.
 */
package com.dorsaza.tanuki.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber
import unnamed.AuthInteractor
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import unnamed.KoinInjection
import java.util.regex.Pattern

class SmsReceiver: BroadcastReceiver(), KoinComponent {

    /**
     * Held as Any, so its use casts it to Lazy and then to AuthInteractor; SYNCHRONIZED mode
     * resolves it only once.
     */
    val lazyAuth: Any = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInjection(this, 17))

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            if (status != null) {
                Timber.d("startSMSRetriever - status.statusCode- ${status.statusCode}")
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // A missing extra becomes the string "null", which has no digits, so
                        // nothing is posted.
                        val messageSms = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE).toString()
                        // For "Code 4821, valid 5 min", find() stops at "4821".
                        val code = (Pattern.compile("\\d+").matcher(messageSms)).let {
                            if (it.find())
                                it.group()
                            else null
                        }
                        if (code != null) {
                            ((lazyAuth as Lazy<*>).value as AuthInteractor).smsCode.postValue(code)
                            Timber.d("startSMSRetriever - code received")
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> Timber.d("startSMSRetriever - TIMEOUT")
                }
            }
        }
    }
}
