/*
 * Shows the user-information screen under a titled header. Its back button and the system back key
 * pop the back stack. Tapping the username row navigates to the username-editing screen through a
 * navigation action.
 */
package com.my.settings.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.settings.R
import com.my.settings.databinding.FragmentUserInfoBinding

class UserInfoFragment : BaseFragment(), View.OnClickListener {

    private val mBinding: FragmentUserInfoBinding by lazy {
        FragmentUserInfoBinding.inflate(layoutInflater)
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
        mBinding.commonTitleLayout.titleTv.text = "用户信息"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        // This fragment is the listener for both views, so onClick tells them apart by comparing
        // the clicked view with each binding field.
        mBinding.userNameLayout.setOnClickListener(this)
    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        } else if (v == mBinding.userNameLayout) {
            // The action id must be declared for this destination in the navigation graph, or
            // navigate throws IllegalArgumentException.
            findNavController().navigate(R.id.action_userInfoFragment_to_modifyUserNameFragment)
        }
    }
}
