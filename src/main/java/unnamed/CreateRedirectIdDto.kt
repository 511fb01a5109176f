package unnamed

import kotlinx.serialization.Serializable

/**
 * Параметры создания ссылки редиректа
 * @property paymentUrl - ссылка оплаты в виде строки
 */
@Serializable
data class CreateRedirectIdDto(
  val paymentUrl: String,
)
