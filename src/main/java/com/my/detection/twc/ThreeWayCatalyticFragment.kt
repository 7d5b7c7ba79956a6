/*
 * Fragment whose back press finishes the whole host activity and whose click handler does nothing.
 */
package com.my.detection.twc

import android.view.View

import com.my.rct.base.BaseFragment

class ThreeWayCatalyticFragment : BaseFragment(), View.OnClickListener {

    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onClick(v: View?) {
    }
}
