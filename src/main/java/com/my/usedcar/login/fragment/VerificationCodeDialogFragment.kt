/*
 * Shows a dialog where the user enters an SMS code for the phone number passed in the arguments,
 * then either logs in by phone or, when a "wechat_code" argument is present, binds that WeChat
 * code to the phone number. onCreate reads the phone number and starts the resend countdown.
 * onViewCreated wires the buttons, opens the keyboard and requests a code. The confirm button is
 * enabled only while VerifyCodeView reports complete input. Each result is observed as LiveData
 * from the activity-scoped LoginViewModel, and navigation goes through the loaded
 * INavigationInterface.
 */
package com.my.usedcar.login.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.my.rct.base.BaseDialogFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.service.INavigationInterface
import com.my.rct.service.MyServiceLoad
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.VerifyCodeView
import com.my.usedcar.databinding.FragmentVerificationCodeDialogBinding
import com.my.usedcar.login.model.LoginViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VerificationCodeDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Lazily inflated from the fragment's own layoutInflater, so whichever of countdown() or
     * onCreateView touches it first creates it, and later calls reuse that instance.
     */
    internal val mBinding by lazy { FragmentVerificationCodeDialogBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so this dialog shares one LoginViewModel instance with any other
     * screen in the same activity that uses this factory.
     */
    private val mLoginViewModel: LoginViewModel by lazy { ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application)).get(LoginViewModel::class.java) }

    /**
     * Set in onCreate and falls back to an empty string when "phone_num" is absent; getVerifyCode
     * and both login calls read it afterwards.
     */
    private lateinit var mPhoneNum: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists; its onStart block touches mBinding, which inflates the
        // binding early.
        countdown()
        mPhoneNum = requireArguments().getString("phone_num") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled at 30% opacity; only the InputCompleteListener below turns it back on.
        mBinding.confirmBtn.isEnabled = false
        mBinding.confirmBtn.alpha = 0.3f
        mBinding.confirmBtn.setOnClickListener(this)
        mBinding.backBtn.setOnClickListener(this)
        mBinding.resendBtn.setOnClickListener(this)

        mBinding.verifyCodeView.setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
            override fun inputComplete() {
                mBinding.confirmBtn.isEnabled = true
                mBinding.confirmBtn.alpha = 1f
            }

            override fun invalidContent() {
                mBinding.confirmBtn.isEnabled = false
                mBinding.confirmBtn.alpha = 0.3f
            }
        })

        mBinding.verifyCodeView.setOnClickListener {
            mBinding.verifyCodeView.showSoftInput()
        }

        // Waits 200 ms on the fragment's lifecycleScope before requesting the soft keyboard.
        lifecycleScope.launch {
            delay(200)
            mBinding.verifyCodeView.showSoftInput()
        }

        getVerifyCode()
    }

    override fun onClick(v: View?) {
        if (v == mBinding.backBtn) {
            findNavController().popBackStack()
        } else if (v == mBinding.confirmBtn) {
            val inputContent = mBinding.verifyCodeView.inputContent
            if (inputContent.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show()
                return
            }
            // The argument selects the path: if it is null, the phone login runs; if any string is
            // present, including an empty one, the WeChat binding runs instead.
            var anyCode = arguments?.getString("wechat_code")
            if (anyCode == null) {
                phoneLogin(inputContent)
            }
            anyCode?.apply {
                weChatLogin(anyCode, inputContent)
            }
        } else if (v == mBinding.resendBtn) {
            getVerifyCode()
        }
    }

    private fun phoneLogin(verifyCode: String) {
        // Each confirm click requests a new LiveData and observes it with viewLifecycleOwner, so
        // every result is handled by its own observer.
        mLoginViewModel.phoneLogin(mPhoneNum, verifyCode).observe(viewLifecycleOwner) {
            if (it is SuccessfulMsg) {
                Toast.makeText(requireContext(), "登录成功", Toast.LENGTH_SHORT).show()
                MyServiceLoad.load(INavigationInterface::class.java)?.goMenu(findNavController())
            } else {
                // Any result that is not a SuccessfulMsg is cast to ErrorMsg, and a different type
                // would throw here.
                val message = (it as ErrorMsg).message
                MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", message, "确定") { materialDialog, _ ->
                    if ("短信校验码错误" != message) {
                        MyServiceLoad.load(INavigationInterface::class.java)?.goSplash(findNavController())
                    }
                    materialDialog.dismiss()
                }
            }
        }
    }

    private fun weChatLogin(weChatCode: String, verifyCode: String) {
        // Same handling as phoneLogin, except that the WeChat code is also passed and the success
        // toast differs.
        mLoginViewModel.weChatLogin(weChatCode, mPhoneNum, verifyCode).observe(viewLifecycleOwner) {
            if (it is SuccessfulMsg) {
                Toast.makeText(requireContext(), "绑定成功", Toast.LENGTH_SHORT).show()
                MyServiceLoad.load(INavigationInterface::class.java)?.goMenu(findNavController())
            } else {
                val message = (it as ErrorMsg).message
                MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", message, "确定") { materialDialog, _ ->
                    if ("短信校验码错误" != message) {
                        MyServiceLoad.load(INavigationInterface::class.java)?.goSplash(findNavController())
                    }
                    materialDialog.dismiss()
                }
            }
        }
    }

    private fun getVerifyCode() {
        // Restarts the 60-second resend lock each time a code is requested.
        countdown()

        mLoginViewModel.getVerifyCode(mPhoneNum).observe(viewLifecycleOwner) {
            if (it is SuccessfulMsg) {
                // On success the hint shows the result's toString; on failure it shows the error
                // message.
                mBinding.hintTv.text = it.result.toString()
            } else {
                mBinding.hintTv.text = (it as ErrorMsg).message
            }
        }
    }

    private fun countdown() {
        lifecycleScope.launch {
            flow<Int> {
                // One value per second from 59 down to 0. The first emit after one second repeats
                // the 59s that onStart already set, so the whole lock lasts 60 seconds.
                for (i in 59 downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }.onStart {
                mBinding.resendBtn.isEnabled = false
                mBinding.resendBtn.text = "重新发送(59s)"
                mBinding.resendBtn.setTextColor(Color.parseColor("#666666"))
            }.onCompletion {
                mBinding.resendBtn.isEnabled = true
                mBinding.resendBtn.text = "重新发送"
                mBinding.resendBtn.setTextColor(Color.parseColor("#1c68ff"))
            }.catch {

            }.collect {
                mBinding.resendBtn.text = "重新发送(${it}s)"
            }
        }
    }
}
