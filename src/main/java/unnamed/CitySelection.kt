package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

// the city picker (CitiesFragment, CityPickerViewModel): its intents, use cases and list.

/** What the city picker is asked to do: load the list, pick a city ([CityItem]) or confirm the pick. */
interface CityIntent

object LoadCities : CityIntent

object ConfirmCity : CityIntent

/** The picker's effect once a city is confirmed: it goes back. */
object NavigateBackEffect

/** A row of the list that was tapped: its city. */
class CityPickedResult(val city: CityResponse) : ItemModel

/** Loads the backend's cities into [repository], the stored city checked. */
class FetchCitiesListUseCase(val api: ApiInterface, val repository: CitiesState, val cityPreferences: CityPreferences) {
    var job: Job? = null

    suspend fun fetch() {
        try {
            val response = api.getCities().await()
            val cities = response.body() ?: throw IllegalStateException("cities: ${response.code()}")
            val selectedId = cityPreferences.selectedCityId
            repository.updateCities(cities.map { it.copy(isSelected = it.id == selectedId) })
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e)
        }
    }
}

/** The pick of a city: the list it is marked in, the session that keeps its name, the setting that keeps its id. */
class SetSelectedCityByNameUseCase(val repository: CitiesState, val sessionHolder: SessionHolder, val cityStorage: CityPreferences)

/** The confirmation of the picked city: its title and location become the picker's. */
class AcceptCityUseCase(val repository: CitiesState, val promocodeRepository: PromoRepository) {
    val cityLocation = MutableStateFlow<LatLng?>(null)
}

/** The promo code entered belongs to the city it was entered in. */
fun PromoRepository.resetPromocodeByCityId(cityId: Int) {
    Timber.d("promo code of city $cityId reset")
    promoState.postValue(null)
}

class SetCurrentCityIdUseCase(val cityPreferences: CityPreferences)

/** The picker's sheet fills the screen. */
fun initDialog(dialog: DialogWrapper) {
    dialog.heightFraction = 1.0
}

/** The cities as rows, the chosen one checked; a tap hands its city to [callback]. */
class CitiesAdapter(private val callback: AddressCallback<ItemModel>) : RecyclerView.Adapter<CitiesAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<CityItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<CityItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = if (item.isChecked) "${item.name} ✓" else item.name
        holder.text.isSelected = item.isChecked
        holder.text.setOnClickListener { callback.onItemClick(CityPickedResult(item.data)) }
    }
}
