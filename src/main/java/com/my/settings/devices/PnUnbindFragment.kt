/*
 * Lets the user enter a 12-character PN code and bind a device through the activity-scoped
 * `SettingsViewModel`. The `fromMenuFlag` argument controls navigation both for back presses and
 * after a successful bind. From the menu, the screen pops only itself and shows a toast on
 * success. Otherwise, back returns to `settingsFragment` and success moves to the device details
 * screen. The input field is focused and the soft keyboard is opened shortly after the view is
 * created.
 */
package com.my.settings.devices

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.AutoUppercaseTransInformation
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentPnUnbindBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PnUnbindFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set from arguments in `onViewCreated`; it is false when no arguments or no flag were
     * supplied.
     */
    private var mFromMenu = false
    /**
     * Lazy at fragment scope, so the same inflated view is returned whenever the view is
     * recreated.
     */
    private val mBinding by lazy {
        FragmentPnUnbindBinding.inflate(layoutInflater)
    }

    private val mSettingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ApplicationViewModelFactory(requireActivity().application)
        )[SettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFromMenu = arguments?.getBoolean("fromMenuFlag") ?: false

        mBinding.run {
            commonTitleLayout.run {
                titleTv.text = "设备管理"
                backBtn.setOnClickListener(this@PnUnbindFragment)
            }
            bindBtn.setOnClickListener(this@PnUnbindFragment)
            // A `TransformationMethod` changes only what is displayed, so `bind()` still reads the
            // characters exactly as typed.
            pnEt.transformationMethod = AutoUppercaseTransInformation()

            // 界面出现后弹出输入法
            lifecycleScope.launch {
                // The short delay lets the view attach before focus is requested and the keyboard
                // is forced open. The coroutine uses the fragment's lifecycle scope, not the
                // view's.
                delay(50)
                pnEt.requestFocus()
                val imeManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imeManager.showSoftInput(pnEt, InputMethodManager.SHOW_FORCED)
            }
        }
    }

    /**
     * Mirrors the title back button: a single pop when opened from the menu, otherwise a pop back
     * to `settingsFragment`. Returns true to consume the event.
     */
    override fun onBackPressed(): Boolean {
        if (mFromMenu) {
            findNavController().popBackStack()
        } else {
            findNavController().popBackStack(R.id.settingsFragment, false)
        }
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            if (mFromMenu) {
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack(R.id.settingsFragment, false)
            }
        } else if (v == mBinding.bindBtn) {
            bind()
        }
    }

    private fun bind() {
        // 判断合法性
        var pn = mBinding.pnEt.text.toString()
        // Trimming comes before both checks. For example, "  ABCD12345678 " becomes 12 characters
        // and passes, while whitespace-only input becomes empty and triggers the required-field
        // toast.
        pn = pn.trim()
        if (pn.isEmpty()) {
            mBinding.pnEt.requestFocus()
            Toast.makeText(context, "PN码为必填信息，请输入", Toast.LENGTH_SHORT).show()
            return
        } else if (pn.length != 12) {
            mBinding.pnEt.requestFocus()
            Toast.makeText(context, "输入的PN码不合法，请重新输入", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LoadingDialog.buildDialog(requireActivity())
        dialog.show()
        // The observer is tied to the view lifecycle, and the loading dialog is dismissed before
        // either outcome is handled.
        mSettingsViewModel.bindDevice(pn).observe(viewLifecycleOwner) {
            dialog.dismiss()
            if (it is SuccessfulMsg) {
                // When the screen was opened from the menu, the user returns to the previous
                // screen instead of going to the details screen.
                if (mFromMenu) {
                    Toast.makeText(requireContext(), "绑定成功", Toast.LENGTH_SHORT).show()
                    findNavController().popBackStack()
                } else {
                    findNavController().navigate(R.id.action_pnUnbindFragment_to_pnBindFragment)
                }
            } else {
                // On failure the user stays on this screen with the input intact, so they can
                // correct it and retry.
                MaterialDialogsUtils.showNeutralDialog(
                    requireActivity(),
                    "提示",
                    (it as ErrorMsg).message,
                    "确定",
                    { dlg, _ ->
                        dlg.dismiss()
                    }
                )
            }
        }
    }
}
