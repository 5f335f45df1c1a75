/*
 * Lets a view model register a callback that the kernel calls with each activity class and extras
 * it opens. The callback is stored in the kernel's listener map under its owner, the last opened
 * screen is replayed to it at once, and an OpenActivityListenerRemover drops it when the owner is
 * destroyed.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.OpenActivityListenerRemover

fun AndroidViewModel.registerOpenActivityListener(
	lifecycleOwner: LifecycleOwner,
	callback: (Class<out Activity>, Bundle?, DatwallApplication)->Unit
) {
	val app = getApplication<DatwallApplication>()
	val kernel = app.kernel
	// The owner must be a ComponentActivity, or this cast throws ClassCastException.
	val activity = lifecycleOwner as ComponentActivity
	
	// A destroyed owner registers nothing, so no entry is left behind.
	if (activity.lifecycle.currentState != Lifecycle.State.DESTROYED) {
		// The map is keyed by owner, so registering the same owner again replaces its callback.
		kernel.openActivityListeners[lifecycleOwner] = callback
		
		// Replays the last opened activity to the new listener, except when it is the listener's
		// own class.
		kernel.lastOpened?.run {
			if(lifecycleOwner.javaClass.name != first.name)
				callback(first, second, kernel.context.applicationContext as DatwallApplication)
		}
		
		activity.lifecycle.addObserver(
			OpenActivityListenerRemover(kernel, lifecycleOwner)
		)
	}
}
