package unnamed

/** The signed-in user's profile. */
interface ProfileRepository
