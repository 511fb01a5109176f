package unnamed

import com.dorsaza.tanuki.core.model.GENDER
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.data.network.model.Result

// Wraps the incoming value for the given kind and hands it to the callback.
class FunctionAdapter2(
    val kind: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    /**
     * Every branch except 17 and else returns Unit and discards the callback's result. A value of
     * the wrong type throws ClassCastException before the callback runs.
     */
    override fun invoke(value: Any?): Any? = when (kind) {

        0 -> callback(ChangeName(value as String)).let { Unit }
        1 -> callback(ChangeGender(value as GENDER)).let { Unit }
        2 -> callback(ChangeFlag(value as Boolean)).let { Unit }
        3 -> callback(
            when (val oneOfTypes = value as NestedEvent) {
                is NestedOpenEvent -> OpenAction(oneOfTypes.value)
                // No else branch here, so adding a NestedEvent subtype makes this expression fail
                // to compile until it is mapped.
                NestedCloseEvent -> CloseAction
                is NestedSelectEvent -> SelectAction(oneOfTypes.value)
                is NestedUpdateEvent -> UpdateAction(oneOfTypes.value)
            }
        ).let { Unit }

        4 -> callback(PayloadAction((value as PayloadEvent).payload)).let { Unit }

        5 -> callback(NumberAction(value as Int?)).let { Unit }
        // The cast only checks the trigger's type. The callback always receives the fixed action
        // object.
        6 -> callback(DismissAction.also { value as DismissTrigger }).let { Unit }
        7 -> callback(RefreshAction.also { value as RefreshTrigger }).let { Unit }
        8 -> callback(RefreshAction.also { value as RefreshTrigger }).let { Unit }
        9 -> callback(DismissAction.also { value as DismissTrigger }).let { Unit }
        10 -> callback(BackAction.also { value as BackTrigger }).let { Unit }
        // A null error is passed through as null.
        11 -> callback(value as Result.Error?).let { Unit }
        12 -> callback(value as Result.Error?).let { Unit }
        13 -> callback(value as ModelState).let { Unit }
        14 -> callback(value as ModelState).let { Unit }
        15 -> callback(KeyboardDoneAction.also { value as KeyboardActionHandler }).let { Unit }
        16 -> callback(value as Result.Error?).let { Unit }
        // Registers the id of the created lock while holding the registry lock.
        17 -> (callback(value as PersistentLongSet?) as Lock).also { result ->
            synchronized(ListenerRegistry.lock) {
                // add returns a set that replaces the field. Reading and writing under the lock
                // keeps concurrent registrations from being lost.
                ListenerRegistry.registered = ListenerRegistry.registered.add(result.id())
            }
        }

        else -> (value as Long).toLong().let(callback)
    }
}
