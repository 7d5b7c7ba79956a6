/*
 * Shows the main menu, routes every menu view to one shared click handler, and on first view
 * creation checks the server for a newer app build and hides the soft keyboard. Clicks pass a
 * fast-click guard, then a when on the clicked view picks a navigation action; one entry is gated
 * on a bound device, and unmatched views show a toast. The upgrade check runs on mMainScope and
 * turns a successful response into a confirm dialog that opens the upgrade progress dialog. The
 * binding is created lazily once, so onCreateView returns the same view tree each time.
 */
package com.my.usedcar.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.rct.config.UserManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.AppUtils
import com.my.rct.utils.Constants
import com.my.rct.utils.MMKVUtils
import com.my.rct.utils.MaterialDialogsUtils
import com.my.usedcar.R
import com.my.usedcar.databinding.FragmentAppMenuBinding
import com.my.usedcar.net.ApiService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.lib.module.ResponseInfo
import sdk.lib.module.UpgradeInfo

class AppMenuFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created on first access and kept for the fragment's life, so returning to this screen reuses
     * the same root and its listeners.
     */
    private val mBinding: FragmentAppMenuBinding by lazy { FragmentAppMenuBinding.inflate(layoutInflater) }
    private val mInputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val mApiService: ApiService by lazy {
        ApiServiceManager.getApiService(ApiService::class.java)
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
        // Set at the end of this method; once true, listeners, the upgrade check and keyboard
        // hiding are skipped for a recreated view, which shares the same lazy binding.
        if (mViewCreated) return
        mBinding.run {
            qckyBtn.setOnClickListener(this@AppMenuFragment)
            bgdaBtn.setOnClickListener(this@AppMenuFragment)
            //车辆体检
            carCheckLayout.setOnClickListener(this@AppMenuFragment)
            //车辆查询
            vinQueryLayout.setOnClickListener(this@AppMenuFragment)
            //dtc故障查询
            dtcFaultQueryBtn.setOnClickListener(this@AppMenuFragment)
            // nkjBtn, dtcFaultQueryBtn, carServicingLayout, dataCountLayout and
            // judicialAppraisalLayout have no branch in onClick and fall through to the
            // in-development toast.
            nkjBtn.setOnClickListener(this@AppMenuFragment)
            //车辆评估
            carAssessedLayout.setOnClickListener(this@AppMenuFragment)
            //保养
            carServicingLayout.setOnClickListener(this@AppMenuFragment)
            //数据统计
            dataCountLayout.setOnClickListener(this@AppMenuFragment)
            //司法鉴定
            judicialAppraisalLayout.setOnClickListener(this@AppMenuFragment)
            //设置
            settingsLayout.setOnClickListener(this@AppMenuFragment)
        }
        //检查更新
        checkAppUpgrade()
        //隐藏系统键盘
        mMainScope.launch {
            // Hiding is deferred 50 ms on mMainScope rather than run inline; it uses hideSoftEt's
            // window token, which is null while that view is detached.
            delay(50)
            mInputMethodManager.hideSoftInputFromWindow(mBinding.hideSoftEt.windowToken, 0)
        }
        mViewCreated = true
    }

    override fun onClick(v: View?) {
        // Returns before any dialog or navigation when AppUtils.isFastClick() reports a fast
        // click, so rapid taps do not navigate twice.
        if (AppUtils.isFastClick()) return
        when (v) {
            mBinding.qckyBtn -> {
                val currentUser = UserManager.getCurrentUser()
                //设备未绑定
                if (currentUser?.obdInfo == null) {
                    MaterialDialogsUtils.showConfirmDialog(
                        requireActivity(),
                        "提示",
                        "设备未绑定",
                        "设置",
                        { _, _ ->
                            val bundle = Bundle()
                            bundle.putBoolean("fromMenuFlag", true)
                            findNavController().navigate(
                                R.id.action_appMenuFragment_to_pnUnbindFragment,
                                bundle
                            )
                        },
                        "取消",
                        { _, _ -> /* Do nothing */ }
                    )
                    // Stops here so the car info screen is never opened while obdInfo is null.
                    return
                }
                // The stored tag is passed on unchanged, while full_capability_tag is always true
                // on this path.
                val detectionCapabilityTag =
                    MMKVUtils.decodeString("detection_capability_tag")
                val bundle = Bundle().apply {
                    putString(
                        "detection_capability_tag",
                        detectionCapabilityTag
                    )
                    putBoolean("full_capability_tag", true)
                }
                findNavController().navigate(R.id.action_appMenuFragment_to_carInfoFragment, bundle)
            }

            mBinding.bgdaBtn -> {
                findNavController().navigate(R.id.action_appMenuFragment_to_reportListFragment)
            }

            mBinding.carCheckLayout -> {
                findNavController().navigate(R.id.action_appMenuFragment_to_carCheckFragment)
            }

            mBinding.vinQueryLayout -> {
                findNavController().navigate(R.id.action_appMenuFragment_to_vinQueryFragment)
            }

            mBinding.carAssessedLayout -> {
                findNavController().navigate(R.id.action_appMenuFragment_to_carPriceFragment)
            }

            mBinding.settingsLayout -> {
                findNavController().navigate(R.id.action_appMenuFragment_to_settings_nav_graph)
            }

            else -> {
                Toast.makeText(requireContext(), "正在开发中，敬请期待", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun checkAppUpgrade() {
        mMainScope.launch {
            // Any exception from the call or the cast is caught and becomes null, so a failed
            // request shows no dialog.
            val response: ResponseInfo<*>? = try {
                mApiService.getLatestVersionInfo(
                    "android",
                    Constants.CURRENT_SITE
                ) as ResponseInfo<*>
            } catch (e: Exception) {
                null
            }
            if (response != null && response.isSuccessful) {
                val upgradeInfo: UpgradeInfo = response.data as UpgradeInfo
                // Only builds newer than 111 prompt: versionCode 112 shows the dialog, while 111
                // or lower does nothing.
                if (upgradeInfo.versionCode > 111) {
                    val title = upgradeInfo.versionName + "版本更新"
                    val description = upgradeInfo.description
                    MaterialDialogsUtils.showConfirmDialog(
                        requireActivity(),
                        title,
                        description,
                        "立即升级",
                        { _, _ ->
                            val bundle = Bundle().apply {
                                // The progress dialog receives upgradeType 1 and this UpgradeInfo
                                // as a Parcelable under upgradeInfoBeanTag.
                                putInt("upgradeType", 1)
                                putParcelable("upgradeInfoBeanTag", upgradeInfo)
                            }
                            findNavController().navigate(
                                R.id.action_appMenuFragment_to_upgradeProgressDialog,
                                bundle
                            )
                        },
                        "暂不升级",
                        { _, _ -> }
                    )
                }
            }
        }
    }

    /**
     * Returns true for every back press, whatever the screen state.
     */
    override fun onBackPressed(): Boolean = true

}
