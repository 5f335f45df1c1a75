/*
 * Drives the add-data dialog in edit mode for one SIM's International bag. A lone dot keeps the
 * dialog open. Valid sizes with chosen units are written to the bag's stored bytes and initial
 * bytes, which the test polls back through the repository.
 */
package app.resume

import android.os.Bundle
import android.os.Looper
import app.purchase.Sim
import app.repository.UserDataBytesRepository
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import com.evsarel.paquetes.ui.settings.SettingsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.evsarel.paquetes.DatwallApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class AddDataDialogTest : DatabaseTest() {

    @Test
    fun editingABagWritesItsBytes() {
        val repository = UserDataBytesRepository(db.getUserDataBytesDao(), db.getSimDao())
        // The SIM's bags are read once before the dialog opens, so the International row that the
        // dialog edits is already stored.
        runWithMainLooper {
            db.getSimDao().insert(Sim("sim1", 0L, "3G"))
            repository.getUserPackages("sim1")
        }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val dialog = AddDataDialog()
        dialog.arguments = Bundle().apply {
            putString("arg_sim_id", "sim1")
            putBoolean("arg_is_edit", true)
            putString("arg_data_type", BagType.International.name)
        }
        dialog.show(activity.supportFragmentManager, null)
        // The dialog fills its views only after it is shown; this wait keeps the main looper
        // turning and fails after 5 s.
        runWithMainLooper { withTimeout(5000) { while (!dialog.initialized) delay(5) } }

        // A lone '.' is no number: the dialog stays open for it to be corrected
        dialog.binding.bytesInput.setText(".")
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)

        dialog.binding.bytesInput.setText("512")
        // The asserts below take spinner index 2 as MB and index 3 as GB: 512 at index 2 must give
        // 512 MiB, and 1 at index 3 must give 1024 MiB.
        dialog.binding.bytesUnitSpinner.setSelection(2)
        dialog.binding.initialBytesInput.setText("1")
        dialog.binding.initialBytesUnitSpinner.setSelection(3)
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val mb = 1024L * 1024L
        val bag = runWithMainLooper {
            withTimeout(5000) {
                var bag = repository.getUserPackage("sim1", BagType.International)
                // The write lands after the click, so the bag is read again every 5 ms until its
                // bytes are 512 MiB, that is 536,870,912.
                while (bag.bytes != 512 * mb) { delay(5); bag = repository.getUserPackage("sim1", BagType.International) }
                bag
            }
        }
        assertEquals(1024 * mb, bag.initialBytes)
    }
}
