/*
 * Runs and displays one multi-item vehicle detection (VIN, ODO, SRS, DIAG items). It starts the
 * SDK detection, feeds the SDK callbacks into onProgress, onException and onCompleted, and runs
 * two coroutines alongside: a one-second elapsed-time ticker and an animated status hint. When
 * detection ends, exit either shows the pay panel (G500 flavor, once the balance has arrived) or
 * opens the report WebView. Shared state drives the flow: mDetecting stops the ticker and unlocks
 * the G500 exit confirmation, mDiagFlag adds an exitDetection call and the fault-code clearing
 * prompt, and mUsage decides whether the pay panel appears. mDiagFlag and the view tree must be in
 * place before the detection starts.
 */
package com.my.detection.progress

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.my.detection.R
import com.my.detection.databinding.FragmentFullCapabilityDetectionProgressBinding
import com.my.detection.html.WebViewFragment
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.platform.PlatformManager
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.Constants
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.utils.TimeUtils
import com.my.rct.view.LoadingDialog
import com.my.rct.view.ViewStyleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.lib.callback.IStartDetectionCallback
import sdk.lib.exception.NoSameCarException
import sdk.lib.module.DetectionProgress
import sdk.wrapper.SdkWrapper

/**
 *  @desc:全车引导检测进度界面
 */
class FullCapabilityProgressFragment : BaseFragment(), View.OnClickListener, IDetectionProgressInterface {

    /**
     * Compared with FlavorManager.getFlavor() to decide whether the balance is fetched, the exit
     * confirmation is offered and the pay panel is shown.
     */
    companion object {
        //g500
        private const val G500_FLAVOR = "G500"
    }

    /**
     * The lazy binding is kept for the fragment's lifetime, so a recreated view gets the same root
     * back from onCreateView.
     */
    private val mBinding by lazy { FragmentFullCapabilityDetectionProgressBinding.inflate(layoutInflater) }
    /**
     * The ViewModel is scoped to the activity, so the detection context, capability maps and view
     * tree are shared with other fragments of that activity.
     */
    private val mDetectionViewModel: DetectionViewModel by lazy { ViewModelProvider(requireActivity() as ViewModelStoreOwner, ApplicationViewModelFactory(requireActivity().application)).get(DetectionViewModel::class.java) }
    private val mSdkWrapper: SdkWrapper by lazy { SdkWrapper.getInstance(requireActivity().application) }

    /**
     * Kept so onCompleted can cancel the status-hint loop; the timer coroutine is not stored
     * because it ends itself once mDetecting turns false.
     */
    private var mStatusJob: Job? = null

    /**
     * Holds the dots drawn after the status text; successive ticks give lengths 1, 2 and 3, and
     * the fourth append reaches 4, so the buffer is cleared and no dots show.
     */
    private val mBuffer = StringBuilder("")
    /**
     * Shown before the first progress callback arrives; an unknown capability sets it to "", which
     * pauses the dot animation.
     */
    private var mCurrStatus = "正在进行事故检测"
    /**
     * Elapsed seconds, emitted before being incremented, so the first tick after one second
     * displays 1.
     */
    private var mTime = 1
    /**
     * -1 means the balance has not arrived yet; exit shows the pay panel for any value of 0 or
     * more, including 0.
     */
    private var mUsage = -1
    /**
     * True while detection runs; onCompleted clears it, ending the timer loop and letting G500
     * back presses offer to exit.
     */
    private var mDetecting = true
    private var mDiagFlag = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True when the capability string contains DIAG (ignoring case) and the config does not
        // auto-end after DIAG; it is computed before startDetection because the callbacks can
        // reach onCompleted and exit, which read it.
        mDiagFlag = mDetectionViewModel.mDetectionContext.detectionConfig.detectionCapability.contains("DIAG", true)
            && !mDetectionViewModel.mDetectionContext.detectionConfig.isAutoEndAfterDiag
        initView()
        startDetection()

