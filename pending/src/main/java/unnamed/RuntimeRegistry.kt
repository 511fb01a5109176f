/*
 * Tracks expression runtimes by path and by resolver, and chooses the runtime a component should
 * use. resolveRuntime prefers a runtime passed in explicitly, then the one registered for the
 * parent path, then the one under "root_runtime_path". When extra modules are given, it builds a
 * child runtime from the parent's builder and store and records it through registerRuntime. The
 * scope factory is created lazily once and shared by every child runtime this registry builds, and
 * warnLocalVariables logs its warning at most once per registry.
 */
package unnamed

class RuntimeRegistry(
    private val evaluator: DivBackgroundHelper,
    private val errorCollector: ErrorCollector
) {
    /**
     * Keys may be null, since resolveRuntime stores entries under a nullable variableController.
     */
    private val runtimesByPath = LinkedHashMap<String?, ExpressionRuntime>()
    private val runtimesByResolver = LinkedHashMap<ListenerRegistry2, ExpressionRuntime>()
    private val allRuntimes = mutableSetOf<ExpressionRuntime>()
    private var localVariablesWarned = false
    private val scopeLazy = synchronizedLazy {
        val expressionResolverFactory = ScopeFactory(errorCollector, evaluator.itemGroupAppearance.resolverCache)
        expressionResolverFactory
    }

    fun resolveRuntime(variableController: String?, evaluationContext: String?, runtimeModules: ArrayList<RuntimeModule>?, runtimeStore: ExpressionRuntime?, runtimeResolver: ExpressionRuntime?): ExpressionRuntime? {
        // When both are given, runtimeStore takes precedence over runtimeResolver.
        var root: ExpressionRuntime? = runtimeStore ?: runtimeResolver
        if (root == null) {
            // Fall back to the runtime registered for the parent path, then to the root runtime.
            var runtime = if (evaluationContext != null) runtimesByPath[evaluationContext] else null
            runtime = runtime ?: runtimesByPath["root_runtime_path"]
            if (runtime == null) {
                errorCollector.logError(AssertionError("Root runtime is not specified."))
                return null
            }
            root = runtime
        }
        // Without modules no new runtime is created. The parent is reused, recorded under
        // variableController and attached.
        if (runtimeModules.isNullOrEmpty()) {
            runtimesByPath[variableController] = root
            root.attach()
            return root
        }
        // Extra modules get their own child runtime built on top of the parent's.
        val finalRuntime = root
        val nullCheckImpl = ExpressionBuilder(finalRuntime.expressionBuilder)
        val iterator = runtimeModules.iterator()
        while (iterator.hasNext()) {
            val additionalModule = iterator.next()
            nullCheckImpl.add(additionalModule)
        }
        val parentContext = evaluator.itemGroupAppearance as ComponentHolder
        val dependencies = ComponentHolder(nullCheckImpl, parentContext.callbackHandler, parentContext.functionProvider)
        val errorHandler = ListenerRegistry2(nullCheckImpl, DivBackgroundHelper(dependencies), errorCollector, scopeLazy.value as ScopeFactory)
        // The child gets the parent's store and a builder extended with the modules, so it sees
        // the parent's values plus the new modules.
        val additionalRuntime = ExpressionRuntime(errorHandler, nullCheckImpl, null, finalRuntime.store)
        registerRuntime(additionalRuntime, variableController)
        return additionalRuntime
    }

    fun registerRuntime(runtime: ExpressionRuntime, runtimeResolverId: String?) {
        runtimesByResolver[runtime.resolver] = runtime
        allRuntimes.add(runtime)
        // A null id registers the runtime by resolver only and leaves it unattached.
        if (runtimeResolverId != null) {
            runtimesByPath[runtimeResolverId] = runtime
            runtime.attach()
        }
    }

    fun warnLocalVariables(child: ChildNode) {
        if (!localVariablesWarned && child.getLocalVariables() != null) {
            localVariablesWarned = true
            errorCollector.logWarning(Throwable("You are using local variables. Please ensure that all elements that use local variables and all of their parents recursively have an 'id' attribute."))
        }
    }
}
