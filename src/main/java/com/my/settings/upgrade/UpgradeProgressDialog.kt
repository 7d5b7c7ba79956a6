/*
 * Runs an app or firmware upgrade inside a full-screen, non-cancelable dialog and shows its
 * progress, with the activity-scoped SettingsViewModel doing the work. The caller must put an
 * UpgradeInfo parcelable under "upgradeInfoBeanTag" and an int under "upgradeType" in the
 * arguments, and onViewCreated uses them to pick one of two paths. Each path observes the stream
 * the view model returns and branches on ProgressMsg, ErrorMsg and SuccessfulMsg. Progress moves
 * the bar, and errors or firmware results open a neutral dialog and then close this fragment.
 */
package com.my.settings.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.my.rct.base.BaseDialogFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.ProgressMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApkUtils
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.UpgradeProgressDialogBinding
import sdk.lib.module.UpgradeInfo

class UpgradeProgressDialog : BaseDialogFragment() {
    /**
     * Inflated lazily from the fragment's layoutInflater, so the first access must happen once the
     * fragment is attached; onCreateView is that first access.
     */
    private val mBinding by lazy {
        UpgradeProgressDialogBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so this is the same SettingsViewModel instance that other code in
     * the activity gets from the same owner, including its mSilenceInstallFlag.
     */
    private val mSettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            ApplicationViewModelFactory(requireActivity().application)
        )[SettingsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, and the !! throws when the
        // parcelable key is missing.
        val upgradeInfo = requireArguments().getParcelable<UpgradeInfo>("upgradeInfoBeanTag")!!
        // getInt returns 0 for a missing key, so a missing type falls through to the firmware
        // path.
        val upgradeType = requireArguments().getInt("upgradeType")
        // 1 = app upgrade, anything else = firmware upgrade
        if (upgradeType == 1) {
            upgradeApp(upgradeInfo)
        } else {
            upgradeFirmware(upgradeInfo)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart; making it non-cancelable stops the back key and outside
        // touches from closing it mid-upgrade.
        dialog?.setCancelable(false)
    }

    private fun upgradeApp(upgradeInfo: UpgradeInfo) {
        mSettingsViewModel.upgradeApp(requireActivity(), upgradeInfo)
            .observe(requireActivity()) {
                when (it) {
                    is ProgressMsg -> {
                        mBinding.downloadProgressView.setProgress(it.progress)
                    }
                    is ErrorMsg -> {
                        MaterialDialogsUtils.showNeutralDialog(
                            requireActivity(),
                            "提示",
                            "app升级失败: " + it.message,
                            "确定",
                            { dialog, _ ->
                                dialog?.dismiss()
                                // On the app path the fragment closes only after the user confirms
                                // the error dialog.
                                dismissAllowingStateLoss()
                            },
                            false,
                            false
                        )
                    }
                    is SuccessfulMsg -> {
                        // With the silent flag set, nothing is installed from here and this dialog
                        // stays open; the result must be a String or the cast throws.
                        if (!mSettingsViewModel.mSilenceInstallFlag) {
                            ApkUtils.installApk(requireActivity(), it.result as String)
                        }
                    }
                }
            }
    }

    private fun upgradeFirmware(upgradeInfo: UpgradeInfo) {
        // Captured by the observer lambda, so it keeps the loading dialog across emissions and
        // stays null until progress first hits 100.
        var dialog: LoadingDialog? = null
        mSettingsViewModel.upgradeFirmware(upgradeInfo)
            .observe(requireActivity()) {
                when (it) {
                    is ProgressMsg -> {
                        mBinding.downloadProgressView.setProgress(it.progress)
                        // A repeated 100 emission finds dialog non-null and does nothing, so only
                        // one loading dialog is built; it covers the wait until an ErrorMsg or
                        // SuccessfulMsg arrives.
                        if (it.progress == 100 && dialog == null) {
                            dialog = LoadingDialog.buildDialog(requireActivity())
                            dialog?.show()
                            dialog?.setText(it.message)
                        }
                    }
                    is ErrorMsg -> {
                        // The loading overlay is dismissed before the result dialog is shown.
                        dialog?.dismiss()
                        // Inside the button callback, dialog is the lambda parameter (the alert),
                        // not the outer LoadingDialog.
                        MaterialDialogsUtils.showNeutralDialog(
                            requireActivity(),
                            "提示",
                            "固件升级失败: " + it.message,
                            "确定",
                            { dialog, _ ->
                                dialog?.dismiss()
                            },
                            false,
                            false
                        )
                        // Unlike the app path, the fragment closes right away; the alert is built
                        // on the activity, so it stays visible.
                        dismissAllowingStateLoss()
                    }
                    is SuccessfulMsg -> {
                        dialog?.dismiss()
                        MaterialDialogsUtils.showNeutralDialog(
                            requireActivity(),
                            "提示",
                            "固件升级成功，当前固件版本" + it.result,
                            "确定",
                            { dialog, _ ->
                                dialog?.dismiss()
                            },
                            false,
                            false
                        )
                        dismissAllowingStateLoss()
                    }
                }
            }
    }
}
