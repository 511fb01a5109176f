package com.dorsaza.tanuki.ui.map

import android.os.Bundle
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.NavigableScreen
import unnamed.replaceFragment

/**
 * Фрагмент для карты.
 */
class MapFragment : NavigableScreen(R.layout.fragment_map_container) {
    private var map2gisFragment: MapFragment2GIS? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map child is created and attached once per fragment instance, not per view.
        map2gisFragment = MapFragment2GIS()
        map2gisFragment?.let { replaceFragment(it) }
        // shared: the cities that the address sheet over the map asks for
        delegate.openAskedScreens(ScreenProvider.MAIN_CITIES::class)
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching is needed because requireActivity throws once detached, and commit throws
        // after state is saved; teardown must go on either way.
        runCatching {
            map2gisFragment?.let {
                requireActivity().supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        // Dropping the reference keeps the destroyed child from being held.
        map2gisFragment = null
    }

    override fun onRefresh() {
        // Each refresh event puts an empty bundle and rebuilds the screen.
        delegate.refreshEvent.observe(this) {
            putBundle {}
            rebuild()
        }
    }

    companion object {
        var firstLaunch = true

        init {
            // touches the default screen provider when this class is loaded
            ScreenProvider.DEFAULT
        }
    }
}
