/*
 * Packs many small one-argument functions into one Function1 class, where the variant fixed at
 * construction selects the branch that invoke runs. Most branches come in groups per enum
 * (MergeMode, AccessibilityRole, LinkTarget, AnimationType, Easing and others). Each group has a
 * type check, a parse from a string that compares the string with each constant's value, and a
 * conversion from a constant back to its value. The companion object builds one shared instance
 * for each variant from 0 to 29, so each function exists once.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * variant is read on every call to invoke; any value outside 0 to 28 runs the TintMode parse in
 * the else branch.
 */
class ValueConverterFunction2(arity: Int, @JvmField val variant: Int) : LambdaBase(arity), Function1<Any?, Any?> {

    /**
     * The input is cast without checks: a wrong type throws ClassCastException, and null throws in
     * every branch except 2, which passes it straight to ValueUnwrapper.unwrap.
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as InjectionScope
                // Returns whatever the scope's provider yields at call time; nothing is cached.
                return scope.provider.provide()
            }
            1 -> return ValueUtils.wrap(o!!)
            2 -> return ValueUnwrapper.unwrap(o)
            // True only for a MergeMode; variant 8 runs the same check.
            3 -> return o!! is MergeMode
            4 -> {
                val string = o as String
                // Uses exact, case-sensitive equality with each constant's value; an unknown or
                // differently cased string gives null, not an exception.
                return when (string) {
                    MergeMode.DEFAULT.value -> MergeMode.DEFAULT
                    MergeMode.MERGE.value -> MergeMode.MERGE
                    MergeMode.EXCLUDE.value -> MergeMode.EXCLUDE
                    else -> null
                }
            }
            5 -> {
                val string = o as String
                return when (string) {
                    AccessibilityRole.NONE.value -> AccessibilityRole.NONE
                    AccessibilityRole.BUTTON.value -> AccessibilityRole.BUTTON
                    AccessibilityRole.IMAGE.value -> AccessibilityRole.IMAGE
                    AccessibilityRole.TEXT.value -> AccessibilityRole.TEXT
                    AccessibilityRole.EDIT_TEXT.value -> AccessibilityRole.EDIT_TEXT
                    AccessibilityRole.HEADER.value -> AccessibilityRole.HEADER
                    AccessibilityRole.TAB_BAR.value -> AccessibilityRole.TAB_BAR
                    AccessibilityRole.LIST.value -> AccessibilityRole.LIST
                    AccessibilityRole.SELECT.value -> AccessibilityRole.SELECT
                    AccessibilityRole.AUTO.value -> AccessibilityRole.AUTO
                    else -> null
                }
            }
            // Same result as variant 9.
            6 -> {
                val mode = o as MergeMode
                return mode.value
            }
            // Same result as variant 10.
            7 -> {
                val role = o as AccessibilityRole
                return role.value
            }
            8 -> return o!! is MergeMode
            9 -> {
                val mode = o as MergeMode
                return mode.value
            }
            10 -> {
                val role = o as AccessibilityRole
                return role.value
            }
            // Same check as variant 15.
            11 -> return o!! is LinkTarget
            12 -> {
                val string = o as String
                return when (string) {
                    LinkTarget.SELF.value -> LinkTarget.SELF
                    LinkTarget.BLANK.value -> LinkTarget.BLANK
                    else -> null
                }
            }
            13 -> {
                val target = o as LinkTarget
                return target.value
            }
            14 -> {
                // Walks up the view hierarchy until an ancestor handles the long click.
                var view: View? = o as View
                var handled = false
                while (true) {
                    // The start view itself is never asked, and neither is an ancestor with no
                    // parent. For a view inside A inside root B, A gets performLongClick; if A
                    // returns false, the loop moves to B, finds no parent and returns false.
                    val parent = view!!.parent
                    view = if (parent is ViewGroup) parent else null
                    if (view != null && view.parent != null) {
                        handled = view.performLongClick()
                        if (!handled) {
                            continue
                        }
                    }
                    // This is true only right after an ancestor handled the click; a parent that
                    // is not a ViewGroup also ends the walk here with false.
                    return handled
                }
            }
            15 -> return o!! is LinkTarget
            16 -> {
                val target = o as LinkTarget
                return target.value
            }
            17 -> {
                val string = o as String
                return when (string) {
                    HorizontalAlignment.LEFT.value -> HorizontalAlignment.LEFT
                    HorizontalAlignment.CENTER.value -> HorizontalAlignment.CENTER
                    HorizontalAlignment.RIGHT.value -> HorizontalAlignment.RIGHT
                    HorizontalAlignment.START.value -> HorizontalAlignment.START
                    HorizontalAlignment.END.value -> HorizontalAlignment.END
                    else -> null
                }
            }
            18 -> {
                val string = o as String
                return when (string) {
                    VerticalAlignment.TOP.value -> VerticalAlignment.TOP
                    VerticalAlignment.CENTER.value -> VerticalAlignment.CENTER
                    VerticalAlignment.BOTTOM.value -> VerticalAlignment.BOTTOM
                    VerticalAlignment.BASELINE.value -> VerticalAlignment.BASELINE
                    else -> null
                }
            }
            // Same check as variant 25.
            19 -> return o!! is Easing
            20 -> return o!! is AnimationType
            21 -> {
                val string = o as String
                return when (string) {
                    AnimationType.FADE.value -> AnimationType.FADE
                    AnimationType.TRANSLATE.value -> AnimationType.TRANSLATE
                    AnimationType.SCALE.value -> AnimationType.SCALE
                    AnimationType.NATIVE.value -> AnimationType.NATIVE
                    AnimationType.SET.value -> AnimationType.SET
                    AnimationType.NO_ANIMATION.value -> AnimationType.NO_ANIMATION
                    else -> null
                }
            }
            // Delegates to EasingConverter instead of reading value directly; variant 27 does the
            // same.
            22 -> {
                val easing = o as Easing
                return EasingConverter.toValue(easing)
            }
            23 -> {
                val type = o as AnimationType
                return type.value
            }
            24 -> {
                val string = o as String
                return when (string) {
                    Easing.LINEAR.value -> Easing.LINEAR
                    Easing.EASE.value -> Easing.EASE
                    Easing.EASE_IN.value -> Easing.EASE_IN
                    Easing.EASE_OUT.value -> Easing.EASE_OUT
                    Easing.EASE_IN_OUT.value -> Easing.EASE_IN_OUT
                    Easing.SPRING.value -> Easing.SPRING
                    else -> null
                }
            }
            25 -> return o!! is Easing
            26 -> return o!! is AnimationType
            27 -> {
                val easing = o as Easing
                return EasingConverter.toValue(easing)
            }
            28 -> {
                val type = o as AnimationType
                return type.value
            }
            else -> {
                // Every variant above 28 lands here; the companion uses this branch for 29.
                val string = o as String
                return when (string) {
                    TintMode.SOURCE_IN.value -> TintMode.SOURCE_IN
                    TintMode.SOURCE_ATOP.value -> TintMode.SOURCE_ATOP
                    TintMode.DARKEN.value -> TintMode.DARKEN
                    TintMode.LIGHTEN.value -> TintMode.LIGHTEN
                    TintMode.MULTIPLY.value -> TintMode.MULTIPLY
                    TintMode.SCREEN.value -> TintMode.SCREEN
                    else -> null
                }
            }
        }
    }

    companion object {
        /**
         * Variant 0, which pulls a value from an InjectionScope's provider.
         */
        @JvmField
        val mindboxInject = ValueConverterFunction2(1, 0)

