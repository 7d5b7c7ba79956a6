/*
 * Shows the user agreement, an HTML file bundled in the app's assets, in the WebView of the shared
 * policy layout under a fixed title bar. The title bar's back button and onBackPressed both pop
 * the navigation back stack.
 */
package com.my.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.settings.databinding.FragmentPolicyBinding

class AgreementFragment : BaseFragment(), View.OnClickListener {

    private val mBinding: FragmentPolicyBinding by lazy { FragmentPolicyBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text = "用户协议"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.webView.loadUrl("file:///android_asset/user_agreement.html")
    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        }
    }
}
