package com.dorsaza.tanuki.data.network.model

object Links {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL.
     */
    const val AUTH_CODE_ENDPOINT = "v1/messages/code"

}
