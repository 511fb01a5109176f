/*
 * Encodes and decodes PaymentUrlMetaInfo as a structure with one required string element,
 * payment_url. Serializing writes that string at index 0. Deserializing reads element indices
 * until the decoder returns -1, stores the string and sets the seen bitmask to 1, and throws
 * UnknownFieldException for any other index.
 */
package unnamed

import kotlinx.serialization.UnknownFieldException

object OrderItemSerializer : GeneratedSerializer<PaymentUrlMetaInfo> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto", this, 1).apply {
        addElement("payment_url", false)
      }

  override fun serialize(encoder: Encoder, value: PaymentUrlMetaInfo) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, value.paymentUrl)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): PaymentUrlMetaInfo {
    var input: String? = null
    var seen1: Int = 0
    val compositeInput = decoder.beginStructure(descriptor)
    loop@ while (true) {
      val index = compositeInput.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break@loop
        0 -> {
          input = compositeInput.decodeStringElement(descriptor, 0)
          seen1 = 1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // If payment_url never appeared, input is still null and seen1 still 0 when they are passed
    // on.
    return PaymentUrlMetaInfo(seen1, input)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
