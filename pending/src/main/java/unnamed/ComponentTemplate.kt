/*
 * A closed set of four wrappers, each holding an inner template, with every operation dispatching
 * exhaustively on the subtype. unwrap hands back the inner template, toJson delegates
 * serialization to it, and resolve builds the matching Text content from env and data.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

sealed class ComponentTemplate : JsonConvertible, JsonTemplate<Text> {

    fun unwrap(): Any = when (this) {
        is ListTemplate -> this.template
        is TextTemplate -> this.template
        is ValueTemplate -> this.template
        is ContainerTemplate -> this.template
    }

    /**
     * The list case does not resolve its inner template; it reads the "items" key of data through
     * the shared items parser and item validator.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): Text = when (this) {
        is ListTemplate -> ListContent(
            ItemSetPayload(
                items = template.items.readList(
                    key = "items",
                    env = env,
                    json = data,
                    parser = ItemsTemplate.ITEMS_PARSER,
                    validator = ItemValidators.ITEM
                )
            )
        )

        is TextTemplate -> TextContent(template.resolve(env, data))
        is ValueTemplate -> ValueContent(template.resolve(env, data))
        is ContainerTemplate -> ContainerContent(template.resolve(env, data))
    }

    @Throws(JSONException::class) override fun toJson(): JSONObject = when (this) {
        is ListTemplate -> template.toJson()
        is TextTemplate -> template.toJson()
        is ValueTemplate -> template.toJson()
        is ContainerTemplate -> template.toJson()
    }
}
