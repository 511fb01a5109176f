/*
 * A view state carrying a Yandex Pay result, printed by toString as ReturnResult.
 */
package unnamed

import com.yandex.pay.YPayResult

data class YandexPayReturnResult(val result: YPayResult) : ViewState {

    override fun toString(): String = "ReturnResult(result=$result)"
}
