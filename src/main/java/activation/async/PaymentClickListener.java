/*
 * Handles clicks for many screens in one listener. Each constructor stores its two arguments and a
 * kind number, and onClick switches on that number, casts the two objects back to the types that
 * constructor took, and runs the matching action. The actions open an external payment app or its
 * store page, check a key and start a credit transfer, and swap purchase fragments in a container.
 * Others show event, data-type and usage dialogs, send a crash report, save edited data-bag
 * values, pick a theme, and configure SIM packages. Kind 11, and any other unmatched value, runs
 * the default usage-app branch.
 */
package activation.async;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.common.model.DataSize;
import app.common.model.ThemeWrapper;
import app.databinding.FragmentBankaryTransferBinding;
import app.databinding.FragmentCreditTransferBinding;
import app.databinding.FirewallBinding;
import app.databinding.ItemEventBinding;
import app.databinding.FragmentSimCardBinding;
import app.errors.ActivityExceptionsBinding;
import app.events.EventsAdapter;
import app.events.EventsFragment;
import app.events.ReportSendListener;
import app.log.LogEvent;
import app.purchase.App;
import app.purchase.Sim;
import app.purchase.UserPackage;
import app.resume.AddDataDialog;
import app.resume.DataTypeDialog;
import app.resume.StatsFragment;
import app.resume.UpdateUserDataBytesTask;
import app.resume.UserDataAdapter;
import app.settings.tasks.BaseFragment;
import app.settings.tasks.InvokeOnDefaultSimTask;
import app.settings.tasks.PackagesConfigAction;
import app.settings.tasks.SimCardFragment;
import app.settings.tasks.ThemeAdapter;
import app.ui.usage.AppUsageState;
import app.ui.usage.UsageAppDetailsFragment;
import app.ui.usage.UsageAppsListAdapter;
import app.util.AppUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.repositories.models.BytesBag;
import com.evsarel.paquetes.ui.activation.PurchaseViewModel;
import com.evsarel.paquetes.ui.exceptions.ExceptionsActivity;
import com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel;
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import helpers.FileShareHelper;
import helpers.SimInfoHelper;
import kotlin.Triple;
import listeners.SimNetworkClickListener;
import app.model.IdentifierInfo;
import app.ui.binding.PurchaseModeBinding;
import kotlin.text.StringsKt;


import java.util.List;

/**
 * Click listener shared by several screens; {@code kind} selects the action and
 * {@code target} and {@code argument} hold the objects that action works on.
 */
public final class PaymentClickListener implements View.OnClickListener {

    /**
     * Holds the first constructor argument; onClick casts it back to that constructor's parameter
     * type in the branch for kind.
     */
    public final Object target;
    /**
     * Holds the second constructor argument, cast back the same way.
     */
    public final Object argument;
    /**
     * Chooses the branch in onClick; the constructors set 0 to 11 in the order they are declared.
     */
    public final int kind;

    /**
     * The pair stored must match the casts in the branch for this kind, or the click fails with
     * ClassCastException; the order varies between constructors, fragment then binding here but
     * binding then fragment for kind 1.
     */
    public PaymentClickListener(BankTransferFragment fragment, FragmentBankaryTransferBinding binding) {
        target = fragment;
        argument = binding;
        kind = 0;
    }

    public PaymentClickListener(FragmentCreditTransferBinding creditTransferBinding, CreditTransferFragment creditTransferFragment) {
        target = creditTransferBinding;
        argument = creditTransferFragment;
        kind = 1;
    }

    /**
     * Built by the kind 0 branch as a snackbar action, carrying the package name whose store page
     * is opened.
     */
    public PaymentClickListener(String transfermovilPackageName, PurchaseViewModel purchaseViewModel) {
        target = transfermovilPackageName;
        argument = purchaseViewModel;
        kind = 2;
    }

    public PaymentClickListener(PurchaseModeBinding purchaseModeBinding, PurchaseModeFragment purchaseModeFragment) {
        target = purchaseModeBinding;
        argument = purchaseModeFragment;
        kind = 3;
    }

