package com.dorsaza.tanuki.ui.profile

import org.koin.android.ext.android.get

/** loyalty: the state that the about screen redraws its version on: the country that the app keeps. */
fun ProfileAboutServiceFragment.screenViewModel(): AuthSignInState = get()
