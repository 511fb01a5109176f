/*
 * Displays one country service number row: a flag icon and a phone number read from XML
 * attributes, hidden when the number has no text. Clicking the row hands the stored number to a
 * caller-supplied callback.
 */
package com.dorsaza.tanuki.new_architercture.error.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import unnamed.CustomViewAttrs
import unnamed.RetryViewBinding
import unnamed.hasText

class CountryServiceNumberView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private var phoneNumber: String? = null

    val binding: RetryViewBinding = RetryViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {

            // Index 0 is the icon resource (0 if unset), index 1 the number; the typed array is
            // recycled after both reads.
            this.context.obtainStyledAttributes(it, CustomViewAttrs.countryServiceNumberView).apply {
                setCountryIcon(getResourceId(0, 0))
                setPhoneNumber(getString(1))
                recycle()
            }
        }
    }

    private fun setCountryIcon(icon: Int) {
        binding.icon.setImageResource(icon)
    }

    private fun setPhoneNumber(phone: String?) {
        phoneNumber = phone
        isVisible = hasText(phone)
        binding.number.text = phone
    }

    fun setOnClick(onClick: (String?) -> Unit) {
        this.setOnClickListener { onClick(phoneNumber) }
    }
}
