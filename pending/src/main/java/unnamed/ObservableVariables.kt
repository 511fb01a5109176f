package unnamed

import java.util.AbstractCollection

/**
 * An observable implementation of [VariableProvider].
 * @param variables A map of names to known variables.
 * @param requestObserver Called with the variable name on every variable request.
 * @param declarationObservers A collection of all existing (variable declaration) observers.
 */
class ObservableVariables(
    variables: Map<String, StoredVariable>,
    requestObserver: (String) -> Unit,
    declarationObservers: AbstractCollection<VariableObserver>
) : VariableProvider {
    @JvmField
    val variables: Any = variables

    @JvmField
    val requestObserver: FunctionBase = requestObserver as FunctionBase

    @JvmField
    val declarationObservers: AbstractCollection<VariableObserver> = declarationObservers

    /**
     * The request observer runs before the lookup, even for unknown names, which return null.
     */
    override fun getVariable(name: String): StoredVariable? {
        (requestObserver as Function1<Any?, Any?>).invoke(name)
        return (variables as Map<*, *>).get(name) as StoredVariable?
    }

    /**
     * Covers only the variables in the map at call time.
     */
    override fun observeVariables(observer: VariableObserver) {
        for (variable in (variables as Map<*, *>).values as Collection<StoredVariable>) {
            variable.addObserver(observer)
        }
    }

    override fun removeDeclarationObserver(observer: VariableObserver) {
        declarationObservers.remove(observer)
    }

    /**
     * Pushes each current variable to the observer once, without subscribing it.
     */
    override fun receiveVariablesUpdates(observer: VariableObserver) {
        for (variable in (variables as Map<*, *>).values as Collection<StoredVariable>) {
            observer.invoke(variable)
        }
    }

    /**
     * Counterpart of observeVariables: removes the observer from every variable.
     */
    override fun removeVariablesObserver(observer: VariableObserver) {
        for (variable in (variables as Map<*, *>).values as Collection<StoredVariable>) {
            variable.observers.removeObserver(observer)
        }
    }

    /**
     * Changes the collection passed in, which other holders may share.
     */
    override fun observeDeclaration(observer: VariableObserver) {
        declarationObservers.add(observer)
    }
}
