/*
 * Shows a dialog that collects a phone number, either to bind it after a WeChat login or for plain
 * phone login, picked by whether a non-empty "wechat_code" argument is present. onViewCreated sets
 * the title and hints for that mode, routes both clicks to onClick, and then focuses the input and
 * opens the keyboard. onClick checks the trimmed number and, when it passes, sends the WeChat code
 * and the number to the verification-code dialog through the navigation graph, while close pops
 * the back stack.
 */
package com.my.usedcar.login.fragment

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseDialogFragment
import com.my.usedcar.R
import com.my.usedcar.databinding.FragmentBindPhoneNumDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 绑定手机号码
 */
class BindPhoneNumDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Created lazily, so onCreateView returns the root of one binding instance that the other
     * methods also use.
     */
    private val mBinding by lazy { FragmentBindPhoneNumDialogBinding.inflate(layoutInflater) }

    /**
     * Height is 36% of the system display height in pixels; for example, 2000 px gives 720.
     */
    override var mHeight: Int = (Resources.getSystem().displayMetrics.heightPixels * 0.36).toInt()

    private val mInputMethodManager by lazy { requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wxCode = arguments?.getString("wechat_code")
        // A missing argument and an empty string both select the phone-login layout.
        if (!TextUtils.isEmpty(wxCode)) {
            mBinding.titleTv.text = "绑定手机号"
            mBinding.hintTv.visibility = View.GONE
            mBinding.spaceView.visibility = View.VISIBLE
            mBinding.hint2Tv.visibility = View.VISIBLE
        } else {
            mBinding.titleTv.text = "手机登录"
            mBinding.hintTv.visibility = View.VISIBLE
            mBinding.spaceView.visibility = View.GONE
            mBinding.hint2Tv.visibility = View.GONE
        }
        mBinding.closeImg.setOnClickListener(this)
        mBinding.bindBtn.setOnClickListener(this)

        // 稍后聚焦输入框并弹出软键盘
        lifecycleScope.launch {
            delay(200)
            mBinding.phoneNumEt.requestFocus()
            mInputMethodManager.showSoftInput(mBinding.phoneNumEt, InputMethodManager.SHOW_FORCED)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.bindBtn -> {
                val phoneNum = mBinding.phoneNumEt.text.toString().trim()
                // The code is read again here and passed on even when it is null, so the next
                // screen gets the same mode.
                val wxCode = arguments?.getString("wechat_code")
                when {
                    phoneNum.isEmpty() -> Toast.makeText(requireContext(), "请输入手机号码", Toast.LENGTH_SHORT).show()
                    // Only the length is checked: 10 characters are rejected, while 11 or more
                    // pass on, digits or not.
                    phoneNum.length < 11 -> Toast.makeText(requireContext(), "手机号码不合法", Toast.LENGTH_SHORT).show()
                    else -> {
                        val bundle = Bundle()
                        bundle.putString("wechat_code", wxCode)
                        bundle.putString("phone_num", phoneNum)
                        findNavController().navigate(R.id.action_bindPhoneNumDialogFragment_to_verificationCodeDialogFragment, bundle)
                    }
                }
            }
            mBinding.closeImg -> findNavController().popBackStack()
        }
    }
}
