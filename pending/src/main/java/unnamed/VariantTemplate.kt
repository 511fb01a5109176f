/*
 * Parses, resolves and serializes one of four template shapes chosen by variant: 0 for next-focus
 * ids, 1 for focus, 2 for a slider range and 3 for a state item. The constructor reads five JSON
 * fields into the generic slots down, forward, left, right and up. resolve turns those slots into
 * the matching model object using data, and writeToJson writes them back under their keys. Each
 * key must map to the same slot in all three switches, or a value would be resolved or written
 * under the wrong name.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * variant is fixed at construction and read again by resolve and writeToJson, so it decides how
 * every slot is interpreted.
 */
class VariantTemplate(env: ParsingEnvironment, json: JSONObject, val variant: Int) : JsonSerializable, JsonTemplate {

    /**
     * For variants 0 to 3 this slot holds down, background, end or animation_in.
     */
    val down: TemplateField
    /**
     * Holds forward, border, margins or animation_out for variants 0 to 3.
     */
    val forward: TemplateField
    /**
     * Holds left, next_focus_ids, start or div for variants 0 to 3.
     */
    val left: TemplateField
    /**
     * Holds right, on_blur, track_active_style or state_id for variants 0 to 3.
     */
    val right: TemplateField
    /**
     * Holds up, on_focus, track_inactive_style or swipe_out_actions for variants 0 to 3.
     */
    val up: TemplateField

    /**
     * Each slot goes to a TemplateResolver call together with its key and a reader for data, and
     * the result is cast to a nullable type of the model's field.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): JsonSerializable = when (variant) {
        // Variant 0: all five directions are optional expressions.
        0 -> NextFocusIds(
            TemplateResolver.resolveOptionalExpression(down, env, "down", data, FieldReader.downReader) as Expression?,
            TemplateResolver.resolveOptionalExpression(forward, env, "forward", data, FieldReader.forwardReader) as Expression?,
            TemplateResolver.resolveOptionalExpression(left, env, "left", data, FieldReader.leftReader) as Expression?,
            TemplateResolver.resolveOptionalExpression(right, env, "right", data, FieldReader.rightReader) as Expression?,
            TemplateResolver.resolveOptionalExpression(up, env, "up", data, FieldReader.upReader) as Expression?,
        )
        // Variant 1: background, on_blur and on_focus resolve as lists, while border and
        // next_focus_ids resolve as single templates.
        1 -> Focus(
            TemplateResolver.resolveOptionalTemplateList(down, env, "background", data, FocusFieldReader.backgroundReader),
            TemplateResolver.resolveOptionalTemplate(forward, env, "border", data, FocusFieldReader.borderReader) as Border?,
            TemplateResolver.resolveOptionalTemplate(left, env, "next_focus_ids", data, FieldReader.nextFocusIdsReader) as NextFocusIds?,
            TemplateResolver.resolveOptionalTemplateList(right, env, "on_blur", data, FieldReader.onBlurReader),
            TemplateResolver.resolveOptionalTemplateList(up, env, "on_focus", data, FieldReader.onFocusReader),
        )
        // Variant 2 resolves here. Any variant other than 0, 1 or 2 falls to the state item below,
        // where state_id is the one field resolved as required.
        2 -> SliderRange(
            TemplateResolver.resolveOptionalExpression(down, env, "end", data, RangeFieldReader.endReader) as Expression?,
            TemplateResolver.resolveOptionalTemplate(forward, env, "margins", data, RangeFieldReader.marginsReader) as EdgeInsets?,
            TemplateResolver.resolveOptionalExpression(left, env, "start", data, RangeFieldReader.startReader) as Expression?,
            TemplateResolver.resolveOptionalTemplate(right, env, "track_active_style", data, RangeFieldReader.trackActiveStyleReader) as TrackStyle?,
            TemplateResolver.resolveOptionalTemplate(up, env, "track_inactive_style", data, RangeFieldReader.trackInactiveStyleReader) as TrackStyle?,
        )
        else -> StateItem(
            TemplateResolver.resolveOptionalTemplate(down, env, "animation_in", data, StateFieldReader.animationInReader) as Animation?,
            TemplateResolver.resolveOptionalTemplate(forward, env, "animation_out", data, StateFieldReader.animationOutReader) as Animation?,
            TemplateResolver.resolveOptionalTemplate(left, env, "div", data, StateFieldReader.divReader) as DivContent?,
            TemplateResolver.resolveRequiredValue(right, env, "state_id", data, StateFieldReader.stateIdReader) as String?,
            TemplateResolver.resolveOptionalTemplateList(up, env, "swipe_out_actions", data, StateFieldReader.swipeOutActionsReader),
        )
    }

    /**
     * The logger is fetched once and shared by every field read in the chosen branch.
     */
    init {
        val logger = env.getLogger()
        when (variant) {
            1 -> {
                // Variant 1 reads lists of background and action templates plus single border and
                // next-focus templates, all optional.
                down = JsonTemplateParser.readOptionalListField(json, "background", false, null, TemplateCreator.backgroundCreator, logger, env)
                forward = JsonTemplateParser.readOptionalField(json, "border", false, null, BorderTemplate.CREATOR, logger, env)
                left = JsonTemplateParser.readOptionalField(json, "next_focus_ids", false, null, FieldCreator.nextFocusIdsCreator, logger, env)
                right = JsonTemplateParser.readOptionalListField(json, "on_blur", false, null, ActionTemplate.CREATOR, logger, env)
                up = JsonTemplateParser.readOptionalListField(json, "on_focus", false, null, ActionTemplate.CREATOR, logger, env)
            }
            2 -> {
                // end and start are converted from a JSON number to Int and checked by
                // intValidator, and may also be given as expressions.
                down = JsonTemplateParser.readOptionalFieldWithExpression(json, "end", false, null, ValueConverter.numberToInt, FieldValidators.intValidator, logger, TypeHelpers.typeHelperInt)
                forward = JsonTemplateParser.readOptionalField(json, "margins", false, null, MarginsTemplate.CREATOR, logger, env)
                left = JsonTemplateParser.readOptionalFieldWithExpression(json, "start", false, null, ValueConverter.numberToInt, FieldValidators.intValidator, logger, TypeHelpers.typeHelperInt)
                right = JsonTemplateParser.readOptionalField(json, "track_active_style", false, null, FieldCreator.trackStyleCreator, logger, env)
                up = JsonTemplateParser.readOptionalField(json, "track_inactive_style", false, null, FieldCreator.trackStyleCreator, logger, env)
            }
            3 -> {
                down = JsonTemplateParser.readOptionalField(json, "animation_in", false, null, AnimationTemplate.CREATOR, logger, env)
                forward = JsonTemplateParser.readOptionalField(json, "animation_out", false, null, AnimationTemplate.CREATOR, logger, env)
                left = JsonTemplateParser.readOptionalField(json, "div", false, null, ContentTemplate.CREATOR, logger, env)
                // state_id is read with readField rather than an optional reader and is checked by
                // stateIdValidator, matching the required step in resolve.
                right = JsonTemplateParser.readField(json, "state_id", false, null, FieldValidators.stateIdValidator, logger)
                up = JsonTemplateParser.readOptionalListField(json, "swipe_out_actions", false, null, ActionTemplate.CREATOR, logger, env)
            }
            else -> {
                // Variant 0 is read here: each direction is an optional string field that may be
                // an expression.
                down = JsonTemplateParser.readOptionalStringFieldWithExpression(json, "down", false, null, logger)
                forward = JsonTemplateParser.readOptionalStringFieldWithExpression(json, "forward", false, null, logger)
                left = JsonTemplateParser.readOptionalStringFieldWithExpression(json, "left", false, null, logger)
                right = JsonTemplateParser.readOptionalStringFieldWithExpression(json, "right", false, null, logger)
                up = JsonTemplateParser.readOptionalStringFieldWithExpression(json, "up", false, null, logger)
            }
        }
    }

