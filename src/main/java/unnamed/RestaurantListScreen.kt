package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.dorsaza.tanuki.R
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.koin.core.context.GlobalContext

// The restaurants' list (MainRestaurantListFragment, and the home screen's list mode).

/** The brand's restaurants, one row each (title and address); a tap shows the restaurant's card (RestaurantInfoFragment). */
@Composable
fun RestaurantListScreen(
    // the screen's own view model (Koin's definition, kept by the screen's view-model store)
    viewModel: RestaurantsListViewModel = viewModel(factory = viewModelFactory { initializer { GlobalContext.get().get<RestaurantsListViewModel>() } }),
) {
    val state by viewModel.state.collectAsState()
    val view = LocalView.current
    LazyColumn {
        items(state.restaurants, key = { it.id }) { restaurant ->
            Column(Modifier.fillMaxWidth().clickable {
                viewModel.restaurantUseCases.selectRestaurantOnMapUseCase.execute(restaurant.id)
                view.findNavController().navigate(R.id.restaurantInfoFragment)
            }.padding(16.dp)) {
                Text(restaurant.title, style = MaterialTheme.typography.titleMedium)
                Text(restaurant.address, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The home screen's modes; in RestaurantsList the home shows the restaurants' list. */
sealed interface HomeScreenMode {
    object RestaurantsList : HomeScreenMode
}

/** The restaurants' list in the home screen's container (R.id.fcvHome). */
class HomeRestaurantsListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { RestaurantListScreen() } }
}
