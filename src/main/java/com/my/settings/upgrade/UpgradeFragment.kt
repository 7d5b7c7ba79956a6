/*
 * Lets the user check for app and firmware upgrades through a SettingsViewModel shared with the
 * activity. Each check shows a loading dialog and observes the LiveData that the view model
 * returns. A SuccessfulMsg carrying an UpgradeInfo leads to a confirm dialog. Accepting it
 * navigates to the upgrade progress dialog with an upgrade type and the info as a Parcelable.
 * Other messages end in an error dialog, except that firmware checks can also stream ProgressMsg
 * text into the loading dialog. The firmware version label is filled from mUserLiveData at once
 * and again on each emission.
 */
package com.my.settings.upgrade

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.ProgressMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentUpgradeBinding
import sdk.lib.module.UpgradeInfo

class UpgradeFragment : BaseFragment(), View.OnClickListener {

    /**
     * The view model is scoped to the activity, so every fragment of that activity that uses the
     * same provider reads the same SettingsViewModel and mUserLiveData.
     */
    private val mSettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application)).get(
            SettingsViewModel::class.java)
    }

    private val mBinding by lazy {
        FragmentUpgradeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    /**
     * Observers here use the view lifecycle as owner, so they end when the view is destroyed.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text = "升级"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.appVersionTv.text = ""
        mBinding.appUpgradeBtn.setOnClickListener(this)
        mBinding.appVersionTv.text = "V1.1.10022"
        mBinding.firmwareUpgradeBtn.setOnClickListener(this)
        // Sets the label from the current value before the observer below becomes active. A
        // missing user or obdInfo leaves the label empty.
        mBinding.firmwareVersionTv.text = mSettingsViewModel.mUserLiveData.value?.obdInfo?.version ?: ""
        mSettingsViewModel.mUserLiveData.observe(viewLifecycleOwner) {
            mBinding.firmwareVersionTv.text = it?.obdInfo?.version ?: ""
        }
        // This call comes after the observer is attached, so any value it later posts to
        // mUserLiveData is shown.
        mSettingsViewModel.getObdInfo()
    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    /**
     * Matches the clicked view by equality against the bound views; a click from any other view
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.appUpgradeBtn -> {
                checkAppUpgrade()
            }
            mBinding.firmwareUpgradeBtn -> {
                checkFirmwareUpgrade()
            }
            mBinding.commonTitleLayout.backBtn -> {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Each tap asks the view model again and attaches a new observer, tied to the view lifecycle,
     * to the returned LiveData.
     */
    private fun checkAppUpgrade() {
        LoadingDialog.buildDialog(requireContext()).apply {
            show()
            // Every message closes the loading dialog before it is handled.
            mSettingsViewModel.checkAppUpgrade().observe(this@UpgradeFragment.viewLifecycleOwner) { msg ->
                dismiss()
                if (msg is SuccessfulMsg) {
                    // A versionCode of -1 or lower shows nothing at all. For example, 0 still
                    // offers the update, while -1 skips the dialog silently.
                    if ((msg.result as UpgradeInfo).versionCode > -1) {
                        MaterialDialogsUtils.showConfirmDialog(
                            this@UpgradeFragment.requireActivity(), "${(msg.result as UpgradeInfo).versionName}版本更新",
                            (msg.result as UpgradeInfo).description,
                            "立即升级",
                            { _, _ ->
                                val args = Bundle()
                                // The app path passes 1 here and the firmware path passes 2;
                                // otherwise the arguments built by the two paths are the same.
                                args.putInt("upgradeType", 1)
                                // The UpgradeInfo result must also be Parcelable for this cast to
                                // succeed.
                                args.putParcelable("upgradeInfoBeanTag", msg.result as Parcelable)
                                findNavController().navigate(R.id.action_upgradeFragment_to_upgradeProgressDialog, args)
                            },
                            "暂不升级",
                            { _, _ ->
                            }
                            )
                    }
                }
                else {
                    // Every non-success message here must be an ErrorMsg, since it is cast without
                    // a check.
                    MaterialDialogsUtils.showNeutralDialog(this@UpgradeFragment.requireActivity(),
                        "提示",
                        (msg as ErrorMsg).message,
                        "确定",
                        { dialog, _ ->
                            dialog?.dismiss()
                        }
                        )
                }
            }
        }
    }

    /**
     * Unlike the app path, this check can receive several messages. Progress messages keep the
     * loading dialog open, and success or error closes it.
     */
    private fun checkFirmwareUpgrade() {
        // A null user or null obdInfo stops here with a notice, without calling the view model.
        if (mSettingsViewModel.mUserLiveData.value?.obdInfo == null) {
            MaterialDialogsUtils.showNeutralDialog(requireActivity(),
                "提示",
                "未绑定设备",
                "确定",
                { dialog, _ ->
                    dialog?.dismiss()
                }
            )
            return
        }
        LoadingDialog.buildDialog(requireContext()).apply {
            show()
            mSettingsViewModel.checkFirmwareUpgrade().observe(this@UpgradeFragment.viewLifecycleOwner) { msg ->
                if (msg is SuccessfulMsg) {
                    dismiss()
                    MaterialDialogsUtils.showConfirmDialog(
                        this@UpgradeFragment.requireActivity(), "${(msg.result as UpgradeInfo).versionName}版本更新",
                        (msg.result as UpgradeInfo).description,
                        "立即升级",
                        { _, _ ->
                            val args = Bundle()
                            args.putInt("upgradeType", 2)
                            args.putParcelable("upgradeInfoBeanTag", msg.result as Parcelable)
                            findNavController().navigate(R.id.action_upgradeFragment_to_upgradeProgressDialog, args)
                        },
                        "暂不升级",
                        { _, _ ->
                        }
                    )
                }
                else if (msg is ProgressMsg) {
                    // Keep the loading dialog open and show the progress text
                    setText(msg.message)
                }
                else {
                    // Anything that is neither success nor progress closes the dialog and must be
                    // an ErrorMsg for the cast below.
                    dismiss()
                    MaterialDialogsUtils.showNeutralDialog(this@UpgradeFragment.requireActivity(),
                        "提示",
                        (msg as ErrorMsg).message,
                        "确定",
                        { dialog, _ ->
                            dialog?.dismiss()
                        }
                    )
                }
            }
        }
    }
}
