/*
 * Hosts a detection run: it loads the run's context and capability settings from the launching
 * intent into a shared DetectionViewModel, then shows the navigation layout. When the activity
 * stops during an unfinished run, it starts FloatingProgressService with that context. It stops
 * the service again each time it comes back to the foreground.
 */
package com.my.detection

import android.content.Intent
import android.os.Bundle
import androidx.customview.widget.Openable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.my.detection.databinding.ActivityDetectionCommonBinding
import com.my.detection.progress.DetectionViewModel
import com.my.rct.base.BaseActivity
import com.my.rct.base.BaseFragment
import com.my.rct.utils.ApplicationViewModelFactory
import sdk.lib.module.DetectionContext
import sdk.lib.module.DetectionProgress

class DetectionCommonHostActivity : BaseActivity() {
    private val mBinding: ActivityDetectionCommonBinding by lazy {
        ActivityDetectionCommonBinding.inflate(
            layoutInflater
        )
    }
    private val mDetectionViewModel: DetectionViewModel by lazy {
        ViewModelProvider(this, ApplicationViewModelFactory(application)).get(
            DetectionViewModel::class.java
        )
    }

    private lateinit var mCurrentFragment: BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detectionContextTag extra is required, because the !! throws when it is absent,
        // before any layout is set.
        mDetectionViewModel.mDetectionContext =
            intent.getParcelableExtra<DetectionContext>("detectionContextTag")!!
        mDetectionViewModel.mCapability =
            intent.getStringExtra("detection_capability_tag") ?: "SRS,DIAG,VIN,ODO,BMS,O2,ECU"
        mDetectionViewModel.mFullCapability = intent.getBooleanExtra("full_capability_tag",true)
        // The config is built only after the capability values are stored, and linkedFlag mirrors
        // full capability as 1 or 0.
        mDetectionViewModel.mDetectionContext.detectionConfig = mDetectionViewModel.initDetectionConfig()
        mDetectionViewModel.mDetectionContext.linkedFlag = if (mDetectionViewModel.mFullCapability) 1 else 0

        setContentView(mBinding.root)
        // findNavController needs nav_host_fragment from the inflated layout, so this call must
        // come after setContentView.
        NavigationUI.navigateUp(
            findNavController(R.id.nav_host_fragment),
            null as Openable?
        )
    }



    /**
     * A run left in the background keeps a floating progress whose click brings it back.
     */
    override fun onStop() {
        super.onStop()
        val progress = mDetectionViewModel.mDetectionContext.detectionProgress
        // No overlay is started if the activity is finishing, if there is no progress, or if the
        // run is in STATE_DONE or STATE_END.
        if (!isFinishing && progress != null && progress.state != DetectionProgress.STATE_DONE && progress.state != DetectionProgress.STATE_END) {
            startService(Intent(this, FloatingProgressService::class.java).putExtra("detectionContextTag", mDetectionViewModel.mDetectionContext))
        }
    }

    override fun onStart() {
        super.onStart()
        stopService(Intent(this, FloatingProgressService::class.java))
    }

    override fun onBackPressed() {
        // mCurrentFragment must be assigned before the first back press, and a true result means
        // the fragment consumed it.
        val backPressed = mCurrentFragment.onBackPressed()
        if (backPressed) {
            return
        } else {
            super.onBackPressed()
        }
    }
}
