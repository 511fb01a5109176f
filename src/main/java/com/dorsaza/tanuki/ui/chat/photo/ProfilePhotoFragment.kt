/*
 * Declares ProfilePhotoFragment as a ChatImageFragment subclass with no added members.
 */
package com.dorsaza.tanuki.ui.chat.photo

import unnamed.ChatImageFragment

class ProfilePhotoFragment : ChatImageFragment()
