package com.dorsaza.tanuki.push

import com.amplitude.api.AmplitudeClient
import com.dorsaza.tanuki.profile.ProfileTestBase
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * AmplitudeTracker's start-up observers: a sign-in sets the user's Amplitude properties, a screen change is reported.
 * The tracker is one object for the process, as in the app, and observes the first start's stores: a package of its
 * own to instrument gives this class a sandbox (a process) of its own.
 */
@Config(instrumentedPackages = ["com.amplitude"])
class AmplitudeObserversTest : ProfileTestBase() {
    private val sent = Collections.synchronizedList(mutableListOf<String>())

    @Before fun listen() = Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
    })

    @After fun unlisten() = Timber.uprootAll()

    @Test
    fun signInSetsTheUsersPropertiesAndAScreenChangeIsReported() {
        startSignedIn("+79990004455")
        val profile = openProfile()
        waitFor { sent.any { it.startsWith("setUserIdentify - identify object") } }
        assertTrue(sent.contains("setUserIdentify - identify object - {\"\$set\":{\"points\":0,\"orders_count_total\":0,\"permission_location\":\"authorized\",\"permission_push\":\"authorized\"}}"))
        waitFor { GlobalContext.get().get<AmplitudeClient>().userId == "1" }

        profile.tapRow("Редактировать профиль")
        waitFor { sent.contains("AppMetrica.Reporter: eventName: Profile info screen view, args: {source=Profile screen view}") }
        assertTrue(sent.contains("Amplitude: eventName: Profile info screen view, properties: {\"source\":\"ЛК профиль\"}"))
    }
}
