package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

/** The view-binding property delegates of the screens. */
object ViewBindingDelegates {
    fun <F : Fragment, T : ViewBinding> viewBinding(fragment: F, bind: (View) -> T): ViewBindingProperty<F, T> =
        fragment.viewBinding(bind)
}

/** A binding made once, up front (views shown in the layout editor). */
typealias EagerBindingDelegate<R, T> = EagerViewBindingProperty<R, T>

/** A binding made from its owner on first use. */
typealias LazyBindingDelegate<R, T> = LazyViewBindingProperty<R, T>

/**
 * Binds a view with the static bind(View) of the binding class [T], the type of the property that
 * it fills; [arity] and [id] named the lambda in the original switch and pick nothing.
 */
inline fun <reified T : ViewBinding> ViewBindingFunction(arity: Int, id: Int): (View) -> T = { view ->
    T::class.java.getMethod("bind", View::class.java).invoke(null, view) as T
}

/** See ViewBindingFunction. */
inline fun <reified T : ViewBinding> BindingFactory(arity: Int, id: Int): (View) -> T = ViewBindingFunction(arity, id)

/** See LazyBindingDelegate. */
typealias ViewsDelegate<R, T> = LazyViewBindingProperty<R, T>

/** See ViewBindingFunction: the binding lambdas that the screens name ViewBindingFactory. */
inline fun <reified T : ViewBinding> ViewBindingFactory(arity: Int, id: Int): (View) -> T = ViewBindingFunction(arity, id)

/** See ViewBindingFunction. */
inline fun <reified T : ViewBinding> ViewBindingFactory3(arity: Int, id: Int): (View) -> T = ViewBindingFunction(arity, id)

/** See ViewBindingFunction. */
inline fun <reified T : ViewBinding> FragmentBindingFactory(arity: Int, id: Int): (View) -> T = ViewBindingFunction(arity, id)
