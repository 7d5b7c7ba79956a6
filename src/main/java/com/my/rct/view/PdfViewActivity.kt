/*
 * Displays a PDF file whose path comes in the launching intent, using the pdfviewer library's
 * PdfView from the view binding. onCreate sets the content view and starts loading. The view then
 * calls back into this activity on page changes, when loading completes (where the document
 * metadata is logged) and on page errors.
 */
package com.my.rct.view

import android.os.Bundle
import android.util.Log
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.my.base.databinding.PdfViewActivityBinding
import com.my.rct.base.BaseActivity
import com.shockwave.pdfium.PdfDocument
import java.io.File

class PdfViewActivity : BaseActivity(),
    OnPageChangeListener,
    OnLoadCompleteListener,
    OnPageErrorListener {
    companion object {
        private const val TAG = "PdfViewActivity"
    }
    /**
     * The last page reported by the viewer. It is read only as the starting page when loading, so
     * it matters only if initView runs again.
     */
    private var mPageNumber = 0
    private val mBinding by lazy {
        PdfViewActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * The pdfPath extra must be present. It is read on first use in initView, and a missing extra
     * throws NullPointerException there.
     */
    private val mPath by lazy {
        intent.getStringExtra("pdfPath")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        // Pages are separated by a spacing of 10, a draggable scroll handle is attached, and
        // annotations are rendered along with the page content.
        mBinding.pdfView.fromFile(File(mPath))
            .defaultPage(mPageNumber)
            .onPageChange(this)
            .enableAnnotationRendering(true)
            .onLoad(this)
            .scrollHandle(DefaultScrollHandle(this))
            .spacing(10)
            .onPageError(this)
            .load()
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        mPageNumber = page
    }

    override fun loadComplete(nbPages: Int) {
        val meta: PdfDocument.Meta = mBinding.pdfView.documentMeta
        Log.d(
            TAG,
            "title: ${meta.title} ;author: ${meta.author} ;subject: ${meta.subject} ;" +
                    "keywords: ${meta.keywords} ;creator: ${meta.creator} ;" +
                    "producer: ${meta.producer} ;creationDate: ${meta.creationDate} ;modDate: ${meta.modDate}"
        )
    }

    override fun onPageError(page: Int, t: Throwable?) {

    }
}
