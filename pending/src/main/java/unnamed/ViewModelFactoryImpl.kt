/*
 * Creates view models through one chain: createForKClass converts to a Java class,
 * createWithExtras drops the extras, and create calls ViewModelCreator.newInstance.
 */
package unnamed

open class ViewModelFactoryImpl : ViewModelFactory {

    companion object {
        @JvmField
        var instance : ViewModelFactoryImpl? = null
    }

    final override fun <T : CloseableRegistry> createForKClass(modelClass: KClassImpl, extras: ExtrasMap): T {
        return createWithExtras(KClassMapping.javaClassOf(modelClass), extras)
    }

    override fun <T : CloseableRegistry> createWithExtras(modelClass: Class<T>, extras: ExtrasMap): T {
        return create(modelClass)
    }

    override fun <T : CloseableRegistry> create(modelClass: Class<T>): T {
        return ViewModelCreator.newInstance(modelClass)
    }
}
