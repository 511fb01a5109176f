package unnamed

import org.koin.core.component.KoinComponent

/**
 * Resolves a dependency from the component's Koin when invoked; id picks the type.
 */
class KoinInjection(private val component: KoinComponent, private val id: Int) : Function0<Any> {
    override fun invoke(): Any = when (id) {
        17 -> component.getKoin().get<AuthInteractor>()
        else -> error("No Koin injection $id")
    }
}
