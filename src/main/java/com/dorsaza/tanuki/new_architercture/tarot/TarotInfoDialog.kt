/*
 * Dialog that renders the HTML text passed in its arguments into the description view and closes
 * when its root is tapped.
 */
package com.dorsaza.tanuki.new_architercture.tarot

import android.os.Bundle
import android.text.Html
import android.view.View
import com.dorsaza.tanuki.R
import androidx.navigation.NavArgsLazy
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.DialogWrapper
import unnamed.TarotInfoBinding
import unnamed.TarotInfoViewModel

class TarotInfoDialog : DialogWrapper(R.layout.fragment_tarot_info) {

  private val binding: TarotInfoBinding by viewBinding(TarotInfoBinding::bind)

  /**
   * Built from the fragment's arguments bundle, which must be set.
   */
  private val args by NavArgsLazy(TarotInfoViewModel::class) { requireArguments() }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Legacy mode separates block elements such as paragraphs with blank lines.
    binding.description.text = Html.fromHtml(args.infoHtml, Html.FROM_HTML_MODE_LEGACY)

    binding.root.setOnClickListener { close() }
  }
}
