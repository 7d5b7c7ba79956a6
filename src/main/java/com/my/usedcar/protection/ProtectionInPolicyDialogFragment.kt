/*
 * Shows a dialog with the personal information protection policy in a web view and passes agree
 * and disagree taps to the listener given at construction. The agree button starts disabled and
 * semi-transparent, shows a five-second countdown in its label, and only then becomes usable.
 * While the dialog exists, the hosting activity's window carries FLAG_SECURE, added in onCreate
 * and cleared in onDestroy.
 */
package com.my.usedcar.protection

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.my.rct.base.BaseDialogFragment
import com.my.rct.config.FlavorManager
import com.my.usedcar.databinding.FragmentProtectionInPolicyDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 个人信息保护政策弹窗，同意按钮在5秒倒计时结束后可点击
 */
class ProtectionInPolicyDialogFragment(val listener: OnPolicyDialogClickListener) :
    BaseDialogFragment(),
    View.OnClickListener {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(object : OnPolicyDialogClickListener {
        override fun onAgreeBtnClick(dialog: ProtectionInPolicyDialogFragment) {}
        override fun onDisagreeBtnClick(dialog: ProtectionInPolicyDialogFragment) {}
    })
    /**
     * Inflated once per fragment instance on first use; internal makes it reachable from elsewhere
     * in the module.
     */
    internal val mBinding by lazy { FragmentProtectionInPolicyDialogBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        mWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.8).toInt()
        // Both dimensions are 80% of the full device display; for example, 1080 x 2340 px gives
        // 864 x 1872 px.
        mHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.8).toInt()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        requireActivity().window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the T500 flavor gets its own page; every other flavor loads the shared privacy
        // policy asset.
        val url =
            if (FlavorManager.flavor == "T500") "file:///android_asset/t500_personal_info.html" else "file:///android_asset/privacy_policy.html"
        mBinding.myWebView.loadUrl(url)

        mBinding.disagreeBtn.setOnClickListener(this)
        mBinding.agreeBtn.setOnClickListener(this)
        // The flow emits 5 down to 1 with a one-second delay after each value, so the label shows
        // 同意(5秒) at once and 同意(1秒) after four seconds, and the button is enabled after five.
        // onStart disables the button before the first value. onCompletion re-enables it when the
        // flow ends, including when lifecycleScope cancels it.
        lifecycleScope.launch {
            flow {
                for (i in 5 downTo 1) {
                    emit(i)
                    delay(1000)
                }
            }
                .onStart {
                    mBinding.agreeBtn.isEnabled = false
                    mBinding.agreeBtn.alpha = 0.3f
                }
                .onCompletion {
                    mBinding.agreeBtn.isEnabled = true
                    mBinding.agreeBtn.alpha = 1f
                    mBinding.agreeBtn.text = "同意"
                }
                .collect {
                    mBinding.agreeBtn.text = "同意($it" + "秒)"
                }

        }
    }

    /**
     * Taps only notify the listener; the agree button cannot fire while it is disabled during the
     * countdown.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.agreeBtn -> listener.onAgreeBtnClick(this)
            mBinding.disagreeBtn -> listener.onDisagreeBtnClick(this)
        }
    }

    interface OnPolicyDialogClickListener {
        fun onAgreeBtnClick(dialog: ProtectionInPolicyDialogFragment)
        fun onDisagreeBtnClick(dialog: ProtectionInPolicyDialogFragment)
    }
}
