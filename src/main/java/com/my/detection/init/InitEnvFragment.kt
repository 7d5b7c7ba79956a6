/*
 * Runs the screen that prepares a vehicle-detection session. It starts environment initialization
 * on the activity-scoped DetectionViewModel, observes the messages it emits, and shows them on
 * four checklist rows: Bluetooth, firmware version, voltage and vehicle type. Progress messages
 * update single rows. A throwable message switches the screen to its failure look and then, based
 * on the exception type or its exact message text, offers retry links, VIN entry, a firmware
 * upgrade or a closing dialog. A result message navigates onward. mInitializeFlag is true while a
 * run is in flight and decides whether back actions close the activity.
 */
package com.my.detection.init

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.my.camera_ocr.activity.VinInputDialogFragment
import com.my.detection.R
import com.my.detection.common.OBDConnectGuideDialogFragment
import com.my.detection.databinding.FragmentInitEnvBinding
import com.my.detection.progress.DetectionViewModel
import com.my.rct.base.BaseFragment
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog
import com.my.rct.view.ViewStyleUtils
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.lib.exception.BluetoothException
import sdk.lib.module.InitEnvProgress

/**
 * The fragment is its own click listener for the title back button. It is also a navigation
 * listener, but it is only registered after it navigates to the car-table screen.
 */
class InitEnvFragment : BaseFragment(), View.OnClickListener, NavController.OnDestinationChangedListener {

