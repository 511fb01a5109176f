/*
 * Holds a call outcome, which is either a payload or a ServerException, each with an optional
 * code.
 */
package com.dorsaza.tanuki.data.network.model

sealed class Result<out T> {
    data class Success<T : Any>(val data: T, val code: Int? = null) : Result<T>()
    data class Error(val error: ServerException, val code: Int? = null) : Result<Nothing>()

    suspend fun doOnError(action: suspend (ServerException, Int?) -> Unit): Result<T> {
        if(this is Error) action(this.error, this.code)
        return this
    }

    /**
     * Only Success runs mapping and keeps its code; Error passes through unchanged, since
     * Result<Nothing> fits any Result<R>.
     */
    suspend fun <R : Any> map(mapping: suspend (T) -> R): Result<R> =
        when (this) {
            is Success -> {
                val mapped = mapping(this.data)
                Success(mapped, this.code)
            }
            is Error -> this
        }
}
