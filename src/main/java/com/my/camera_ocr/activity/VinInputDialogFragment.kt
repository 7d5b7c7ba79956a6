package com.my.camera_ocr.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import com.my.camera_ocr.databinding.FragmentVinInputDialogBinding
import com.my.rct.base.BaseDialogFragment

/**
 * Asks for the VIN by hand. The message shows as the field's hint and the given VIN as its text;
 * the scan button fills the field from the camera screen. Confirm hands the VIN, uppercased, to
 * mOnConfirm only if the camera screen's VIN check passes it, and otherwise says why under the
 * field. Cancel, or back, closes the dialog and calls mOnCancel.
 */
class VinInputDialogFragment(
    private val mTitle: String?,
    private val mVin: String?,
    private val mOnConfirm: (String) -> Unit,
    private val mOnCancel: () -> Unit
) : BaseDialogFragment(), View.OnClickListener {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(null, null, {}, {})

    private val mBinding by lazy { FragmentVinInputDialogBinding.inflate(layoutInflater) }

    /**
     * As tall as the content.
     */
    override var mHeight: Int = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * judge() reads no state of the activity, so a bare instance serves to run it.
     */
    private val mVinChecker by lazy { CameraActivity() }

    /**
     * The camera screen answers with result code 1 and the VIN under "vin"; leaving it with back
     * keeps the field as it was.
     */
    private val mScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val vin = it.data?.getStringExtra("vin")
        if (it.resultCode == 1 && vin != null) {
            mBinding.vinInputEditText.setText(vin)
            mBinding.vinInputEditText.setSelection(mBinding.vinInputEditText.length())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            vinInputEditText.hint = mTitle
            vinInputEditText.setText(mVin)
            vinInputEditText.setSelection(vinInputEditText.length())
            // Editing the VIN again hides the last error.
            vinInputEditText.doAfterTextChanged { errorTv.visibility = View.GONE }
            dialogConfirmBtn.setOnClickListener(this@VinInputDialogFragment)
            dialogCancelBtn.setOnClickListener(this@VinInputDialogFragment)
            scanVinBtn.setOnClickListener(this@VinInputDialogFragment)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.dialogConfirmBtn -> confirm()
            mBinding.dialogCancelBtn -> {
                dismiss()
                mOnCancel()
            }
            mBinding.scanVinBtn -> mScanLauncher.launch(Intent(requireContext(), CameraActivity::class.java))
        }
    }

    /**
     * Back closes the dialog as the cancel button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mOnCancel()
    }

    private fun confirm() {
        val vin = mBinding.vinInputEditText.text.toString().trim().uppercase()
        val error = when {
            vin.isEmpty() -> "请输入车架号"
            // judge() expects exactly 17 characters.
            vin.length != 17 || !mVinChecker.judge(vin) -> "车架号格式不正确，请重新输入"
            else -> null
        }
        if (error != null) {
            mBinding.errorTv.text = error
            mBinding.errorTv.visibility = View.VISIBLE
            return
        }
        dismiss()
        mOnConfirm(vin)
    }
}
