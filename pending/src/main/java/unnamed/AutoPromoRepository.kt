/*
 * Repository that exposes auto-promos in two ways. promoFlow streams the promos stored in the
 * database. refreshPromos loads a page from the API into promoStateFlow, which is published
 * read-only as promoListFlow. That flow starts as success with an empty list, then moves to
 * loading and on to success or error. The other ObservableValue fields start as empty maps, an
 * empty list, null, or the default wheel statuses.
 */
package unnamed

import com.dorsaza.tanuki.core.model.WheelBackgroundStatus
import com.dorsaza.tanuki.core.model.WheelStatus
import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.feature.autopromo.AutoPromo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class AutoPromoRepository(
  settingsStore: AppPreferences,
  private val database: TanukiDatabase,
  val citiesRepository: CityPreferences,
  val api: ApiInterface,
  private val deviceParams: SettingsStoreHolder
) : PromoRepository, ApiCallHelper() {

  val citiesState = ObservableValue(LinkedHashMap<Any, Any>())
  val regionsState = ObservableValue(LinkedHashMap<Any, Any>())

  private val promoState = ObservableValue<List<AutoPromo>>(emptyList())
  private val errorState = ObservableValue<Any?>(null)
  private val loadingState = ObservableValue<Any?>(null)

  private val wheelStatus = ObservableValue(WheelStatus.DEFAULT)
  private val wheelBackgroundStatus = ObservableValue<WheelBackgroundStatus>(WheelBackgroundStatus.NORMAL)

  /**
   * Each database entry is unwrapped to its data field, so collectors receive plain AutoPromo
   * lists.
   */
  override val promoFlow: Flow<List<AutoPromo>> =
    database.promoDao().getAllAsFlow().map {
      it.map { entry -> entry.data }
    }

  private val promoStateFlow =
    MutableStateFlow<LoadState>(SuccessState(emptyList<AutoPromo>()))

  override val promoListFlow: StateFlow<LoadState> =
      promoStateFlow.asStateFlow()

  override suspend fun refreshPromos(refresh: Int, pageSize: Int) {
    // While a refresh is loading, further calls return at once, so overlapping calls do not start
    // duplicate requests.
    if (promoStateFlow.value is LoadingState) {
      return
    }
    // Restored if the request is cancelled
    val previousState = promoStateFlow.value
    try {
      promoStateFlow.value = LoadingState

      when (val auto = safeApiCall {

        api.getPromos(refresh, pageSize)

      }) {
        is Result.Error -> {
          promoStateFlow.value = ErrorState(auto.error)
        }
        is Result.Success -> {
          // The configured base URL is prepended to both image paths by plain concatenation: base
          // X and path p.png give Xp.png, so any separator must already be in one of the parts;
          // null images stay null.
          val t = auto.data.map {
            it.copy(
              promoIcon = it.promoIcon?.copy(path = deviceParams.settingsStore.getImagesBaseUrl() + it.promoIcon.path),
              image = it.image?.copy(path = deviceParams.settingsStore.getImagesBaseUrl() + it.image.path)
            )
          }

          promoStateFlow.value = SuccessState(t)

        }
      }
    } catch (e: CancellationException) {
      promoStateFlow.value = previousState
      // Rethrowing lets the cancellation reach the caller's coroutine instead of being swallowed
      // here.
      throw e
    }
  }
}
