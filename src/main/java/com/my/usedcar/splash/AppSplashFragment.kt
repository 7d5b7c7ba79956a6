/*
 * Shows the login entry screen: a stored user with an unexpired token goes straight to the menu,
 * and anyone else signs in by WeChat or phone. WeChat sign-in spans several callbacks: a click
 * sends the WeChat request, the local broadcast receiver stores the returned code, onResume asks
 * the view model whether that code is bound to a phone number and routes to the menu or the
 * phone-binding dialog, and onPause clears the code. For the G500 flavor the screen also adds
 * agreement links, a consent checkbox and a one-time copy of a PDF asset.
 */
package com.my.usedcar.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.service.INavigationInterface
import com.my.rct.service.MyServiceLoad
import com.my.rct.utils.ApkUtils
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MMKVUtils
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.utils.ToastUtils
import com.my.rct.utils.WeChatUtils
import com.my.usedcar.R
import com.my.usedcar.databinding.FragmentAppSplashBinding
import com.my.usedcar.login.model.LoginViewModel
import com.my.usedcar.utils.AssetsUtils
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.lib.module.User
import sdk.wrapper.SdkWrapper

class AppSplashFragment : BaseFragment(), View.OnClickListener {

    /**
     * Inflated once and kept for the fragment's lifetime, so each onCreateView returns the same
     * root view and the listeners set in onViewCreated stay attached when the view is created
     * again.
     */
    private val mBinding: FragmentAppSplashBinding by lazy {
        FragmentAppSplashBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so other fragments that request LoginViewModel from this activity
     * share the same instance.
     */
    private val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        ).get(LoginViewModel::class.java)
    }

    private val mLocalBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    /**
     * Set by the receiver on a successful WeChat reply, read in onResume and cleared in onPause,
     * so a received code is looked up at most once.
     */
    private var mWechatCode: String? = null

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && "com.my.wechat.login" == intent.action) {
                // A missing extra yields -2, so a broadcast without an error code counts as a
                // failure; only 0 stores the code.
                val wechatErrorCode = intent.getIntExtra("wechat_error_code", -2)
                if (wechatErrorCode == 0) {
                    mWechatCode = intent.getStringExtra("wechat_code")
                } else {
                    // Any nonzero code ends the app: confirming the dialog finishes the activity
                    // and then exits the process.
                    MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "微信登录失败", "确定", { _, _ ->
                        requireActivity().finish()
                        exitProcess(0)
                    })
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val filter = IntentFilter()
        filter.addAction("com.my.wechat.login")
        // Registration follows the fragment's lifetime, not the view's, and is paired with the
        // unregister call in onDestroy.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter)

        if (FlavorManager.getFlavor() == "G500") {
            mBinding.llAgreement.visibility = View.VISIBLE
            // The callback index selects the link: 0 opens the policy screen, 1 opens the
            // agreement screen, and any other index does nothing.
            mBinding.autoLinkStyleTextView.setOnClickCallBack {
                when (it) {
                    0 -> {
                        findNavController().navigate(R.id.action_appSplashFragment_to_policyFragment)
                    }
                    1 -> {
                        findNavController().navigate(R.id.action_appSplashFragment_to_agreementFragment)
                    }
                    else -> {}
                }
            }
        }

        mBinding.llAgreement.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set only at the end of a full setup, so a recreated view skips rebinding; a
        // run that stops at a failed SDK init leaves it unset.
        if (mViewCreated) return

        mBinding.wechatLoginBtn.setOnClickListener(this)
        mBinding.phoneLoginBtn.setOnClickListener(this)

        val isSdkInited = SdkWrapper.getInstance(requireContext()).initSDK()

        // On failure the user can only confirm, which finishes the activity and exits the process;
        // the early return skips the asset copy and the auto-login.
        if (!isSdkInited) {
            MaterialDialogsUtils.showNeutralDialog(
                requireActivity(),
                "提示",
                "SDK初始化失败",
                "确定",
                { dialog, _ ->
                    dialog.dismiss()
                    requireActivity().finish()
                    exitProcess(0)
                }
            )
            return
        }

        if (FlavorManager.getFlavor() == "G500") {
            val filesDir = requireContext().filesDir.absolutePath
            val pdfPath = File("$filesDir/egb_desc.pdf")
            if (!pdfPath.exists()) {
                // The asset is copied on the IO dispatcher only when the file is absent, so later
                // launches reuse the existing copy. The application's context serves even when
                // the copy starts after the splash has gone.
                val context = requireContext().applicationContext
                mMainScope.launch(Dispatchers.IO) {
                    AssetsUtils.copyFileFromAssets(context, "egb_desc.pdf", "$filesDir/egb_desc.pdf")
                }
            }
        }

        // A stored user whose token has not expired is restored into the view model and, after a
        // 500 ms pause, sent to the menu; otherwise the screen waits for a login button.
        val user = MMKVUtils.decodeParcelable("currentUserInfo", User::class.java)
        if (user != null && !mLoginViewModel.isTokenExpire(user)) {
            mLoginViewModel.initUser(user)
            mMainScope.launch {
                delay(500L)
                findNavController().navigate(R.id.action_appSplashFragment_to_appMenuFragment)
            }
        }

        mViewCreated = true
    }

    override fun onResume() {
        super.onResume()
        if (mWechatCode != null) {
            // The code is copied to a local so the observer still has it after onPause clears the
            // field.
            val wechatCode = mWechatCode!!
            // A bound code goes to the menu through the service-loaded navigation interface, and
            // if the loader returns null the safe call skips navigation; an unbound code opens the
            // phone-binding dialog with the code as the wechat_code argument.
            mLoginViewModel.isBoundPhoneNum(wechatCode)
                .observe(
                    viewLifecycleOwner, { isBound ->
                        if (isBound) {
                            MyServiceLoad.load(INavigationInterface::class.java)?.goMenu(
                                findNavController()
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putString("wechat_code", wechatCode)
                            findNavController().navigate(
                                R.id.action_appSplashFragment_to_bindPhoneNumDialogFragment,
                                bundle
                            )
                        }
                    }
                )
        }
    }

    //onClick
    override fun onClick(v: View?) {
        // For G500 the consent checkbox gates both buttons: while it is unchecked, a toast is
        // shown and neither login starts.
        if (FlavorManager.getFlavor() == "G500" && !mBinding.checkbox.isChecked
        ) {
            ToastUtils.showToast(requireContext(), "请先阅读并同意《个人信息保护政策》")
        } else {
            when (v) {
                mBinding.wechatLoginBtn -> {
                    // The WeChat request is sent only when the WeChat package is installed;
                    // otherwise a dialog whose button does nothing is shown.
                    if (!ApkUtils.isInstallApp(requireContext(), "com.tencent.mm")) {
                        MaterialDialogsUtils.showNeutralDialog(
                            requireActivity(),
                            "提示",
                            "未安装微信客户端，无法登录",
                            "确定",
                            { _, _ ->
                            }
                        )
                    } else {
                        WeChatUtils.sendWecChatReq()
                    }
                }
                mBinding.phoneLoginBtn -> {
                    // Phone login opens the binding dialog without a wechat_code argument, unlike
                    // the unbound-WeChat path in onResume.
                    findNavController().navigate(R.id.action_appSplashFragment_to_bindPhoneNumDialogFragment)
                }
                else -> {}
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mWechatCode = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver)
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
