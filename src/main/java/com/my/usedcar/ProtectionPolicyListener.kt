/*
 * Handles the buttons of ProtectionInPolicyDialogFragment for MainActivity, repeating the
 * activity's own privacy-dialog flow. Agreeing stores firstLaunchAppTag as 1, dismisses the dialog
 * and may ask for permissions through the activity. Declining closes the activity and ends the
 * process.
 */
package com.my.usedcar

import android.content.DialogInterface
import android.os.Build
import androidx.core.app.ActivityCompat
import com.my.rct.utils.MMKVUtils
import com.my.rct.utils.MaterialDialogsUtils
import com.my.usedcar.protection.ProtectionInPolicyDialogFragment

class ProtectionPolicyListener(private val activity: MainActivity) : ProtectionInPolicyDialogFragment.OnPolicyDialogClickListener {
    override fun onDisagreeBtnClick(dialog: ProtectionInPolicyDialogFragment) {
        activity.finish()
        System.exit(-1)
    }

    override fun onAgreeBtnClick(dialog: ProtectionInPolicyDialogFragment) {
        MMKVUtils.encodeInt("firstLaunchAppTag", 1) //点击同意后 标记当前版本APP已启动过
        dialog.dismiss()
        //启动之后判断是否有权限
        if (!activity.isG1000() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reached only when activity.isG1000() returns false on API 23 or later. Because the
            // activity and MainActivity.REQUEST_CODE are passed to requestPermissions, the result
            // arrives in MainActivity.onRequestPermissionsResult.
            if (!activity.hasPermission()) {
                //没权限去申请
                MaterialDialogsUtils.showConfirmDialog(activity, "提示",
                        "为了向您提供车辆检测服务，需要访问您的位置信息和文件", "确定", DialogInterface.OnClickListener { dialog, which ->
                    //申请权限
                    ActivityCompat.requestPermissions(activity, activity.mPermissions,
                            MainActivity.REQUEST_CODE)
                }, "取消", DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    MaterialDialogsUtils.showNeutralDialog(activity, "提示", "所需权限未授予，部分功能将无法正常使用", "确定",
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                            })
                })
            }
        }
    }
}
