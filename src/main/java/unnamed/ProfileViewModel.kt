package unnamed

/**
 * Holds the profile repository and declares no other members of its own.
 */
class ProfileViewModel(val profileRepository: ProfileRepository) : BaseViewModel()
