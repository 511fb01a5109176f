/*
 * A contact-us profile screen that takes all its behaviour from QrFragmentHost.
 */
package com.dorsaza.tanuki.ui.profile

import unnamed.QrFragmentHost

open class ProfileContactUsFragment : QrFragmentHost() {
}
