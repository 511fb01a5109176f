package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.receiptEmail.models.ReceiptEmailError
import com.dorsaza.tanuki.receiptEmail.models.ReceiptEmailIntent
import com.dorsaza.tanuki.receiptEmail.ui.ReceiptEmailBottomSheetDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Receipt: the sheet refuses an empty or malformed e-mail and saves a good one on the backend, then closes. */
class ReceiptEmailTest : BasketTestSupport() {

    @Test
    fun receiptGoesToTheTypedEmailAndBadOnesAreRefused() {
        val activity = launchMain().get()
        signIn("+79990007788")
        val sheet = ReceiptEmailBottomSheetDialog()
        sheet.show(activity.supportFragmentManager, "receipt")
        idle()
        val viewModel = sheet.viewModel

        viewModel.onIntent(ReceiptEmailIntent.Send)
        assertEquals(ReceiptEmailError.EMPTY, viewModel.uiState.value.error)
        viewModel.onIntent(ReceiptEmailIntent.EmailChanged("ivan@mail"))
        viewModel.onIntent(ReceiptEmailIntent.Send)
        assertEquals(ReceiptEmailError.INCORRECT, viewModel.uiState.value.error)

        viewModel.onIntent(ReceiptEmailIntent.EmailChanged("ivan@example.com"))
        viewModel.onIntent(ReceiptEmailIntent.Send)
        waitFor { !sheet.isAdded }
        assertEquals("ivan@example.com", JSONObject(call("GET", "v1/profiles").second).optString("receiptEmail"))
        assertFalse(sheet.isAdded)
    }
}
