/*
 * Shows the purchase-success screen: onCreateView inflates its layout, then onViewCreated starts a
 * confetti stream over it and gives the continue button an ActionClickListener built from this
 * fragment.
 */
package activation.async

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.settings.tasks.BaseFragment
import com.evsarel.paquetes.R
import helpers.ActionClickListener
import helpers.NotificationHelper
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class PurchaseSuccessFragment : BaseFragment() {
    lateinit var notificationHelper: NotificationHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from requireContext() in onViewCreated, so reading this lateinit field before the
        // view exists throws.
        notificationHelper = NotificationHelper(requireContext())

        val konfettiView = view.findViewById<KonfettiView>(R.id.confetti_background)
        konfettiView.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(0.0, 180.0)
            .setSpeed(0.1f, 1f)
            .setFadeOutEnabled(true)
            .setTimeToLive(500L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(10, 3f))
            .setPosition(-50f, konfettiView.width + 1000f, -50f, -50f)
            .streamFor(100, 3000L)

        view.findViewById<Button>(R.id.btn_continue).setOnClickListener(ActionClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_successful, container, false);
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
