/*
 * Creates a view model by invoking, with the given extras, the first initializer whose clazz
 * equals the requested class; if no initializer matches or it returns null, requireNotNull throws
 * IllegalArgumentException.
 */
package unnamed

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>,
) : ViewModelFactory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kotlinClass = modelClass.kotlin
        val initializer = initializers.find {
            it.clazz == kotlinClass
        }
        @Suppress("UNCHECKED_CAST")
        val viewModel = if (initializer != null) {
            initializer.initializer.invoke(extras) as T?
        } else {
            null
        }
        return requireNotNull(viewModel) {
            "No initializer set for given class ${kotlinClass.describe()}"
        }
    }
}
