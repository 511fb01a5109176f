/*
 * Holds the full property set of a layout element that the JSON output tags with type "state", and
 * turns it into a JSONObject whose keys are the snake_case forms of the fields. hash() folds most
 * properties into one Int and stores it in cachedHash, so later calls cost nothing. toJson()
 * writes fields in alphabetical key order, delegating nested objects to their own toJson() and
 * expressions, lists and plain strings to ViewJsonUtils helpers. The DivCustomData getters hand
 * back the constructor values unchanged, and the companion supplies default expressions, enum
 * defaults paired with validators, and value validators.
 */
package unnamed

import org.json.JSONObject

class DivStateData2(
    @JvmField val accessibility: RangeSpec?,
    @JvmField val alignmentHorizontal: Expression3<AlignmentHorizontal>?,
    @JvmField val alignmentVertical: Expression3<AlignmentVertical>?,
    @JvmField val alpha: Expression3<Double>,
    @JvmField val background: List<BaseExpression>?,
    @JvmField val border: SizeUnit?,
    @JvmField val columnSpan: Expression3<Int>?,
    @JvmField val defaultStateId: Expression3<String>?,
    @JvmField val disappearActions: List<DisappearAction>?,
    @JvmField val divId: String?,
    @JvmField val extensions: List<ParamsPayload>?,
    @JvmField val focus: Focus?,
    @JvmField val height: AnchorSpec,
    @JvmField val id: String?,
    @JvmField val layoutProvider: LayoutProvider?,
    @JvmField val margins: RectSource?,
    @JvmField val paddings: RectSource?,
    @JvmField val reuseId: Expression3<String>?,
    @JvmField val rowSpan: Expression3<Int>?,
    @JvmField val selectedActions: List<ArrayParser>?,
    @JvmField val stateIdVariable: String?,
    @JvmField val states: List<Any>,
    @JvmField val tooltips: List<ListSpec>?,
    @JvmField val transform: ShapeSpec?,
    @JvmField val transitionAnimationSelector: Expression3<TransitionConverter>,
    @JvmField val transitionChange: SizeSpec?,
    @JvmField val transitionIn: BorderStyle?,
    @JvmField val transitionOut: BorderStyle?,
    @JvmField val transitionTriggers: List<Any>?,
    @JvmField val variableTriggers: List<BoolParser>?,
    @JvmField val variables: List<Variable>?,
    @JvmField val visibility: Expression3<Border>,
    @JvmField val visibilityAction: ColorSpec?,
    @JvmField val visibilityActions: List<ColorSpec>?,
    @JvmField val width: AnchorSpec
) : JsonConvertible, DivCustomData {

    // Memo for hash(): null means not yet computed, and because the field is a public var, setting
    // it back to null forces the next hash() call to recompute.
    @JvmField
    var cachedHash: Int? = null

    @JvmField
    var cachedHashAlt: Int? = null

    // Sum of the property hashes, cached after the first call; states are not part of it
    fun hash(): Int {
        // A non-null cache returns at once, so the sum below runs once per instance unless
        // cachedHash is cleared.
        cachedHash?.let { return it }
        // Seeding with the class's own hash makes the total depend on the type as well as the
        // field values.
        var hash = DivStateData2::class.hashCode()
        // Each null property adds 0, and each list adds the sum of its elements' hashes, so
        // element order does not change the result: backgrounds [a, b] and [b, a] give the same
        // total. transitionTriggers is the one list that uses its own hashCode() instead of an
        // element sum. The additions wrap on Int overflow without error.
        hash += (this.accessibility?.getHashCode() ?: 0) + (this.alignmentHorizontal?.hashCode()
            ?: 0) + (this.alignmentVertical?.hashCode() ?: 0) + this.alpha.hashCode() + (this.background?.sumOf { it.computeHash() }
            ?: 0) + (this.border?.computeHash() ?: 0) + (this.columnSpan?.hashCode() ?: 0) + (this.defaultStateId?.hashCode()
            ?: 0) + (this.disappearActions?.sumOf { it.computeHash() }
            ?: 0) + (this.divId?.hashCode() ?: 0) + (this.extensions?.sumOf { it.computeHash() }
            ?: 0) + (this.focus?.computeHash() ?: 0) + this.height.computeHash() + (this.id?.hashCode()
            ?: 0) + (this.layoutProvider?.computeHash() ?: 0) + (this.margins?.computeHashCode()
            ?: 0) + (this.paddings?.computeHashCode() ?: 0) + (this.reuseId?.hashCode()
            ?: 0) + (this.rowSpan?.hashCode()
            ?: 0) + (this.selectedActions?.sumOf { it.computeHash() }
            ?: 0) + (this.stateIdVariable?.hashCode() ?: 0) + (this.tooltips?.sumOf { it.computeHash() }
            ?: 0) + (this.transform?.computeHash() ?: 0) + this.transitionAnimationSelector.hashCode() + (this.transitionChange?.computeHash()
            ?: 0) + (this.transitionIn?.computeHash() ?: 0) + (this.transitionOut?.computeHash()
            ?: 0) + (this.transitionTriggers?.hashCode()
            ?: 0) + (this.variableTriggers?.sumOf { it.computeHash() }
            ?: 0) + (this.variables?.sumOf { it.computeHash() }
            ?: 0) + this.visibility.hashCode() + (this.visibilityAction?.computeHash()
            ?: 0) + (this.visibilityActions?.sumOf { it.computeHash() }
            ?: 0) + this.width.computeHash()
        // Stored only after the whole sum is built, so the cache never holds a partial value.
        this.cachedHash = hash
        return hash
    }

    // Builds a fresh object on every call; nothing is cached here, unlike hash().
    public override fun toJson(): JSONObject {
        val json = JSONObject()
        if (this.accessibility != null) {
            json.put("accessibility", this.accessibility.toJson())
        }
        // The enum value inside the expression is written through alignmentHorizontalConverter
        // rather than as the raw enum.
        ViewJsonUtils.putExpressionConverted(
            json,
            "alignment_horizontal",
            this.alignmentHorizontal,
            DivStateConverters.alignmentHorizontalConverter
        )
        ViewJsonUtils.putExpressionConverted(
            json,
            "alignment_vertical",
            this.alignmentVertical,
            DivStateConverters.alignmentVerticalConverter
        )
        ViewJsonUtils.putExpression(json, "alpha", this.alpha)
        // Lists go through putArrayIfNotEmpty, which receives the key first and the target object
        // last, the reverse of putExpression's argument order.
        ViewJsonUtils.putArrayIfNotEmpty("background", this.background, json)
        if (this.border != null) {
            json.put("border", this.border.toJson())
        }
        ViewJsonUtils.putExpression(json, "column_span", this.columnSpan)
        ViewJsonUtils.putExpression(json, "default_state_id", this.defaultStateId)
        ViewJsonUtils.putArrayIfNotEmpty("disappear_actions", this.disappearActions, json)
        // Plain nullable strings such as divId are written through putConverted with
        // LambdaDispatcher.identityA as the converter.
        ViewJsonUtils.putConverted(json, "div_id", this.divId, LambdaDispatcher.identityA)
        ViewJsonUtils.putArrayIfNotEmpty("extensions", this.extensions, json)
        if (this.focus != null) {
            json.put("focus", this.focus.toJson())
        }
        // height is non-null, so the key is written on every call, unlike the nullable nested
        // objects guarded above.
        json.put("height", this.height.toJson())
        ViewJsonUtils.putConverted(json, "id", this.id, LambdaDispatcher.identityA)
        if (this.layoutProvider != null) {
            json.put("layout_provider", this.layoutProvider.toJson())
        }
        if (this.margins != null) {
            json.put("margins", this.margins.toJson())
        }
        if (this.paddings != null) {
            json.put("paddings", this.paddings.toJson())
        }
        ViewJsonUtils.putExpression(json, "reuse_id", this.reuseId)
        ViewJsonUtils.putExpression(json, "row_span", this.rowSpan)
        ViewJsonUtils.putArrayIfNotEmpty("selected_actions", this.selectedActions, json)
        ViewJsonUtils.putConverted(
            json,
            "state_id_variable",
            this.stateIdVariable,
            LambdaDispatcher.identityA
        )
        // states is non-null in the constructor but goes through the same helper as the nullable
        // lists.
        ViewJsonUtils.putArrayIfNotEmpty("states", this.states, json)
        ViewJsonUtils.putArrayIfNotEmpty("tooltips", this.tooltips, json)
        if (this.transform != null) {
            json.put("transform", this.transform.toJson())
        }
        ViewJsonUtils.putExpressionConverted(
            json,
            "transition_animation_selector",
            this.transitionAnimationSelector,
            DivStateConverters.transitionAnimationSelectorConverter
        )
        if (this.transitionChange != null) {
            json.put("transition_change", this.transitionChange.toJson())
        }
        if (this.transitionIn != null) {
            json.put("transition_in", this.transitionIn.toJson())
        }
        if (this.transitionOut != null) {
            json.put("transition_out", this.transitionOut.toJson())
        }
        // transitionTriggers has its own helper that takes no key argument here, paired with a
        // dedicated converter.
        ViewJsonUtils.putTransitionTriggers(
            json,
            this.transitionTriggers,
            DivStateConverters.transitionTriggersConverter
        )
        // No field holds the type: the literal "state" is written on every call so the output
        // names this element's kind.
        ViewJsonUtils.putConverted(
            json,
            "type",
            "state",
            LambdaDispatcher.identityA
        )
        ViewJsonUtils.putArrayIfNotEmpty("variable_triggers", this.variableTriggers, json)
        ViewJsonUtils.putArrayIfNotEmpty("variables", this.variables, json)
        ViewJsonUtils.putExpressionConverted(
            json,
            "visibility",
            this.visibility,
            DivStateConverters.visibilityConverter
        )
        if (this.visibilityAction != null) {
            json.put("visibility_action", this.visibilityAction.toJson())
        }
        ViewJsonUtils.putArrayIfNotEmpty("visibility_actions", this.visibilityActions, json)
        // Like height, width is non-null and always written, closing the object before it is
        // returned.
        json.put("width", this.width.toJson())
        return json
    }

    // The getters below return the stored values unchanged to meet DivCustomData; defaultStateId,
    // divId, stateIdVariable, states, transitionAnimationSelector and variableTriggers have no
    // getter here and are reached only through their @JvmField fields.
    override fun getAlpha(): Expression3<Double> = alpha

    override fun getBackground(): List<BaseExpression>? = background

    override fun getDisappearActions(): List<DisappearAction>? = disappearActions

    override fun getTransform(): ShapeSpec? = transform

    override fun getVisibilityActions(): List<ColorSpec>? = visibilityActions

    override fun getAccessibility(): RangeSpec? = accessibility

    override fun getColumnSpan(): Expression3<Int>? = columnSpan

    override fun getHeight(): AnchorSpec = height

    override fun getId(): String? = id

    override fun getVisibility(): Expression3<Border> = visibility

    override fun getWidth(): AnchorSpec = width

    override fun getVariables(): List<Variable>? = variables

    override fun getMargins(): RectSource? = margins

    override fun getRowSpan(): Expression3<Int>? = rowSpan

    override fun getPaddings(): RectSource? = paddings

    override fun getTransitionTriggers(): List<Any>? = transitionTriggers

    override fun getSelectedActions(): List<ArrayParser>? = selectedActions

    override fun getAlignmentHorizontal(): Expression3<AlignmentHorizontal>? = alignmentHorizontal

    override fun getLayoutProvider(): LayoutProvider? = layoutProvider

    override fun getReuseId(): Expression3<String>? = reuseId

    override fun getExtensions(): List<ParamsPayload>? = extensions

    override fun getTooltips(): List<ListSpec>? = tooltips

    override fun getVisibilityAction(): ColorSpec? = visibilityAction

    override fun getAlignmentVertical(): Expression3<AlignmentVertical>? = alignmentVertical

    override fun getTransitionIn(): BorderStyle? = transitionIn

    override fun getBorder(): SizeUnit? = border

    override fun getFocus(): Focus? = focus

    override fun getTransitionOut(): BorderStyle? = transitionOut

    override fun getTransitionChange(): SizeSpec? = transitionChange

    // Shared constants: default expressions for alpha (1.0), visibility (VISIBLE) and the
    // transition selector (STATE_CHANGE), plus default width (match parent) and height (wrap
    // content) specs.
    companion object {
        @JvmField
        val alphaDefault: Expression3<Double> = Expression3.constant(1.0)

        @JvmField
        val heightDefault = WrapContentAnchorSpec(WrapContentParams(null, null, null))

        @JvmField
        val stateChangeDefault: Expression3<TransitionConverter> =
            Expression3.constant(TransitionConverter.STATE_CHANGE)

        @JvmField
        val visibilityDefault: Expression3<Border> = Expression3.constant(Border.VISIBLE)

        @JvmField
        val widthDefault = MatchParentAnchorSpec(MatchParentParams(null))

        /**
         * Each ValidatedDefault pairs the first constant of an enum's values(), so the pick
         * depends on the order in which the enum declares its constants, with that field's
         * validator from DivStateConverters.
         */
        @JvmField
        val alignmentHorizontalType = ValidatedDefault(
            AlignmentHorizontal.values().first(),
            DivStateConverters.alignmentHorizontalValidator
        )

        @JvmField
        val alignmentVerticalType = ValidatedDefault(
            AlignmentVertical.values().first(),
            DivStateConverters.alignmentVerticalValidator
        )

        @JvmField
        val animationInterpolatorType = ValidatedDefault(
            TransitionConverter.values().first(),
            DivStateConverters.transitionAnimationSelectorValidator
        )

        @JvmField
        val visibilityType = ValidatedDefault(
            Border.values().first(),
            DivStateConverters.visibilityValidator
        )

        /**
         * One ValueValidator per field it is named for, each built with a different integer
         * argument.
         */
        @JvmField
        val alphaValidator = ValueValidator(24)

        @JvmField
        val columnSpanValidator = ValueValidator(25)

        @JvmField
        val rowSpanValidator = ValueValidator(26)

        @JvmField
        val statesValidator = ValueValidator(27)

        @JvmField
        val transitionTriggersValidator = ValueValidator(28)
    }

}
