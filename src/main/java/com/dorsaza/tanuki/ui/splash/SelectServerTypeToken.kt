/*
 * Gson type token for reading a nullable list of nullable servers.
 */
package com.dorsaza.tanuki.ui.splash

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.network.Server

internal class SelectServerTypeToken : TypeToken<List<Server?>?>()
