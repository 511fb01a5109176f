/*
 * Auth contact-us screen; every behavior is inherited unchanged from QrFragmentHost.
 */
package com.dorsaza.tanuki.ui.auth

import unnamed.QrFragmentHost

class AuthContactUsFragment :
    QrFragmentHost()
