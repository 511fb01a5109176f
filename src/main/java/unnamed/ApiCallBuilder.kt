package unnamed

/** Builds one call of a Play services client: its method key and what it runs. */
class ApiCallBuilder private constructor() {
    var methodKey: Int = 0
    var call: ((WalletConfig) -> Any?)? = null
    /** What a payment call runs (as [call] for a read). */
    var execute: ((WalletConfig) -> Any?)? by ::call
    var features: Array<com.google.android.gms.common.Feature> = emptyArray()
    var autoResolve: Boolean = false

    fun build(): ApiCallBuilder = this

    companion object {
        @JvmStatic
        fun create() = ApiCallBuilder()
    }
}
