/*
 * Routes a click on the update sheet to one action chosen by a code fixed at construction:
 * downloading from one of two servers, opening the app's store page, cancelling, showing download
 * options, or installing. Branches that call requireContext need the fragment attached at click
 * time, and all of them work through the fragment's view model or its views.
 */
package update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.update.UpdateViewModel;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Objects;

/**
 * The action code picks the behaviour: 3, 4 and 7 cancel the download, 5 and 6 show download
 * options, and any other code above 7 takes the install path.
 */
public final class UpdateClickListener implements View.OnClickListener {

	public final UpdateFragment fragment;
	public final int action;

	public UpdateClickListener(UpdateFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				// Codes 0 and 2 differ only in the server passed; both then switch the sheet to
				// its update-available view.
				fragment.getViewModel().startDownload(UpdateViewModel.Server.APKLIS_SERVER, fragment);
				fragment.showUpdateAvailable();
				break;
			}
			case 1: {
				UpdateViewModel viewModel = fragment.getViewModel();
				Objects.requireNonNull(viewModel);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://apklis.cu/application/" + fragment.requireContext().getPackageName()));
				// NEW_TASK is needed because the activity is started from the application context
				// rather than from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				viewModel.getApplication().startActivity(intent);
				break;
			}
			case 2: {
				fragment.getViewModel().startDownload(UpdateViewModel.Server.DATWALL_SERVER, fragment);
				fragment.showUpdateAvailable();
				break;
			}
			case 3: {
				fragment.getViewModel().cancelDownload();
				break;
			}
			case 4: {
				fragment.getViewModel().cancelDownload();
				break;
			}
			case 5: {
				fragment.showDownloadOptions();
				break;
			}
			case 6: {
				fragment.showDownloadOptions();
				break;
			}
			case 7: {
				fragment.getViewModel().cancelDownload();
				break;
			}
			default: {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// From Android O, without permission to request installs, the user is sent to
					// this app's unknown-sources settings through the fragment's launcher, and the
					// click ends there.
					if (!fragment.getViewModel().installer.canRequestInstalls()) {
						ActivityResultLauncher<Intent> launcher = fragment.intentLauncher;
						Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
						settingsIntent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
						launcher.launch(settingsIntent, null);
						break;
					} else if (fragment.getViewModel().isInstallAllowed()) {
						// When install is allowed, the click does nothing more here.
						break;
					}
				} else if (fragment.getViewModel().isInstallAllowed()) {
					break;
				}
				// This is reached only when install is not allowed; download options are then shown
				// again.
				Toast.makeText(fragment.requireContext(), fragment.getString(R.string.cant_not_install), Toast.LENGTH_SHORT).show();
				fragment.showDownloadOptions();
				break;
			}
		}
	}
}