    public PaymentClickListener(ItemEventBinding itemEventBinding, TermsAndConditionsFragment termsAndConditionsFragment) {
        target = itemEventBinding;
        argument = termsAndConditionsFragment;
        kind = 4;
    }

    public PaymentClickListener(EventsAdapter adapter, LogEvent event) {
        target = adapter;
        argument = event;
        kind = 5;
    }

    public PaymentClickListener(ExceptionsActivity exceptionsActivity, Triple reportErrorDatwall) {
        target = exceptionsActivity;
        argument = reportErrorDatwall;
        kind = 6;
    }

    public PaymentClickListener(AddDataDialog addDataDialog, List<UserPackage> list) {
        target = addDataDialog;
        argument = list;
        kind = 7;
    }

    public PaymentClickListener(UserDataAdapter userDataAdapter, UserPackage userPackage) {
        target = userDataAdapter;
        argument = userPackage;
        kind = 8;
    }

    public PaymentClickListener(FragmentSimCardBinding packagesConfigurationBinding, SimCardFragment simCardFragment) {
        target = packagesConfigurationBinding;
        argument = simCardFragment;
        kind = 9;
    }

    public PaymentClickListener(ThemeAdapter adapter, ThemeWrapper theme) {
        target = adapter;
        argument = theme;
        kind = 10;
    }

