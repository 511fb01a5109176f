/*
 * Builds the fragment's view in Compose: a button whose click replaces the value held by log with
 * the result of makeXJob(), and a lazy list that shows each entry of that value as text.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView

class ComposeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(LocationPriority.compositionStrategy)
            setContent {
                DorsazaTheme {
                    // collectAsState subscribes to log, so assigning log.value in the click
                    // handler recomposes the list with the new entries.
                    val expresses by log.collectAsState()
                    Button(onClick = { log.value = makeXJob() }) { Text("TEST1248") }
                    LazyColumn {
                        items(expresses) { Text(it.toString()) }
                    }

                }
            }
        }
    }
}