        //G500获取余额
        if (FlavorManager.getFlavor() == G500_FLAVOR) {
            // Observed with the activity as lifecycle owner, so the observer lives as long as the
            // activity rather than this fragment's view.
            mDetectionViewModel.getPayInfo().observe(requireActivity()) { response ->
                mUsage = response.usage
                mBinding.priceTv.text = "￥${response.price}元"
                // With zero uses left, characters 7 to 11 of the text ("立即充值") become a clickable
                // span; LinkMovementMethod is needed for the span to receive clicks.
                if (response.usage == 0) {
                    mBinding.payDetailTv.movementMethod = LinkMovementMethod.getInstance()
                    mBinding.payDetailTv.text = ViewStyleUtils.setTextViewSpannable("账户余额0次，立即充值", Color.parseColor("#1A64EA"), 7, 11) {
                        Toast.makeText(requireContext(), "请联系系统管理员进行充值", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Otherwise the remaining count is highlighted through HTML markup.
                    mBinding.payDetailTv.text = HtmlCompat.fromHtml("账户余额<font color='#1A64EA'>${response.usage}</font>次，本次支付将扣除余额次数", HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
        }
    }

    /**
     * Always returns true, so back never leaves directly; only G500 builds with detection finished
     * offer to exit, and they call exit(true), which finishes the activity.
     */
    override fun onBackPressed(): Boolean {
        //退出检测界面(g500专用)
        if (FlavorManager.getFlavor() == G500_FLAVOR) {
            if (mDetecting) {
                Toast.makeText(requireActivity(), "正在检测，请稍候", Toast.LENGTH_SHORT).show()
            } else {
                MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "退出后可在报告档案中查看，确定要退出吗？", "确定", { _, _ ->
                    exit(true)
                }, "取消", { _, _ -> })
            }
        } else {
            Toast.makeText(requireActivity(), "正在检测，请稍候", Toast.LENGTH_SHORT).show()
        }
        return true
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the binding's views; the back button repeats the
        // onBackPressed rules.
        when (v) {
            //退出按钮
            mBinding.commonTitleLayout.backBtn -> {
                if (FlavorManager.getFlavor() == G500_FLAVOR) {
                    if (mDetecting) {
                        Toast.makeText(requireActivity(), "正在检测，请稍候", Toast.LENGTH_SHORT).show()
                    } else {
                        MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "退出后可在报告档案中查看，确定要退出吗？", "确定", { _, _ ->
                            exit(true)
                        }, "取消", { _, _ -> })
                    }
                } else {
                    Toast.makeText(requireActivity(), "正在检测，请稍候", Toast.LENGTH_SHORT).show()
                }
            }
            //停止检测按钮
            mBinding.stopBtn -> {
                stopDetection()
            }
            //放弃支付
            mBinding.abandonBtn -> {
                // Confirming calls exit(true); cancelling also finishes the activity, but without
                // going through exit.
                MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "放弃后将退出，可在报告档案中查看，确定要放弃吗？", "确定", { _, _ ->
                    exit(true)
                }, "取消", { _, _ -> requireActivity().finish() })
            }
            //立即支付
            mBinding.commitPayBtn -> {
                // Confirming starts pay(); cancelling finishes the activity.
                MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "取消支付后无法查看报告，确定要支付吗？", "确定", { _, _ ->
                    pay()
                }, "取消", { _, _ -> requireActivity().finish() })
            }
        }
    }

