/*
 * Holds the properties of a custom-typed layout element and turns them into JSON and into a cached
 * additive hash. toJson writes each property under its snake_case key, with the fixed type
 * "custom", and leaves nested objects and arrays to their own toJson and to the put helpers.
 * computeHashCode adds the class hash to the hashes of the listed properties, with nulls counting
 * as 0. It stores the result in cachedHashCode, so later calls return it without recomputing. The
 * companion holds defaults and validators for the expression-backed fields.
 */
package unnamed

import org.json.JSONObject

class DivCustom(
    override val accessibility: AccessibilityDescriptor?,
    override val alignmentHorizontal: ResolvableValue<HorizontalAlignment>?,
    override val alignmentVertical: ResolvableValue<VerticalAlignment>?,
    override val alpha: ResolvableValue<Double>,
    override val background: List<BaseExpression>?,
    override val border: Border2?,
    override val columnSpan: ResolvableValue<Long>?,
    val customProps: JSONObject?,
    val customType: String,
    override val disappearActions: List<DisappearAction>?,
    override val extensions: List<ParamsPayload>?,
    override val focus: Focus?,
    override val height: BaseValueHolder,
    override val id: String?,
    val items: List<DivBase>?,
    override val layoutProvider: LayoutProvider?,
    override val margins: EdgeInsets2?,
    override val paddings: EdgeInsets2?,
    override val reuseId: ResolvableValue<String>?,
    override val rowSpan: ResolvableValue<Long>?,
    override val selectedActions: List<Action2>?,
    override val tooltips: List<DoubleParser>?,
    override val transform: Transform?,
    override val transitionChange: EntityModel?,
    override val transitionIn: FilterModel?,
    override val transitionOut: FilterModel?,
    override val transitionTriggers: List<TransitionTrigger>?,
    val variableTriggers: List<BoolParser>?,
    override val variables: List<Variable>?,
    override val visibility: ResolvableValue<VisibilityMode>,
    override val visibilityAction: StringParser?,
    override val visibilityActions: List<StringParser>?,
    override val width: BaseValueHolder
) : JsonConvertible, ChildNode{

    // Stays null until the first computeHashCode call fills it. Later calls return it without
    // reading any property again.
    var cachedHashCode: Int? = null
    var cachedAuxHashCode: Int? = null

    // The parts are summed, so the order of elements inside each summed list does not change the
    // result, and Int overflow wraps silently. Example: if every nullable property is null, the
    // value is the class hash plus the hashes of alpha, customType, height, visibility and width.
    fun computeHashCode(): Int {
        return cachedHashCode ?: run {
            // Seeds the sum with the Kotlin class's hash before the property hashes are added.
            var value = ReflectionHelper.getKotlinClass(DivCustom::class.java).hashCode()
            value += accessibility?.getHashCode() ?: 0
            value += alignmentHorizontal?.hashCode() ?: 0
            value += alignmentVertical?.hashCode() ?: 0
            value += alpha.hashCode()
            // Each list sum calls every element's own hash method. A null list adds 0, and an
            // empty list adds 0 as well, since sumOf over no elements is 0.
            value += background?.sumOf { it.computeHashCode() } ?: 0
            value += border?.hash() ?: 0
            value += columnSpan?.hashCode() ?: 0
            value += customProps?.hashCode() ?: 0
            value += customType.hashCode()
            value += disappearActions?.sumOf { (it as DisappearAction).hash() } ?: 0
            value += extensions?.sumOf { (it as ParamsPayload).computeHash() } ?: 0
            value += focus?.hash() ?: 0
            value += height.hash()
            value += id?.hashCode() ?: 0
            value += layoutProvider?.hash() ?: 0
            value += margins?.computeHashCode() ?: 0
            value += paddings?.computeHashCode() ?: 0
            value += reuseId?.hashCode() ?: 0
            value += rowSpan?.hashCode() ?: 0
            value += selectedActions?.sumOf { (it as Action2).hash() } ?: 0
            value += tooltips?.sumOf { (it as DoubleParser).hash() } ?: 0
            value += transform?.hash() ?: 0
            value += transitionChange?.hash() ?: 0
            value += transitionIn?.hash() ?: 0
            value += transitionOut?.hash() ?: 0
            // transitionTriggers uses the List's own hashCode, which depends on element order,
            // unlike the summed lists around it.
            value += transitionTriggers?.hashCode() ?: 0
            value += variableTriggers?.sumOf { (it as BoolParser).hash() } ?: 0
            value += variables?.sumOf { (it as Variable).hash() } ?: 0
            value += visibility.hashCode()
            value += visibilityAction?.hash() ?: 0
            value += visibilityActions?.sumOf { (it as StringParser).hash() } ?: 0
            value += width.hash()
            // The result is stored before it is returned, so later calls skip the whole property
            // walk.
            value.also { cachedHashCode = it }
        }
    }

    // Keys are written in alphabetical order. Expression values go through putExpression or
    // putExpressionConverted, enums are turned into strings by the AlwaysValidValidator
    // converters, and nullable nested objects are written only when they are non-null.
    override fun toJson(): JSONObject = JSONObject().apply {
        accessibility?.let { put("accessibility", it.toJson()) }
        putExpressionConverted("alignment_horizontal", alignmentHorizontal, AlwaysValidValidator.alignmentHorizontalToString)
        putExpressionConverted("alignment_vertical", alignmentVertical, AlwaysValidValidator.alignmentVerticalToString)
        putExpression("alpha", alpha)
        putArrayIfNotEmpty("background", background, this)
        border?.let { put("border", it.toJson()) }
        putExpression("column_span", columnSpan)
        putConverted("custom_props", customProps, LambdaDispatcher.identityA)
        putConverted("custom_type", customType, LambdaDispatcher.identityA)
        putArrayIfNotEmpty("disappear_actions", disappearActions, this)
        putArrayIfNotEmpty("extensions", extensions, this)
        focus?.let { put("focus", it.toJson()) }
        height?.let { put("height", it.toJson()) }
        putConverted("id", id, LambdaDispatcher.identityA)
        putArrayIfNotEmpty("items", items, this)
        layoutProvider?.let { put("layout_provider", it.toJson()) }
        margins?.let { put("margins", it.toJson()) }
        paddings?.let { put("paddings", it.toJson()) }
        putExpression("reuse_id", reuseId)
        putExpression("row_span", rowSpan)
        putArrayIfNotEmpty("selected_actions", selectedActions, this)
        putArrayIfNotEmpty("tooltips", tooltips, this)
        transform?.let { put("transform", it.toJson()) }
        transitionChange?.let { put("transition_change", it.toJson()) }
        transitionIn?.let { put("transition_in", it.toJson()) }
        transitionOut?.let { put("transition_out", it.toJson()) }
        putTransitionTriggers(transitionTriggers, AlwaysValidValidator.transitionTriggerToString)
        // The type discriminator is always "custom" whatever customType holds; customType is
        // written separately under its own key.
        putConverted("type", "custom", LambdaDispatcher.identityA)
        putArrayIfNotEmpty("variable_triggers", variableTriggers, this)
        putArrayIfNotEmpty("variables", variables, this)
        putExpressionConverted("visibility", visibility, AlwaysValidValidator.visibilityToString)
        visibilityAction?.let { put("visibility_action", it.toJson()) }
        putArrayIfNotEmpty("visibility_actions", visibilityActions, this)
        width?.let { put("width", it.toJson()) }
    }

    companion object {
        /**
         * Full opacity is the default alpha.
         */
        val DEFAULT_ALPHA: ResolvableValue<Double> = AppUtils.wrapValue(1.0)
        /**
         * The default height and width wrap holders built from all-null arguments.
         */
        val DEFAULT_HEIGHT: SizeValueHolder = SizeValueHolder(SizeConstraints(null, null, null))

        val DEFAULT_VISIBILITY: ResolvableValue<VisibilityMode> =
            AppUtils.wrapValue(VisibilityMode.VISIBLE)
        val DEFAULT_WIDTH: ValueHolder6 = ValueHolder6(BorderTemplate(null))

        /**
         * Each enum validator pairs the enum's first constant, found through ArraySearch.first,
         * with the matching predicate from AlwaysValidValidator.
         */
        val ALIGNMENT_HORIZONTAL_VALIDATOR =
            DefaultedEnumValidator(ArraySearch.first(HorizontalAlignment.values()), AlwaysValidValidator.isAlignmentHorizontal)
        val ALIGNMENT_VERTICAL_VALIDATOR =
            DefaultedEnumValidator(ArraySearch.first(VerticalAlignment.values()), AlwaysValidValidator.isAlignmentVertical)
        val VISIBILITY_VALIDATOR =
            DefaultedEnumValidator(ArraySearch.first(VisibilityMode.values()), AlwaysValidValidator.isVisibility)
        val ALPHA_VALIDATOR = FieldValidator(11)
        val COLUMN_SPAN_VALIDATOR = FieldValidator(12)
        val ROW_SPAN_VALIDATOR = FieldValidator(13)
        val TRANSITION_TRIGGERS_VALIDATOR = FieldValidator(14)
    }
}