    /**
     * Writes each slot under the same key that init read it from; JSONException from the writers
     * is declared rather than caught.
     */
    @Throws(JSONException::class)
    override fun writeToJson(): JSONObject = when (variant) {
        0 -> {
            // A new JSONObject is built on each call, so callers never share the returned object.
            val json = JSONObject()
            JsonFieldWriter.writeExpressionField(json, "down", down)
            JsonFieldWriter.writeExpressionField(json, "forward", forward)
            JsonFieldWriter.writeExpressionField(json, "left", left)
            JsonFieldWriter.writeExpressionField(json, "right", right)
            JsonFieldWriter.writeExpressionField(json, "up", up)
            json
        }
        1 -> {
            val json = JSONObject()
            // List-valued slots go through writeListField and single templates through writeField,
            // mirroring the readers used in init.
            JsonFieldWriter.writeListField(json, "background", down)
            JsonFieldWriter.writeField(json, "border", forward)
            JsonFieldWriter.writeField(json, "next_focus_ids", left)
            JsonFieldWriter.writeListField(json, "on_blur", right)
            JsonFieldWriter.writeListField(json, "on_focus", up)
            json
        }
        2 -> {
            val json = JSONObject()
            JsonFieldWriter.writeExpressionField(json, "end", down)
            JsonFieldWriter.writeField(json, "margins", forward)
            JsonFieldWriter.writeExpressionField(json, "start", left)
            JsonFieldWriter.writeField(json, "track_active_style", right)
            JsonFieldWriter.writeField(json, "track_inactive_style", up)
            json
        }
        else -> {
            val json = JSONObject()
            JsonFieldWriter.writeField(json, "animation_in", down)
            JsonFieldWriter.writeField(json, "animation_out", forward)
            JsonFieldWriter.writeField(json, "div", left)
            // state_id is written through stateIdMapper rather than stored as it is.
            JsonFieldWriter.writeConvertedField(json, "state_id", right, ValueMapper.stateIdMapper)
            JsonFieldWriter.writeListField(json, "swipe_out_actions", up)
            json
        }
    }
}
