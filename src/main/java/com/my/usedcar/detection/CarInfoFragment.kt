/*
 * Collects a licence plate number, a car brand and an optional accident time before launching the
 * detection activity. onCreate reads a capability string and a full-capability flag from the
 * arguments. Those two values choose the title, the banner and the sample-report URL, and they are
 * passed on as extras when detection starts. The brand arrives through an activity-scoped view
 * model that the brand screen fills. Each typed plate character is copied into a row of TextViews
 * by afterTextChanged. The start button first shows a background-activity hint until it has been
 * confirmed once, then validates input and starts DetectionCommonHostActivity.
 */
package com.my.usedcar.detection

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.my.base.databinding.VehicleEditLayoutBinding
import com.my.detection.DetectionCommonHostActivity
import com.my.detection.html.WebViewFragment
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.utils.AutoUppercaseTransInformation
import com.my.rct.utils.Constants
import com.my.rct.utils.MMKVUtils
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.utils.TimeUtils
import com.my.rct.view.TimeDialogFragment
import com.my.rct.view.vehicleedittext.VehicleKeyboardHelper
import com.my.usedcar.R
import com.my.usedcar.brand.CarBrandViewModel
import com.my.usedcar.databinding.FragmentCarInfoBinding
import sdk.lib.module.BlueObdInfo
import sdk.lib.module.DetectionContext

class CarInfoFragment : BaseFragment(), View.OnClickListener, TextWatcher {
    /**
     * Resolved on first use, which needs an attached context; onPause uses it to hide the
     * keyboard.
     */
    private val mInputMethodManager: InputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Assigned in initVehicleEdit before the text listener is added, so afterTextChanged never
     * sees it uninitialized.
     */
    private lateinit var mVehicleEditLayoutBinding: VehicleEditLayoutBinding
    /**
     * Scoped to the activity, so the brand fragment and this fragment share one instance.
     */
    private val mCarBrandViewModel: CarBrandViewModel by lazy {
        ViewModelProvider(requireActivity())[CarBrandViewModel::class.java]
    }
    private var mCapability = ""
    private var mFullCapability = false
    /**
     * Zero means no accident time has been picked yet.
     */
    private var mSelectedTime = 0L

