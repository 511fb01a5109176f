/*
 * Models a select element as a set of layout, style, text and behavior properties, most of them
 * ResolvableValue expressions or nested models that hash and serialize themselves. hash() folds
 * every field into one sum and caches it in cachedHash, and writeToJSON() walks the same fields to
 * build a JSONObject keyed in snake_case, turning enum-valued expressions and color ints into
 * strings on the way. The Div getters hand the fields out unchanged. The companion object holds
 * default values, enum type helpers, validators and copyWithId, which rebuilds an element with
 * only its id replaced.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * The twelve non-null parameters (alpha, fontSize, fontSizeUnit, fontWeight, height, hintColor,
 * letterSpacing, options, textColor, valueVariable, visibility, width) must always be supplied,
 * since the constructor fills in no defaults; every other parameter may be null, which hash()
 * counts as 0.
 */
class SelectElement(
    @JvmField val accessibility: Accessibility?,
    @JvmField val alignmentHorizontal: ResolvableValue?,
    @JvmField val alignmentVertical: ResolvableValue?,
    @JvmField val alpha: ResolvableValue,
    @JvmField val background: List<Background>?,
    @JvmField val border: Border?,
    @JvmField val columnSpan: ResolvableValue?,
    @JvmField val disappearActions: List<DisappearAction>?,
    @JvmField val extensions: List<Extension>?,
    @JvmField val focus: FocusBackground?,
    @JvmField val fontFamily: ResolvableValue?,
    @JvmField val fontSize: ResolvableValue,
    @JvmField val fontSizeUnit: ResolvableValue,
    @JvmField val fontWeight: ResolvableValue,
    @JvmField val fontWeightValue: ResolvableValue?,
    @JvmField val height: Size,
    @JvmField val hintColor: ResolvableValue,
    @JvmField val hintText: ResolvableValue?,
    @JvmField val id: String?,
    @JvmField val layoutProvider: LayoutProvider?,
    @JvmField val letterSpacing: ResolvableValue,
    @JvmField val lineHeight: ResolvableValue?,
    @JvmField val margins: EdgeInsets?,
    @JvmField val options: List<Option>,
    @JvmField val paddings: EdgeInsets?,
    @JvmField val reuseId: ResolvableValue?,
    @JvmField val rowSpan: ResolvableValue?,
    @JvmField val selectedActions: List<Action>?,
    @JvmField val textColor: ResolvableValue,
    @JvmField val tooltips: List<Tooltip>?,
    @JvmField val transform: Transform?,
    @JvmField val transitionChange: ChangeTransition?,
    @JvmField val transitionIn: AppearanceTransition?,
    @JvmField val transitionOut: AppearanceTransition?,
    @JvmField val transitionTriggers: List<TransitionTrigger>?,
    @JvmField val valueVariable: String,
    @JvmField val variableTriggers: List<VariableTrigger>?,
    @JvmField val variables: List<Variable>?,
    @JvmField val visibility: ResolvableValue,
    @JvmField val visibilityAction: VisibilityAction?,
    @JvmField val visibilityActions: List<VisibilityAction>?,
    @JvmField val width: Size,
) : JsonConvertible, Div {

    // Cached result of hash()
    @JvmField
    var cachedHash: Int? = null

    // Adds the class's own hashCode to one term per field: nested models give their hash(), lists
    // the sum of their items' hash(), expressions and strings their hashCode(), and an absent
    // nullable field gives 0. Because the terms are summed, reordering the items of a summed list
    // leaves the result unchanged, and Int addition wraps silently when the total overflows.
    // transitionTriggers is the only list hashed with the list's own hashCode() rather than a sum
    // over its items.
    fun hash(): Int {
        // Once a value is stored it is returned on every later call; nothing clears cachedHash, so
        // later changes inside nested objects or lists are not reflected.
        cachedHash?.let { return it }
        // Example: an element with only the required fields and an empty options list sums the
        // class hash with eleven field terms, since each absent nullable field and the empty
        // options sum add 0.
        val result = SelectElement::class.hashCode() +
            (accessibility?.hash() ?: 0) +
            (alignmentHorizontal?.hashCode() ?: 0) +
            (alignmentVertical?.hashCode() ?: 0) +
            alpha.hashCode() +
            (background?.sumOf { it.hash() } ?: 0) +
            (border?.hash() ?: 0) +
            (columnSpan?.hashCode() ?: 0) +
            (disappearActions?.sumOf { it.hash() } ?: 0) +
            (extensions?.sumOf { it.hash() } ?: 0) +
            (focus?.hash() ?: 0) +
            (fontFamily?.hashCode() ?: 0) +
            fontSize.hashCode() +
            fontSizeUnit.hashCode() +
            fontWeight.hashCode() +
            (fontWeightValue?.hashCode() ?: 0) +
            height.hash() +
            hintColor.hashCode() +
            (hintText?.hashCode() ?: 0) +
            (id?.hashCode() ?: 0) +
            (layoutProvider?.hash() ?: 0) +
            letterSpacing.hashCode() +
            (lineHeight?.hashCode() ?: 0) +
            (margins?.hash() ?: 0) +
            options.sumOf { option ->
                // Each option caches its own hash the first time it is computed
                option.cachedHash
                    ?: (Option::class.hashCode() + (option.text?.hashCode() ?: 0) + option.value.hashCode())
                        .also { option.cachedHash = it }
            } +
            (paddings?.hash() ?: 0) +
            (reuseId?.hashCode() ?: 0) +
            (rowSpan?.hashCode() ?: 0) +
            (selectedActions?.sumOf { it.hash() } ?: 0) +
            textColor.hashCode() +
            (tooltips?.sumOf { it.hash() } ?: 0) +
            (transform?.hash() ?: 0) +
            (transitionChange?.hash() ?: 0) +
            (transitionIn?.hash() ?: 0) +
            (transitionOut?.hash() ?: 0) +
            (transitionTriggers?.hashCode() ?: 0) +
            valueVariable.hashCode() +
            (variableTriggers?.sumOf { it.hash() } ?: 0) +
            (variables?.sumOf { it.hash() } ?: 0) +
            visibility.hashCode() +
            (visibilityAction?.hash() ?: 0) +
            (visibilityActions?.sumOf { it.hash() } ?: 0) +
            width.hash()
        // The cache is written only after the whole sum is built, so an exception from a nested
        // hash() leaves it empty for the next call.
        cachedHash = result
        return result
    }

    // Each Div getter returns the constructor value as stored, without substituting any companion
    // default, so a null field is reported as null.
    override fun getAlpha(): ResolvableValue = alpha

    override fun getBackground(): List<Background>? = background

    override fun getDisappearActions(): List<DisappearAction>? = disappearActions

    override fun getTransform(): Transform? = transform

    override fun getVisibilityActions(): List<VisibilityAction>? = visibilityActions

    override fun getAccessibility(): Accessibility? = accessibility

    override fun getColumnSpan(): ResolvableValue? = columnSpan

    override fun getHeight(): Size = height

    override fun getId(): String? = id

    override fun getVisibility(): ResolvableValue = visibility

    override fun getWidth(): Size = width

    override fun getVariables(): List<Variable>? = variables

    // Builds a new JSONObject on each call: nested models are written through their own
    // writeToJSON(), lists through JsonWriter.writeList, expressions through writeExpression, and
    // enum- or color-valued expressions through writeConvertedExpression with a converter that
    // turns the value into the string to store.
    @Throws(JSONException::class)
    override fun writeToJSON(): JSONObject {
        val json = JSONObject()
        // A null nested model is skipped by ?.let, so its key is left out of the output rather
        // than set to JSON null.
        accessibility?.let { json.put("accessibility", it.writeToJSON()) }
        // The explicit lambda parameter type fixes which enum the converter accepts; the enum's
        // value string is what gets written.
        JsonWriter.writeConvertedExpression(json, "alignment_horizontal", alignmentHorizontal) { value: AlignmentHorizontal -> value.value }
        JsonWriter.writeConvertedExpression(json, "alignment_vertical", alignmentVertical) { value: AlignmentVertical -> value.value }
        JsonWriter.writeExpression(json, "alpha", alpha)
        JsonWriter.writeList("background", background, json)
        border?.let { json.put("border", it.writeToJSON()) }
        JsonWriter.writeExpression(json, "column_span", columnSpan)
        JsonWriter.writeList("disappear_actions", disappearActions, json)
        JsonWriter.writeList("extensions", extensions, json)
        focus?.let { json.put("focus", it.writeToJSON()) }
        JsonWriter.writeExpression(json, "font_family", fontFamily)
        JsonWriter.writeExpression(json, "font_size", fontSize)
        JsonWriter.writeConvertedExpression(json, "font_size_unit", fontSizeUnit) { value: FontSizeUnit -> value.value }
        JsonWriter.writeConvertedExpression(json, "font_weight", fontWeight) { value: FontWeight -> value.value }
        JsonWriter.writeExpression(json, "font_weight_value", fontWeightValue)
        // height and width are non-null, so both keys are always present in the result.
        json.put("height", height.writeToJSON())
        // Formats an ARGB color as # plus eight uppercase hex digits. Example: defaultHintColor
        // 0x73000000 gives "#73000000", and defaultTextColor, held as the negative Int -16777216,
        // gives "#FF000000" because %X prints an Int's bits as unsigned and %08 pads to eight
        // digits.
        val colorToString = { color: Int -> String.format("#%08X", color) }
        JsonWriter.writeConvertedExpression(json, "hint_color", hintColor, colorToString)
        JsonWriter.writeExpression(json, "hint_text", hintText)
        // Identity converter shared by id, the type tag and value_variable, which are written as
        // they are.
        val plainValue = { value: Any? -> value }
        JsonWriter.writeValue(json, "id", id, plainValue)
        layoutProvider?.let { json.put("layout_provider", it.writeToJSON()) }
        JsonWriter.writeExpression(json, "letter_spacing", letterSpacing)
        JsonWriter.writeExpression(json, "line_height", lineHeight)
        margins?.let { json.put("margins", it.writeToJSON()) }
        JsonWriter.writeList("options", options, json)
        paddings?.let { json.put("paddings", it.writeToJSON()) }
        JsonWriter.writeExpression(json, "reuse_id", reuseId)
        JsonWriter.writeExpression(json, "row_span", rowSpan)
        JsonWriter.writeList("selected_actions", selectedActions, json)
        // text_color reuses the same hex formatting as hint_color.
        JsonWriter.writeConvertedExpression(json, "text_color", textColor, colorToString)
        JsonWriter.writeList("tooltips", tooltips, json)
        transform?.let { json.put("transform", it.writeToJSON()) }
        transitionChange?.let { json.put("transition_change", it.writeToJSON()) }
        transitionIn?.let { json.put("transition_in", it.writeToJSON()) }
        transitionOut?.let { json.put("transition_out", it.writeToJSON()) }
        // transition_triggers holds plain enum values rather than expressions, so each trigger is
        // mapped to its value string directly.
        JsonWriter.writeConvertedList(json, "transition_triggers", transitionTriggers) { trigger: TransitionTrigger -> trigger.value }
        // The type key is the constant "select" on every call, independent of any field.
        JsonWriter.writeValue(json, "type", "select", plainValue)
        JsonWriter.writeValue(json, "value_variable", valueVariable, plainValue)
        JsonWriter.writeList("variable_triggers", variableTriggers, json)
        JsonWriter.writeList("variables", variables, json)
        JsonWriter.writeConvertedExpression(json, "visibility", visibility) { value: Visibility -> value.value }
        visibilityAction?.let { json.put("visibility_action", it.writeToJSON()) }
        JsonWriter.writeList("visibility_actions", visibilityActions, json)
        json.put("width", width.writeToJSON())
        return json
    }

    override fun getMargins(): EdgeInsets? = margins

    override fun getRowSpan(): ResolvableValue? = rowSpan

    override fun getPaddings(): EdgeInsets? = paddings

    override fun getTransitionTriggers(): List<TransitionTrigger>? = transitionTriggers

    override fun getSelectedActions(): List<Action>? = selectedActions

    override fun getAlignmentHorizontal(): ResolvableValue? = alignmentHorizontal

    override fun getLayoutProvider(): LayoutProvider? = layoutProvider

    override fun getReuseId(): ResolvableValue? = reuseId

    override fun getExtensions(): List<Extension>? = extensions

    override fun getTooltips(): List<Tooltip>? = tooltips

    override fun getVisibilityAction(): VisibilityAction? = visibilityAction

    override fun getAlignmentVertical(): ResolvableValue? = alignmentVertical

    override fun getTransitionIn(): AppearanceTransition? = transitionIn

    override fun getBorder(): Border? = border

    override fun getFocus(): FocusBackground? = focus

    override fun getTransitionOut(): AppearanceTransition? = transitionOut

    override fun getTransitionChange(): ChangeTransition? = transitionChange

    // The constructor never reads these values, so a caller that wants a default must pass it in
    // explicitly.
    companion object {

        @JvmField
        val defaultAlpha = 1.0.wrap()

        @JvmField
        val defaultFontSize = 12L.wrap()

        @JvmField
        val defaultFontSizeUnit = FontSizeUnit.SP.wrap()

        @JvmField
        val defaultFontWeight = FontWeight.REGULAR.wrap()

        /**
         * Height defaults to wrap-content with all three WrapContentParams values null;
         * defaultWidth below uses match-parent instead.
         */
        @JvmField
        val defaultHeight = WrapContentSize(WrapContentParams(null, null, null))

        /**
         * 0x73000000 fits in a positive Int because its top byte is below 0x80, so it needs no
         * conversion, unlike defaultTextColor.
         */
        @JvmField
        val defaultHintColor = 0x73000000.wrap()

        @JvmField
        val defaultLetterSpacing = 0.0.wrap()

        /**
         * 0xFF000000 is larger than Int.MAX_VALUE, so Kotlin types the literal as Long; toInt()
         * keeps the low 32 bits, giving -16777216 with the bit pattern the color formatter prints
         * as "#FF000000".
         */
        @JvmField
        val defaultTextColor = 0xFF000000.toInt().wrap()

        @JvmField
        val defaultVisibility = Visibility.VISIBLE.wrap()

        @JvmField
        val defaultWidth = MatchParentSize(MatchParentParams(null))

        /**
         * Each type helper takes its default from pickDefault() over the enum's constants and
         * accepts a value only when it is an instance of that same enum; the other four helpers
         * follow this pattern.
         */
        @JvmField
        val alignmentHorizontalTypeHelper: TypeHelper =
            typeHelperOf(AlignmentHorizontal.values().pickDefault()) { it is AlignmentHorizontal }

        @JvmField
        val alignmentVerticalTypeHelper: TypeHelper =
            typeHelperOf(AlignmentVertical.values().pickDefault()) { it is AlignmentVertical }

        @JvmField
        val fontSizeUnitTypeHelper: TypeHelper =
            typeHelperOf(FontSizeUnit.values().pickDefault()) { it is FontSizeUnit }

        @JvmField
        val fontWeightTypeHelper: TypeHelper =
            typeHelperOf(FontWeight.values().pickDefault()) { it is FontWeight }

        @JvmField
        val visibilityTypeHelper: TypeHelper =
            typeHelperOf(Visibility.values().pickDefault()) { it is Visibility }

        @JvmField
        val columnSpanValidator = ValueCheck(18)

        @JvmField
        val rowSpanValidator = ValueCheck(19)

        @JvmField
        val fontWeightValueValidator = ValueCheck(20)

        @JvmField
        val paddingValidator = ValueCheck(21)

        @JvmField
        val reuseIdValidator = ValueCheck(22)

        @JvmField
        val transitionValidator = ValueCheck(23)

        @JvmField
        val tooltipValidator = ValueCheck(24)

        @JvmField
        val variableValidator = ValueCheck(25)

        /**
         * Returns a new element with every field taken from element except id. Arguments are
         * positional and must follow the constructor's order exactly, so adding or reordering a
         * constructor parameter means updating this call. Nested objects and lists are passed by
         * reference, and the copy starts with cachedHash null, so its hash() is recomputed with
         * the new id.
         */
        @JvmStatic
        fun copyWithId(element: SelectElement, id: String?): SelectElement =
            SelectElement(element.accessibility, element.alignmentHorizontal, element.alignmentVertical, element.alpha, element.background, element.border, element.columnSpan, element.disappearActions, element.extensions, element.focus, element.fontFamily, element.fontSize, element.fontSizeUnit, element.fontWeight, element.fontWeightValue, element.height, element.hintColor, element.hintText, id, element.layoutProvider, element.letterSpacing, element.lineHeight, element.margins, element.options, element.paddings, element.reuseId, element.rowSpan, element.selectedActions, element.textColor, element.tooltips, element.transform, element.transitionChange, element.transitionIn, element.transitionOut, element.transitionTriggers, element.valueVariable, element.variableTriggers, element.variables, element.visibility, element.visibilityAction, element.visibilityActions, element.width)
    }

}
