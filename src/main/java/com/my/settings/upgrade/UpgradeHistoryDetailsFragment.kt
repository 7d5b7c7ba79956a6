/*
 * Shows one upgrade record that arrives in the fragment arguments under "upgradeInfoBeanTag".
 * onCreate stores that record, and onViewCreated fills the title, the version line, the formatted
 * date and the description from it. The arguments must hold the record before onCreate runs,
 * because onViewCreated reads the lateinit field. Both the title back button and the back press
 * pop the navigation back stack.
 */
package com.my.settings.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.rct.utils.TimeUtils
import com.my.settings.databinding.FragmentUpgradeHistoryDetailBinding
import sdk.lib.module.UpgradeInfo

class UpgradeHistoryDetailsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Inflated without a parent the first time onCreateView reads root, then reused for the rest
     * of the fragment's life.
     */
    private val mBinding: FragmentUpgradeHistoryDetailBinding by lazy {
        FragmentUpgradeHistoryDetailBinding.inflate(layoutInflater)
    }

    private lateinit var mUpgradeInfo: UpgradeInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if no arguments were set, and the cast throws if the value is
        // not an UpgradeInfo; the list screen stores it under this same key.
        mUpgradeInfo = requireArguments()["upgradeInfoBeanTag"] as UpgradeInfo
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

        // 标题
        mBinding.commonTitleLayout.titleTv.text = "履历详情"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)

        // 版本更新信息
        mBinding.upgradeVersionTv.text = formatVersionName(mUpgradeInfo)
        // Only the first 10 characters, the date, are formatted, so substring throws if createTime
        // is shorter than that.
        mBinding.upgradeCreateTimeTv.text = TimeUtils.formatData(mUpgradeInfo.createTime.substring(0, 10))
        mBinding.upgradeDetailsTv.text = mUpgradeInfo.description
    }

    /**
     * Handled the same way as the title back button, and reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        }
    }

    /**
     * The prefix depends on site: "vrc" and "rct" each add their own label, and any other value
     * adds nothing. The fixed server and environment text comes next, then a space and
     * versionName. For example, site "rct" with versionName "1.2.0" gives the rct label, the fixed
     * text, then " 1.2.0".
     */
    private fun formatVersionName(upgradeInfo: UpgradeInfo): String {
        val buffer = StringBuffer()
        when(upgradeInfo.site) {
            "vrc" -> {
                buffer.append("风控卫士")
            }

            "rct" -> {
                buffer.append("蓝保RCT")
            }
        }
        buffer.append("服务器")
            .append("正式环境")
            .append(" ")
            .append(upgradeInfo.versionName)

        return buffer.toString()
    }
}
