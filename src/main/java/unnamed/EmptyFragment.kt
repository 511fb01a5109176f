package unnamed

import com.dorsaza.tanuki.R

/**
 * Фрагмент с пустым layout`ом.
 *
 * @see BaseDivFragment2
 */
open class EmptyFragment : BaseDivFragment2(R.layout.fragment_empty)