    /**
     * Inflated once per fragment instance and returned again by onCreateView. A recreated view
     * therefore keeps the same widgets and the state they already show.
     */
    private val mBinding by lazy {
        FragmentInitEnvBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so this fragment and the destinations it navigates to share one
     * instance and its mDetectionContext.
     */
    private val mDetectionViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application)).get(
            DetectionViewModel::class.java
        )
    }

    /**
     * 是否初始化环境控制标志
     */
    private var mInitializeFlag = true

    /**
     * 固件升级时加载框
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mViewCreated stays set after the first pass. When the retained view comes back, for
        // example after returning through the back stack, initialization is not restarted and
        // listeners are not attached twice.
        if (mViewCreated) return
        initView()
        initDetectionEnv()
        mViewCreated = true
    }

    /**
     * Always returns true, so the press is consumed either way. While initializing it only shows a
     * toast; otherwise it closes the whole activity instead of popping this fragment.
     */
    override fun onBackPressed(): Boolean {
        if (mInitializeFlag) {
            Toast.makeText(requireActivity(), "正在初始化检测环境，请勿退出", Toast.LENGTH_SHORT).show()
            return true
        }
        requireActivity().finish()
        return true
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Fires only after this fragment was registered in onUpdateInitEnvResult and navigation
        // came back here, such as leaving the car-table screen. It then moves straight on to the
        // matching progress screen.
        if (destination.id == R.id.initEnvFragment) {
            if (mDetectionViewModel.mFullCapability) {
                findNavController().navigate(R.id.action_initEnvFragment_to_fullCapabilityProgressFragment)
            } else {
                findNavController().navigate(R.id.action_initEnvFragment_to_detectionProgressFragment)
            }
            // Removed right after the first forward navigation, so later returns to this
            // destination do not trigger another navigate.
            findNavController().removeOnDestinationChangedListener(this)
        }
    }

    override fun onClick(v: View?) {
        // Same rule as onBackPressed: the button does nothing but warn while mInitializeFlag is
        // true.
        if (v == mBinding.commonTitleLayout.backBtn) {
            if (mInitializeFlag) {
                Toast.makeText(requireActivity(), "正在初始化检测环境，请勿退出", Toast.LENGTH_SHORT)
                    .show()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        mBinding.commonTitleLayout.titleTv.text = mDetectionViewModel.mTitle
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        //固定动画大小
        val animatorScale: Float = (0.75 / resources.displayMetrics.density).toFloat()
        // The scale shrinks as screen density grows, to keep the animation's size fixed. Density
        // 2.0 gives 0.375 and density 3.0 gives 0.25.
        mBinding.lottieAnimationView.scale = animatorScale
        mBinding.lottieAnimationView.playAnimation()
    }

    /**
     * 初始化检测环境
     */
    private fun initDetectionEnv() {
        // Set again on every retry path, so back actions are blocked until the new run reports an
        // error or a result.
        mInitializeFlag = true
        // The observer is tied to the activity lifecycle rather than the fragment view. Each
        // message type goes to its own handler, and any other type is ignored.
        mDetectionViewModel.initDetectionEnv().observe(requireActivity()) {
            when (it) {
                is InitEnvProgressMsg -> {
                    onUpdateInitEnvProgress(it)
                }
                is InitEnvThrowableMsg -> {
                    onUpdateInitEnvException(it)
                }
                is InitEnvResultMsg -> {
                    onUpdateInitEnvResult(it)
                }
                else -> {}
            }
        }
    }

    /**
     * 更新进度
     * @param initEnvProgressMsg 检测环境初始化信息
     */
    private fun onUpdateInitEnvProgress(initEnvProgressMsg: InitEnvProgressMsg) {
        // stepFinish chooses between the spinner (false) and the success icon (true) for the row
        // that the progress value selects.
        val stepFinish = initEnvProgressMsg.stepFinish
        val progressText = initEnvProgressMsg.progressText
        val extText = initEnvProgressMsg.extText
        //进度
        when (initEnvProgressMsg.progress) {
            // Scanning and connecting are two phases that share row one, so both update the same
            // icon, spinner and text.
            InitEnvProgress.SCANNING_BLUETOOTH, InitEnvProgress.CONNECTING_BLUETOOTH -> {
                if (!stepFinish) {
                    mBinding.firstFinishImg.visibility = View.GONE
                    mBinding.firstProgressBar.visibility = View.VISIBLE
                } else {
                    mBinding.firstFinishImg.setImageResource(R.drawable.init_env_success)
                    mBinding.firstFinishImg.visibility = View.VISIBLE
                    mBinding.firstProgressBar.visibility = View.GONE
                }
                // Row text is the row number plus whatever text the view model sends. For example,
                // "Scanning" becomes "1.Scanning".
                mBinding.firstStatusTv.text = "1.$progressText"
            }
            InitEnvProgress.GETTING_VERSION -> {
                if (!stepFinish) {
                    mBinding.secondFinishImg.visibility = View.GONE
                    mBinding.secondProgressBar.visibility = View.VISIBLE
                } else {
                    mBinding.secondFinishImg.setImageResource(R.drawable.init_env_success)
                    mBinding.secondFinishImg.visibility = View.VISIBLE
                    mBinding.secondProgressBar.visibility = View.GONE
                    // Shown only when the version step finishes. blueObdInfo must be non-null by
                    // then, because the !! below throws otherwise.
                    mBinding.firmwareVersionTv.visibility = View.VISIBLE
                    mBinding.firmwareVersionTv.text =
                        "版本号：" + mDetectionViewModel.mDetectionContext.blueObdInfo!!.version
                }
                mBinding.secondStatusTv.text = "2.$progressText"
            }
            InitEnvProgress.GETTING_VOLTAGE -> {
                if (!stepFinish) {
                    mBinding.thirdFinishImg.visibility = View.GONE
                    mBinding.thirdProgressBar.visibility = View.VISIBLE
                } else {
                    mBinding.thirdFinishImg.setImageResource(R.drawable.init_env_success)
                    mBinding.thirdFinishImg.visibility = View.VISIBLE
                    mBinding.thirdProgressBar.visibility = View.GONE
                }
                mBinding.thirdStatusTv.text = "3.$progressText"
                val voltage = mDetectionViewModel.mDetectionContext.voltage
                // The voltage is always printed with two digits on each side of the point. 12.6
                // prints as "12.60" and 9.5 as "09.50".
                mBinding.carVoltageTv.text = DecimalFormat("00.00").format(voltage)
                // A non-null extText marks the voltage as abnormal. It overrides the success icon
                // set just above with the exception icon and red text, and shows the advice text.
                if (extText != null) {
                    mBinding.thirdStatusTv.setTextColor(Color.parseColor("#ff1313"))
                    mBinding.thirdFinishImg.setImageResource(R.drawable.init_env_exception)
                    mBinding.thirdFinishImg.visibility = View.VISIBLE
                    mBinding.adviseTextView.text = extText
                    mBinding.adviseTextView.visibility = View.VISIBLE
                }
            }
            InitEnvProgress.GETTING_VIN -> {
                // VIN reading shares row four with the vehicle-type step. It only shows the
                // spinner and never a finish icon.
                mBinding.fourthProgressBar.visibility = View.VISIBLE
                mBinding.fourthStatusTv.text = "4.$progressText"
            }
            InitEnvProgress.GETTING_CAR_TYPE -> {
                if (!stepFinish) {
                    mBinding.fourthFinishImg.visibility = View.GONE
                    mBinding.fourthProgressBar.visibility = View.VISIBLE
                } else {
                    mBinding.fourthFinishImg.setImageResource(R.drawable.init_env_success)
                    mBinding.fourthFinishImg.visibility = View.VISIBLE
                    mBinding.fourthProgressBar.visibility = View.GONE
                }
                mBinding.fourthStatusTv.text = "4.$progressText"
                // carType may still be null here, which leaves the text empty.
                mBinding.carTypeTv.text = mDetectionViewModel.mDetectionContext.carType?.vehicleName
                mBinding.carTypeTv.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * 更新初始化环境异常
     * @param initEnvThrowableMsg 初始化环境异常信息
     */
    private fun onUpdateInitEnvException(initEnvThrowableMsg: InitEnvThrowableMsg) {
        // Cleared first, so that after any failure both back actions close the activity.
        mInitializeFlag = false
        //显示"检测环境异常"
        mBinding.lottieAnimationView.pauseAnimation()
        mBinding.lottieAnimationView.visibility = View.GONE
        mBinding.detectionStatusImg.visibility = View.VISIBLE
        mBinding.detectionStatusImg.setImageResource(R.drawable.robot_failed)
        mBinding.rootLayout.setBackgroundResource(R.drawable.init_env_exception_bg)
        mBinding.detectionStatusTv.text = "检测环境异常"
        val throwable = initEnvThrowableMsg.throwable
        // A BluetoothException always ends in a single dialog whose confirm closes the activity,
        // whatever its message says.
        if (throwable is BluetoothException) {
            MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示",
                throwable.message.toString(),
                "确定",
                { dialog, _ ->
                    dialog?.dismiss()
                    requireActivity().finish()
                }
            )
        } else {
            // Other throwables are matched by their exact message text, not by type. Any text not
            // listed falls to the closing dialog in the else branch.
            when (throwable.message) {
                "蓝牙未找到" -> {
                    val blueObdInfo = mDetectionViewModel.mDetectionContext.blueObdInfo
                    // The rescan link and hints only appear when a device MAC is already stored.
                    // Otherwise row one is left as it was and only the failure header shows.
                    if (!TextUtils.isEmpty(blueObdInfo?.mac)) {
                        val message = "1." + throwable.message!! + "，请重新扫描"
                        mBinding.firstStatusTv.movementMethod = LinkMovementMethod.getInstance()
                        // The last four characters of the message become the clickable link. The
                        // same message.length - 4 range is used for the reconnect text below.
                        mBinding.firstStatusTv.text = ViewStyleUtils.setTextViewSpannable(
                            message, Color.parseColor("#2159eb"),
                            message.length - 4, message.length
                        ) {
                            //重新扫描"蓝牙未找到"时
                            mBinding.detectionStatusImg.visibility = View.GONE
                            mBinding.lottieAnimationView.visibility = View.VISIBLE
                            mBinding.lottieAnimationView.playAnimation()
                            mBinding.rootLayout.setBackgroundResource(R.drawable.init_env_progress_bg)
                            mBinding.detectionStatusTv.text = "正在初始化检测环境"
                            mBinding.firstFinishImg.visibility = View.GONE
                            mBinding.firstProgressBar.visibility = View.VISIBLE
                            mBinding.bluetoothHintTv.visibility = View.GONE
                            // The tap restores the in-progress look and reruns initialization,
                            // which sets mInitializeFlag true again.
                            initDetectionEnv()
                        }
                        mBinding.bluetoothHintTv.movementMethod =
                            LinkMovementMethod.getInstance()
                        // Range 14 to 18 covers the four-character guide link at the end of the
                        // first hint line. Tapping it opens the OBD connection guide.
                        mBinding.bluetoothHintTv.text = ViewStyleUtils.setTextViewSpannable(
                            "a.请确认OBD设备已上电，查看指引\n" + "b.请确认已允许使用手机位置权限\n" + "c.请尝试打开手机定位服务",
                            Color.parseColor("#2159eb"), 14, 18
                        ) {
                            //蓝牙未找到提示框
                            OBDConnectGuideDialogFragment()
                                .show(childFragmentManager, OBDConnectGuideDialogFragment::class.java.simpleName)
                        }
                        mBinding.bluetoothHintTv.visibility = View.VISIBLE
                        //显示"第一步蓝牙配对失败"
                        mBinding.firstFinishImg.setImageResource(R.drawable.init_env_exception)
                        mBinding.firstFinishImg.visibility = View.VISIBLE
                        mBinding.firstProgressBar.visibility = View.GONE
                    }
                }
                "版本过低，需通过升级助手对固件进行升级" -> {
                    // This too-old-version case only marks row two as failed and shows the
                    // firmware version. It offers no upgrade link or dialog.
                    mBinding.secondStatusTv.text = "2." + throwable.message!!
                    mBinding.secondProgressBar.visibility = View.GONE
                    mBinding.secondFinishImg.setImageResource(R.drawable.init_env_exception)
                    mBinding.secondFinishImg.visibility = View.VISIBLE
                    mBinding.firmwareVersionTv.text =
                        "固件版本：" + mDetectionViewModel.mDetectionContext.firmwareVersion
                }
                "固件版本太低，请升级" -> {
                    mBinding.secondStatusTv.movementMethod = LinkMovementMethod.getInstance()
                    // Range 10 to 14 covers the last four characters of this 14-character string.
                    // Tapping there calls upgradeFirmware again.
                    mBinding.secondStatusTv.text = ViewStyleUtils.setTextViewSpannable(
                        "2.固件版本太低，请立即升级",
                        Color.parseColor("#2159eb"), 10, 14
                    ) {
                        upgradeFirmware()
                    }
                    mBinding.secondProgressBar.visibility = View.GONE
                    mBinding.secondFinishImg.setImageResource(R.drawable.init_env_exception)
                    mBinding.secondFinishImg.visibility = View.VISIBLE
                    // An upgrade also starts automatically right after these widgets are set. The
                    // link is a second way to start it.
                    mBinding.firmwareVersionTv.text =
                        "固件版本：" + mDetectionViewModel.mDetectionContext.firmwareVersion
                    //显示固件升级
                    upgradeFirmware()
                }
                "蓝牙连接失败" -> {
                    //显示"蓝牙连接失败"
                    val message = "1." + throwable.message!! + "，请重新连接"
                    mBinding.firstStatusTv.movementMethod = LinkMovementMethod.getInstance()
                    // Same retry flow as the rescan link. bluetoothHintTv is hidden because the
                    // hints only apply when no device is found.
                    mBinding.firstStatusTv.text = ViewStyleUtils.setTextViewSpannable(
                        message, Color.parseColor("#2159eb"),
                        message.length - 4, message.length
                    ) {
                        //重新连接"蓝牙连接失败"时
                        mBinding.detectionStatusImg.visibility = View.GONE
                        mBinding.lottieAnimationView.visibility = View.VISIBLE
                        mBinding.lottieAnimationView.playAnimation()
                        mBinding.rootLayout.setBackgroundResource(R.drawable.init_env_progress_bg)
                        mBinding.detectionStatusTv.text = "正在初始化检测环境"
                        mBinding.firstFinishImg.visibility = View.GONE
                        mBinding.firstProgressBar.visibility = View.VISIBLE
                        mBinding.bluetoothHintTv.visibility = View.GONE
                        initDetectionEnv()
                    }
                    mBinding.bluetoothHintTv.visibility = View.GONE
                    mBinding.firstFinishImg.setImageResource(R.drawable.init_env_exception)
                    mBinding.firstFinishImg.visibility = View.VISIBLE
                    mBinding.firstProgressBar.visibility = View.GONE
                }
                "读取车架号失败" -> {
                    // The previously entered VIN is passed in as the dialog's starting value. The
                    // first callback receives the newly entered VIN, and the second closes the
                    // activity.
                    VinInputDialogFragment(
                        throwable.message,
                        mDetectionViewModel.mDetectionContext.inputVin,
                        {
                            mBinding.detectionStatusImg.visibility = View.GONE
                            mBinding.lottieAnimationView.visibility = View.VISIBLE
                            mBinding.lottieAnimationView.playAnimation()
                            mBinding.rootLayout.setBackgroundResource(R.drawable.init_env_progress_bg)
                            mBinding.detectionStatusTv.text = "正在初始化检测环境"
                            // Stored on the shared context before rerunning, so the next run can
                            // use the typed VIN.
                            mDetectionViewModel.mDetectionContext.inputVin = it
                            initDetectionEnv()
                        }, {
                            //退出
                            requireActivity().finish()
                        }
                    ).show(childFragmentManager, VinInputDialogFragment::class.java.simpleName)
                }
                "该车型暂不支持" -> {
                    //显示该车型暂不支持
                    mBinding.fourthStatusTv.text = "4.该车型暂不支持"
                    // Unsupported vehicles get a failed row four, then a dialog whose confirm
                    // closes the activity.
                    mBinding.fourthProgressBar.visibility = View.GONE
                    mBinding.fourthFinishImg.setImageResource(R.drawable.init_env_exception)
                    mBinding.fourthFinishImg.visibility = View.VISIBLE
                    MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "该车型暂不支持",
                        "确定",
                        { dialog, _ ->
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                    )
                }
                else -> {
                    // toString() turns a null message into the text "null" rather than failing.
                    MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示",
                        throwable.message.toString(), "确定",
                        { dialog, _ ->
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                    )
                }
            }
        }
    }

    /**
     * 更新初始化环境结果
     * @param initEnvResultMsg 初始化环境结果信息
     */
    private fun onUpdateInitEnvResult(initEnvResultMsg: InitEnvResultMsg) {
        //显示第四步完成
        mBinding.fourthFinishImg.visibility = View.VISIBLE
        // Row four's finish icon is shown as-is. Its image resource is not changed here.
        mBinding.fourthProgressBar.visibility = View.GONE
        mBinding.carTypeTv.text = mDetectionViewModel.mDetectionContext.carType?.vehicleName
        mBinding.carTypeTv.visibility = View.VISIBLE
        mMainScope.launch {
            delay(1000)
        }
        // Cleared before navigating, so back actions on this screen close the activity from now
        // on.
        mInitializeFlag = false
        val carType = initEnvResultMsg.detectionContext.carType
        // The result must carry a non-null carType, or the !! throws. A car table means the user
        // must pick a configuration before detection can start.
        if (carType!!.hasCarTable()) {
            mBinding.modifyCarTypeTv.visibility = View.VISIBLE
            mBinding.fourthStatusTv.text = "4.请选择车型配置"
            findNavController().navigate(R.id.action_initEnvFragment_to_carTableFragment)
            // Registered after navigate. The immediate callback NavController makes when a
            // listener is added reports the car-table destination, so it does not move on until
            // navigation returns here.
            findNavController().addOnDestinationChangedListener(this@InitEnvFragment)
        } else {
            //检测环境正常
            mBinding.lottieAnimationView.pauseAnimation()
            mBinding.lottieAnimationView.clearAnimation()
            mBinding.lottieAnimationView.visibility = View.GONE
            mBinding.detectionStatusImg.visibility = View.VISIBLE
            mBinding.rootLayout.setBackgroundResource(R.drawable.init_env_success_bg)
            mBinding.detectionStatusImg.setImageResource(R.drawable.robot_success)
            mBinding.detectionStatusTv.text = "检测环境正常"
            mBinding.fourthStatusTv.text = "4.车型信息获取成功"
            // mFullCapability picks which progress screen follows. onDestinationChanged makes the
            // same choice.
            if (mDetectionViewModel.mFullCapability) {
                findNavController().navigate(R.id.action_initEnvFragment_to_fullCapabilityProgressFragment)
            } else {
                findNavController().navigate(R.id.action_initEnvFragment_to_detectionProgressFragment)
            }
        }
    }

    /**
     * 固件升级
     */
    private fun upgradeFirmware() {
        // Back actions close the activity during an upgrade, even though the loading dialog is
        // showing.
        mInitializeFlag = false
        mBinding.secondProgressBar.visibility = View.VISIBLE
        mBinding.secondFinishImg.visibility = View.GONE
        mBinding.detectionStatusImg.visibility = View.GONE
        mBinding.lottieAnimationView.visibility = View.VISIBLE
        mBinding.lottieAnimationView.playAnimation()
        mBinding.rootLayout.setBackgroundResource(R.drawable.init_env_progress_bg)
        // The loading dialog is built and shown only while the field is still null.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.buildDialog(requireActivity())
            mLoadingDialog?.show()
            mLoadingDialog?.setText("开始升级固件")
        }
        // Upgrade messages come through a separate LiveData, also observed with the activity
        // lifecycle.
        mDetectionViewModel.upgradeFirmware().observe(requireActivity()) {
            when (it) {
                is FirmwareUpgradeProgressMsg -> {
                    // The text is the step message followed by the percentage in brackets. A
                    // message M with progress 40 shows "M(40%)".
                    mLoadingDialog!!.setText(it.progress.message + "(" + it.progress.progress + "%)")
                }
                is FirmwareUpgradeResultMsg -> {
                    mLoadingDialog?.dismiss()
                    // On success, row two shows the new firmware version. The confirm button
                    // reruns the whole initialization.
                    mBinding.secondStatusTv.text = "2.最新固件版本"
                    mBinding.secondFinishImg.setImageResource(R.drawable.init_env_success)
                    mBinding.secondFinishImg.visibility = View.VISIBLE
                    mBinding.secondProgressBar.visibility = View.GONE
                    mBinding.firmwareVersionTv.visibility = View.VISIBLE
                    mBinding.firmwareVersionTv.text =
                        "版本号：" + mDetectionViewModel.mDetectionContext.firmwareVersion
                    MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "固件升级成功",
                        "确定",
                        { dialog, _ ->
                            dialog.dismiss()
                            //不传参数，重新执行所有环境检测流程，以更新检测流程状态
                            initDetectionEnv()
                        }
                    )
                }
                is FirmwareUpgradeThrowableMsg -> {
                    // Any upgrade error dismisses the dialog, shows the error message and closes
                    // the activity when confirmed.
                    mLoadingDialog?.dismiss()
                    MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示",
                        "固件升级出错：" + it.throwable.message, "确定",
                        { dialog, _ ->
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
