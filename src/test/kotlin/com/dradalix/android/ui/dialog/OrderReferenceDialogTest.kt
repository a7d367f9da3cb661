/*
 * Opens an order through BackendSession and closes the session before any UI work. It then shows
 * OrderReferenceDialog in a plain AppCompatActivity under the app theme. The test checks that the
 * order id appears in the message and, once the positive button is pressed, on the clipboard under
 * the order_support_reference label.
 */
package com.dradalix.android.ui.dialog

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dradalix.android.BackendSession
import com.dradalix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 24: the reference of an order from the backend stand-in is shown and copied. */
@RunWith(RobolectricTestRunner::class)
class OrderReferenceDialogTest {

    @Test
    fun job24_theCartReferenceIsShownAndCopiedToTheClipboard() {
        // use closes the session once the order is returned; the dialog needs only the order
        // object.
        val order = BackendSession().use { session ->
            session.signIn("9121234567")
            session.syncBranch()
            session.openOrder()
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity is created under the app theme that its
        // dialogs inflate with.
        controller.get().setTheme(R.style.Theme_DradaLix)
        val activity = controller.setup().get()

        OrderReferenceDialog.show(activity, order)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains(order.id.toString()))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs work posted by the click before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()

        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(order.id.toString(), clip.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.order_support_reference), clip.description.label.toString())
    }
}
