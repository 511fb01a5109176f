package com.dorsaza.tanuki.new_architercture.tarot

import android.os.Bundle
import android.text.Html
import android.view.View
import com.dorsaza.tanuki.R
import unnamed.DialogClickListener
import unnamed.DialogWrapper
import unnamed.DispatchingLambda
import unnamed.FragmentViewBindings
import unnamed.TaggedHolder
import unnamed.TarotInfoBinding
import unnamed.TarotInfoViewModel
import unnamed.ViewBindingFactory4

class TarotInfoDialog : DialogWrapper(R.layout.fragment_tarot_info) {

  private val binding: TarotInfoBinding by FragmentViewBindings.viewBinding(this, ViewBindingFactory4(1, 26))

  private val viewModel by TaggedHolder(
    TarotInfoViewModel::class,
    DispatchingLambda(this, 10)
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Legacy mode separates block-level HTML elements with blank lines.
    binding.description.text = Html.fromHtml(viewModel.infoHtml, Html.FROM_HTML_MODE_LEGACY)

    // A tap anywhere on the root goes to the dialog's click listener.
    binding.root.setOnClickListener(DialogClickListener(this, 2))
  }
}
