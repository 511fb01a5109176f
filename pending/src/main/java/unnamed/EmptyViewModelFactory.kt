/*
 * Ignores the requested class and extras and always returns a new EmptyViewModel.
 */
package unnamed

class EmptyViewModelFactory : ViewModelFactory {

    override fun create(modelClass: KClassImpl<*>, extras: ExtrasMap): CloseableRegistry = EmptyViewModel()
}
