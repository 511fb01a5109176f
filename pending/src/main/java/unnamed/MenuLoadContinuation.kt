/*
 * Loads the menu by passing the given parameters to the holder's api.
 */
package unnamed

suspend fun loadMenu(
    menuHolder: ConnectivityStore,
    menuParams: HashMap<String, Any>
): Any? {

    return menuHolder.api.menu(menuParams)
}
