package com.dorsaza.tanuki.ui.promo_codes

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.model.response.PromoCodesModel
import unnamed.DialogWrapper
import unnamed.PromoCodeViewHolder
import unnamed.copyPromoCode

/** The promo codes screen's list: loading, or the user's codes. */
sealed class PromoCodesState {
    object Loading : PromoCodesState()
    class Essences(val data: List<PromoCodesModel>) : PromoCodesState()
}

/** A tapped promo code's sheet: the code, what it gives and until when; its button copies the code. */
class PromocodeBottomSheetFragment(private val promoCode: PromoCodesModel) : DialogWrapper(R.layout.item_promo_code) {
    override fun onViewCreated(view: View) {
        PromoCodeViewHolder(view) { code ->
            requireContext().copyPromoCode(code)
            close()
        }.bind(promoCode)
    }
}
