package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy

/** A navigation graph action without arguments. */
typealias NavAction = ActionOnlyNavDirections

/** See NavAction (the brand screen's handler names it so). */
typealias NavigationDirector = ActionOnlyNavDirections

/** See NavAction. */
typealias NavigationAction = ActionOnlyNavDirections

/** See NavAction (the sign-in prompt's handler names it so). */
typealias NavActionById = ActionOnlyNavDirections

/** The screen's navigation arguments, read from its bundle on first use. */
typealias ArgsLazy<T> = NavArgsLazy<T>

/** See ArgsLazy. */
typealias ArgumentsLazy<T> = NavArgsLazy<T>

