package update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.update.UpdateViewModel;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * The action code picks the behaviour: 3, 4 and 7 open the download, 5 and 6 show download
 * options, and any other code above 7 takes the install path.
 */
public final class UpdateClickListener implements View.OnClickListener {

	public final UpdateFragment fragment;
	public final int action;

	public UpdateClickListener(UpdateFragment fragment, int action) {
		this.action = action;
		// Every action code stores the fragment.
		switch (action) {
			default:
				this.fragment = fragment;
				break;
		}
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			// Code 0 downloads from the Apklis server and code 2 from the Datwall server; both
			// then show the update-available view.
			case 0: {
				UpdateFragment fragment = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.getViewModel().startDownload(UpdateViewModel.Server.APKLIS_SERVER, fragment);
				fragment.showUpdateAvailable();
				break;
			}
			case 1: {
				UpdateFragment fragment2 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment2, "this$0");
				UpdateViewModel viewModel = fragment2.getViewModel();
				Objects.requireNonNull(viewModel);
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("https://apklis.cu/application/" + fragment2.requireContext().getPackageName()));
				// 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000).
				intent.addFlags(268435456);
				viewModel.getApplication().startActivity(intent);
				break;
			}
			case 2: {
				UpdateFragment fragment3 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment3, "this$0");
				fragment3.getViewModel().startDownload(UpdateViewModel.Server.DATWALL_SERVER, fragment3);
				fragment3.showUpdateAvailable();
				break;
			}
			case 3: {
				UpdateFragment fragment4 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment4, "this$0");
				fragment4.getViewModel().cancelDownload();
				break;
			}
			case 4: {
				UpdateFragment fragment5 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment5, "this$0");
				fragment5.getViewModel().cancelDownload();
				break;
			}
			case 5: {
				UpdateFragment fragment6 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment6, "this$0");
				fragment6.showDownloadOptions();
				break;
			}
			case 6: {
				UpdateFragment fragment7 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment7, "this$0");
				fragment7.showDownloadOptions();
				break;
			}
			case 7: {
				UpdateFragment fragment8 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment8, "this$0");
				fragment8.getViewModel().cancelDownload();
				break;
			}
			default: {
				UpdateFragment fragment9 = this.fragment;
				int state = UpdateFragment.STATE_IDLE;
				Intrinsics.checkNotNullParameter(fragment9, "this$0");
				// The unknown-sources check is only made on API 26 and above; older versions go
				// straight to isInstallAllowed().
				if (Build.VERSION.SDK_INT >= 26) {
					if (!fragment9.getViewModel().installer.canRequestInstalls()) {
						// Without install permission, this opens the unknown-sources settings for
						// this package and stops there.
						ActivityResultLauncher<Intent> launcher = fragment9.intentLauncher;
						Intent intent2 = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
						intent2.setData(Uri.parse("package:" + fragment9.requireContext().getPackageName()));
						launcher.launch(intent2, null);
						break;
					} else if (fragment9.getViewModel().isInstallAllowed()) {
						break;
					}
				} else if (fragment9.getViewModel().isInstallAllowed()) {
					break;
				}
				// This is reached only when install is not allowed; duration 0 is
				// Toast.LENGTH_SHORT, and download options are then shown again.
				Toast.makeText(fragment9.requireContext(), fragment9.getString(R.string.cant_not_install), 0).show();
				fragment9.showDownloadOptions();
				break;
			}
		}
	}
}
