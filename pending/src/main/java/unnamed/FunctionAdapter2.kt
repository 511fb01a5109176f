/*
 * Adapts a single-argument function to the jh1 and Bw0 interfaces and to Function1 itself, with an
 * integer kind choosing how each call is routed. Each secondary constructor takes one of several
 * lambda types plus tag arguments and passes a fixed kind from 0 to 29. a() and b() cast function
 * back to the type that kind implies, and a() calls it with the value unchanged. invoke instead
 * turns the value into an action or state object for the kind before calling function. equals and
 * hashCode both go through b(), so adapters compare by the wrapped function alone.
 */
package unnamed

import com.dorsaza.tanuki.core.model.GENDER
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.data.network.model.Result

/**
 * Wraps a single-argument function as a jh1 callback; [kind] records which
 * constructor built it and so which function type [function] is cast back to.
 */
class FunctionAdapter2(
  val kind: Int,
  val function: Function1<Any?, Any?>
) : jh1<Any?>,
  Bw0, Function1<Any?, Any?> {

  /**
   * Kinds 0–9, 11–13 and 15 all take a MultiCaseLambda. The Byte, Char, Int, Short and Boolean
   * tags are never read; they only give each overload its own signature, and the tag types choose
   * the kind. For example, a Byte followed by a Char gives kind 7.
   */
  constructor(
    function: MultiCaseLambda
  ): this(0, function)


  constructor(
    function: MultiCaseLambda, byteTag: Byte
  ): this(1, function)


  constructor(
    function: MultiCaseLambda, charTag: Char
  ): this(2, function)


  constructor(
    function: MultiCaseLambda, intTag: Int
  ): this(3, function)


  constructor(
    function: MultiCaseLambda, shortTag: Short
  ): this(4, function)


  constructor(
    function: MultiCaseLambda, byteTag: Byte, booleanTag: Boolean
  ): this(5, function)


  constructor(
    function: MultiCaseLambda, byteTag: Byte, byteTag2: Byte
  ): this(6, function)


  constructor(
    function: MultiCaseLambda, byteTag: Byte, charTag: Char
  ): this(7, function)


  constructor(
    function: MultiCaseLambda, byteTag: Byte, intTag: Int
  ): this(8, function)


  constructor(
    function: MultiCaseLambda, byteTag: Byte, shortTag: Short
  ): this(9, function)


  /**
   * Kind 10 is the only one built from an ActionLambda. Its invoke branch checks that the value is
   * a BackTrigger and then passes BackAction.
   */
  constructor(
    function: ActionLambda
  ): this(10, function)


  constructor(
    function: MultiCaseLambda, charTag: Char, booleanTag: Boolean
  ): this(11, function)


  constructor(
    function: MultiCaseLambda, charTag: Char, byteTag: Byte
  ): this(12, function)


  constructor(
    function: MultiCaseLambda, charTag: Char, charTag2: Char
  ): this(13, function)


  /**
   * Kind 14 wraps a ChoosePhotoDialogCallback, which invoke calls with the value cast to a
   * non-null ModelState.
   */
  constructor(
    function: ChoosePhotoDialogCallback
  ): this(14, function)


  constructor(
    function: MultiCaseLambda, charTag: Char, intTag: Int
  ): this(15, function)


  /**
   * Kinds 16–23 and 25–28 take a ListenerLambda and use the same tag scheme as the MultiCaseLambda
   * overloads. For example, a Char followed by a Boolean gives kind 27.
   */
  constructor(
    function: ListenerLambda
  ): this(16, function)


  constructor(
    function: ListenerLambda, byteTag: Byte
  ): this(17, function)


  constructor(
    function: ListenerLambda, charTag: Char
  ): this(18, function)


  constructor(
    function: ListenerLambda, intTag: Int
  ): this(19, function)


  constructor(
    function: ListenerLambda, shortTag: Short
  ): this(20, function)


  constructor(
    function: ListenerLambda, byteTag: Byte, booleanTag: Boolean
  ): this(21, function)


  constructor(
    function: ListenerLambda, byteTag: Byte, byteTag2: Byte
  ): this(22, function)


  constructor(
    function: ListenerLambda, byteTag: Byte, charTag: Char
  ): this(23, function)


  /**
   * Kind 24 takes a SwitchFunction1. invoke has no branch for it, so it falls to the Long case.
   */
  constructor(
    function: SwitchFunction1
  ): this(24, function)


  constructor(
    function: ListenerLambda, byteTag: Byte, intTag: Int
  ): this(25, function)


  constructor(
    function: ListenerLambda, byteTag: Byte, shortTag: Short
  ): this(26, function)


  constructor(
    function: ListenerLambda, charTag: Char, booleanTag: Boolean
  ): this(27, function)


  constructor(
    function: ListenerLambda, charTag: Char, byteTag: Byte
  ): this(28, function)


  /**
   * Kind 29 is the highest number the constructors assign. Every number above 28 reaches the else
   * branches of a() and b(), which cast function to ScreenProviderHandler.
   */
  constructor(
    function: ScreenProviderHandler
  ): this(29, function)

  /**
   * This casts function back to the type its constructor accepted: an observer is built by the
   * overloads above, which set kind, so the cast matches (the primary constructor builds the
   * value wrappers of invoke). Kind 29 has no
   * branch of its own and is handled by else.
   */
  override fun a(`value`: Any?) {
    // Each branch calls the wrapped function's own invoke with value unchanged, not this adapter's
    // invoke. The kind only selects the cast, so a function that is not of that type throws
    // ClassCastException here.
    when (kind) {
       0 -> (function as (MultiCaseLambda)).invoke(value)
 1 -> (function as (MultiCaseLambda)).invoke(value)
 2 -> (function as (MultiCaseLambda)).invoke(value)
 3 -> (function as (MultiCaseLambda)).invoke(value)
 4 -> (function as (MultiCaseLambda)).invoke(value)
 5 -> (function as (MultiCaseLambda)).invoke(value)
 6 -> (function as (MultiCaseLambda)).invoke(value)
 7 -> (function as (MultiCaseLambda)).invoke(value)
 8 -> (function as (MultiCaseLambda)).invoke(value)
 9 -> (function as (MultiCaseLambda)).invoke(value)
 10 -> (function as (ActionLambda)).invoke(value)
 11 -> (function as (MultiCaseLambda)).invoke(value)
 12 -> (function as (MultiCaseLambda)).invoke(value)
 13 -> (function as (MultiCaseLambda)).invoke(value)
 14 -> (function as (ChoosePhotoDialogCallback)).invoke(value)
 15 -> (function as (MultiCaseLambda)).invoke(value)
 16 -> (function as (ListenerLambda)).invoke(value)
 17 -> (function as (ListenerLambda)).invoke(value)
 18 -> (function as (ListenerLambda)).invoke(value)
 19 -> (function as (ListenerLambda)).invoke(value)
 20 -> (function as (ListenerLambda)).invoke(value)
 21 -> (function as (ListenerLambda)).invoke(value)
 22 -> (function as (ListenerLambda)).invoke(value)
 23 -> (function as (ListenerLambda)).invoke(value)
 24 -> (function as (SwitchFunction1)).invoke(value)
 25 -> (function as (ListenerLambda)).invoke(value)
 26 -> (function as (ListenerLambda)).invoke(value)
 27 -> (function as (ListenerLambda)).invoke(value)
 28 -> (function as (ListenerLambda)).invoke(value)
 else -> (function as (ScreenProviderHandler)).invoke(value)

    }
  }

  /**
   * Returns the wrapped function cast to the type its kind implies. equals and hashCode both rely
   * on this result.
   */
  override fun b(): vw0 =
  when(kind) {
     0 -> function as MultiCaseLambda 
 1 -> function as MultiCaseLambda 
 2 -> function as MultiCaseLambda 
 3 -> function as MultiCaseLambda 
 4 -> function as MultiCaseLambda 
 5 -> function as MultiCaseLambda 
 6 -> function as MultiCaseLambda 
 7 -> function as MultiCaseLambda 
 8 -> function as MultiCaseLambda 
 9 -> function as MultiCaseLambda 
 10 -> function as ActionLambda 
 11 -> function as MultiCaseLambda 
 12 -> function as MultiCaseLambda 
 13 -> function as MultiCaseLambda 
 14 -> function as ChoosePhotoDialogCallback 
 15 -> function as MultiCaseLambda 
 16 -> function as ListenerLambda 
 17 -> function as ListenerLambda 
 18 -> function as ListenerLambda 
 19 -> function as ListenerLambda 
 20 -> function as ListenerLambda 
 21 -> function as ListenerLambda 
 22 -> function as ListenerLambda 
 23 -> function as ListenerLambda 
 24 -> function as SwitchFunction1 
 25 -> function as ListenerLambda 
 26 -> function as ListenerLambda 
 27 -> function as ListenerLambda 
 28 -> function as ListenerLambda 
 else -> function as ScreenProviderHandler 

    }

  /**
   * All branches are identical, so kind plays no part. An adapter equals any object that is both
   * jh1 and Bw0 and whose b() equals this one's. For example, adapters of kinds 3 and 5 around the
   * same MultiCaseLambda object are equal.
   */
  override fun equals(other: Any?): Boolean =
  when(kind) {
     0 -> other is jh1<*> && other is Bw0 && b() == other.b()
 1 -> other is jh1<*> && other is Bw0 && b() == other.b()
 2 -> other is jh1<*> && other is Bw0 && b() == other.b()
 3 -> other is jh1<*> && other is Bw0 && b() == other.b()
 4 -> other is jh1<*> && other is Bw0 && b() == other.b()
 5 -> other is jh1<*> && other is Bw0 && b() == other.b()
 6 -> other is jh1<*> && other is Bw0 && b() == other.b()
 7 -> other is jh1<*> && other is Bw0 && b() == other.b()
 8 -> other is jh1<*> && other is Bw0 && b() == other.b()
 9 -> other is jh1<*> && other is Bw0 && b() == other.b()
 10 -> other is jh1<*> && other is Bw0 && b() == other.b()
 11 -> other is jh1<*> && other is Bw0 && b() == other.b()
 12 -> other is jh1<*> && other is Bw0 && b() == other.b()
 13 -> other is jh1<*> && other is Bw0 && b() == other.b()
 14 -> other is jh1<*> && other is Bw0 && b() == other.b()
 15 -> other is jh1<*> && other is Bw0 && b() == other.b()
 16 -> other is jh1<*> && other is Bw0 && b() == other.b()
 17 -> other is jh1<*> && other is Bw0 && b() == other.b()
 18 -> other is jh1<*> && other is Bw0 && b() == other.b()
 19 -> other is jh1<*> && other is Bw0 && b() == other.b()
 20 -> other is jh1<*> && other is Bw0 && b() == other.b()
 21 -> other is jh1<*> && other is Bw0 && b() == other.b()
 22 -> other is jh1<*> && other is Bw0 && b() == other.b()
 23 -> other is jh1<*> && other is Bw0 && b() == other.b()
 24 -> other is jh1<*> && other is Bw0 && b() == other.b()
 25 -> other is jh1<*> && other is Bw0 && b() == other.b()
 26 -> other is jh1<*> && other is Bw0 && b() == other.b()
 27 -> other is jh1<*> && other is Bw0 && b() == other.b()
 28 -> other is jh1<*> && other is Bw0 && b() == other.b()
 else -> other is jh1<*> && other is Bw0 && b() == other.b()

    }

  /**
   * Hashes only b(), matching equals, so equal adapters produce equal hash codes.
   */
  override fun hashCode(): Int =
  when(kind) {
     0 -> b().hashCode()
 1 -> b().hashCode()
 2 -> b().hashCode()
 3 -> b().hashCode()
 4 -> b().hashCode()
 5 -> b().hashCode()
 6 -> b().hashCode()
 7 -> b().hashCode()
 8 -> b().hashCode()
 9 -> b().hashCode()
 10 -> b().hashCode()
 11 -> b().hashCode()
 12 -> b().hashCode()
 13 -> b().hashCode()
 14 -> b().hashCode()
 15 -> b().hashCode()
 16 -> b().hashCode()
 17 -> b().hashCode()
 18 -> b().hashCode()
 19 -> b().hashCode()
 20 -> b().hashCode()
 21 -> b().hashCode()
 22 -> b().hashCode()
 23 -> b().hashCode()
 24 -> b().hashCode()
 25 -> b().hashCode()
 26 -> b().hashCode()
 27 -> b().hashCode()
 28 -> b().hashCode()
 else -> b().hashCode()

    }

  // Wraps the incoming value for the given kind and hands it to the callback (built by the primary constructor).


    override fun invoke(value: Any?): Any? = when (kind) {

        // Kinds 0 to 16 end in let { Unit }, which drops whatever function returns and yields
        // Unit. Kind 17 yields the Lock. The final else is reached by kinds 18 to 29 and any other
        // number: it casts value to Long and returns the function's result as is.
        0 -> function(ChangeName(value as String)).let { Unit }
        1 -> function(ChangeGender(value as GENDER)).let { Unit }
        2 -> function(ChangeFlag(value as Boolean)).let { Unit }
        // Each NestedEvent is mapped to its matching action. For example, NestedOpenEvent(x)
        // becomes OpenAction(x), and NestedCloseEvent, matched by equality rather than by type,
        // becomes CloseAction. The when has no else, so adding a NestedEvent subtype stops this
        // from compiling until that subtype gets a branch.
        3 -> function(
            when (val oneOfTypes = value as NestedEvent) {
                is NestedOpenEvent -> OpenAction(oneOfTypes.value)
                NestedCloseEvent -> CloseAction
                is NestedSelectEvent -> SelectAction(oneOfTypes.value)
                is NestedUpdateEvent -> UpdateAction(oneOfTypes.value)
            }
        ).let { Unit }

        // Only the payload of the PayloadEvent is passed on, wrapped in PayloadAction.
        4 -> function(PayloadAction((value as PayloadEvent).payload)).let { Unit }

        // The nullable cast lets a null value through as NumberAction(null), while a value that is
        // not an Int throws.
        5 -> function(NumberAction(value as Int?)).let { Unit }
        // The cast inside also only checks the type. The value itself is dropped and DismissAction
        // is passed, so a value that is not a DismissTrigger throws before function runs. Kinds 7,
        // 8 and 9 follow the same pattern.
        6 -> function(DismissAction.also { value as DismissTrigger }).let { Unit }
        7 -> function(RefreshAction.also { value as RefreshTrigger }).let { Unit }
        8 -> function(RefreshAction.also { value as RefreshTrigger }).let { Unit }
        9 -> function(DismissAction.also { value as DismissTrigger }).let { Unit }
        10 -> function(BackAction.also { value as BackTrigger }).let { Unit }
        // Kinds 11, 12 and 16 pass the Result.Error straight through, including null.
        11 -> function(value as Result.Error?).let { Unit }
        12 -> function(value as Result.Error?).let { Unit }
        // Kinds 13 and 14 pass the ModelState unchanged. Because the cast is non-null, a null
        // value throws.
        13 -> function(value as ModelState).let { Unit }
        14 -> function(value as ModelState).let { Unit }
        // As with kind 6, the KeyboardActionHandler value is only type-checked, and
        // KeyboardDoneAction is sent in its place.
        15 -> function(KeyboardDoneAction.also { value as KeyboardActionHandler }).let { Unit }
        16 -> function(value as Result.Error?).let { Unit }
        // Registers the id of the created lock while holding the registry lock.
        17 -> (function(value as PersistentLongSet?) as Lock).also { result ->
            synchronized(ListenerRegistry.lock) {
                // The read of registered and the write of the set returned by add both happen
                // while ListenerRegistry.lock is held, so two calls here cannot interleave them.
                // also then returns the Lock unchanged. A function result that is not a Lock
                // throws at the cast, before any id is added.
                ListenerRegistry.registered = ListenerRegistry.registered.add(result.id())
            }
        }

        else -> (value as Long).toLong().let(function)
    }
}
