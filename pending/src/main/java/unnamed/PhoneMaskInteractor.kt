/*
 * Holds a state holder and two phone-mask use cases behind PhoneMaskApi, adding no members.
 */
package unnamed

class PhoneMaskInteractor(
    private val setMaskId: StateHolder,
    private val getPhoneMasksUseCase: GetPhoneMasksUseCase,
    private val setMaskByDefault: PhoneMaskUseCase
) : PhoneMaskApi {

}
