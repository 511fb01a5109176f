/*
 * Parses an action description from JSON into per-field templates, turns them into an Action
 * against a data object, and writes the templates back to JSON. The constructor reads each key
 * with a typed helper. resolve hands each stored Field to the matching reader from the companion,
 * and toJson emits the same keys. URI and target fields pass through string converters on output,
 * and is_enabled falls back to a constant true.
 */
package unnamed

import android.net.Uri
import org.json.JSONObject

class ActionTemplate : JsonSerializable, JsonTemplate<Action> {

    /**
     * Each Field holds what the constructor read for the JSON key of the same name, and both
     * resolve and toJson work from these.
     */
    @JvmField val download_callbacks: Field<ActionDownloadCallbacksTemplate>
    @JvmField val is_enabled: Field<Expression<Boolean>>
    @JvmField val log_id: Field<Expression<String>>
    @JvmField val log_url: Field<Expression<Uri>>
    @JvmField val menu_items: Field<List<ActionMenuItemTemplate>>
    @JvmField val payload: Field<JSONObject>
    @JvmField val referer: Field<Expression<Uri>>
    @JvmField val target: Field<Expression<ActionTarget>>
    @JvmField val typed: Field<ActionTypedTemplate>
    @JvmField val url: Field<Expression<Uri>>

    constructor(env: ParsingEnvironment, json: JSONObject) {
        val log = env.logger
        // Nested templates such as download_callbacks and typed are handed env along with their
        // creator, so the creator can parse the nested object.
        download_callbacks = readOptionalField(json, "download_callbacks", false, null, ActionDownloadCallbacksTemplate.CREATOR, log, env)
        is_enabled = readOptionalFieldWithExpression(json, "is_enabled", false, null, ParsingConverters.ANY_TO_BOOLEAN, Validators.ALWAYS_VALID, log, TypeHelpers.TYPE_HELPER_BOOLEAN)
        // log_id is the only key read with the non-optional helper and no converter; only the
        // string type helper checks it.
        log_id = readFieldWithExpression(json, "log_id", false, null, log, TypeHelpers.TYPE_HELPER_STRING)
        log_url = readOptionalFieldWithExpression(json, "log_url", false, null, ParsingConverters.ANY_TO_URI, Validators.ALWAYS_VALID, log, TypeHelpers.TYPE_HELPER_URI)
        menu_items = readOptionalListField(json, "menu_items", false, null, TemplateCreators.MENU_ITEM, log, env)
        payload = readOptionalJsonField(json, "payload", false, null, Validators.JSON_VALIDATOR, log)
        referer = readOptionalFieldWithExpression(json, "referer", false, null, ParsingConverters.ANY_TO_URI, Validators.ALWAYS_VALID, log, TypeHelpers.TYPE_HELPER_URI)
        // FROM_STRING maps target strings to ActionTarget constants, which are checked with this
        // class's own TYPE_HELPER_TARGET rather than a shared TypeHelpers entry.
        target = readOptionalFieldWithExpression(
            json,
            "target",
            false,
            null,
            ActionTarget.Converter.FROM_STRING,
            Validators.ALWAYS_VALID,
            log,
            TYPE_HELPER_TARGET
        )
        typed = readOptionalField(json, "typed", false, null, TemplateCreators.ACTION_TYPED, log, env)
        url = readOptionalFieldWithExpression(json, "url", false, null, ParsingConverters.ANY_TO_URI, Validators.ALWAYS_VALID, log, TypeHelpers.TYPE_HELPER_URI)
    }

    /**
     * Each call combines the stored template with data through the reader named for that key, in
     * the order of the field list.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): Action {
        val download_callbacks = download_callbacks.resolveOptionalTemplate(env, "download_callbacks", data, DOWNLOAD_CALLBACKS_READER)
        // An absent is_enabled becomes IS_ENABLED_DEFAULT_VALUE, so the resolved Action never gets
        // a null enabled flag and defaults to true.
        val is_enabled = is_enabled.resolveOptional(env, "is_enabled", data, IS_ENABLED_READER) ?: IS_ENABLED_DEFAULT_VALUE
        // log_id uses resolve rather than resolveOptional, which matches its required read in the
        // constructor.
        val log_id = log_id.resolve(env, "log_id", data, LOG_ID_READER)
        val log_url = log_url.resolveOptional(env, "log_url", data, LOG_URL_READER)
        val menu_items = menu_items.resolveOptionalTemplateList(env, "menu_items", data, MENU_ITEMS_READER)
        val payload = payload.resolveOptional(env, "payload", data, PAYLOAD_READER)
        val referer = referer.resolveOptional(env, "referer", data, REFERER_READER)
        val target = target.resolveOptional(env, "target", data, TARGET_READER)
        val typed = typed.resolveOptionalTemplate(env, "typed", data, TYPED_READER)
        val url = url.resolveOptional(env, "url", data, URL_READER)

        return Action(
            download_callbacks = download_callbacks,
            is_enabled = is_enabled,
            log_id = log_id,
            log_url = log_url,
            menu_items = menu_items,
            payload = payload,
            referer = referer,
            target = target,
            typed = typed,
            url = url,
        )
    }

    /**
     * The keys written here must match those read in the constructor, or a template rebuilt from
     * this output loses fields.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            writeField(this, "download_callbacks", download_callbacks)
            writeExpressionField(this, "is_enabled", is_enabled)
            writeExpressionField(this, "log_id", log_id)
            // Uri expressions are written as strings through URI_TO_STRING, and referer and url
            // are handled the same way.
            writeConvertedExpressionField(this, "log_url", log_url, ParsingConverters.URI_TO_STRING)
            writeListField(this, "menu_items", menu_items)
            // payload goes through JSON_OBJECT_TO_ANY before it is stored under its key.
            writeConvertedField(this, "payload", payload, DIFormatter.JSON_OBJECT_TO_ANY)
            writeConvertedExpressionField(this, "referer", referer, ParsingConverters.URI_TO_STRING)
            writeConvertedExpressionField(this, "target", target, ActionTargetFunctions.TO_STRING)
            writeField(this, "typed", typed)
            writeConvertedExpressionField(this, "url", url, ParsingConverters.URI_TO_STRING)
        }
    }

    companion object {
        @JvmField val IS_ENABLED_DEFAULT_VALUE = Expression.constant(true)

        /**
         * Built from the first declared ActionTarget constant plus the IS_TARGET check, so
         * reordering the enum changes what this helper receives.
         */
        @JvmField val TYPE_HELPER_TARGET = TypeHelper.from(ActionTarget.values().first(), ActionTargetFunctions.IS_TARGET)

        /**
         * There is one reader per field, each passed to resolve together with the key of the same
         * name.
         */
        @JvmField val DOWNLOAD_CALLBACKS_READER = ActionFieldReader.DOWNLOAD_CALLBACKS
        @JvmField val IS_ENABLED_READER = ActionFieldReader.IS_ENABLED
        @JvmField val LOG_ID_READER = ActionFieldReader.LOG_ID
        @JvmField val LOG_URL_READER = ActionFieldReader.LOG_URL
        @JvmField val MENU_ITEMS_READER = ActionFieldReader.MENU_ITEMS
        @JvmField val PAYLOAD_READER = ActionFieldReader.PAYLOAD
        @JvmField val REFERER_READER = ActionFieldReader.REFERER
        @JvmField val TARGET_READER = ActionFieldReader.TARGET
        @JvmField val TYPED_READER = ActionFieldReader.TYPED
        @JvmField val URL_READER = ActionFieldReader.URL

        @JvmField val CREATOR = TemplateCreators.ACTION
    }
}
