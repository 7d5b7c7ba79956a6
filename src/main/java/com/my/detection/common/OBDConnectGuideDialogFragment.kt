/*
 * Shows the inflated guide layout as a dialog with no title, in the obd_connect_guide_dialog
 * style; a touch outside it does not close it.
 */
package com.my.detection.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.my.detection.R
import com.my.detection.databinding.FragmentObdConnectGuideDialogBinding

class OBDConnectGuideDialogFragment : DialogFragment() {
    private val mBinding by lazy {
        FragmentObdConnectGuideDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.obd_connect_guide_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }
}
