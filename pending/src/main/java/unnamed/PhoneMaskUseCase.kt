package unnamed

import com.dorsaza.tanuki.new_architercture.domain.network.models.PhoneMaskResponse
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * UseCase для выбора маски телефона, совпадающей с кодом из адреса пользователя.
 *
 * @property setMaskID устанавливает id выбранной маски телефона.
 * @property addressRepository репозитарий для получения адреса пользователя.
 * @property phoneMaskSessionStore стор масок телефонных номеров.
 */
internal class PhoneMaskUseCase(
  private val setMaskID: SetMaskIdUseCase,
  private val addressRepository: AddressRepository,
  private val phoneMaskSessionStore: PhoneMaskSessionStore
) {

  /**
   * Найти и установить подходящую маску телефона.
   *
   * @param phoneMasks список всех доступных масок телефонов.
   */
  fun applyMatchingMask(phoneMasks: List<PhoneMaskResponse>?) {
    // Ищем маску с тем же кодом, что и в адресе пользователя
    val maskResponse: PhoneMaskResponse? = phoneMasks?.find {
      // Case-insensitive match using the English locale, so the device locale's lowercasing rules
      // do not apply. A null isoCode matches when the user code is also null.
      it.isoCode?.lowercase(Locale.ENGLISH) ==
        (addressRepository as AddressRepositoryImpl).storage.userCode?.lowercase(Locale.ENGLISH)
    }

    // Установка id маски телефона
    maskResponse?.id?.let {
      // The id is set asynchronously, so this method returns before setMaskID runs. Nothing
      // happens when no mask matches or the id is null.
      backgroundScope().launch {
        setMaskID(it)
      }
    }
  }
}
