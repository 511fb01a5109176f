package com.dorsaza.tanuki.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber
import unnamed.AuthInteractor
import unnamed.GlobalKoin
import unnamed.Koin
import unnamed.KoinComponent
import unnamed.KoinInjection
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.SynchronizedLazy
import java.util.regex.Pattern

/**
 * Receives SMS Retriever broadcasts and posts the first digit run from a successful message as the
 * SMS code.
 */
class SmsReceiver: BroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily under a lock, so the Koin lookup happens only when a code is first posted.
     */
    val lazyAuth: Any = LazyFactory.create(LazyMode.SYNCHRONIZED, KoinInjection(this, 17))

    override fun getKoin(): Koin = GlobalKoin.get()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            if (status != null) {
                Timber.b("startSMSRetriever - status.statusCode- ${status.statusCode}")
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val messageSms = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE).toString()
                        // Takes the first run of digits. "Your code 4821, valid 5 min" yields
                        // "4821".
                        val lengthSms = (Pattern.compile("\\d+").matcher(messageSms)).let {
                            if (it.find())
                                it.group()
                            else null
                        }
                        // A message without digits, or a missing one (read as "null"), posts
                        // nothing.
                        if (lengthSms != null) {
                            ((lazyAuth as SynchronizedLazy).value as AuthInteractor).smsCode.post(lengthSms)
                            Timber.b("startSMSRetriever - code received")
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> Timber.b("startSMSRetriever - TIMEOUT")
                }
            }
        }
    }
}
