/*
 * Runs one vehicle detection on screen. It starts the SDK detection with the activity-shared view
 * model's context, turns SDK callbacks into progress text and dialogs, and moves to a result web
 * page when the run ends. onViewCreated computes mDiagFlag, then calls initView and
 * startDetection. startDetection launches two repeating coroutines (an animated status line and an
 * elapsed-time clock) and registers a callback whose events feed onProgress, onException and
 * onCompleted. onCompleted cancels both coroutines, then pops back, offers to erase fault codes,
 * or calls exit, which navigates to WebViewFragment.
 */
package com.my.detection.progress

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.my.detection.R
import com.my.detection.databinding.FragmentDetectionProgressBinding
import com.my.detection.html.WebViewFragment
import com.my.rct.base.BaseFragment
import com.my.rct.config.UserManager
import com.my.rct.platform.PlatformManager
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.Constants
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.utils.TimeUtils
import com.my.rct.view.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import sdk.lib.callback.IStartDetectionCallback
import sdk.lib.exception.NoSameCarException
import sdk.lib.module.DetectionProgress
import sdk.wrapper.SdkWrapper

/**
 * Implements IDetectionProgressInterface so that the SDK callback in startDetection and the dialog
 * buttons share the same handlers: onProgress, onException and onCompleted.
 */
