/*
 * Base fragment that registers itself as its activity's current fragment once its view exists.
 * Every subclass must answer back presses, and each fragment owns a main-thread coroutine scope.
 */
package com.my.rct.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.my.rct.utils.ReflectUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class BaseFragment : Fragment() {

    open val mMainScope: CoroutineScope = MainScope()

    var mViewCreated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a fragment whose view is recreated registers again.
        ReflectUtils.setCurrentFragmentByReflect(requireActivity(), this)
    }

    abstract fun onBackPressed(): Boolean
}
