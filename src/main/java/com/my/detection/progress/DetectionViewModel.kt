/*
 * Runs a vehicle detection screen by turning the SDK wrapper's callback-based operations
 * (environment init, start, resume, stop, exit, DTC erase, firmware upgrade) and network calls
 * (pricing, payment, PDF report) into result holders or a Flow that the UI observes. Almost every
 * operation reads the shared mDetectionContext, so it must be assigned first, and startDetection
 * copies mCapability into it before the SDK starts. In full-capability mode,
 * createFullCapabilityViewTree has to run before startDetection so that progress callbacks can
 * find their bean by capability name. On the MT6763 platform, starting detection binds a system
 * service to keep the screen on, and failure or completion restores a ten-minute timeout.
 */
package com.my.detection.progress

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.my.base.ISystemAppInterface
import com.my.detection.R
import com.my.detection.init.FirmwareUpgradeMsg
import com.my.detection.init.FirmwareUpgradeProgressMsg
import com.my.detection.init.FirmwareUpgradeResultMsg
import com.my.detection.init.FirmwareUpgradeThrowableMsg
import com.my.detection.init.InitEnvMsg
import com.my.detection.init.InitEnvProgressMsg
import com.my.detection.init.InitEnvResultMsg
import com.my.detection.init.InitEnvThrowableMsg
import com.my.detection.net.DetectionApiService
import com.my.detection.pay.PayInfo
import com.my.rct.net.ApiMsg
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.platform.PlatformManager
import com.my.rct.utils.Constants

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

import retrofit2.Call
import retrofit2.await

import sdk.lib.callback.IContinueDetectionCallback
import sdk.lib.callback.IEraseAllDtcCallback
import sdk.lib.callback.IInitDetectionEnvCallback
import sdk.lib.callback.IStartDetectionCallback
import sdk.lib.callback.IStopDetectionCallback
import sdk.lib.callback.IUpgradeFirmwareCallback
import sdk.lib.constants.PathConstant
import sdk.lib.module.DetectionConfig
import sdk.lib.module.DetectionContext
import sdk.lib.module.DtcEraseProgress
import sdk.lib.module.InitEnvProgress
import sdk.lib.module.User
import sdk.lib.module.UpgradeProgress
import sdk.lib.module.DetectionProgress
import sdk.wrapper.SdkWrapper

class DetectionViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "DetectionViewModel"
    }

    /**
     * Shared by mTitle and most methods, which pass it to the SDK or read its id, config and
     * results. Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mDetectionContext: DetectionContext

    /**
     * Capability string for a detection. startDetection copies it into mDetectionContext, and the
     * non-rct branch of initDetectionConfig uses it as the detection capability.
     */
    var mCapability = ""

    /**
     * Computed once, on first access, from mCapability, mFullCapability and the case ID. Values
     * changed afterwards are not reflected, so those fields and mDetectionContext must be set
     * before the title is first read.
     */
    val mTitle: String by lazy {
        if (!TextUtils.isEmpty(mDetectionContext.caseID)) {
            "${Constants.getTitleByCapability(mCapability, mFullCapability)} (${mDetectionContext.caseID})"
        } else {
            Constants.getTitleByCapability(mCapability, mFullCapability)
        }
    }

    var mFullCapability = false
    var mHistoryRecord = false

    var mDownloadPdfHint = true
    /**
     * Kept private and exposed read-only through disableEraseBtnLiveData. downloadPdf posts a
     * marker string to it after exiting detection itself.
     */
    private val mDisableEraseBtnLiveData = MutableResult<String>()
    /**
     * Gets the marker "updateEraseTimeLiveData" after a DTC erase completes, and observers use it
     * to refresh the displayed erase time.
     */
    internal val mUpdateEraseTimeLiveData = MutableResult<String>()

    /**
     * Stays null until the bound service connects. Calls go through a safe call, so a missing
     * connection makes them do nothing.
     */
    private var mSystemAppInterface: ISystemAppInterface? = null
    private val mContext = application
    /**
     * Shared by openScreenOftenBright (bind) and closeScreenOftenBright (unbind). The same
     * instance must be used for both so the unbind matches the bind.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            mSystemAppInterface = ISystemAppInterface.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    /**
     * SDK singleton, fetched lazily so the application instance is only used on first access.
     */
    private val mSdkWrapper by lazy {
        SdkWrapper.getInstance(application)
    }

    private val mApiService by lazy {
        ApiServiceManager.getApiService(DetectionApiService::class.java)
    }

    /**
     * Filled by createFullCapabilityViewTree and keyed by capability name. startDetection updates
     * the progress, status and count text of these beans in place.
     */
    val mFullCapabilityBeanMap = LinkedHashMap<String, FullCapabilityBean>()
    /**
     * Rows for each capability, in the order they appear in the config string, which the UI
     * refreshes when FullCapabilityProgressMsg values arrive.
     */
    val mFullCapabilityViewTree = LinkedHashMap<String, FullCapabilityViewTree>()

    /**
     * Fetches the product price and the remaining usage, then posts a single PayInfo. Each request
     * swallows its own exception, so a failure gives its default instead of an error: price 0.0
     * and leftUsage 0.
     */
    fun getPayInfo(): MutableResult<PayInfo> {
        val result: MutableResult<PayInfo> = MutableResult()
        viewModelScope.launch {
            var price = 0.0
            val queryResult = try {
                mApiService.queryProductPrice()
            } catch (e: Exception) {
                null
            }
            queryResult?.run {
                // When several entries have subTitle 1, the last one wins because each match
                // overwrites price.
                data?.forEach {
                    if (it.subTitle == 1) {
                        price = it.price
                    }
                }
            }
            val getUserSelfInfoResult = try {
                mApiService.getUserSelfInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val user: User? = getUserSelfInfoResult?.data
            val leftUsage = user?.obdInfo?.leftUsage?:0
            result.postValue(PayInfo(price, leftUsage))
        }
        return result
    }

    /**
     * Posts exactly one message. A thrown exception gives a network-failure ErrorMsg, a successful
     * response gives SuccessfulMsg(0), and any other response gives ErrorMsg carrying the server
     * message.
     */
    fun egbPay(reportGuid: String): MutableResult<ApiMsg> {
        val result: MutableResult<ApiMsg> = MutableResult()
        viewModelScope.launch {
            val egbPay = try {
                mApiService.egbPay(reportGuid)
            } catch (e: Exception) {
                null
            }
            if (egbPay == null) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }
            if (egbPay.isSuccessful) {
                result.postValue(SuccessfulMsg(0))
            } else {
                result.postValue(ErrorMsg(egbPay.message))
            }
        }
        return result
    }

    /**
     * Relays every SDK callback into one result holder: progress steps, a throwable, or the
     * prepared DetectionContext. Observers tell them apart by message type.
     */
    fun initDetectionEnv(): MutableResult<InitEnvMsg> {
        val result: MutableResult<InitEnvMsg> = MutableResult()
        mSdkWrapper.initDetectionEnv(mDetectionContext, object : IInitDetectionEnvCallback {
            override fun notifyDisplayProgress(progress: InitEnvProgress, stepFinish: Boolean, progressText: String?, extText: String?) {
                result.setValue(InitEnvProgressMsg(progress, stepFinish, progressText, extText))
            }

            override fun notifyPrepareDetectionException(throwable: Throwable) {
                result.setValue(InitEnvThrowableMsg(throwable))
            }

            override fun notifyPrepareDetectionCompleted(detectionContext: DetectionContext) {
                result.setValue(InitEnvResultMsg(detectionContext))
            }

        })
        return result
    }

    /**
     * Splits the configured capability string on commas and builds one bean and one inflated row
     * for each known name (ODO, SRS, VIN, DIAG). Unknown names are skipped by continue. For
     * example, "SRS,DIAG,XYZ" gives two entries, SRS then DIAG. The maps are never cleared, so a
     * repeated name or a second call replaces existing entries while keeping their original order.
     */
    fun createFullCapabilityViewTree(activity: Activity): LinkedHashMap<String, FullCapabilityViewTree> {
        val detectionCapability: String = mDetectionContext.detectionConfig.detectionCapability
        for (currCapability in detectionCapability.split(",")) {
            val bean: FullCapabilityBean = when (currCapability) {
                "ODO" -> {
                    FullCapabilityBean(R.drawable.full_capability_mileage_logo, currCapability, "")
                }
                "SRS" -> {
                    FullCapabilityBean(R.drawable.full_capability_collide_logo, currCapability, "")
                }
                "VIN" -> {
                    FullCapabilityBean(R.drawable.full_capability_refitted_logo, currCapability, "")
                }
                "DIAG" -> {
                    FullCapabilityBean(R.drawable.full_capability_health_logo, currCapability, "")
                }
                else -> {
                    continue
                }
            }
            mFullCapabilityBeanMap[bean.currCapability] = bean

            // Inflated with a null parent. Attaching the returned views is left to the caller.
            val itemTreeView: View = View.inflate(activity, R.layout.layout_full_capability_child_detection, null)
            val imageView: ImageView = itemTreeView.findViewById(R.id.full_capability_img)
            val typeTextView: TextView = itemTreeView.findViewById(R.id.full_capability_type_tv)
            val countDetailTextView: TextView = itemTreeView.findViewById(R.id.full_capability_count_detail_tv)
            val progressBar: ProgressBar = itemTreeView.findViewById(R.id.full_capability_progress_bar)
            val detectionTimeTextView: TextView = itemTreeView.findViewById(R.id.full_capability_detection_time_tv)

            val statusLayout: LinearLayout = itemTreeView.findViewById(R.id.full_capability_status_layout)
            val statusImageView: ImageView = itemTreeView.findViewById(R.id.full_capability_status_img)
            val statusTextView: TextView = itemTreeView.findViewById(R.id.full_capability_status_tv)

            imageView.setImageResource(bean.drawableId)
            typeTextView.text = Constants.getTitleByCapability(bean.currCapability, false)
            detectionTimeTextView.text = "等待检测"

            // Every row starts in the waiting state, with progress 0, the waiting background and
            // icon, and waiting text, until startDetection reports on that capability.
            progressBar.progress = 0
            statusLayout.setBackgroundResource(R.drawable.shape_corner_full_capability_waiting)
            statusImageView.setImageResource(R.drawable.full_capability_status_waiting)
            statusTextView.text = "等待中"

            val viewTree = FullCapabilityViewTree(itemTreeView, imageView, typeTextView, countDetailTextView, detectionTimeTextView, progressBar, statusLayout, statusImageView, statusTextView)
            mFullCapabilityViewTree[bean.currCapability] = viewTree
        }
        return mFullCapabilityViewTree
    }

    /**
     * Adapts the SDK start callbacks into a cold Flow, so the detection starts only when the flow
     * is collected. Collection ends when the SDK reports an exception or completion, because those
     * callbacks close the channel. A communication outage emits a recoverable message and leaves
     * the flow open.
     */
    suspend fun startDetection(): Flow<DetectionMsg> {
        return callbackFlow {
            // Only this platform keeps the screen on during detection, and the matching close
            // calls in the exception and completion callbacks check the same name.
            if (PlatformManager.getPlatformName() == "MT6763") {
                openScreenOftenBright()
            }
            mDetectionContext.detectionCapability = mCapability
            mSdkWrapper.startDetection(mDetectionContext, object : IStartDetectionCallback {
                override fun notifyDetectionProgress(detectionProgress: DetectionProgress) {
                    // Counts are read from the shared context's detectionResult, not from the
                    // progress object, so they show the SDK's running totals at the moment of each
                    // callback.
                    val eventDataCount = mDetectionContext.detectionResult.eventDataCount
                    val dtcCount = mDetectionContext.detectionResult.dtcCount
                    val dtcFaultCount = mDetectionContext.detectionResult.dtcFaultCount
                    val vinCount = mDetectionContext.detectionResult.vinCount
                    val mileageCount = mDetectionContext.detectionResult.mileageCount
                    // In full-capability mode, progress is routed to the bean named by
                    // currentCapability. If no bean exists, because createFullCapabilityViewTree
                    // was not called or the name was unknown, nothing is emitted.
                    if (mFullCapability) {
                        val bean: FullCapabilityBean? = mFullCapabilityBeanMap[detectionProgress.currentCapability]
                        if (bean != null) {
                            bean.progress = detectionProgress.progress
                            // Progress 100 marks the capability finished (3), and anything lower
                            // marks it running (2). For example, 99 still gives 2.
                            bean.status = if (detectionProgress.progress == 100) {
                                3
                            } else {
                                2
                            }
                            var countDetail = ""
                            when (detectionProgress.currentCapability) {
                                "ODO" -> {
                                    countDetail = "结果：里程$mileageCount" + "个"
                                }
                                "SRS" -> {
                                    countDetail = "结果：事件${eventDataCount}个"
                                }
                                "VIN" -> {
                                    countDetail = "结果：车架号${vinCount}个"
                                }
                                "DIAG" -> {
                                    countDetail = "结果：电控${dtcCount}个，故障${dtcFaultCount}个"
                                }
                            }
                            bean.countDetail = countDetail
                            // trySend is used because SDK callbacks cannot suspend, and its result
                            // is ignored.
                            this@callbackFlow.trySend(FullCapabilityProgressMsg(bean))
                        }
                    } else {
                        // In single mode, the text is chosen by the whole capability string. A
                        // combined value such as "SRS,DIAG" matches no branch and leaves
                        // countDetail empty.
                        var countDetail = ""
                        when (mDetectionContext.detectionCapability) {
                            "ODO" -> {
                                countDetail = "结果：里程$mileageCount" + "个"
                            }
                            "SRS" -> {
                                countDetail = "结果：事件${eventDataCount}个"
                            }
                            "VIN" -> {
                                countDetail = "结果：车架号${vinCount}个"
                            }
                            "DIAG" -> {
                                countDetail = "结果：电控${dtcCount}个，故障${dtcFaultCount}个"
                            }
                        }
                        this@callbackFlow.trySend(DetectionProgressMsg(detectionProgress, countDetail))
                    }
                }

                override fun notifyCommunicationOutage(throwable: Throwable) {
                    // The true flag marks an outage, as opposed to the false flag sent for a
                    // detection exception. The flow is not closed, so later progress can still
                    // arrive.
                    this@callbackFlow.trySend(DetectionProgressThrowableMsg(throwable, true))
                }

                override fun notifyDetectionException(throwable: Throwable) {
                    if (PlatformManager.getPlatformName() == "MT6763") {
                        closeScreenOftenBright()
                    }
                    this@callbackFlow.trySend(DetectionProgressThrowableMsg(throwable, false))
                    // Closing after the send lets the collector receive the throwable message and
                    // then complete normally.
                    this@callbackFlow.close()
                }

                override fun notifyDetectionCompleted() {
                    if (PlatformManager.getPlatformName() == "MT6763") {
                        closeScreenOftenBright()
                    }
                    this@callbackFlow.trySend(DetectionResultMsg)
                    this@callbackFlow.close()
                }
            })

            // Keeps the producer alive until one of the callbacks closes the channel or the
            // collector is cancelled. No cleanup runs here.
            awaitClose {
            }
        }
    }

    /**
     * Resume progress arrives as plain strings, wrapped in DetectionStringProgressMsg. Exceptions
     * and completion reuse the same message types as startDetection.
     */
    fun resumeDetection(): MutableResult<DetectionMsg> {
        val result: MutableResult<DetectionMsg> = MutableResult()
        mSdkWrapper.resumeDetection(mDetectionContext, object : IContinueDetectionCallback {
            override fun notifyContinueDetectionException(throwable: Throwable) {
                result.setValue(DetectionProgressThrowableMsg(throwable, false))
            }

            override fun notifyContinueDetectionProgress(progress: String) {
                result.setValue(DetectionStringProgressMsg(progress))
            }

            override fun notifyContinueDetectionCompleted() {
                result.setValue(DetectionResultMsg)
            }
        })
        return result
    }

    /**
     * Reports a stop failure as a non-outage throwable message, and a successful stop as
     * DetectionResultMsg.
     */
    fun stopDetection(): MutableResult<DetectionMsg> {
        val result: MutableResult<DetectionMsg> = MutableResult()
        mSdkWrapper.stopDetection(mDetectionContext, object : IStopDetectionCallback {
            override fun notifyStopDetectionException(throwable: Throwable) {
                result.setValue(DetectionProgressThrowableMsg(throwable, false))
            }

            override fun notifyStopDetectionCompleted() {
                result.setValue(DetectionResultMsg)
            }

        })
        return result
    }

    /**
     * Runs on the IO dispatcher because exitDetection returns its Boolean result directly.
     * postValue is required because the value is set off the main thread.
     */
    fun exitDetection(): MutableResult<Boolean> {
        val result: MutableResult<Boolean> = MutableResult()
        viewModelScope.launch(Dispatchers.IO) {
            val exitDetection: Boolean = mSdkWrapper.exitDetection(mDetectionContext)
            result.postValue(exitDetection)
        }
        return result
    }

    /**
     * Besides the erase progress, exception and completion messages, completion also triggers
     * updateEraseTimeLiveData, so observers of the erase time do not need to hold this result.
     */
    fun eraseAllDtcFault(): MutableResult<DtcEraseMsg> {
        val result: MutableResult<DtcEraseMsg> = MutableResult()
        mSdkWrapper.eraseAllDtcFault(mDetectionContext, object : IEraseAllDtcCallback {
            override fun notifyEraseProgress(detectionProgress: DtcEraseProgress) {
                result.setValue(DtcEraseProgressMsg(detectionProgress))
            }

            override fun notifyEraseException(throwable: Throwable) {
                result.setValue(DtcEraseThrowableMsg(throwable))
            }

            override fun notifyEraseCompleted() {
                result.setValue(DtcEraseResultMsg)
                // 通知更新清除电控故障的时间
                mUpdateEraseTimeLiveData.postValue("updateEraseDtcFaultTime")
            }

        });
        return result
    }

    /**
     * Returns the local path of the capability's PDF report, or an empty string if it could not be
     * downloaded. The report is cached at TEMP_PATH/<capability>_<id>.pdf. For example, capability
     * DIAG and id 123 give DIAG_123.pdf, and an existing file is returned without any request.
     */
    fun downloadPdf(capability: String): MutableResult<String> {
        val result: MutableResult<String> = MutableResult()
        viewModelScope.launch(Dispatchers.IO) {
            // If detection does not end by itself after DIAG, the session is exited here first.
            // Observers of disableEraseBtnLiveData are then told to disable the erase button.
            if (!mDetectionContext.detectionConfig.isAutoEndAfterDiag) {
                val exitDetection: Boolean = mSdkWrapper.exitDetection(mDetectionContext)
                Log.d(TAG, "exit detection: $exitDetection")
                mDisableEraseBtnLiveData.postValue("disableEraseDtcFaultBtn")
            }

            // Creates the temp directory so that FileOutputStream can create the file later.
            val dir = File(PathConstant.TEMP_PATH)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(PathConstant.TEMP_PATH + "/" + capability + "_" + mDetectionContext.id + ".pdf")
            if (file.exists()) {
                result.postValue(if (file.exists()) {
                    file.absolutePath
                } else {
                    ""
                })
                return@launch
            }

            // 报告未生成时服务端返回 "code":-1，最多请求5次，每次间隔3秒
            var responseBody: ByteArray? = null
            var i = 0
            while (true) {
                // Counts requests, not waits. After the fifth failed attempt the loop still delays
                // 3 s and then gives up here, which makes about 15 s of waiting in total.
                if (i >= 5) {
                    result.postValue(if (file.exists()) {
                        file.absolutePath
                    } else {
                        ""
                    })
                    return@launch
                }
                i++
                val call: Call<ResponseBody>? = ApiServiceManager.getApiService(DetectionApiService::class.java).downloadPdf(mDetectionContext.id, capability, "pdf")
                val body: ResponseBody? = try {
                    call?.await()
                } catch (e: Exception) {
                    null
                }
                val source: BufferedSource? = body?.source()
                // Buffers the whole body so it can be read twice. The clone lets it be checked as
                // text without consuming it, and bytes() still returns the full content
                // afterwards.
                source?.request(Long.MAX_VALUE) // Buffer the entire body
                val buffer: Buffer? = source?.buffer
                val charset = Charset.forName("UTF-8")
                val string: String? = buffer?.clone()?.readString(charset)
                responseBody = body?.bytes()
                // Retries when the request failed (string is null) or the server answered that the
                // report is not ready yet. Any other body is treated as the PDF.
                if (string!= null && !string.contains("\"code\":-1")) {
                    break
                }
                delay(3000)
            }

            // Writes the bytes from the last successful attempt, and use closes the stream even if
            // the write throws.
            FileOutputStream(file).use { fos ->
                fos.write(responseBody)
                fos.flush()
            }

            result.postValue(if (file.exists()) {
                file.absolutePath
            } else {
                ""
            })
        }
        return result
    }

    /**
     * Passes the dongle info and upgrade info from the shared context to the SDK, and relays
     * progress, exception and completion into one result holder.
     */
    fun upgradeFirmware(): MutableResult<FirmwareUpgradeMsg> {
        val result: MutableResult<FirmwareUpgradeMsg> = MutableResult()
        mSdkWrapper.upgradeFirmware(mDetectionContext.blueObdInfo, mDetectionContext.upgradeInfo, object : IUpgradeFirmwareCallback {
            override fun notifyUpgradeFirmwareProgress(progress: UpgradeProgress) {
                result.setValue(FirmwareUpgradeProgressMsg(progress))
            }

            override fun notifyUpgradeFirmwareException(throwable: Throwable) {
                result.setValue(FirmwareUpgradeThrowableMsg(throwable))
            }

            override fun notifyUpgradeFirmwareCompleted() {
                result.setValue(FirmwareUpgradeResultMsg)
            }

        })
        return result
    }

    /**
     * The "com.my.rct" package always runs SRS and DIAG combined, with offline EDR enabled only
     * when the context's condition is 3. Other packages run just mCapability, with SRS and DIAG
     * kept separate and offline EDR off. Both branches disable auto-end after DIAG, so downloadPdf
     * exits detection itself for contexts that use this config.
     */
    fun initDetectionConfig(): DetectionConfig {
        return if (mContext.packageName == "com.my.rct") {
            DetectionConfig.Builder()
                    .setDetectionCapability("SRS,DIAG")
                    .setAutoEndAfterDiag(false)
                    .setOfflineEdr(mDetectionContext.condition == 3)
                    .setNotCombineSrsAndDiag(false)
                    .setReadDtcConfig(true)
                    .build()
        } else {
            DetectionConfig.Builder()
                    .setDetectionCapability(mCapability)
                    .setAutoEndAfterDiag(false)
                    .setOfflineEdr(false)
                    .setNotCombineSrsAndDiag(true)
                    .setReadDtcConfig(true)
                    .build()
        }
    }

    /**
     * Binding is asynchronous, so the timeout is set after a fixed 3 s delay. If the service has
     * not connected by then, mSystemAppInterface is still null and the screen timeout is left
     * unchanged.
     */
    fun openScreenOftenBright() {
        val intent = Intent()
        intent.action = "com.my.system.system"
        intent.setPackage("com.my.system")
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
        viewModelScope.launch {
            delay(3000)
            // Int.MAX_VALUE milliseconds is about 24.8 days, so the screen effectively never times
            // out.
            mSystemAppInterface?.setScreenOffTimeout(Int.MAX_VALUE) // 常亮
        }
    }

    /**
     * Restores a 600000 ms timeout, which is 10 minutes. It must follow openScreenOftenBright,
     * because Android's unbindService throws IllegalArgumentException for a connection that is not
     * bound.
     */
    fun closeScreenOftenBright() {
        mSystemAppInterface?.setScreenOffTimeout(600000) // 10分钟
        mContext.unbindService(mServiceConnection)
    }

    /**
     * Read-only view of the erase-button signal that downloadPdf posts after exiting detection.
     */
    val disableEraseBtnLiveData: LiveData<String> get() {
        return mDisableEraseBtnLiveData
    }

    /**
     * Read-only view of the erase-time signal that eraseAllDtcFault posts when an erase completes.
     */
    val updateEraseTimeLiveData: LiveData<String> get() {
        return mUpdateEraseTimeLiveData
    }
}
