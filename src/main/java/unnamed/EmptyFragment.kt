package unnamed

import com.dorsaza.tanuki.R

/**
 * Фрагмент с пустым layout`ом.
 *
 * @see BaseLifecycleFragment
 */
open class EmptyFragment : BaseLifecycleFragment(R.layout.fragment_empty)
