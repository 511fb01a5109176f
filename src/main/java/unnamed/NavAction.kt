package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy

/** A navigation graph action without arguments. */
typealias NavAction = ActionOnlyNavDirections

/** The screen's navigation arguments, read from its bundle on first use. */
typealias ArgsLazy<T> = NavArgsLazy<T>

/** See ArgsLazy. */
typealias ArgumentsLazy<T> = NavArgsLazy<T>

