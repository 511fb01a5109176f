package com.dorsaza.tanuki.core.di

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.Chat
import unnamed.ChatImageCompressor
import unnamed.ChatViewModel
import unnamed.ImageCompressor
import unnamed.UserSession

/** The chat: the signed-in user that its session is opened for, and the chat screens' view model. */
val chatModule = module {
    single { UserSession(get()) }
    viewModel { ChatViewModel(ChatImageCompressor(ImageCompressor(androidContext()), Chat)) }
}
