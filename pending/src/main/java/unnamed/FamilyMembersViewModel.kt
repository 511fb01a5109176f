/*
 * Holds a family's member list and the signed-in member as observable state, and works out how
 * many adult and child places are still free. Loading runs as a job launched in the view-model
 * scope. The free-place counts read the plain familyMembers list, so they reflect only what was
 * last stored there.
 */
package unnamed

import com.dorsaza.tanuki.core.model.FamilyMembersModel
import com.dorsaza.tanuki.core.model.GENDER

class FamilyMembersViewModel(
    val profileRepository: ProfileRepository,
    private val deviceParams: DeviceParams,
    private val analyticsReporter: AnalyticsReporter
) : BaseViewModel() {

    private val membersFlow: StateHolder<UiState<List<FamilyMembersModel>>> =
        AmplitudeSender.create(UiState.initial)
    val members: ReadOnlyStateHolder<UiState<List<FamilyMembersModel>>> =
        ReadOnlyStateHolder(membersFlow)
    private val selfMemberFlow: StateHolder<FamilyMembersModel> = AmplitudeSender.create(
        FamilyMembersModel(0, "", "", GENDER.FEMALE, false))
    val selfMember: ReadOnlyStateHolder<FamilyMembersModel> = ReadOnlyStateHolder(selfMemberFlow)
    var familyMembers: List<FamilyMembersModel> = emptyList()

    fun loadMembers() {
        CoroutineLauncher.launchJob(viewModelScope, block = LoadMembersBlock(this, null))
    }

    fun numOfFreeAdultPlaces(): Int {
        var adultsCount = 0
        familyMembers.forEach {
            if (!it.isChild) ++adultsCount
        }
        // Falls back to a limit of 3 when no configuration is stored, so two adults leave 1 free
        // place. The result goes negative when the members exceed the limit.
        return (deviceParams.storage.getConfiguration()?.maxNumOfAdults ?: 3) - adultsCount
    }

    fun numOfFreeChildrenPlaces(): Int {
        var childrenCount = 0
        familyMembers.forEach {
            if (it.isChild) ++childrenCount
        }
        return (deviceParams.storage.getConfiguration()?.maxNumOfChildren ?: 3) - childrenCount
    }

    fun currentMember(): FamilyMembersModel = selfMember.value

}
