/*
 * Collects a four-digit code in four single-character EditTexts that unlock one after another.
 * Each box's TextWatcher enables the next box, clears the boxes after it and calls distributeCode,
 * which spreads pasted text over the following boxes. Those writes fire the later watchers in
 * turn. The focus listeners send focus back to the first empty box and clear what follows, so
 * entry proceeds left to right. Pressing Send on the fourth box runs submitCode, which joins the
 * four texts and starts verification on the fragment's view model.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView.OnEditorActionListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.findActivity
import unnamed.AuthViewModel
import unnamed.CodeViewBinding
import unnamed.CodeViewListener
import unnamed.DelegateHolderAdapter

class CodeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), KoinComponent {
	private val views by viewBinding(CodeViewBinding::bind)

	/**
	 * Resolved from the hosting activity on first use, so it is that activity's instance. The cast
	 * fails if the found activity is not a ComponentActivity.
	 */
	private val authViewModel: AuthViewModel by lazy { (context.findActivity() as ComponentActivity).getViewModel<AuthViewModel>() }

	private val digitEditTexts: List<EditText>

	var listener: CodeViewListener? = null
		set(value) {
			field = value
		}

	init {
		View.inflate(context, R.layout.code_view, this)
		// 1. Define list digitsEditText
		digitEditTexts = listOf<EditText>(
			digit1EditText,
			digit2EditText,
			digit3EditText,
			digit4EditText
		)
		// 2. Define EditTexts disable and enable state
		digit1EditText.isEnabled = true
		digit2EditText.isEnabled = false
		digit3EditText.isEnabled = false
		digit4EditText.isEnabled = false
		// 3. Set EditTexts onFocus listeners
		digit1EditText.setOnFocusChangeListener { _, hasFocus -> clearDigits(this, hasFocus) }
		// Listener names are offset from their boxes: focusing box 2 runs onDigit1Focus, box 3
		// runs onDigit2Focus, box 4 runs focusNextEmpty and box 1 runs clearDigits.
		digit2EditText.setOnFocusChangeListener { _, hasFocus -> onDigit1Focus(this, hasFocus) }
		digit3EditText.setOnFocusChangeListener { _, hasFocus -> onDigit2Focus(this, hasFocus) }
		digit4EditText.setOnFocusChangeListener { _, hasFocus -> focusNextEmpty(this, hasFocus) }
		// 4. Set EditTexts TextWatchers
		digit1EditText.addTextChangedListener(object : TextWatcher { // digit 1 EditText TextWatcher
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Any text in box 1 resets boxes 2 to 4 and leaves only box 2 open before
				// distributeCode runs. The Send listener on box 4 is set again on every change.
				if (s.toString() != "") {
					digit1EditText.isEnabled = true
					digit2EditText.isEnabled = true
					digit2EditText.text!!.clear()
					digit3EditText.isEnabled = false
					digit3EditText.text!!.clear()
					digit4EditText.isEnabled = false
					digit4EditText.text!!.clear()
					distributeCode(this@CodeView, 1)
					digit4EditText
						.setOnEditorActionListener { v, actionId, event ->
							if (actionId == EditorInfo.IME_ACTION_SEND) {
								submitCode()
							}
							false
						}
					} else {
					// Emptying box 1 locks and clears every later box, so the code must be typed
					// again from the start.
					digit2EditText.isEnabled = false
					digit3EditText.isEnabled = false
					digit4EditText.isEnabled = false
					digit1EditText.text!!.clear()
					digit2EditText.text!!.clear()
					digit3EditText.text!!.clear()
					digit4EditText.text!!.clear()
					digit1EditText.isEnabled = true
				}
			}
			override fun afterTextChanged(s: Editable?) {}
		})
		digit2EditText.addTextChangedListener(
			object : TextWatcher { // digit 2 EditText TextWatcher
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int
				) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					if (s.toString() != "") {
						digit2EditText.isEnabled = true
						digit3EditText.isEnabled = true
						digit3EditText.text!!.clear()
						digit4EditText.isEnabled = false
						digit4EditText.text!!.clear()
						distributeCode(this@CodeView, 2)
						digit4EditText.setOnEditorActionListener(
							OnEditorActionListener { v, actionId, event ->
								if (actionId == EditorInfo.IME_ACTION_SEND) {
									submitCode()
								}
								false
							})
					} else {
						digit3EditText.isEnabled = false
						digit4EditText.isEnabled = false
						digit2EditText.text!!.clear()
						digit3EditText.text!!.clear()
						digit4EditText.text!!.clear()
						digit2EditText.isEnabled = true
					}
				}
				override fun afterTextChanged(s: Editable?) {}
			})
		digit3EditText.addTextChangedListener(
			object : TextWatcher { // digit 3 EditText TextWatcher
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int
				) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					if (s.toString() != "") {
						digit3EditText.isEnabled = true
						digit4EditText.isEnabled = true
						digit4EditText.text!!.clear()

						distributeCode(this@CodeView, 3)
						digit4EditText.setOnEditorActionListener(
							OnEditorActionListener { v, actionId, event ->
								if (actionId == EditorInfo.IME_ACTION_SEND) {
									submitCode()
								}
								false
							})
					} else {
						digit4EditText.isEnabled = false
						digit3EditText.text!!.clear()
						digit4EditText.text!!.clear()
						digit3EditText.isEnabled = true
					}
				}
				override fun afterTextChanged(s: Editable?) {}
			})
		digit4EditText.addTextChangedListener(
			object : TextWatcher { // digit 4 EditText TextWatcher
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int
				) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					if (s.toString() != "") {
						digit4EditText.isEnabled = true
						distributeCode(this@CodeView, 4)
					} else {
						digit4EditText.text!!.clear()
						digit4EditText.isEnabled = true
					}
				}
				override fun afterTextChanged(s: Editable?) {}
			})

		// 5. Open keyboard
		digit1EditText.post {
			showKeyboard(this)
		}
	}

	/**
	 * These getter-only properties have no backing field and read the binding on each call, so
	 * init can use them although they are declared below it.
	 */
	private val digit1EditText: EditText
		get() = views.digit1EditText
	private val digit2EditText: EditText
		get() = views.digit2EditText
	private val digit3EditText: EditText
		get() = views.digit3EditText
	private val digit4EditText: EditText
		get() = views.digit4EditText

	fun submitCode() {
		val code = buildString {
			append(digit1EditText.text)
			append(digit2EditText.text)
			append(digit3EditText.text)
			append(digit4EditText.text)
		}
		// The listener is cast to DelegateHolderAdapter and its target to
		// AuthVerificationCodeFragment; any other listener type throws here.
		listener?.let { listener ->
			val fragment = (listener as DelegateHolderAdapter).target as AuthVerificationCodeFragment
			val isSubmitting = fragment.viewModel.loading.value
			// Verification starts only when loading is exactly false; a null value blocks it just
			// as true does.
			if (isSubmitting != null && !isSubmitting) {
				val viewModel = fragment.viewModel
				viewModel.resetState()
				viewModel.scope().launch {
					viewModel.verifyCode(code)
				}
				// The error text is hidden as soon as the coroutine is launched, not when
				// verification returns.
				fragment.views.errorText.visibility = View.GONE
			}
		}
	}

	fun setCode(code: String) {
		// The whole code goes into box 1, whose watcher spreads it: a four-character code fills
		// all boxes and marks the code state completed.
		digit1EditText.setText(code)
	}

	companion object {
		fun showKeyboard(view: CodeView) {
			with(view) {
				// Focusing box 1 fires clearDigits, so showing the keyboard also empties all four
				// boxes.
				digit1EditText.requestFocusFromTouch()
				val imm =
					context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
				imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
			}
		}

		/**
		 * Example: pasting "1234" into box 1 fires its watcher, which calls this with input length
		 * 4. Each box is set to one character, each setText fires that box's watcher again with a
		 * single character (no further spreading), and codeState.completed becomes true. Single
		 * characters are left as they are, since only lengths above 1 are handled.
		 */
		fun distributeCode(view: CodeView, digit: Int) {
			val input = when (digit) {
				1 -> view.digit1EditText.text.toString()
				2 -> view.digit2EditText.text.toString()
				3 -> view.digit3EditText.text.toString()
				4 -> view.digit4EditText.text.toString()
				else -> ""
			}
			val inputLength = input.length
			if (inputLength > 1) {
				var currentDigit = digit
				var digitsEditText = view.digitEditTexts
				// Four characters always fill the boxes from box 1, whichever box received them.
				if (inputLength == 4) {
					for (i in digitsEditText.indices) {
						val digitEditText = digitsEditText[i]
						digitEditText.setText(input[i].toString())
					}
					// Все цифры введены
					view.authViewModel.codeState.completed.value = true
				} else if (inputLength > 0) {
					val length = digitsEditText.size
					// Shorter pastes fill from the current box onward and drop what does not fit:
					// "123" in box 3 puts 1 in box 3 and 2 in box 4, and the 3 is dropped when
					// currentDigit reaches 5.
					for (i in 0 until inputLength) {
						if ((currentDigit - 1) < length) {
							val digitEditText =
								digitsEditText[currentDigit - 1]
							digitEditText.setText(input[i].toString())
							currentDigit++
						} else {
							break
						}
					}
				}
			}
		}

		fun focusNextEmpty(view: CodeView, isFocused: Boolean) {
			if (isFocused) {
				if (view.digit1EditText.text.toString() == "") {
					view.digit1EditText.requestFocus()
				} else {
					if (view.digit2EditText.text.toString() == "") {
						view.digit2EditText.requestFocus()
					} else {
						if (view.digit3EditText.text.toString() == "") {
							view.digit3EditText.requestFocus()
						}
					}
				}
				// Box 4 is cleared on every focus, even when boxes 1 to 3 are full and focus stays
				// on it.
				view.digit4EditText.setText("")
			}
		}

		/**
		 * Runs when box 2 gains focus: it returns focus to box 1 if that box is empty, and always
		 * clears boxes 2 to 4 and locks boxes 3 and 4.
		 */
		fun onDigit1Focus(view: CodeView, isFocused: Boolean) {
			if (isFocused) {
				if (view.digit1EditText.text.toString() == "") {
					view.digit1EditText.requestFocus()
				}
				view.digit2EditText.setText("")
				view.digit3EditText.setText("")
				view.digit4EditText.setText("")
				view.digit3EditText.isEnabled = false
				view.digit4EditText.isEnabled = false
			}
		}

		/**
		 * Runs when box 3 gains focus: it moves focus to the first empty box of 1 and 2, clears
		 * boxes 3 and 4 and locks box 4.
		 */
		fun onDigit2Focus(view: CodeView, isFocused: Boolean) {
			if (isFocused) {
				if (view.digit1EditText.text.toString() == "") {
					view.digit1EditText.requestFocus()
				} else {
					if (view.digit2EditText.text.toString() == "") {
						view.digit2EditText.requestFocus()
					}
				}
				view.digit3EditText.setText("")
				view.digit4EditText.setText("")
				view.digit4EditText.isEnabled = false
			}
		}

		/**
		 * Runs when box 1 gains focus, so returning to the first box restarts entry with every
		 * later box locked.
		 */
		fun clearDigits(view: CodeView, isFocused: Boolean) {
			if (isFocused) {
				view.digit1EditText.setText("")
				view.digit2EditText.setText("")
				view.digit3EditText.setText("")
				view.digit4EditText.setText("")
				view.digit2EditText.isEnabled = false
				view.digit3EditText.isEnabled = false
				view.digit4EditText.isEnabled = false
			}
		}
	}
}
