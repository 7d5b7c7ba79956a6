/*
 * Shows a modal dialog asking the user to accept the privacy policy and the user agreement, and
 * passes agree and disagree taps to the listener given at construction. A tap on a link in the
 * content text hides the main view and loads a bundled HTML page into an embedded web view; the
 * back control swaps the views back. While the dialog exists, the hosting activity's window
 * carries FLAG_SECURE, added in onCreate and cleared in onDestroy.
 */
package com.my.usedcar.protection

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.my.rct.base.BaseDialogFragment
import com.my.usedcar.databinding.FragmentPrivacyPokicyBinding

/**
 * 隐私政策与用户协议弹窗
 */
class PrivacyPolicyDialogFragment(val listener: OnPolicyDialogClickListener) :
    BaseDialogFragment(),
    View.OnClickListener {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(object : OnPolicyDialogClickListener {
        override fun onAgreeBtnClick(dialog: PrivacyPolicyDialogFragment) {}
        override fun onDisagreeBtnClick(dialog: PrivacyPolicyDialogFragment) {}
    })
    /**
     * Inflated once per fragment instance on first use, so onCreateView returns it and the click
     * handlers compare against these same views.
     */
    private val mBinding by lazy { FragmentPrivacyPokicyBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // Sizes come from the whole device display, not the app window; for example, a 1080 x 2340
        // px screen gives 864 x 1404 px.
        mWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.8).toInt()
        mHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.6).toInt()
        // Neither the back key nor a tap outside closes the dialog, and it never dismisses itself
        // on a button tap; the listener decides what happens.
        isCancelable = false
        // FLAG_SECURE blocks screenshots and screen recording of the activity's window while the
        // dialog is up.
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
        // The callback passes 0 for the privacy policy and 1 for the user agreement, and any other
        // value is ignored. INVISIBLE rather than GONE keeps the hidden views' space in the
        // layout.
        mBinding.tvContent.setOnClickCallBack {
            when (it) {
                0 -> {
                    mBinding.tvTitle.visibility = View.INVISIBLE
                    mBinding.srcollView.visibility = View.INVISIBLE
                    mBinding.agreeBtn.visibility = View.INVISIBLE
                    mBinding.disagreeBtn.visibility = View.INVISIBLE
                    mBinding.webView.visibility = View.VISIBLE
                    mBinding.back.visibility = View.VISIBLE
                    mBinding.webView.loadUrl("file:///android_asset/privacy_policy.html")
                }
                1 -> {
                    mBinding.tvTitle.visibility = View.INVISIBLE
                    mBinding.srcollView.visibility = View.INVISIBLE
                    mBinding.agreeBtn.visibility = View.INVISIBLE
                    mBinding.disagreeBtn.visibility = View.INVISIBLE
                    mBinding.webView.visibility = View.VISIBLE
                    mBinding.back.visibility = View.VISIBLE
                    mBinding.webView.loadUrl("file:///android_asset/user_agreement.html")
                }
            }
        }
        mBinding.disagreeBtn.setOnClickListener(this)
        mBinding.agreeBtn.setOnClickListener(this)
        mBinding.back.setOnClickListener(this)
    }

    /**
     * Agree and disagree only notify the listener; back restores exactly the views that the
     * content callback hid.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.agreeBtn -> listener.onAgreeBtnClick(this)
            mBinding.disagreeBtn -> listener.onDisagreeBtnClick(this)
            mBinding.back -> {
                mBinding.tvTitle.visibility = View.VISIBLE
                mBinding.srcollView.visibility = View.VISIBLE
                mBinding.agreeBtn.visibility = View.VISIBLE
                mBinding.disagreeBtn.visibility = View.VISIBLE
                mBinding.webView.visibility = View.INVISIBLE
                mBinding.back.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Both callbacks receive the dialog itself, which the caller can then dismiss.
     */
    interface OnPolicyDialogClickListener {
        fun onAgreeBtnClick(dialog: PrivacyPolicyDialogFragment)
        fun onDisagreeBtnClick(dialog: PrivacyPolicyDialogFragment)
    }
}
