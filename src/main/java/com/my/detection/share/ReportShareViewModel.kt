/*
 * Requests a shareable report link from the detection API, either returning it as-is or rendering
 * it into a QR code bitmap, and downloads a report archive to a local file. Each public request
 * method creates its own MutableResult, returns it at once and fills it later from a coroutine in
 * viewModelScope, so callers must observe the returned object. The last QR bitmap is kept so that
 * release can recycle it.
 */
package com.my.detection.share

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.kunminx.architecture.domain.message.MutableResult
import com.my.detection.net.DetectionApiService
import com.my.rct.net.ApiMsg
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.await
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

class ReportShareViewModel : ViewModel() {
    /**
     * Created on first access and shared by all three requests.
     */
    internal val mApiService: DetectionApiService by lazy {
        ApiServiceManager.getApiService(DetectionApiService::class.java)
    }

    /**
     * Set only by reportShare; overwritten by each successful call.
     */
    private var mQrCodeBitmap: Bitmap? = null

    /**
     * A null capability is sent as an empty string. A thrown exception posts a fixed error
     * message, and a non-successful response posts the server's message.
     */
    fun getUrl(id: Int, capability: String?, linked: Boolean): MutableResult<ApiMsg> {
        val data = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val response = try {
                mApiService.shareReport(id, capability ?: "", linked)
            } catch (e: Exception) {
                Log.e(TAG, "getUrl throw exception: $e")
                null
            }
            if (response == null) {
                data.postValue(ErrorMsg("网络请求失败"))
            } else if (!response.isSuccessful()) {
                data.postValue(ErrorMsg(response.message))
            } else {
                val url = response.data
                data.postValue(SuccessfulMsg(url))
            }
        }
        return data
    }

    /**
     * 获取可分享的检测报告
     * @param   id   报告 Id
     */
    fun reportShare(id: Int, capability: String, linked: Boolean): MutableResult<ApiMsg> {
        // Same request and error handling as getUrl, but the success value is a QR bitmap rather
        // than the URL string.
        val data = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val response = try {
                // 获取分享的 url
                mApiService.shareReport(id, capability, linked)
            } catch (e: Exception) {
                Log.e(TAG, "share throw exception: $e")
                null
            }
            if (response == null) {
                data.postValue(ErrorMsg("网络请求失败"))
            } else if (!response.isSuccessful()) {
                data.postValue(ErrorMsg(response.message))
            } else {
                // 获取 url ，生成二维码
                val url = response.data
                // The bitmap is stored before posting so release can reach it even if no observer
                // ever receives it.
                val qrbitmap = create2DCode(url)
                mQrCodeBitmap = qrbitmap
                data.postValue(SuccessfulMsg(qrbitmap))
            }
        }
        return data
    }

    /**
     * 下载检测报告以及图片的压缩包
     * @param   reportId   报告 Id
     */
    fun downloadZip(reportId: Int, filePath: String): MutableResult<String> {
        val data = MutableResult<String>()
        // Runs on the IO dispatcher because the body is read and written to disk here.
        viewModelScope.launch(Dispatchers.IO) {
            val filePathName = filePath
            val mFile = File(filePathName)

            val result = try {
                val response = mApiService.downloadZip(reportId)
                response?.await()
            } catch (e: Exception) {
                Log.e(TAG, "downloadZip throw exception: $e")
                null
            }
            // Stays false when the request throws, returns null, or the body contains the
            // error-code marker; in those cases an empty string is posted instead of a path.
            var written = false
            val bufferInputStream = result?.source()
            // Buffering the whole body lets the clone be read as text without consuming the bytes
            // written to the file below.
            bufferInputStream?.request(Long.MAX_VALUE) // request the entire body.
            val buffer = bufferInputStream?.buffer
            val charset: Charset = Charset.forName("UTF-8")
            val jsonStr: String? = buffer?.clone()?.readString(charset) // clone() 避免影响原有buffer数据
            // Reads the full buffered body, since only the clone was consumed by readString.
            val responseBody = result?.bytes()
            //判断接口响应是不是业务异常
            if (jsonStr != null && !jsonStr.contains("\"code\":-1")) {
                //没有业务异常，写入文件进行下载
                FileOutputStream(mFile).use { fileOutputStream ->
                    fileOutputStream.write(responseBody!!)
                    fileOutputStream.flush()
                }
                written = true
            }
            //返回压缩包文件地址
            data.postValue(if (written && mFile.exists()) mFile.absolutePath else "")
        }
        return data
    }

    /**
     * 创建二维码
     * @param   content   url
     */
    private fun create2DCode(content: String): Bitmap {
        //生成二维矩阵,编码时指定大小
        val matrix: BitMatrix = MultiFormatWriter().encode(
            content,
            BarcodeFormat.QR_CODE, 500, 500
        )
        // The matrix is requested at 500 by 500.
        val width = matrix.width
        val height = matrix.height
        //二维矩阵转为一维像素数组,也就是一直横着排了
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixels are stored row by row, so with width 500, x=3 and y=2 map to index 1003.
                if (matrix[x, y]) {
                    // As ARGB, these values are opaque black (0xFF000000) for set modules and
                    // opaque white (0xFFFFFFFF) otherwise.
                    pixels[y * width + x] = -0x1000000
                } else {
                    pixels[y * width + x] = -0x1
                }
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals the width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * onCleared does not call this, so the owner must call it to recycle the stored bitmap.
     */
    fun release() {
        mQrCodeBitmap?.recycle()
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "onCleared")
    }

    companion object {
        private const val TAG = "ReportShareViewModel"
    }
}
