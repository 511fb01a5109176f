/*
 * Declares ProfileChatFragment as a ChatFragment subclass with no added members.
 */
package com.dorsaza.tanuki.ui.chat

import unnamed.ChatFragment

class ProfileChatFragment : ChatFragment()
