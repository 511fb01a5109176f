/*
 * Dispatches one of four callbacks for a compose host view, chosen by mode. Mode 0 answers a
 * focus-change state from touch mode. Mode 1 turns a key event into a focus direction and moves
 * focus inside the compose content or out to a neighbouring Android view. Mode 2 runs a block on
 * the view's handler thread, and any other mode builds a TextInputSession for a CoroutineScope.
 * The argument type is fixed by mode and cast unchecked, so a mismatched argument throws
 * ClassCastException. Mode 1 asks the focus owner to search first, then tries FocusFinder over the
 * root view, and last calls moveFocus followed by a second search.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.ui.platform.AndroidComposeView

class FocusKeyHandler(
  val view: AndroidComposeView,
  val mode: Int
) : Function1<Any?, Any> {

  override fun invoke(it: Any?): Any {
    return when (mode) {
      0 -> {
        // State 1 returns whether the view is in touch mode. State 2 requests focus from touch
        // only in touch mode and otherwise returns true. Any other state returns false.
        val state = (it as FocusChangeEvent).state
        if (state == 1) {
          view.isInTouchMode
        } else if (state == 2) {
          if (view.isInTouchMode) {
            view.requestFocusFromTouch()
          } else {
            true
          }
        } else {
          false
        }
      }
      1 -> {
        val ke = (it as KeyEventWrapper).event
        val key = MapUtils.keyCodeOf(ke)

        // Each matched key maps to a FocusDirectionArg code. Tab gives 2 with Shift and 1 without,
        // the same codes as Right and Left. A key that matches nothing gives null, and the event
        // then returns false.
        val toFocusDirection = if (KeyCodes.matches(key, KeyCodes.keyRight)) {
          FocusDirectionArg(2)
        } else if (KeyCodes.matches(key, KeyCodes.keyLeft)) {
          FocusDirectionArg(1)
        } else if (KeyCodes.matches(key, KeyCodes.keyTab)) {
          FocusDirectionArg(
            if (ke.isShiftPressed) {
              2
            } else {
              1
            }
          )
        } else if (KeyCodes.matches(key, KeyCodes.keyDown)) {
          FocusDirectionArg(4)
        } else if (KeyCodes.matches(key, KeyCodes.keyUp)) {
          FocusDirectionArg(3)
        } else if (KeyCodes.matches(key, KeyCodes.keyCenter) || KeyCodes.matches(
            key,
            KeyCodes.keyEnter
          )
        ) {
          FocusDirectionArg(5)
        } else if (KeyCodes.matches(key, KeyCodes.keyPageUp) || KeyCodes.matches(
            key,
            KeyCodes.keyPageDown
          )
        ) {
          FocusDirectionArg(6)
        } else if (KeyCodes.matches(
            key,
            KeyCodes.keyEnd
          ) || KeyCodes.matches(
            key,
            KeyCodes.keyMoveEnd
          ) || KeyCodes.matches(key, KeyCodes.keyCtrlEnd)
        ) {
          FocusDirectionArg(7)
        } else if (KeyCodes.matches(key, KeyCodes.keyHome) || KeyCodes.matches(
            key,
            KeyCodes.keyMoveHome
          )
        ) {
          FocusDirectionArg(8)
        } else {
          null
        }

        // Handling goes on only when a direction was found and hasMetaFlag accepts the event's
        // meta state with argument 2.
        if (toFocusDirection != null && NavigationFallback.hasMetaFlag(
            MapUtils.metaStateOf(
              ke
            ), 2
          )
        ) {
          val direction = toFocusDirection.direction

          val directionToAndroid = UiHelpers.focusDirectionToAndroid(
            direction
          )
          val rect = view.embeddedViewFocusRect

          val focusOwner = view.focusOwner
          val invoke = (focusOwner as FocusOwnerImpl).searchFocus(
            direction,
            rect,
            FocusSearchCallback(toFocusDirection, 1)
          )

          // A null search result counts as handled, as does true, so only an explicit false
          // reaches the fallbacks.
          if (invoke ?: true) {
            true
          } else {
            // A direction rejected by isEitherMode ends here with false and never looks at views
            // outside the compose view.
            if (!ViewUtilsBase.isEitherMode(toFocusDirection.direction)) {
              false
            } else {
              if (directionToAndroid != null) {
                val intValue: Int = directionToAndroid
                val finder =
                  FocusFinder.threadLocal.get()!!
                // The search starts from the compose view and walks FocusFinder results across the
                // whole root. Candidates inside this compose view restart the walk from
                // themselves. Reaching the compose view again ends it, and the first outside view
                // is kept.
                var from: View? = view

                // Search for the next focusable view outside of this compose view.
                v@ while (from != null) {
                  from = finder.findNextFocus(
                    intValue,
                    (from),
                    view.rootView as ViewGroup
                  )
                  // A null result leaves the loop through its condition.
                  if (from == null) {
                    continue
                  }
                  if ((from) == view) {
                    break
                  }

                  var p: ViewParent? = (from).parent
                  while (p != null) {
                    if (p == view) {
                      continue@v
                    }
                    p = p.parent
                  }
                  break
                }

                // Landing back on the compose view means there is no outside target.
                if (from == (view)) {
                  from = null
                }

                if (from != null) {
                  val focusedRect = if (rect != null) {
                    FlowBuilders.toAndroidRect(rect)
                  } else {
                    null
                  }
                  // If the compose content reported no focused rect, this throws
                  // IllegalStateException.
                  if (focusedRect == null) {
                    throw IllegalStateException("Invalid rect")
                  }
                  // The rect goes from compose-view coordinates to root coordinates, then into the
                  // target's own coordinates for requestFocusWithDirection.
                  val rootView = view.rootView
                  (rootView as ViewGroup).offsetDescendantRectToMyCoords(
                    view,
                    focusedRect
                  )
                  rootView.offsetRectIntoDescendantCoords(from, focusedRect)
                  if (UiHelpers.requestFocusWithDirection(
                      from,
                      intValue,
                      focusedRect
                    )
                  ) {
                    return true
                  }
                }
              }

              // If the outside target refuses focus or none exists, focus moves inside the compose
              // content. No move still returns true. After a move, a rect-less search decides, and
              // null again means true.
              val moved =
                (view.focusOwner as FocusOwnerImpl).moveFocus(
                  direction,
                  false,
                  false
                )

              return if (!moved) {
                true
              } else {
                (view.focusOwner as FocusOwnerImpl).searchFocus(
                  direction,
                  null,
                  FocusSearchCallback(toFocusDirection, 0)
                ) ?: true
              }
            }
          }
        } else {
          false
        }
      }
      2 -> {
        val block = it as () -> Unit

        // On a thread without a looper, both sides can be null and the block runs at once. If the
        // view has no handler while the caller has a looper, post is skipped by the safe call.
        if (view.handler?.looper == Looper.myLooper()) {
          block.invoke()
        } else {
          view.handler?.post(PostedAction(0, block))
        }
        Unit
      }
      else -> {
        // Each call builds a new session from the view, its text input service and the scope.
        val scope = it as CoroutineScope
        TextInputSession(view, view.textInputService, scope)
      }
    }
  }
}
