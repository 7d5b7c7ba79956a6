/*
 * Hosts the health detection screen. It sets the title and places a SimpleTitleFragment header and
 * a DiagReportFragment into two child containers. It finishes the host activity both from the
 * title's back button and from back handling.
 */
package com.my.detection.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.my.detection.common.DiagReportFragment
import com.my.detection.common.SimpleTitleFragment
import com.my.detection.databinding.FragmentHealthDetectionBinding
import com.my.rct.base.BaseFragment

class HealthDetectionFragment : BaseFragment(), View.OnClickListener {

    private val mBinding: FragmentHealthDetectionBinding by lazy {
        FragmentHealthDetectionBinding.inflate(layoutInflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            commonTitleLayout.titleTv.text = "健康检测"
            commonTitleLayout.backBtn.setOnClickListener(this@HealthDetectionFragment)
            mBinding.fragmentContainer1.also {
                // Both replacements go in one transaction, so the header and report are added
                // together. Committing with state loss allowed avoids an exception if state was
                // already saved, but the change can then be lost on restore.
                childFragmentManager.beginTransaction().also { transaction ->
                    transaction.replace(it.id, SimpleTitleFragment())
                    transaction.replace(mBinding.fragmentContainer2.id, DiagReportFragment())
                    transaction.commitAllowingStateLoss()
                }

            }
        }
    }

    /**
     * Finishes the host activity instead of popping fragments, and returns true after doing so.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    /**
     * Only the back button is wired to this listener, and any other view falls through to the
     * empty branch.
     */
    override fun onClick(v: View?) {
        mBinding.apply {
            when(v) {
                commonTitleLayout.backBtn ->
                    requireActivity().finish()
                else ->{}
            }
        }
    }
}