    /**
     * Kind 11 has no case label and is handled by the default branch.
     */
    public PaymentClickListener(AppUsageState usageApp, UsageAppsListAdapter usageAppsAdapter) {
        target = usageApp;
        argument = usageAppsAdapter;
        kind = 11;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                BankTransferFragment fragment = (BankTransferFragment) target;
                FragmentBankaryTransferBinding binding = (FragmentBankaryTransferBinding) argument;

                // opens Transfermóvil, or offers to install it when it is missing.
                PurchaseViewModel viewModel = fragment.getViewModel();
                ConstraintLayout constraintLayoutParent = binding.root;

                // getLaunchIntentForPackage returns null when no installed package of that name
                // has a launchable activity, which selects the snackbar branch.
                Intent launchIntent = viewModel.application.getPackageManager()
                        .getLaunchIntentForPackage("cu.etecsa.cubacel.tr.tm");
                if (launchIntent != null) {
                    // copyCardNumber runs before the other app is started, and is skipped when
                    // cardNumberCopied is already true.
                    if (!viewModel.cardNumberCopied) {
                        viewModel.copyCardNumber();
                    }
                    viewModel.application.startActivity(launchIntent);
                } else {
                    // A duration of 0 is Snackbar.LENGTH_LONG, and the snackbar is attached to the
                    // binding root.
                    Snackbar snackbar = Snackbar.make(constraintLayoutParent, "No tiene Transferm\u00f3vil instalado", 0);
                    // The install action reuses this class as kind 2, with the same package name
                    // and view model.
                    snackbar.setAction("Instalar", new PaymentClickListener("cu.etecsa.cubacel.tr.tm", viewModel));
                    snackbar.show();
                }

                break;
            }
            case 1: {
                FragmentCreditTransferBinding binding = (FragmentCreditTransferBinding) target;
                CreditTransferFragment fragment = (CreditTransferFragment) argument;

                // listener for transfer credit payment mode, checks the key and starts the transfer.
                Context context;
                int messageId;
                // The length check is reached only when the text is non-null, non-empty and not
                // all whitespace; for example three spaces show must_have_input_key.
                if (((AppCompatEditText) binding.keyInput).getText() != null && !(String.valueOf(((AppCompatEditText) binding.keyInput).getText()).length() == 0) && !StringsKt.isBlank(String.valueOf(((AppCompatEditText) binding.keyInput).getText()))) {
                    Editable text = ((AppCompatEditText) binding.keyInput).getText();
                    // The length counts every character, spaces included, so "123" shows
                    // key_to_short while " 12 " passes with four characters.
                    if (text.length() >= 4) {
                        PurchaseViewModel viewModel = fragment.getViewModel();
                        String key = String.valueOf(((AppCompatEditText) binding.keyInput).getText());
                        IdentifierInfo identifierInfo = viewModel.identifierInfo;
                        // Without purchase info the click ends here, with no task started and no
                        // message shown.
                        if (identifierInfo == null) {
                            return;
                        }
                        // The transfer task runs in the view model's scope with the key text and
                        // purchase info, and this path returns without a toast.
                        BuildersKt.launch(AppUtils.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TransferCreditTask(viewModel, key, identifierInfo, null));
                        return;
                    }
                    context = fragment.requireContext();
                    messageId = R.string.key_to_short;
                } else {
                    context = fragment.requireContext();
                    messageId = R.string.must_have_input_key;
                }
                // Shared by both failure paths, with messageId chosen above.
                Toast.makeText(context, fragment.getString(messageId), Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                // Opens the store page for the package through ACTION_VIEW, started from the
                // application object, hence in a new task.
                String transfermovilPackageName = (String) target;
                // The package name becomes the last path segment of the store page address.
                PurchaseViewModel purchaseViewModel = (PurchaseViewModel) argument;

                // listener for installing transfermovil
                Intent browserIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://apklis.cu/application/" + transfermovilPackageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                purchaseViewModel.application.startActivity(browserIntent);
                break;
            }
            case 3: {
                PurchaseModeBinding binding = (PurchaseModeBinding) target;
                PurchaseModeFragment fragment = (PurchaseModeFragment) argument;

                // listener for selecting any purchasing method and directing the user to its fragment.
                int radioButtonID = ((RadioGroup) binding.modeGroup).getCheckedRadioButtonId();
                BaseFragment fragmentReplace;
                FragmentManager parentFragmentManager;
                FragmentTransaction fragmentTransaction;

                // getCheckedRadioButtonId gives -1 when no button is checked, which falls to the
                // default toast.
                switch (radioButtonID) {
                    case R.id.banking_mode:

                        fragmentReplace = new BankTransferFragment();

                        parentFragmentManager = fragment.getParentFragmentManager();
                        fragmentTransaction = parentFragmentManager.beginTransaction();

                        // replace removes whatever fragment R.id.container holds in the parent
                        // manager; no addToBackStack call is made, so the transaction is not
                        // recorded on the back stack.
                        fragmentTransaction.replace(R.id.container, fragmentReplace);
                        fragmentTransaction.commit();
                        break;
                    case R.id.credit_mode:

                        fragmentReplace = new CreditTransferFragment();

                        parentFragmentManager = fragment.getParentFragmentManager();
                        fragmentTransaction = parentFragmentManager.beginTransaction();

                        // Same replacement as the banking branch, with a new credit-transfer
                        // fragment.
                        fragmentTransaction.replace(R.id.container, fragmentReplace);
                        fragmentTransaction.commit();

                        break;
                    default:
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.must_have_select), Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            }
            case 4: {
                ItemEventBinding binding = (ItemEventBinding) target;
                TermsAndConditionsFragment fragment = (TermsAndConditionsFragment) argument;

                // continues only when the user agreed to the terms
                if (((MaterialCheckBox) binding.agreeCheck).isChecked()) {
                    // moves on to the purchase mode selection.
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    // Replaces the content of R.id.container in the parent manager with a new
                    // purchase-mode fragment, with no back-stack entry.
                    FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();
                    PurchaseModeFragment fragmentTo = new PurchaseModeFragment();

                    fragmentTransaction.replace(R.id.container, fragmentTo);
                    fragmentTransaction.commit();
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.must_have_agree), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                EventsAdapter adapter = (EventsAdapter) target;
                LogEvent event = (LogEvent) argument;

                // shows the event in a dialog that offers to send a report.
                EventsFragment fragment = adapter.fragment;

                Context context = fragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(event.getTag());
                builder.setMessage(event.getMsg());

                // close
                builder.setPositiveButton(fragment.getString(R.string.btn_close), null);
                // send a report of the event
                builder.setNegativeButton(fragment.getString(R.string.send_inform), new ReportSendListener(fragment, event));
                // Any button dismisses the dialog; only the negative one also runs
                // ReportSendListener with the fragment and event.
                builder.show();

                break;
            }
            case 6: {
                ExceptionsActivity exceptionsActivity = (ExceptionsActivity) target;
                Triple reportErrorDatwall = (Triple) argument;

                // sends the crash report by e-mail, with the report attached when the user asked for it.
                FileShareHelper localFileHelper = exceptionsActivity.localFileHelper;

                ActivityExceptionsBinding binding = exceptionsActivity.binding;
                String comment = String.valueOf(binding.commentInput.getText());
                boolean attachLog = binding.attachLogCheck.isChecked();
                // The triple's third element is passed as the attachment only when the box is
                // checked and the triple is non-null, otherwise null; the comment text is passed
                // along as typed.
                localFileHelper.sendEmail("reports@mail.example", "Informe de Error Datwall", comment, attachLog && reportErrorDatwall != null ? (String) reportErrorDatwall.getThird() : null);
                break;
            }
            case 7: {
                AddDataDialog addDataDialog = (AddDataDialog) target;
                List<UserPackage> list = (List<UserPackage>) argument;

                // stores the values entered for the selected user bytes bag
                EditUserDataBytesViewModel addDataViewModel = (EditUserDataBytesViewModel) addDataDialog.viewModel.getValue();
                FirewallBinding binding = addDataDialog.binding;
                // The package spinner position indexes list directly, so the spinner must show the
                // packages in the same order as list.
                UserPackage copyOfSelection = list.get(binding.packageSpinner.getSelectedItemPosition());

                // an empty input counts as 0.
                Editable bytesText = binding.bytesInput.getText();
                String bytesString;
                if (bytesText == null) {
                    bytesString = null;
                } else {
                    bytesString = bytesText.toString();
                }
                // Empty or missing text parses as "0", so the bytes become 0. Text that is no
                // number (a lone '.') leaves the dialog open for it to be corrected.
                double dataToUsed;
                try {
                    dataToUsed = Double.parseDouble(bytesString == null || bytesString.length() == 0 ? "0" : bytesString);
                } catch (NumberFormatException e) {
                    return;
                }
                DataSize.DataUnit[] values = DataSize.DataUnit.values(); // get available data units.
                // The unit spinner position indexes DataUnit.values(), so its items must follow
                // the enum's declaration order; toBytes then converts the entered amount in that
                // unit to bytes.
                DataSize.DataUnit dataUnit = values[binding.bytesUnitSpinner.getSelectedItemPosition()];
                copyOfSelection.bytes = new DataSize.DataValue(dataToUsed, dataUnit).toBytes();

                Editable initialBytesText = binding.initialBytesInput.getText();
                String initialBytesString;
                if (initialBytesText == null) {
                    initialBytesString = null;
                } else {
                    initialBytesString = initialBytesText.toString();
                }
                double availableData;
                try {
                    availableData = Double.parseDouble(initialBytesString == null || initialBytesString.length() == 0 ? "0" : initialBytesString);
                } catch (NumberFormatException e) {
                    return;
                }
                DataSize.DataUnit[] values2 = DataSize.DataUnit.values(); // get available values units.
                // Same indexing rule for the initial-bytes unit spinner.
                DataSize.DataUnit availableDataUnit = values2[binding.initialBytesUnitSpinner.getSelectedItemPosition()];
                copyOfSelection.initialBytes = new DataSize.DataValue(availableData, availableDataUnit).toBytes();

                Long expiredTime = addDataDialog.expiredTime;
                // keeps the current value when none was picked
                copyOfSelection.expiry = expiredTime == null ? copyOfSelection.expiry : expiredTime.longValue();

                // the initial bytes are never below the current bytes
                if (copyOfSelection.initialBytes < copyOfSelection.bytes) {
                    // For example, 500 current bytes with 300 initial bytes stores 500 as the
                    // initial value.
                    copyOfSelection.initialBytes = copyOfSelection.bytes;
                }

                // launch returns at once, so the dialog is dismissed without waiting for the
                // update to finish.
                BuildersKt.launch(AppUtils.getViewModelScope(addDataViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateUserDataBytesTask(addDataViewModel, copyOfSelection));
                addDataDialog.dismiss();
                break;
            }
            case 8: {
                UserDataAdapter userDataAdapter = (UserDataAdapter) target;
                UserPackage userDataBytes = (UserPackage) argument;

                // opens the dialog for the data type of the bag on the current sim
                StatsFragment fragmentHost = userDataAdapter.fragment;
                BytesBag.BagType userDataBytesType = userDataBytes.type;

                String simId = fragmentHost.simID;
                String dataTypeString = userDataBytesType.name();

                DataTypeDialog dataTypeFragment = new DataTypeDialog();
                Bundle fragmentArgs = new Bundle();
                // The dialog receives the bag type as its enum name under data_type and the SIM ID
                // under sim_id; the code reading these arguments must use the same keys.
                fragmentArgs.putString("data_type", dataTypeString);
                fragmentArgs.putString("sim_id", simId);
                dataTypeFragment.setArguments(fragmentArgs);
                // Shown through the child manager of the hosting stats fragment, with no tag.
                dataTypeFragment.show(fragmentHost.getChildFragmentManager(), null);
                break;
            }
            case 9: {
                FragmentSimCardBinding binding = (FragmentSimCardBinding) target;
                SimCardFragment simCardFragment = (SimCardFragment) argument;

                // configures the packages of the selected sim automatically, or lets the user pick the networks.
                int checkedId = binding.modeGroup.getCheckedRadioButtonId();
                // Automatic mode runs the default-SIM task, manual mode opens a list of networks,
                // and with neither checked the group gives -1 and must_have_select is shown.
                if (checkedId != R.id.automatic_mode) {
                    if (checkedId != R.id.manual_mode) {
                        Toast.makeText(simCardFragment.requireContext(), simCardFragment.getString(R.string.must_have_select), Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(simCardFragment.requireContext());
                        // The title names the installed SIM at the spinner's position, and taps on
                        // the sim_networks items go to SimNetworkClickListener.
                        builder.setTitle(simCardFragment.getString(R.string.select_packages_available, simCardFragment.installedSims.get(simCardFragment.binding.simsSpinner.getSelectedItemPosition()).getDisplayName()));
                        builder.setItems(R.array.sim_networks, new SimNetworkClickListener(simCardFragment));
                        builder.show();
                    }
                } else {
                    PackagesConfigurationViewModel viewModel = simCardFragment.getViewModel();
                    Context requireContext = simCardFragment.requireContext();
                    Sim sim = simCardFragment.installedSims.get(binding.simsSpinner.getSelectedItemPosition());
                    SimInfoHelper.SimSlot simSlot = SimInfoHelper.SimSlot.VOICE;
                    FragmentManager parentFragmentManager = simCardFragment.getParentFragmentManager();
                    PackagesConfigAction action = new PackagesConfigAction(simCardFragment);

                    // The lambda adapts the task to the coroutine block, passing the VOICE slot
                    // and a PackagesConfigAction built from the fragment; launch returns at once.
                    BuildersKt.launch(AppUtils.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new InvokeOnDefaultSimTask(viewModel, requireContext, sim, simSlot, parentFragmentManager, action).invoke(continuation));
                }
                break;
            }
            case 10: {
                ThemeAdapter adapter = (ThemeAdapter) target;
                ThemeWrapper themeWrapper = (ThemeWrapper) argument;

                // The theme id becomes both the adapter's selectedIndex and the value passed to
                // the callback, and notifyDataSetChanged then rebinds every row against the new
                // index.
                int theme = adapter.selectedIndex = themeWrapper.id;
                Function1 onThemeSelected = adapter.onThemeSelected;
                // The callback is optional; with none set, only the index update and rebind
                // happen.
                if (onThemeSelected != null)
                    onThemeSelected.invoke(theme);
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                AppUsageState appUsageApp = (AppUsageState) target;
                UsageAppsListAdapter usageAppsAdapter = (UsageAppsListAdapter) argument;

                // display statistics for a selected app
                App app = appUsageApp.app;

                UsageAppDetailsFragment fragment = new UsageAppDetailsFragment();
                Bundle args = new Bundle();
                // The app is passed as a Parcelable under "app", and the UsageAppDetails tag lets
                // the child manager find the dialog by tag.
                args.putParcelable("app", app);
                fragment.setArguments(args);
                fragment.show(usageAppsAdapter.fragment.getChildFragmentManager(), "UsageAppDetails");
                break;
            }
        }
    }
}
