/*
 * Shows the detection result screen: a title bar with back and share actions above a tab strip.
 * Its pages are the fault diagnosis and EDR reports that the current car type supports. onCreate
 * fills parallel title and fragment lists from the shared DetectionContext, and initView later
 * binds them to the ViewPager2 and TabLayout, so the lists must be filled before the view is
 * created. The share button opens a report picker that calls back into share2WeChat, which sends
 * the chosen report's web link as a WeChat chat message. The back key and the back button both go
 * through exit, which either finishes the activity at once or first ends detection and reminds the
 * user to remove the OBD device.
 */
package com.my.detection._default

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.my.detection.R
import com.my.detection.common.DiagReportFragment
import com.my.detection.common.EdrReportFragment
import com.my.detection.common.FullTitleFragment
import com.my.detection.common.ReportShareListFragmentDialog
import com.my.detection.databinding.FragmentDefaultDetectionBinding
import com.my.detection.progress.DetectionViewModel
import com.my.rct.base.BaseFragment
import com.my.rct.utils.ApkUtils
import com.my.rct.utils.AppUtils
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import sdk.lib.module.DetectionContext

/**
 * 统一检测结果页
 */
class DefaultDetectionFragment : BaseFragment(), View.OnClickListener {
    /**
     * Inflated lazily from layoutInflater and kept for the fragment's lifetime, so onCreateView
     * returns the same root view every time it is called.
     */
    private val mBinding by lazy { FragmentDefaultDetectionBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so this screen reads the same title, history flag and detection
     * context as the other screens that share that activity's DetectionViewModel.
     */
    private val mDetectionViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))
            .get(DetectionViewModel::class.java)
    }
    private val mDetectionContext by lazy { mDetectionViewModel.mDetectionContext }
    /**
     * mFragmentList and mTitleList are index-aligned: pager position i shows mFragmentList[i]
     * under the tab text mTitleList[i]. If neither report is supported, both lists stay empty.
     */
    private val mFragmentList = arrayListOf<Fragment>()
    private val mTitleList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
          根据车型支持情况添加故障诊断/EDR 页签
         */
        if (mDetectionContext.carType.isSupportDiag()) {
            mTitleList.add("故障诊断")
            mFragmentList.add(DiagReportFragment())
        }

        // Checked after diagnosis, so when both reports are supported diagnosis is tab 0 and EDR
        // is tab 1.
        if (mDetectionContext.carType.isSupportSRS()) {
            mTitleList.add("EDR检测")
            mFragmentList.add(EdrReportFragment())
        }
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
        initView()
    }

    /**
     * Always consumes the back press, so the default back navigation never runs and leaving always
     * goes through exit.
     */
    override fun onBackPressed(): Boolean {
        exit()
        return true
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.commonTitleLayout.backBtn -> exit()
            // share2WeChat is passed as the callback, so the picker's choice arrives as the
            // edrFlag argument.
            mBinding.commonTitleLayout.confirmTv -> ReportShareListFragmentDialog(::share2WeChat)
                .show(childFragmentManager, ReportShareListFragmentDialog::class.java.simpleName)
        }
    }

    /**
     * 分享到微信好友
     */
    private fun share2WeChat(edrFlag: Boolean) {
        //检查微信是否已安装
        if (!ApkUtils.isInstallApp(requireContext(), "com.tencent.mm")) {
            // Returns before building any request when the WeChat package is not installed.
            Toast.makeText(requireContext(), "请安装微信客户端", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The thumbnail is decoded on every share and recycled once shareWeb returns, so it is
        // used only while the request is being built.
        val thumb = BitmapFactory.decodeResource(resources, R.drawable.wechat_share)
        shareWeb(
            requireContext(),
            mDetectionContext.carNumber + " \n " + mDetectionContext.vin,
            edrFlag,
            thumb
        )
        thumb.recycle()
    }

    /**
     * 微信分享网页类型
     * @param context 上下文
     * @param description 描述
     * @param edrFlag 是否EDR报告
     * @param thumb 缩略图
     */
    private fun shareWeb(context: Context, description: String, edrFlag: Boolean, thumb: Bitmap) {
        val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        // 初始化一个WXWebpageObject对象
        val webpage = WXWebpageObject()
        // edrFlag picks both the link and the title: true sends edrReportPdfHtml titled as the EDR
        // report, and false sends reportPdfHtml titled as the diagnosis report.
        webpage.webpageUrl = if (edrFlag) mDetectionContext.edrReportPdfHtml else mDetectionContext.reportPdfHtml

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        // 标题
        msg.title = if (edrFlag) "事件记录器（EDR）报告" else "诊断报告"

        // 描述
        msg.description = description
        msg.setThumbImage(thumb)
        val req = SendMessageToWX.Req()
        req.message = msg
        // WXSceneSession targets a single chat rather than a post to Moments or a saved favourite.
        req.scene = SendMessageToWX.Req.WXSceneSession

        req.transaction = "webpage"
        //调用api接口，发送数据到微信
        wxapi.sendReq(req)
    }

    private fun initView() {
        mBinding.commonTitleLayout.titleTv.text = mDetectionViewModel.mTitle
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.commonTitleLayout.confirmTv.text = "分享"
        // When AppUtils.isVrc is true, only the share entry is hidden; the title and back handling
        // are still set up.
        mBinding.commonTitleLayout.confirmTv.visibility = if (AppUtils.isVrc(requireContext())) View.GONE else View.VISIBLE
        mBinding.commonTitleLayout.confirmTv.setOnClickListener(this)
        // replace rather than add, so a recreated view does not stack a second header fragment
        // into the container.
        childFragmentManager.beginTransaction().apply {
            replace(mBinding.fragmentContainer.id, FullTitleFragment())
            commitAllowingStateLoss()
        }

        // The binding and its ViewPager2 outlive a recreated view, so the adapter is set only once.
        if (mBinding.viewPager.adapter == null) {
            mBinding.viewPager.adapter = MyFragmentStateAdapter(requireActivity(), mFragmentList)
        }
        mBinding.viewPager.offscreenPageLimit = 1
        // Swiping is disabled, so pages change only through tab taps. With an offscreen limit of 1
        // and at most two tabs, both report pages stay created.
        mBinding.viewPager.isUserInputEnabled = false

        // attach needs the adapter already set, and it creates one tab per adapter item, using
        // mTitleList for the text.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = mTitleList[position]
        }.attach()

        // Custom views can only be set after attach, because the tabs exist only from then on;
        // they replace the default tab text.
        for (x in 0 until mTitleList.size) {
            mBinding.tabLayout.getTabAt(x)?.customView = getTabView(mTitleList[x])
        }

        // Tab 0 starts selected before the listener is added, so its selected style is applied by
        // hand. The emptiness check keeps the !! from failing when there are no tabs.
        if (mFragmentList.isNotEmpty()) {
            changeTabSelect(mBinding.tabLayout.getTabAt(0)!!)
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabNormal(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Inflated with no parent. The 14sp size matches changeTabNormal, so every tab starts in the
     * unselected style.
     */
    private fun getTabView(s: String): View {
        val view = layoutInflater.inflate(R.layout.layout_table_item, null)
        val tv = view.findViewById<TextView>(R.id.tab_item_tv)
        tv.text = s
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        return view
    }

    /**
     * The selected style is 15sp, a darker colour and fake bold; changeTabNormal reverses each of
     * these.
     */
    private fun changeTabSelect(tab: TabLayout.Tab?) {
        tab?.customView?.apply {
            findViewById<TextView>(R.id.tab_item_tv)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(Color.parseColor("#222222"))
                paint.isFakeBoldText = true
            }
        }
    }

    private fun changeTabNormal(tab: TabLayout.Tab?) {
        tab?.customView?.apply {
            findViewById<TextView>(R.id.tab_item_tv)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.parseColor("#444444"))
                paint.isFakeBoldText = false
            }
        }
    }

    /**
     * createFragment hands back the prebuilt instances from the list instead of creating new ones,
     * so each position maps to the same fragment object.
     */
    inner class MyFragmentStateAdapter(
        fragmentActivity: FragmentActivity,
        private val list: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment {
            return list[position]
        }
    }

    /**
     * 退出检测
     */
    private fun exit() {
        // A history record finishes at once. Otherwise, if detection is not set to end
        // automatically after diagnosis, it is ended through the view model first; if it is, the
        // activity simply finishes.
        if (mDetectionViewModel.mHistoryRecord) {
            requireActivity().finish()
        } else if (!mDetectionContext.detectionConfig.isAutoEndAfterDiag()) {
            //显示检测报告且未结束检测
            exitDetection()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * The dialog's only button dismisses it and then finishes the activity.
     */
    private fun hint() {
        MaterialDialogsUtils.showNeutralDialog(
            requireActivity(),
            "提示",
            "请取下OBD设备，避免遗留在车上",
            "确定",
            { dialog, _ ->
                dialog.dismiss()
                requireActivity().finish()
            }
        )
    }

    private fun exitDetection() {
        // The observer is bound to viewLifecycleOwner, so hint runs on each emission of the
        // returned LiveData while the view exists, whatever the emitted value is.
        mDetectionViewModel.exitDetection().observe(viewLifecycleOwner) { hint() }
    }
}
