/*
 * Hosts the navigation graph and runs the start-up checks. It exits when the device lacks
 * Bluetooth Low Energy. For the G500 flavor on a first launch, it shows a privacy-policy dialog;
 * agreeing records the launch and may lead to a runtime permission request. Results of that
 * request arrive in onRequestPermissionsResult, which warns if anything was denied. Back presses
 * go to mCurrentFragment first.
 */
package com.my.usedcar

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.customview.widget.Openable
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.my.rct.base.BaseActivity
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.utils.MMKVUtils
import com.my.rct.utils.MaterialDialogsUtils
import com.my.usedcar.databinding.ActivityMainBinding
import com.my.usedcar.protection.PrivacyPolicyDialogFragment

class MainActivity : BaseActivity() {

    /**
     * Cleared and refilled on each hasPermission call with the entries of mPermissions that are
     * not yet granted.
     */
    private val mPermissionList: ArrayList<String> = ArrayList()

    /**
     * Not private because ProtectionPolicyListener also passes it to requestPermissions.
     */
    val mPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)

    private lateinit var mCurrentFragment: BaseFragment

    companion object {
        //申请权限的请求码
        const val REQUEST_CODE = 1
    }

    private val mBinding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        NavigationUI.navigateUp(findNavController(R.id.nav_host_fragment), null as Openable?)

        //判断是否支持低功耗蓝牙
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // The dialog's only button finishes the activity and then ends the process, so the app
            // does not continue on such a device.
            MaterialDialogsUtils.showNeutralDialog(this, "提示", "当前手机不支持低功耗蓝牙", "确定",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        this.finish()
                        System.exit(0)
                    })
        } else {
            isG1000()
            // The privacy dialog appears only for the G500 flavor and only while the stored
            // firstLaunchAppTag is not 1. After the user agrees, later launches skip it.
            if (FlavorManager.flavor == "G500" && MMKVUtils.decodeInt("firstLaunchAppTag") != 1) {
                val policyFragment = PrivacyPolicyDialogFragment(object : PrivacyPolicyDialogFragment.OnPolicyDialogClickListener {
                    override fun onAgreeBtnClick(dialog: PrivacyPolicyDialogFragment) {
                        MMKVUtils.encodeInt("firstLaunchAppTag", 1) //点击同意后 标记当前版本APP已启动过
                        dialog.dismiss()
                        //启动之后判断是否有权限
                        if (!isG1000() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Reached only when isG1000() returns false and the device runs API 23
                            // or later, where runtime permissions apply. An explanation dialog
                            // comes before the system prompt; cancelling it shows a warning
                            // instead of requesting.
                            if (!hasPermission()) {
                                //没权限去申请
                                MaterialDialogsUtils.showConfirmDialog(this@MainActivity, "提示",
                                        "为了向您提供车辆检测服务，需要访问您的位置信息和文件", "确定", DialogInterface.OnClickListener { dialog, which ->
                                    //申请权限
                                    ActivityCompat.requestPermissions(this@MainActivity, mPermissions,
                                            REQUEST_CODE)
                                }, "取消", DialogInterface.OnClickListener { dialog, which ->
                                    dialog.dismiss()
                                    MaterialDialogsUtils.showNeutralDialog(this@MainActivity, "提示", "所需权限未授予，部分功能将无法正常使用", "确定",
                                            DialogInterface.OnClickListener { dialog, which ->
                                                dialog.dismiss()
                                            })
                                })
                            }
                        }
                    }

                    // Declining the policy closes the activity and ends the process with status
                    // -1.
                    override fun onDisagreeBtnClick(dialog: PrivacyPolicyDialogFragment) {
                        this@MainActivity.finish()
                        System.exit(-1)
                    }

                })
                policyFragment.show(supportFragmentManager, PrivacyPolicyDialogFragment::class.java.simpleName)
            }
        }
    }


    override fun onBackPressed() {
        // The current fragment gets the first chance at back; the default activity behaviour runs
        // only when it returns false.
        val flag = mCurrentFragment.onBackPressed()
        if (!flag) {
            super.onBackPressed()
        }
    }


    /**
     * 申请权限回调函数
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //请求码判断
        if (requestCode == REQUEST_CODE) {
            // Counts denied results. For example, [GRANTED, DENIED] gives 1 and shows the warning.
            // An empty array, as when the request is interrupted, gives 0 and shows nothing.
            var notAllAuth = 0
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    notAllAuth++
                }
            }
            if (notAllAuth != 0) {
                //没有完全授权，提示正常使用功能
                MaterialDialogsUtils.showNeutralDialog(this, "提示", "所需权限未授予，部分功能将无法正常使用", "确定",
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
            }
        }
    }

    /**
     * 检查是否有权限
     */
    fun hasPermission(): Boolean {
        //每次都清空权限
        mPermissionList.clear()
        for (p in mPermissions) {
            val permissionGrant = ActivityCompat.checkSelfPermission(this, p)
            if (permissionGrant != PackageManager.PERMISSION_GRANTED) mPermissionList.add(p) //将当前未授予的权限添加至List里面
        }
        // True only when every entry of mPermissions is granted; otherwise the list holds the
        // missing ones.
        return mPermissionList.isEmpty()
    }
}