        @JvmField
        val wrapNonNull = ValueConverterFunction2(1, 1)

        @JvmField
        val unwrapValue = ValueConverterFunction2(1, 2)

        @JvmField
        val isMergeModeInstance = ValueConverterFunction2(1, 3)

        @JvmField
        val parseMergeMode = ValueConverterFunction2(1, 4)

        @JvmField
        val parseAccessibilityRole = ValueConverterFunction2(1, 5)

        @JvmField
        val mergeModeToString = ValueConverterFunction2(1, 6)

        @JvmField
        val accessibilityRoleToString = ValueConverterFunction2(1, 7)

        /**
         * Runs the same check as isMergeModeInstance.
         */
        @JvmField
        val isMergeModeMarker = ValueConverterFunction2(1, 8)

        @JvmField
        val mergeModeValueOf = ValueConverterFunction2(1, 9)

        @JvmField
        val accessibilityRoleValueOf = ValueConverterFunction2(1, 10)

        @JvmField
        val isLinkTargetInstance = ValueConverterFunction2(1, 11)

        @JvmField
        val parseLinkTarget = ValueConverterFunction2(1, 12)

        @JvmField
        val linkTargetValueOf = ValueConverterFunction2(1, 13)

        /**
         * Variant 14; its argument must be a View already placed in a hierarchy.
         */
        @JvmField
        val performLongClickUp = ValueConverterFunction2(1, 14)

        @JvmField
        val isLinkTargetMarker = ValueConverterFunction2(1, 15)

        @JvmField
        val linkTargetToString = ValueConverterFunction2(1, 16)

        @JvmField
        val parseAlignment = ValueConverterFunction2(1, 17)

        @JvmField
        val parseVerticalAlign = ValueConverterFunction2(1, 18)

        @JvmField
        val isEasingInstance = ValueConverterFunction2(1, 19)

        @JvmField
        val isAnimationTypeInstance = ValueConverterFunction2(1, 20)

        @JvmField
        val parseTransition = ValueConverterFunction2(1, 21)

        @JvmField
        val easingToValue = ValueConverterFunction2(1, 22)

        @JvmField
        val transitionToString = ValueConverterFunction2(1, 23)

        @JvmField
        val parseEasing = ValueConverterFunction2(1, 24)

        @JvmField
        val isEasingMarker = ValueConverterFunction2(1, 25)

        @JvmField
        val isTransitionMarker = ValueConverterFunction2(1, 26)

        @JvmField
        val easingToString = ValueConverterFunction2(1, 27)

        @JvmField
        val transitionValueOf = ValueConverterFunction2(1, 28)

        /**
         * Variant 29 falls through to the else branch and parses a TintMode value.
         */
        @JvmField
        val parseTextMode = ValueConverterFunction2(1, 29)
    }
}
