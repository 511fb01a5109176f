/*
 * Shows the about-service page: the app version line, a legal address stamped with the current
 * year, and links to the offer and privacy pages. The license and privacy views share this
 * fragment's onClick, which builds a country-specific address and opens it through
 * RelationTextFormatter; two list items and the content area get their own listeners. The status
 * bar is recoloured in onViewCreated and restored in onDestroyView, and onRefresh rewrites the
 * version line on every state emission.
 */
package com.dorsaza.tanuki.ui.profile

import android.os.Bundle
import android.view.View
import com.dorsaza.tanuki.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.AboutServiceClickListener
import unnamed.AbstractState
import unnamed.FragmentProfileAboutServiceBinding
import unnamed.NavigableScreen
import unnamed.NavigationHelper
import unnamed.ProfileViewModel
import unnamed.RelationTextFormatter
import unnamed.ScreenTouchListener
import by.kirich1409.viewbindingdelegate.viewBinding

class ProfileAboutServiceFragment
    : NavigableScreen(R.layout.fragment_profile_about_service), View.OnClickListener {

    private val views by viewBinding(FragmentProfileAboutServiceBinding::bind)
    // Day.month.year pattern in the device locale; format is given a Long, which SimpleDateFormat
    // reads as epoch milliseconds.
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private var sectionIndex = 0
    private var savedStatusBarColor: Int? = null
    private val viewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = requireNotNull(requireActivity().window)
        val newStatusBarColor = requireContext().getColor(ProfileFragment.backgroundSecondaryColor)
        // Saved before the new colour is set, so onDestroyView can put the original back.
        savedStatusBarColor = window.statusBarColor
        window.statusBarColor = newStatusBarColor
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        val window = requireNotNull(requireActivity().window)
        val newStatusBarColor = requireContext().getColor(R.color.primary3)
        // Falls back to R.color.primary3 when nothing was saved.
        window.statusBarColor = savedStatusBarColor ?: newStatusBarColor
        super.onDestroyView()
    }

    override fun onRefresh() {
        screenViewModel().state.observe(this) {
            // Writes the same fixed version, date and build values as onViewBound does.
            views.versionTextView.text =
                getString(R.string.per_area_version, "5.49.1", dateFormat.format("1760140800000".toLong()), "24054901")
        }
    }

    override fun onViewBound(view: View) {
        NavigationHelper.reloadScreen(this)
        with(views) {
            // The year comes from the device clock each time the view is bound.
            val legalAddress = getString(R.string.per_area_legal_address2, Calendar.getInstance().get(Calendar.YEAR))
            versionTextView.text = getString(R.string.per_area_version, "5.49.1", dateFormat.format("1760140800000".toLong()), "24054901")
            legalAddressTextView.text = legalAddress
            goToLicenseImageView.setOnClickListener(this@ProfileAboutServiceFragment)
            licenseTextView.setOnClickListener(this@ProfileAboutServiceFragment)
            goToPrivacyImageView.setOnClickListener(this@ProfileAboutServiceFragment)
            privacyPolicyTextView.setOnClickListener(this@ProfileAboutServiceFragment)
            firstItem.setOnClickListener(AboutServiceClickListener(this@ProfileAboutServiceFragment, 0))
            secondItem.setOnClickListener(AboutServiceClickListener(this@ProfileAboutServiceFragment, 1))
            contentView.setOnTouchListener(ScreenTouchListener(this@ProfileAboutServiceFragment, 2))
        }
    }

    override fun onClick(view: View) {
        // Views other than the four wired to this listener fall through with no action.
        when (view.id) {
            R.id.licenseTextView, R.id.goToLicenseImageView -> {
                // The country code fills the single %s path segment; when the view model has none,
                // the context's default code is used instead.
                val url = String.format(
                    "https://eatery.example/%s/oferta/",
                    viewModel.countryCode ?: AbstractState.defaultCountryCode(requireContext())
                )
                RelationTextFormatter.openUrl(requireContext(), url)
            }

            R.id.privacyPolicyTextView, R.id.goToPrivacyImageView -> {
                val url = String.format(
                    "https://eatery.example/%s/policy/",
                    viewModel.countryCode ?: AbstractState.defaultCountryCode(requireContext())
                )
                RelationTextFormatter.openUrl(requireContext(), url)
            }
        }
    }
}
