/*
 * Checks whether a SIM is the default for a voice or data slot and either runs the caller's action
 * at once or shows a bottom-sheet dialog. invokeOnDefault picks the case, createDialogView fills
 * in the view for that slot, and the two click listeners either close the dialog or run the
 * action. alertDialog is shared: each dialog shown replaces it, and the dismiss listener reads it
 * only when a button is clicked.
 */
package helpers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import billing.SubscriptionSource
import com.evsarel.paquetes.R
import com.evsarel.paquetes.databinding.FragmentSimsDefaultDialogBinding
import dialogs.AlertBottomDialog
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.purchase.Sim

class SimsHelper(
  private val defaultSimProvider: SubscriptionSource
) {

  @JvmField
  var alertDialog: AlertBottomDialog? = null

  /**
   * Suspends while the strategy answers. When that is unknown, the confirming dialog is shown and
   * its Done button runs ok. When the SIM is not the default, the dialog only explains this, and
   * its button closes it without running ok.
   */
  suspend fun invokeOnDefault(
    context: Context,
    sim: Sim,
    slot: SimSlot,
    fragmentManager: FragmentManager,
    ok: () -> Unit
  ) {
    // null: unknown whether the SIM is the default one, false: it is not, true: run the action
    when (defaultSimProvider.createStrategy()
      .isDefaultSim(
        slot = slot, sim = sim
      )) {
      null -> {
        alertDialog = AlertBottomDialog(
          createDialogView(
            context,
            true,
            slot,
            sim,
            ok
          )
        ).apply {
          // The arguments are attached before show, so they are in place when the fragment is
          // created.
          arguments = Bundle().apply {
            putCharSequence("title", null)
            putCharSequence("message", null)
            putBoolean("cancelable", true)
            putInt("layout_res", 0)
          }
          show(fragmentManager, "AlertBottomDialog")
        }
      }

      false -> {
        alertDialog = AlertBottomDialog(
          createDialogView(
            context,
            false,
            slot,
            sim,
            ok
          )
        ).apply {
          arguments = Bundle().apply {
            putCharSequence("title", null)
            putCharSequence("message", null)
            putBoolean("cancelable", true)
            putInt("layout_res", 0)
          }
          show(fragmentManager, "AlertBottomDialog")
        }
      }

      else -> {
        // Switches to the main thread, so ok may touch views even when this is called from a
        // background dispatcher.
        withContext(Dispatchers.Main) {
          ok.invoke()
        }
      }
    }
  }

  fun createDialogView(
    context: Context,
    isDefault: Boolean,
    simSlot: SimSlot,
    sim: Sim,
    actionClick: () -> Unit
  ): View {
    // Inflated without a parent and only the root is returned. The layout's own icon stays when
    // the SIM has none.
    return FragmentSimsDefaultDialogBinding.inflate(LayoutInflater.from(context)).apply {
      sim.icon?.let { simIcon ->
        imageSim.setImageBitmap(simIcon)
      }
      // In the not-default case there is an arrow icon, a single OK button that only dismisses,
      // and no cancel button.
      if (!isDefault) {
        when (simSlot) {
          SimSlot.VOICE -> {
            title.text = context.getString(R.string.no_sim_default_voice, sim.displayName)
            imageType.setImageResource(
              R.drawable.ic_call_24
            )
          }

          SimSlot.DATA -> {
            title.text = context.getString(R.string.no_sim_default_data, sim.displayName)
            imageType.setImageResource(
              R.drawable.ic_data_24
            )
          }
        }
        imageAction.setImageResource(
          R.drawable.ic_arrow_forward_24
        )
        description.text = context.getString(
          R.string.no_sim_default_summary
        )
        buttonCancel.isVisible = false
        buttonDone.text = context.getString(
          R.string.btn_ok
        )
        buttonDone.setOnClickListener(DismissClickListener())
      } else {
        // In the confirm case there is a question-mark icon, Cancel dismisses and Done runs the
        // action.
        when (simSlot) {
          SimSlot.VOICE -> {
            title.text = context.getString(R.string.is_default_sim_voice, sim.displayName)
            imageType.setImageResource(
              R.drawable.ic_call_24
            )
          }

          SimSlot.DATA -> {
            title.text = context.getString(R.string.is_default_sim_data, sim.displayName)
            imageType.setImageResource(
              R.drawable.ic_data_24
            )
          }
        }
        imageAction.setImageResource(
          R.drawable.ic_question_mark_24
        )
        description.text = context.getString(
          R.string.is_default_sim_summary
        )
        buttonCancel.setOnClickListener(DismissClickListener())
        buttonDone.setOnClickListener(
          ActionClickListener(actionClick)
        )
      }
    }.root
  }

  /**
   * Inner, so it reads the helper's current alertDialog at click time. It does nothing if none is
   * stored.
   */
  inner class DismissClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
      alertDialog?.dismiss()
    }
  }

  /**
   * Only runs the callback, so the dialog stays open unless the callback closes it. A null
   * callback makes clicks do nothing.
   */
  internal class ActionClickListener(
    private val onClick: (() -> Unit)?
  ) : View.OnClickListener {
    override fun onClick(v: View?) {
      onClick?.invoke()
    }
  }

}