    /* 检测进度 */
    override fun onProgress(detectionMsg: DetectionMsg) {
        // The cast assumes every message is a FullCapabilityProgressMsg; any other DetectionMsg
        // throws ClassCastException.
        val msg = detectionMsg as FullCapabilityProgressMsg
        val capability = msg.bean.currCapability
        //状态提示
        mCurrStatus = when (capability) {
            "VIN" -> "正在进行拼改检测"
            "ODO" -> "正在进行里程检测"
            "SRS" -> "正在进行事故检测"
            "DIAG" -> "正在进行健康检测"
            else -> ""
        }
        //各检测状态（1等待中、2检测中、3已完成）
        val fullCapabilityViewTree = mDetectionViewModel.mFullCapabilityViewTree
        // Statuses are 1 waiting, 2 detecting and 3 done; startDetection only produces 2 or 3.
        // Each branch uses !! on the view tree, so a capability without a view entry throws. The
        // count text is updated only for 2 and 3.
        when (msg.bean.status) {
            1 -> {
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusLayout.setBackgroundResource(R.drawable.shape_corner_full_capability_waiting)
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusImg.setImageResource(R.drawable.full_capability_status_waiting)
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusTv.text = "等待中"
            }
            2 -> {
                fullCapabilityViewTree[capability]!!.capabilityCountDetailTv.text = msg.bean.countDetail
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusLayout.setBackgroundResource(R.drawable.shape_corner_full_capability_detecting)
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusImg.setImageResource(R.drawable.full_capability_status_detecting)
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusTv.text = "检测中"
            }
            3 -> {
                fullCapabilityViewTree[capability]!!.capabilityCountDetailTv.text = msg.bean.countDetail
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusLayout.setBackgroundResource(R.drawable.shape_corner_full_capability_finished)
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusImg.setImageResource(R.drawable.full_capability_status_finish)
                fullCapabilityViewTree[capability]!!.fullCapabilityStatusTv.text = "已完成"
                //进度条换色
                fullCapabilityViewTree[capability]!!.fullCapabilityProgressBar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.full_capability_progress_bg_finished)
            }
        }
        // The progress value is applied whatever the status, including unrecognised ones.
        fullCapabilityViewTree[capability]!!.fullCapabilityProgressBar.progress = msg.bean.progress
    }

    /* 停止检测或进入下一个检测项异常 */
    override fun onException(throwable: Throwable, recoverable: Boolean) {
        // NoSameCarException or a non-recoverable error ends detection. An empty message goes
        // straight to onCompleted. Otherwise a dialog appears: a message containing "请重新检测" is
        // shown unchanged, and any other message, for example "蓝牙连接失败", becomes "蓝牙连接失败，无法继续检测". A
        // recoverable error asks the user whether to resume or stop.
        if (throwable is NoSameCarException || !recoverable) {
            if (throwable.message.isNullOrEmpty()) {
                onCompleted()
            } else {
                val msg = if (throwable.message.toString().contains("请重新检测")) {
                    throwable.message.toString()
                } else {
                    "${throwable.message}，无法继续检测"
                }
                MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", msg, "确定", { _, _ ->
                    onCompleted()
                })
            }
        } else {
            //可恢复的异常，询问是否继续检测
            MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "${throwable.message}，是否继续检测？", "确定", { _, _ ->
                resumeDetection()
            }, "取消", { _, _ ->
                stopDetectionDirectly()
            })
        }
    }

    /* 检测完成 */
    override fun onCompleted() {
        // mDetecting is cleared first so the timer loop exits on its next check.
        mDetecting = false
        //停止动画
        mBinding.lottieAnimationView.pauseAnimation()
        mBinding.lottieAnimationView.clearAnimation()
        //取消提示语
        mStatusJob?.cancel()
        //退出检测界面
        if (mDetectionViewModel.mDetectionContext.id <= 0) {
            requireActivity().finish()
            return
        }
        //健康检测故障码
        val dtcFaultCount = mDetectionViewModel.mDetectionContext.detectionResult.dtcFaultCount
        // Fault clearing is offered only when DIAG runs and does not auto-end, and at least one
        // fault was found; otherwise the code exits normally.
        if (mDiagFlag && dtcFaultCount > 0) {
            MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "共检测到故障码${dtcFaultCount}个，要清除吗", "确定", { _, _ ->
                eraseAllDtcFault()
            }, "取消", { _, _ ->
                exit(false)
            })
        } else {
            exit(false)
        }
    }

    /* 退出当次检测 */
    private fun exit(abandonPay: Boolean) {
        // With mDiagFlag set, the code first waits for exitDetection behind a loading dialog, then
        // takes the same branches as the plain path. abandonPay finishes the activity. Otherwise
        // G500 builds with a known balance reveal the pay panel and hide the stop button, and all
        // other cases open the report.
        if (mDiagFlag) {
            val progressDialog = LoadingDialog.buildDialog(requireContext()).apply { show() }
            mDetectionViewModel.exitDetection().observe(requireActivity()) { isFinished ->
                progressDialog.dismiss()
                if (abandonPay) {
                    requireActivity().finish()
                } else {
                    if (FlavorManager.getFlavor() == G500_FLAVOR && mUsage >= 0) {
                        mBinding.payInfoLayout.visibility = View.VISIBLE
                        mBinding.stopBtn.visibility = View.GONE
                    } else {
                        navigate()
                    }
                }
            }
        } else {
            if (abandonPay) {
                requireActivity().finish()
            } else {
                if (FlavorManager.getFlavor() == G500_FLAVOR && mUsage >= 0) {
                    mBinding.payInfoLayout.visibility = View.VISIBLE
                    mBinding.stopBtn.visibility = View.GONE
                } else {
                    navigate()
                }
            }
        }
    }

    /**
     * Must run before startDetection, because the progress and timer code index the view tree that
     * initView builds.
     */
    private fun initView() {
        /* 标题栏 */
        mBinding.commonTitleLayout.titleTv.text = "全车勘验"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        /* 停止检测 */
        mBinding.stopBtn.setOnClickListener(this)
        /* 放弃支付 */
        mBinding.abandonBtn.setOnClickListener(this)
        /* 立即支付 */
        mBinding.commitPayBtn.setOnClickListener(this)
        /* 检测车辆信息 */
        mBinding.fragmentSimpleTitleLayout.carNumTv.text = mDetectionViewModel.mDetectionContext.carNumber
        mBinding.fragmentSimpleTitleLayout.carVinTv.text = "VIN: ${mDetectionViewModel.mDetectionContext.vin}"
        mBinding.fragmentSimpleTitleLayout.carVehicleNameTv.text = mDetectionViewModel.mDetectionContext.carType?.vehicleName
        /* 共耗时 */
        mBinding.progressTimeSumTv.text = "共耗时 ${TimeUtils.formatElapse(0)}"
        /* 检测状态 */
        mBinding.progressHintTv.text = mCurrStatus
        mBinding.lottieAnimationView.playAnimation()
        /* 车辆图标 */
        Glide.with(requireContext()).load(Constants.getBrandUrl(ApiServiceManager.getUrl(), mDetectionViewModel.mDetectionContext.brand)).into(mBinding.fragmentSimpleTitleLayout.carBrandImg)
        /* 各检测项状态 */
        mBinding.detectionChildListLayout.removeAllViews()
        // The old child views are removed before each entry's root view is added, so a recreated
        // view gets no duplicate rows; rows appear in the map's iteration order.
        mDetectionViewModel.createFullCapabilityViewTree(requireActivity()).forEach { (_, viewTree) ->
            mBinding.detectionChildListLayout.addView(viewTree.rootView)
        }
    }

    /* 开始检测 */
    private fun startDetection() {
        /* 常亮 */
        if (PlatformManager.getPlatformName() == "MT6763") { //机芯判断
            // The screen is kept on only when the platform name equals "MT6763"; it is released in
            // the exception and completion callbacks, but not on a communication outage.
            mDetectionViewModel.openScreenOftenBright()
        }
        // The chosen capability is copied into the context before the SDK starts, because the SDK
        // runs on that context.
        mDetectionViewModel.mDetectionContext.detectionCapability = mDetectionViewModel.mCapability
        mSdkWrapper.startDetection(mDetectionViewModel.mDetectionContext, object : IStartDetectionCallback {
            //检测进度回调
            override fun notifyDetectionProgress(detectionProgress: DetectionProgress) {
                //检测结果数据（事件数量、电控数量、故障码数量、vin号数量、里程数量）
                val eventDataCount = mDetectionViewModel.mDetectionContext.detectionResult.eventDataCount
                val dtcCount = mDetectionViewModel.mDetectionContext.detectionResult.dtcCount
                val dtcFaultCount = mDetectionViewModel.mDetectionContext.detectionResult.dtcFaultCount
                val vinCount = mDetectionViewModel.mDetectionContext.detectionResult.vinCount
                val mileageCount = mDetectionViewModel.mDetectionContext.detectionResult.mileageCount
                //各检测进度
                val bean = mDetectionViewModel.mFullCapabilityBeanMap[detectionProgress.currentCapability]
                // A capability with no bean is skipped. Status becomes 3 only at exactly 100. The
                // count text comes from the shared result, for example DIAG with 12 controllers
                // and 3 faults gives "结果：电控12个，故障3个".
                bean?.let {
                    it.progress = detectionProgress.progress
                    it.status = when (detectionProgress.progress) {
                        100 -> 3
                        else -> 2
                    }
                    it.countDetail = when (detectionProgress.currentCapability) {
                        "VIN" -> "结果：车架号${vinCount}个"
                        "ODO" -> "结果：里程${mileageCount}个"
                        "SRS" -> "结果：事件${eventDataCount}个"
                        "DIAG" -> "结果：电控${dtcCount}个，故障${dtcFaultCount}个"
                        else -> ""
                    }
                    // The bean is updated in place in mFullCapabilityBeanMap and then passed to
                    // onProgress, so later ticks read the same object.
                    onProgress(FullCapabilityProgressMsg(it))
                }
            }

            //通信中断回调
            override fun notifyCommunicationOutage(throwable: Throwable) {
                // A communication outage is passed on as recoverable, so the user is asked whether
                // to resume.
                onException(throwable, true)
            }

            //检测异常回调
            override fun notifyDetectionException(throwable: Throwable) {
                /* 常亮 */
                if (PlatformManager.getPlatformName() == "MT6763") { //机芯判断
                    mDetectionViewModel.closeScreenOftenBright()
                }
                // Detection exceptions are always passed on as non-recoverable.
                onException(throwable, false)
            }

            //检测完成回调
            override fun notifyDetectionCompleted() {
                /* 常亮 */
                if (PlatformManager.getPlatformName() == "MT6763") { //机芯判断
                    mDetectionViewModel.closeScreenOftenBright()
                }
                onCompleted()
            }
        })

        /* 检测计时 */
        lifecycleScope.launch {
            // mDetecting is checked before each delay, so if detection ends during a delay, one
            // more tick is still emitted.
            flow {
                while (mDetecting) {
                    delay(1000)
                    emit(mTime)
                    ++mTime
                }
            }.collect {
                /* 共耗时 */
                mBinding.progressTimeSumTv.text = "共耗时 ${TimeUtils.formatElapse(it)}"
                /* 各检测项耗时 */
                val capability = mDetectionViewModel.mDetectionContext.detectionProgress.currentCapability
                // Reads the current capability from the context and uses !! on both maps. Each
                // tick shows the item's stored duration and then adds one, so a new item shows its
                // starting value while the total keeps counting.
                val fullCapabilityViewTree = mDetectionViewModel.mFullCapabilityViewTree[capability]!!
                val fullCapabilityBean = mDetectionViewModel.mFullCapabilityBeanMap[capability]!!
                fullCapabilityViewTree.fullCapabilityTimeTv.text = "已耗时 ${TimeUtils.formatElapse(fullCapabilityBean.duration)}"
                fullCapabilityBean.duration = fullCapabilityBean.duration + 1
            }
        }

        /* 进度提示 */
        mStatusJob = lifecycleScope.async {
            // repeat(Int.MAX_VALUE) with a 600 ms delay runs until onCompleted cancels it or
            // lifecycleScope ends. An empty status skips the view update but still waits.
            repeat(Int.MAX_VALUE) {
                if (!TextUtils.isEmpty(mCurrStatus)) {
                    // The view update is switched onto the main dispatcher.
                    withContext(Dispatchers.Main) {
                        mBuffer.append(".")
                        if (mBuffer.length > 3) {
                            mBuffer.clear()
                        }
                        mBinding.progressHintTv.text = "${mCurrStatus}$mBuffer"
                    }
                }
                delay(600)
            }
        }
    }

    /* 停止检测对话框 */
    private fun stopDetection() {
        // Confirming dismisses the dialog and stops the detection; cancelling only dismisses it.
        MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "确定要停止检测吗？", "确定", { dialog, _ ->
            dialog.dismiss()
            stopDetectionDirectly()
        }, "取消", { dialog, _ -> dialog.dismiss() })
    }

    /* 直接退出检测 */
    private fun stopDetectionDirectly() {
        val progressDialog = LoadingDialog.buildDialog(requireContext()).apply { show() }
        // The loading dialog closes only on a throwable or a result message; other message types
        // leave it open.
        mDetectionViewModel.stopDetection().observe(requireActivity()) { msg ->
            if (msg is DetectionProgressThrowableMsg) {
                progressDialog.dismiss()
            } else if (msg is DetectionResultMsg) {
                progressDialog.dismiss()
            }
        }
    }

    /* 继续检测 */
    private fun resumeDetection() {
        val progressDialog = LoadingDialog.buildDialog(requireContext()).apply { show() }
        mDetectionViewModel.resumeDetection().observe(requireActivity()) {
            when (it) {
                //检测进度提示消息
                is DetectionStringProgressMsg -> progressDialog.setText(it.msg)
                //检测进度异常提示消息
                is DetectionProgressThrowableMsg -> {
                    progressDialog.dismiss()
                    // A resume failure counts as recoverable only when the message exactly matches
                    // one of the two Bluetooth strings; anything else takes the non-recoverable
                    // path in onException.
                    val isCommunicationOutage = it.throwable.message == "蓝牙未找到" || it.throwable.message == "蓝牙连接失败"
                    onException(it.throwable, isCommunicationOutage)
                }
                //检测结果消息
                is DetectionResultMsg -> progressDialog.dismiss()
                else -> {}
            }
        }
    }

    /* 清除所有故障码 */
    private fun eraseAllDtcFault() {
        val progressDialog = LoadingDialog.buildDialog(requireContext()).apply { show() }
        // Progress messages update the loading text. Both the failure and the result message lead
        // to the same summary dialog, so a failed erase still reports the success count.
        mDetectionViewModel.eraseAllDtcFault().observe(requireActivity()) {
            when (it) {
                //擦除进度消息
                is DtcEraseProgressMsg -> {
                    progressDialog.setText("正在清除故障码（${it.progress.progress}%）")
                }
                //擦除进度异常消息
                is DtcEraseThrowableMsg -> {
                    progressDialog.dismiss()
                    eraseDtcFaultResult()
                }
                //擦除结果消息
                is DtcEraseResultMsg -> {
                    progressDialog.dismiss()
                    eraseDtcFaultResult()
                }
            }
        }
    }

    /* 擦除故障码结果弹窗 */
    private fun eraseDtcFaultResult() {
        val dtcFaultClearSuccessCount = mDetectionViewModel.mDetectionContext.detectionResult.dtcFaultClearSuccessCount
        // The count comes from the context's dtcFaultClearSuccessCount; the dialog's only action
        // calls exit(false), leading to the pay panel or the report.
        MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "共清除故障码${dtcFaultClearSuccessCount}个", "") { _, _ ->
            exit(false)
        }
    }

    /* 支付（g500） */
    private fun pay() {
        //支付
        val progressDialog = LoadingDialog.buildDialog(requireContext()).apply { show() }
        // Pays with the context's reportGuid. Success shows a toast and opens the report, and
        // failure shows the message and finishes the activity. Other results are ignored after the
        // loading dialog closes.
        mDetectionViewModel.egbPay(mDetectionViewModel.mDetectionContext.reportGuid).observe(requireActivity()) { result ->
            progressDialog.dismiss()
            when (result) {
                is SuccessfulMsg -> {
                    Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
                    navigate()
                }
                is ErrorMsg -> {
                    MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "支付失败 ${result.message}", "") { _, _ ->
                        requireActivity().finish()
                    }
                }
                else -> {}
            }
        }
    }

    /* 跳转到报告界面 */
    private fun navigate() {
        // The URL carries the current user's access token, or "" when there is no user, together
        // with the detection id and capability; exitActivityFlag is passed as true.
        val bundle = WebViewFragment.createBundle(
            reportId = mDetectionViewModel.mDetectionContext.id,
            capability = mDetectionViewModel.mCapability,
            linked = true,
            url = Constants.formatHtmlUrlByCapability(
                true,
                UserManager.getCurrentUser()?.accessToken ?: "",
                mDetectionViewModel.mDetectionContext.id,
                mDetectionViewModel.mCapability, true
            ),
            detectionFeatureDesc = mDetectionViewModel.mTitle,
            carBrand = mDetectionViewModel.mDetectionContext.brand,
            carNumber = mDetectionViewModel.mDetectionContext.carNumber,
            vin = mDetectionViewModel.mDetectionContext.vin,
            exitActivityFlag = true
        )
        // Navigates through the action from this fragment to the WebView fragment.
        findNavController().navigate(R.id.action_fullCapabilityProgressFragment_to_webViewFragment, bundle)
    }
}