    /**
     * Inflated once per fragment instance, so the same view tree is returned whenever the view is
     * recreated from the back stack.
     */
    private val mBinding: FragmentCarInfoBinding by lazy {
        FragmentCarInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the full comma-separated list when the argument is absent.
        mCapability =
            requireArguments().getString(
                "detection_capability_tag",
                "SRS,DIAG,VIN,ODO,BMS,O2,ECU"
            )
        mFullCapability = requireArguments().getBoolean("full_capability_tag", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs once per fragment instance; a reused view already has its listeners and
        // observer, and repeating setup would register the observer again.
        if (mViewCreated) {
            return
        }

        mBinding.commonTitleLayout.titleTv.text =
            Constants.getTitleByCapability(mCapability, mFullCapability)
        mBinding.bannerImg.setImageResource(getBannerByCapability(mCapability, mFullCapability))
        initVehicleEdit(mBinding.vehicleEditLayout)
        mBinding.startDetectionBtn.setOnClickListener(this)
        mBinding.carBrandLayout.setOnClickListener(this)
        mBinding.llAccidentTime.setOnClickListener(this)
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.recordLayout.setOnClickListener(this)
        // Legacy HTML mode lets one phrase of the hint render in a highlight color.
        mBinding.egbHintTv.text = HtmlCompat.fromHtml(
            "提示：全车勘验默认<font color='#1A64EA'>按次扣费</font>，勘验失败或者放弃报告则不予扣费",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The charging hint is shown only in the G500 flavor.
        mBinding.egbHintTv.visibility = if (FlavorManager.getFlavor() == "G500") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The fragment is the lifecycle owner, so a brand chosen in CarBrandFragment reaches this
        // field when this fragment comes back from the back stack.
        mCarBrandViewModel.getCarBrand().observe(this) {
            mBinding.carBrandEt.setText(it)
        }
        mViewCreated = true
    }

    override fun onPause() {
        super.onPause()
        // Any view in the window supplies a valid token for hiding the keyboard.
        if (mInputMethodManager.isActive) {
            mInputMethodManager.hideSoftInputFromWindow(mBinding.carBrandEt.windowToken, 0)
        }
    }

    override fun onClick(v: View?) {
        if (v == mBinding.startDetectionBtn) {
            // Except in the G1000 flavor, the first tap only shows the hint dialog and does not
            // start detection. Confirming stores 1, so later taps go straight to startDetection.
            if (FlavorManager.getFlavor() != "G1000" && MMKVUtils.decodeInt("firstDetectionHintBackgroundTag") != 1) {
                val appName = resources.getString(R.string.app_name)
                MaterialDialogsUtils.showNeutralDialog(
                    requireActivity(),
                    "提示",
                    "请开启$appName" + "的'允许后台活动'设置，以确保熄屏状态下检测正常进行",
                    "确定",
                    { _, _ ->
                        MMKVUtils.encodeInt("firstDetectionHintBackgroundTag", 1)
                    }
                )
            } else {
                startDetection()
            }

        } else if (v == mBinding.carBrandLayout) {
            findNavController().navigate(R.id.action_carInfoFragment_to_carBrandFragment)
        } else if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        } else if (v == mBinding.recordLayout) {
            // With no logged-in user, an empty token is passed.
            val user = UserManager.getCurrentUser()
            val token = user?.accessToken ?: ""
            val s = Constants.formatHtmlUrlByCapability(
                true,
                token,
                0,
                mCapability,
                mFullCapability,
                true
            )
            // Opens the sample report in the web view fragment, using the URL built from the same
            // capability values.
            findNavController().navigate(
                R.id.action_carInfoFragment_to_webViewFragment,
                WebViewFragment.createBundle(
                    0, mCapability, mFullCapability, s, "样例报告", "", "", "", false, false
                )
            )
        } else if (v == mBinding.llAccidentTime) {
            // The picker opens at the current time, or at the previous selection if there is one.
            val time = if (mSelectedTime == 0L) System.currentTimeMillis() else mSelectedTime
            TimeDialogFragment(time, System.currentTimeMillis(), 631123200000L) {
                // The chosen time in milliseconds is kept for a later reopen and shown formatted
                // to the minute.
                mSelectedTime = it
                mBinding.tvAccidentTime.text = TimeUtils.getFormatTime2Minute(mSelectedTime)
            }.show(childFragmentManager, TimeDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Consumes the back press by popping the navigation stack instead of letting the activity
     * handle it.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Only this callback does work, and it runs after every edit to the plate field.
     */
    override fun afterTextChanged(s: Editable?) {
        updateVehicleNumLayout(s)
    }

    private fun initVehicleEdit(vehicleEditLayoutBinding: VehicleEditLayoutBinding) {
        mVehicleEditLayoutBinding = vehicleEditLayoutBinding
        // The listener is registered after the binding is stored and the keyboard helper is bound.
        VehicleKeyboardHelper.bind(mVehicleEditLayoutBinding.carNumEt)
        mVehicleEditLayoutBinding.carNumEt.transformationMethod = AutoUppercaseTransInformation()
        mVehicleEditLayoutBinding.carNumEt.addTextChangedListener(this)
    }

    private fun updateVehicleNumLayout(s: Editable?) {
        // Each slot holds one character of the plate; slots past the text length stay null.
        val strings = arrayOfNulls<String>(mVehicleEditLayoutBinding.vehicleNumLayout.childCount)
        if (s != null) {
            var index = 0
            for (i in s.toString()) {
                strings[index] = i.toString()
                index++
            }
        }
        mVehicleEditLayoutBinding.vehicleNumLayout.children.forEachIndexed { index, view ->
            view as TextView
            // The last cell has two styles. Example: with eight cells and a seven-character plate,
            // slot 7 is null, so it shows the dotted placeholder text; an eighth character
            // switches it to the solid style.
            if (index == mVehicleEditLayoutBinding.vehicleNumLayout.childCount - 1) {
                if (strings[index] != null) {
                    view.setBackgroundResource(R.drawable.shape_corner_ner)
                    view.setTextColor(Color.parseColor("#444444"))
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                    view.text = strings[index]
                } else {
                    view.setBackgroundResource(R.drawable.shape_corner_ner_dotted)
                    view.setTextColor(Color.parseColor("#1c68ff"))
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                    view.text = resources.getString(R.string.ner)
                }
            } else {
                // Other cells just show their character, or blank when their slot is null.
                view.text = strings[index]
            }
        }
    }

    /**
     * Checks run in order: bound device, non-empty plate, plate length of 7 or 8, then brand. The
     * first failure shows a toast, moves focus where relevant and stops.
     */
    private fun startDetection() {
        // 检测是否绑定设备
        val user = UserManager.getCurrentUser()
        val obd: BlueObdInfo? = user?.obdInfo
        if (obd == null) {
            Toast.makeText(requireContext(), "设备未绑定", Toast.LENGTH_SHORT).show()
            return
        }

        val carNum = mBinding.vehicleEditLayout.carNumEt.text.toString().trim()
        if (TextUtils.isEmpty(carNum)) {
            Toast.makeText(requireActivity(), "请输入车牌号码", Toast.LENGTH_SHORT).show()
            mBinding.vehicleEditLayout.carNumEt.requestFocus()
            return
        } else {
            // After trimming, only lengths 7 and 8 pass; for example "ABC123" with six characters
            // is rejected.
            if (carNum.length != 7 && carNum.length != 8) {
                Toast.makeText(requireActivity(), "输入的车牌号码不合法", Toast.LENGTH_SHORT).show()
                mBinding.vehicleEditLayout.carNumEt.requestFocus()
                return
            }
        }
        if (TextUtils.isEmpty(mBinding.carBrandEt.text.toString().trim())) {
            Toast.makeText(requireActivity(), "请选择品牌", Toast.LENGTH_SHORT).show()
            mBinding.carBrandEt.requestFocus()
            return
        }

        // The case ID starts empty, and the OBD part number and info are read again from the
        // current user.
        val detectionContext = DetectionContext().apply {
            caseID = ""
            carNumber = carNum
            brand = mBinding.carBrandEt.text.toString().trim()
            obdPN = UserManager.getCurrentUser()?.obdPN
            blueObdInfo = UserManager.getCurrentUser()?.obdInfo
        }

        // The extras reuse the argument keys this fragment read, passing its capability values
        // through to the activity.
        val intent = Intent(requireActivity(), DetectionCommonHostActivity::class.java).apply {
            putExtra("detectionContextTag", detectionContext)
            putExtra("detection_capability_tag", mCapability)
            putExtra("full_capability_tag", mFullCapability)
        }
        startActivity(intent)
    }

    /**
     * 根据不同检测项获取banner
     */
    private fun getBannerByCapability(capability: String, fullCapability: Boolean): Int {
        // The full-capability flag overrides the capability string. The string is matched whole,
        // so the default list "SRS,DIAG,VIN,ODO,BMS,O2,ECU" falls to the else branch and gets the
        // health banner.
        if (fullCapability) {
            return R.drawable.qcky_banner
        }
        return when (capability) {
            "DIAG" -> R.drawable.health_banner
            "ODO" -> R.drawable.mileage_fraud_banner
            "SRS" -> R.drawable.collide_banner
            "VIN" -> R.drawable.clone_banner
            else -> R.drawable.health_banner
        }
    }
}
