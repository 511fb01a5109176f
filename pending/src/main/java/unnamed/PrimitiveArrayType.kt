/*
 * Names an array descriptor after its element, so Int becomes IntArray.
 */
package unnamed

class PrimitiveArrayType(primitive: ElementDescriptor) : ArrayDescriptorBase(primitive) {
    override val name = "${primitive.typeName()}Array"
}
