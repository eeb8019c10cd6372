/*
 * Decodes a QR code from an image: either the URI given as the intent's data at start, or one the
 * user picks through ACTION_GET_CONTENT. Both paths meet in decode(Uri), which reads the stream
 * into a bitmap and hands it to decode(Bitmap). If text is found it is returned under the "data"
 * extra and the screen closes. Any failure shows one toast and leaves the screen open.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.IOException

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp

import kotlinx.android.synthetic.main.activity_common_scan.*

/**
 * 扫码：没有相机时从图片识别二维码（启动时 data 给出的图片，或从相册选取），
 * 结果以 setResult(333, data) 交回。
 */
class CommonScanActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_common_scan)
    }

    override fun initData() {
        ivBack.setOnClickListener { finish() }
        tvPick.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)
        }
        intent.data?.let { decode(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == PICK && resultCode == RESULT_OK && uri != null) decode(uri)
    }

    private fun decode(uri: Uri) {
        val code = try {
            // Several cases end as code == null here: a null stream, a stream that isn't a
            // decodable image, an IOException, or no QR code found.
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { decode(it) }
        } catch (e: IOException) {
            null
        }
        if (code == null) {
            toastMsg("未识别到二维码")
            return
        }
        setResult(333, Intent().putExtra("data", code))
        finish()
    }

    private fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels fills packed ARGB ints row by row with a stride equal to the width, which is
        // the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }

    companion object {
        private const val PICK = 1
    }
}
