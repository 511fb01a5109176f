package com.dorsaza.tanuki.push

import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.DeliveryConstants
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import timber.log.Timber
import unnamed.BasketMenuViewModel

/** The reporters that start-up creates get the events of a job, with the code's names and properties. */
class AnalyticsTest : AppTest() {

    @Test
    fun deliveryKindChangeReachesAmplitudeAndAppMetrica() {
        val sent = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
        })
        val main = launchMain()
        waitFor { main.get().navController().currentDestination?.id != R.id.splashFragment }
        GlobalContext.get().get<BasketMenuViewModel>().changeDeliveryType(deliveryTypeId = DeliveryConstants.DELIVERY_SELF.id)
        assertTrue(sent.contains("Amplitude: eventName: Delivery type change, properties: {\"new_delivery_type\":\"pickup\"}"))
        assertTrue(sent.contains("AppMetrica.Reporter: eventName: Delivery type change, args: {new_delivery_type=pickup}"))
        Timber.uprootAll()
    }
}
