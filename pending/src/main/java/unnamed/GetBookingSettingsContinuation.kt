package unnamed

/** Fetches booking settings for the given id. */
class GetBookingSettingsContinuation(
    private val repository: CitiesRepositoryImpl,
    private val bookingId: Int
) {
    /**
     * Returns the api result unchanged and touches no local state.
     */
    suspend fun run() = repository.api.getBookingSettings(bookingId)
}
