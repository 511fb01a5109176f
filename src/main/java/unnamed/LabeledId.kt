/*
 * Plain holder of an id, a name and an enabled flag.
 */
package unnamed

public class LabeledId(
	public val id: Int,
	public val name: String,
	public val enabled: Boolean,
)