class DetectionProgressFragment : BaseFragment(), View.OnClickListener,
    IDetectionProgressInterface {
    /**
     * Inflated once, on first use, and kept for the fragment's lifetime, so onCreateView returns
     * the same view tree every time it runs.
     */
    private val mBinding: FragmentDetectionProgressBinding by lazy {
        FragmentDetectionProgressBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so the detection context, capability and title are shared with the
     * other fragments of that activity. Every read of detection state in this fragment goes
     * through this instance.
     */
    private val mDetectionViewModel: DetectionViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        ).get(DetectionViewModel::class.java)
    }
    private val mSdkWrapper: SdkWrapper by lazy { SdkWrapper.getInstance(requireActivity().application) }

    /**
     * Holds the trailing dots of the status line. Appending past three clears it, so the suffix
     * cycles ".", "..", "...", "" on successive ticks.
     */
    private val mBuffer = StringBuilder()
    /**
     * Set once in startDetection from the capability. While it is empty, the status loop skips the
     * UI update but keeps ticking.
     */
    private var mCurrStatus = ""

    private var mStatusJob: Job? = null
    private var mJob: Job? = null
    /**
     * True only when the configured capability text contains DIAG and the config does not auto-end
     * after diagnosis. It decides whether onCompleted offers fault-code erasure and whether exit
     * first calls exitDetection.
     */
    private var mDiagFlag = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val selectedTestItem = mDetectionViewModel.mDetectionContext.detectionConfig
        val selectedCapabilitySet = selectedTestItem.detectionCapability
        // This is a case-insensitive substring test, so a capability text such as "odo,diag" also
        // sets the flag. It is computed before startDetection overwrites the context's
        // detectionCapability.
        mDiagFlag = selectedCapabilitySet.contains(
            "DIAG",
            true
        ) && !selectedTestItem.isAutoEndAfterDiag

        // The title, listeners and animation are set up before detection starts, so callbacks
        // always find an initialised screen.
        initView()

        startDetection()
    }

    /**
     * Consumes the back press and shows a "please wait" toast, so the user cannot leave
     * mid-detection. The title back button does the same in onClick.
     */
    override fun onBackPressed(): Boolean {
        Toast.makeText(requireActivity(), "正在检测，请稍候", Toast.LENGTH_SHORT).show()
        return true
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.commonTitleLayout.backBtn -> {
                Toast.makeText(requireActivity(), "正在检测，请稍候", Toast.LENGTH_SHORT).show()
            }
            mBinding.stopBtn -> {
                stopDetection()
            }
        }
    }

    /**
     * The cast assumes a DetectionProgressMsg, which is the only type startDetection passes here;
     * any other DetectionMsg would throw. For example, progress 42 is shown as "42%".
     */
    override fun onProgress(detectionMsg: DetectionMsg) {
        (detectionMsg as DetectionProgressMsg).apply {
            mBinding.detectionProgressTv.text = "${progress.progress}%"
            mBinding.detectionResultTv.text = details
        }
    }

    /**
     * Resume is offered only when the error is recoverable and is not a NoSameCarException.
     * Outages arrive as recoverable. SDK detection exceptions do not. Resume failures count as
     * recoverable only for two Bluetooth messages. Every other case ends in a dialog whose OK
     * button calls onCompleted.
     */
    override fun onException(throwable: Throwable, recoverable: Boolean) {
        if (throwable !is NoSameCarException && recoverable) {
            MaterialDialogsUtils.showConfirmDialog(requireActivity(),
                "提示",
                throwable.message + "，是否继续检测？",
                "确定",
                { _, _ ->
                    resumeDetection()
                },
                "取消",
                { _, _ ->
                    stopDetection()
                })
        } else {
            MaterialDialogsUtils.showNeutralDialog(requireActivity(),
                "提示",
                throwable.message + "，无法继续检测",
                "确定", { _, _ ->
                    onCompleted()
                }, false, false)
        }
    }

    override fun onCompleted() {
        mBinding.lottieAnimationView.pauseAnimation()
        mBinding.lottieAnimationView.clearAnimation()

        // Both loops repeat up to Int.MAX_VALUE times, so they run until they are cancelled here.
        mJob?.cancel()
        mStatusJob?.cancel()

        // 关闭当前主页面
        if (mDetectionViewModel.mDetectionContext.id <= 0) {
            // A context id of zero or less has no result page to show, so the screen just leaves.
            findNavController().popBackStack()
        } else {
            var hasDtcFault = mDetectionViewModel.mDetectionContext.detectionResult.dtcFaultCount
            // 询问人是否清除故障码
            if (mDiagFlag && hasDtcFault > 0) {
                MaterialDialogsUtils.showConfirmDialog(requireActivity(),
                    "提示",
                    "共检测到故障码${hasDtcFault}个，要清除吗",
                    "确定",
                    { _, _ ->
                        eraseAllDtcFault()
                    },
                    "取消",
                    { _, _ ->
                        exit()
                    })
            } else {
                exit()
            }
        }
    }

    private fun exit() {
        // The block waits until the fragment is at least resumed, so navigation requested from a
        // callback while paused is postponed rather than run on a stopped screen.
        lifecycleScope.launchWhenResumed {
            if (mDiagFlag) {
                // 当有诊断功能时，退出检测
                val loadingDialog = LoadingDialog.buildDialog(requireContext())
                loadingDialog.show()

                // 退出诊断
                mDetectionViewModel.exitDetection().observe(requireActivity()) {
                    loadingDialog.dismiss()
                    // The access token becomes an empty string when there is no current user, so
                    // URL building still proceeds.
                    val url = Constants.formatHtmlUrlByCapability(
                        true,
                        UserManager.getCurrentUser()?.accessToken.orEmpty(),
                        mDetectionViewModel.mDetectionContext.id,
                        mDetectionViewModel.mCapability,
                        false
                    )
                    val bundle = WebViewFragment.createBundle(
                        mDetectionViewModel.mDetectionContext.id,
                        mDetectionViewModel.mCapability,
                        false,
                        url,
                        mDetectionViewModel.mTitle,
                        mDetectionViewModel.mDetectionContext.brand,
                        mDetectionViewModel.mDetectionContext.carNumber,
                        mDetectionViewModel.mDetectionContext.vin,
                        true
                    )
                    // 跳转到结果页面
                    findNavController().navigate(
                        R.id.action_detectionProgressFragment_to_webViewFragment,
                        bundle
                    )
                }
            } else {
                // Without diagnosis there is nothing to exit, so the same URL and bundle are built
                // and navigation happens at once.
                val url = Constants.formatHtmlUrlByCapability(
                    true,
                    UserManager.getCurrentUser()?.accessToken.orEmpty(),
                    mDetectionViewModel.mDetectionContext.id,
                    mDetectionViewModel.mCapability,
                    false
                )
                val bundle = WebViewFragment.createBundle(
                    mDetectionViewModel.mDetectionContext.id,
                    mDetectionViewModel.mCapability,
                    false,
                    url,
                    mDetectionViewModel.mTitle,
                    mDetectionViewModel.mDetectionContext.brand,
                    mDetectionViewModel.mDetectionContext.carNumber,
                    mDetectionViewModel.mDetectionContext.vin,
                    true
                )
                // 跳转到结果页面
                findNavController().navigate(
                    R.id.action_detectionProgressFragment_to_webViewFragment,
                    bundle
                )
            }
        }
    }

    private fun initView() {
        mBinding.apply {
            commonTitleLayout.titleTv.text = mDetectionViewModel.mTitle
            commonTitleLayout.backBtn.setOnClickListener(this@DetectionProgressFragment)
            stopBtn.setOnClickListener(this@DetectionProgressFragment)
            // Divides out the screen density. On a density 3.0 display the scale becomes about
            // 0.333.
            lottieAnimationView.scale = 1 / resources.displayMetrics.density
            lottieAnimationView.playAnimation()

            carBrandTv.text = "品牌：${mDetectionViewModel.mDetectionContext.brand}"
            carVehicleTv.text = "车型：${mDetectionViewModel.mDetectionContext.carType.vehicleName}"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startDetection() {
        // Capabilities not listed leave the status empty, which silences the status loop.
        mCurrStatus = when (mDetectionViewModel.mCapability) {
            "DIAG" -> "正在进行健康检测"
            "VIN" -> "正在进行拼改检测"
            "ODO" -> "正在进行里程检测"
            "SRS" -> "正在进行事故检测"
            else -> ""
        }
        // Ticks every 600 ms. The text is written on the main dispatcher because view updates must
        // happen there.
        mStatusJob = mMainScope.async {
            repeat(Int.MAX_VALUE) {
                if (!TextUtils.isEmpty(mCurrStatus)) {
                    withContext(Dispatchers.Main) {
                        mBuffer.append(".")
                        if (mBuffer.length > 3) {
                            mBuffer.clear()
                        }
                        mBinding.detectionStatusTv.text = "$mCurrStatus$mBuffer"
                    }
                }
                delay(600)
            }
        }

        mJob = mMainScope.async {
            // The repeat index serves as the elapsed seconds. Each tick delays 1000 ms after its
            // UI update, so the clock can drift slightly behind real time.
            repeat(Int.MAX_VALUE) { elapsed ->
                withContext(Dispatchers.Main) {
                    mBinding.timeTv.text = TimeUtils.formatElapse(elapsed)
                }
                delay(1000)
            }
        }

        // The screen is held bright only on this platform name. It is released in the exception
        // and completion callbacks, not on a communication outage.
        if (PlatformManager.getPlatformName() == "MT6763") {
            mDetectionViewModel.openScreenOftenBright()
        }

        // Written before the context is handed to the SDK, because notifyDetectionProgress reads
        // this field to choose which counts to show.
        mDetectionViewModel.mDetectionContext.detectionCapability =
            mDetectionViewModel.mCapability

        mSdkWrapper.startDetection(
            mDetectionViewModel.mDetectionContext,
            object : IStartDetectionCallback {
                override fun notifyDetectionProgress(detectionProgress: DetectionProgress) {
                    // The counts are read fresh from the shared context on each progress event.
                    // For example, DIAG with dtcCount 12 and dtcFaultCount 2 gives
                    // "结果：电控12个，故障2个".
                    val hasEvent = mDetectionViewModel.mDetectionContext.detectionResult.eventDataCount
                    val hasDtc = mDetectionViewModel.mDetectionContext.detectionResult.dtcCount
                    val hasDTCFault = mDetectionViewModel.mDetectionContext.detectionResult.dtcFaultCount
                    val hasVinCode = mDetectionViewModel.mDetectionContext.detectionResult.vinCount
                    val hasOdo = mDetectionViewModel.mDetectionContext.detectionResult.mileageCount
                    val details = when (mDetectionViewModel.mDetectionContext.detectionCapability) {
                        "DIAG" -> "结果：电控${hasDtc}个，故障${hasDTCFault}个"
                        "VIN" -> "结果：车架号${hasVinCode}个"
                        "ODO" -> "结果：里程${hasOdo}个"
                        "SRS" -> "结果：事件${hasEvent}个"
                        else -> ""
                    }
                    onProgress(DetectionProgressMsg(detectionProgress, details))
                }

                // An outage is treated as recoverable, so the user can choose between
                // resumeDetection and stopDetection.
                override fun notifyCommunicationOutage(throwable: Throwable) {
                    onException(throwable, true)
                }

                override fun notifyDetectionException(throwable: Throwable) {
                    if (PlatformManager.getPlatformName() == "MT6763") {
                        mDetectionViewModel.closeScreenOftenBright()
                    }
                    onException(throwable, false)
                }

                override fun notifyDetectionCompleted() {
                    if (PlatformManager.getPlatformName() == "MT6763") {
                        mDetectionViewModel.closeScreenOftenBright()
                    }
                    onCompleted()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun stopDetection() {
        // Nothing stops until the user confirms. After confirming, the loading dialog stays up
        // until stopDetection emits a throwable or a result message. Other messages are ignored.
        MaterialDialogsUtils.showConfirmDialog(requireActivity(),
            "提示",
            "确定要停止检测吗？",
            "确定",
            { di, _ ->
                di.dismiss()
                val loadingDialog = LoadingDialog.buildDialog(requireContext())
                loadingDialog.show()

                mDetectionViewModel.stopDetection().observe(requireActivity()) { detectionMsg ->
                    when (detectionMsg) {
                        is DetectionProgressThrowableMsg -> {
                            loadingDialog.dismiss()
                        }
                        is DetectionResultMsg -> {
                            loadingDialog.dismiss()
                        }
                        else -> { /* do nothing here */
                        }
                    }
                }
            },
            "取消",
            { di, _ ->
                di.dismiss()
            })
    }

    @SuppressLint("SetTextI18n")
    private fun resumeDetection() {
        val loadingDialog = LoadingDialog.buildDialog(requireContext())
        loadingDialog.show()

        // Progress strings replace the loading dialog's text. Errors and results close the dialog.
        mDetectionViewModel.resumeDetection().observe(requireActivity()) { detectionMsg ->
            when (detectionMsg) {
                is DetectionStringProgressMsg -> {
                    loadingDialog.setText(detectionMsg.msg)
                }
                is DetectionProgressThrowableMsg -> {
                    loadingDialog.dismiss()

                    // Only an exact match with one of these two Bluetooth messages allows another
                    // resume attempt. Any other failure goes to the non-recoverable dialog.
                    val recoverable =
                        detectionMsg.throwable.message == "蓝牙未找到" || detectionMsg.throwable.message == "蓝牙连接失败"
                    onException(detectionMsg.throwable, recoverable)
                }
                is DetectionResultMsg -> {
                    loadingDialog.dismiss()
                }
                else -> { /* do nothing here */
                }
            }
        }
    }

    private fun eraseAllDtcFault() {
        val loadingDialog = LoadingDialog.buildDialog(requireContext())
        loadingDialog.show()

        // Erase progress is shown as a percentage; for example, 50 is displayed as "正在清除故障码（50%）".
        // A failure and a result are handled alike: both close the dialog and report the count.
        mDetectionViewModel.eraseAllDtcFault().observe(requireActivity()) {
            when (it) {
                is DtcEraseProgressMsg -> loadingDialog.setText("正在清除故障码（${it.progress.progress}%）")
                is DtcEraseThrowableMsg -> {
                    loadingDialog.dismiss()
                    eraseDtcFaultResult()
                }
                is DtcEraseResultMsg -> {
                    loadingDialog.dismiss()
                    eraseDtcFaultResult()
                }
                else -> { /* do nothing here */
                }
            }
        }
    }

    private fun eraseDtcFaultResult() {
        // Reads the success count from the shared context, so a partly failed erase still reports
        // how many codes were cleared.
        var hasDtcFault =
            mDetectionViewModel.mDetectionContext.detectionResult.dtcFaultClearSuccessCount
        // Closing this dialog calls exit, which is the only way forward after erasure.
        MaterialDialogsUtils.showNeutralDialog(
            requireActivity(), "提示", "共清除故障码${hasDtcFault}个", "", { _, _ ->
                exit()
            })
    }
}
