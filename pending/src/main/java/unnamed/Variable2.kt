/*
 * A token naming a variable, with equality coming from name alone and toString printing the type
 * as Variable.
 */
package unnamed

data class Variable2(val name: String) : EvaluableToken {

    override fun toString(): String = "Variable(name=$name)"
}
