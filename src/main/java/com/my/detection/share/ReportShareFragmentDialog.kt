/*
 * Dialog fragment that shows a QR image with a close button. When localRes keeps its default of
 * -1, it asks an activity-scoped view model to share the report and observes the answer. A success
 * fills the QR image with the returned bitmap, and an error shows as a toast. Any other localRes
 * shows a fixed drawable and fixed texts instead.
 */
package com.my.detection.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.my.detection.R
import com.my.detection.databinding.FragmentReportShareDialogBinding
import com.my.rct.base.BaseDialogFragment
import com.my.rct.net.ApiMsg
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg

class ReportShareFragmentDialog(
    private val reportId:Int,
    private val capability:String?,
    private val linked:Boolean,
    private val localRes:Int = -1
) :
    BaseDialogFragment(), View.OnClickListener {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(0, null, false)

    /**
     * Created on first access in onCreateView, so each fragment instance holds one binding.
     */
    private val mBinding:FragmentReportShareDialogBinding by lazy {
        FragmentReportShareDialogBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the hosting activity, so the same instance is returned to anything asking that
     * activity's provider for this class.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ReportShareViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        mWidth = 500
        mHeight = 600
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of the dialog, although the view model lives on with the activity.
        mViewModel.release()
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
        mBinding.closeBtn.setOnClickListener(this)

        // Only the -1 test matters here; for example, localRes = 0 also picks the fixed content.
        if (localRes != -1) {
            mBinding.qrcodeImg.setImageResource(R.drawable.icon_qr_code_kefu)
            mBinding.tvDialogTitle.text = "充值"
            mBinding.tvDialogContent.text = "充值次数请联系示例公司"
        }else{
            // Observed with the view's lifecycle, so an answer that comes after the dialog closes
            // is dropped.
            mViewModel.reportShare(reportId, capability ?: "", linked).observe(viewLifecycleOwner){msg->
                showResult(this,msg)
            }
        }


    }

    /**
     * A SuccessfulMsg must carry a Bitmap in result; every other message is treated as an
     * ErrorMsg.
     */
    private fun showResult(fragment: ReportShareFragmentDialog, msg: ApiMsg?) {
        when(msg){
            is SuccessfulMsg->{
                val bmp = msg.result as Bitmap
                fragment.mBinding.qrcodeImg.setImageBitmap(bmp)
            }
            else->{
                Toast.makeText(fragment.requireContext(),(msg as ErrorMsg).message,Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onClick(v: View?) {
        when(v){
            // Allowing state loss lets the close button work even after the activity has saved its
            // state.
            mBinding.closeBtn->dismissAllowingStateLoss()
        }
    }
}
