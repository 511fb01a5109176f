package unnamed

/** Builds one call of a Play services client: its method key and what it runs. */
class ApiCallBuilder private constructor() {
    var methodKey: Int = 0
    var call: ((WalletConfig) -> Any?)? = null

    fun build(): ApiCallBuilder = this

    companion object {
        @JvmStatic
        fun create() = ApiCallBuilder()
    }
}
