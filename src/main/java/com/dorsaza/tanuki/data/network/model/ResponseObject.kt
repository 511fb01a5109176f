/*
 * Wraps a call result as either a body with its status code or a ServerException; each constructor
 * leaves the unused side null.
 */
package com.dorsaza.tanuki.data.network.model

class ResponseObject<T : Any> {
    var body: T?
    var code: Int
    var error: ServerException?

    constructor(body: T, code: Int){
        this.body = body
        this.code = code
        this.error = null
    }

    constructor(code: Int, error: ServerException){
        this.code = code
        this.error = error
        this.body = null
    }

    constructor(error: ServerException){
        // -1 marks an error that has no HTTP status, so it can never equal OK.
        this.code = -1
        this.error = error
        this.body = null
    }

    companion object {
        const val OK = 200
    }
}
