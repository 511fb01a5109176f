package com.dorsaza.tanuki.new_architercture.error.view

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.ContactsViewModel

/** The activity's contacts view model, which the dialog follows. */
fun ServiceContactsDialog.activityViewModel(): ContactsViewModel = ViewModelProvider(requireActivity())[ContactsViewModel::class.java]

/** Runs [block] while the owner is at least started. */
@Suppress("DEPRECATION")
fun LifecycleCoroutineScope.launchWhenActive(block: suspend CoroutineScope.() -> Unit): Job = launchWhenStarted(block)
