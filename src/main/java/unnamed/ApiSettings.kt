package unnamed

/** The settings a client of a Play services API runs with. */
class ApiSettings private constructor() {
    companion object {
        @JvmField
        val DEFAULT = ApiSettings()
    }
}
