package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF viewer library's PDFView, whose renderer is native code that does not run
 * on the JVM. load() reads the file itself, counts its pages and reads the document
 * information strings; instead of the page content it draws a white page with the page label
 * "第 1 / N 页". Only the members the app calls, and the library's getPageCount and getCurrentPage,
 * which tell what it shows.
 *
 * <p>Pages are counted as the "/Type /Page" dictionaries in the file, or from the largest "/Count"
 * when there are none, and the information dictionary is read only if it is stored uncompressed.
 * A file whose page tree sits entirely in compressed object streams therefore reports an error.
 * Loading runs on the calling thread, so the listeners have been called when load() returns.
 *
 * <p>A vertical swipe over more than a quarter of the view's height turns one page (up: next,
 * down: previous) and calls onPageChange, as scrolling through pages does in the library.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern INFO = Pattern.compile("/Info\\s+(\\d+)\\s+(\\d+)\\s+R");
    private static final String[] META_KEYS = {"Title", "Author", "Subject", "Keywords", "Creator",
            "Producer", "CreationDate", "ModDate"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageCount;
    private int mCurrentPage;
    private float mSpacingPx;
    private PdfDocument.Meta mDocumentMeta;
    private OnPageChangeListener mOnPageChange;
    private float mDownY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Null until a document has loaded.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return mDocumentMeta;
    }

    /**
     * 0 until a document has loaded.
     */
    public int getPageCount() {
        return mPageCount;
    }

    /**
     * 0-based.
     */
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageCount == 0) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = mDownY - event.getY();
            int page = Math.abs(dy) * 4 <= getHeight() ? mCurrentPage
                    : Math.max(0, Math.min(mPageCount - 1, mCurrentPage + (dy > 0 ? 1 : -1)));
            if (page != mCurrentPage) {
                mCurrentPage = page;
                invalidate();
                if (mOnPageChange != null) mOnPageChange.onPageChanged(page, mPageCount);
            }
        }
        return true;
    }

    /**
     * Collects the options for one file; nothing is read until load().
     */
    public class Configurator {
        private final File mFile;
        private int mDefaultPage;
        private int mSpacingDp;
        private OnPageChangeListener mOnPageChange;
        private OnLoadCompleteListener mOnLoad;
        private OnPageErrorListener mOnPageError;

        private Configurator(File file) {
            mFile = file;
        }

        /**
         * 0-based; kept within the document's pages.
         */
        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChange = listener;
            return this;
        }

        /**
         * Accepted and ignored: no page content is rendered.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoad = listener;
            return this;
        }

        /**
         * Accepted and ignored: the page label is drawn by the view itself.
         */
        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        /**
         * The gap, in dp, left around the drawn page.
         */
        public Configurator spacing(int spacingDp) {
            mSpacingDp = spacingDp;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            mOnPageError = listener;
            return this;
        }

        /**
         * Reads the file, then calls onLoad with the page count and onPageChange with the
         * default page. A missing, unreadable or non-PDF file calls onPageError(0, exception)
         * instead and leaves the view empty.
         */
        public void load() {
            mPageCount = 0;
            mDocumentMeta = null;
            PDFView.this.mOnPageChange = mOnPageChange;
            mSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpacingDp,
                    getResources().getDisplayMetrics());
            String text;
            int pageCount;
            try {
                text = read(mFile);
                pageCount = countPages(text);
            } catch (IOException | RuntimeException e) {
                // RuntimeException covers files too large for one array and absurd page counts.
                invalidate();
                if (mOnPageError != null) mOnPageError.onPageError(0, e);
                return;
            }
            mPageCount = pageCount;
            mCurrentPage = Math.max(0, Math.min(mDefaultPage, pageCount - 1));
            mDocumentMeta = readMeta(text);
            invalidate();
            if (mOnLoad != null) mOnLoad.loadComplete(pageCount);
            if (mOnPageChange != null) mOnPageChange.onPageChanged(mCurrentPage, pageCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount == 0) return;
        canvas.drawColor(Color.LTGRAY);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mSpacingPx, mSpacingPx, getWidth() - mSpacingPx, getHeight() - mSpacingPx,
                mPaint);
        mPaint.setColor(Color.BLACK);
        String label = String.format(Locale.ROOT, "第 %d / %d 页", mCurrentPage + 1, mPageCount);
        canvas.drawText(label, getWidth() / 2f,
                (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
    }

    /**
     * The whole file, one char per byte.
     */
    private static String read(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) throw new IOException("Not a PDF file: " + file);
        return text;
    }

    private static int countPages(String text) throws IOException {
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) pages++;
        if (pages == 0) {
            // The page dictionaries may sit in compressed object streams; the page tree root's
            // /Count, the largest one, still gives the total if it is stored plainly.
            Matcher count = COUNT.matcher(text);
            while (count.find()) pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        if (pages == 0) throw new IOException("No pages found");
        return pages;
    }

    /**
     * The strings of the document information dictionary named by the last trailer, each empty
     * when missing or unreadable.
     */
    private static PdfDocument.Meta readMeta(String text) {
        String[] values = new String[META_KEYS.length];
        String info = "";
        Matcher ref = INFO.matcher(text);
        String object = null;
        while (ref.find()) object = ref.group(1) + "\\s+" + ref.group(2) + "\\s+obj\\b";
        if (object != null) {
            // A later definition of the same object replaces earlier ones.
            Matcher start = Pattern.compile("(?<![0-9])" + object).matcher(text);
            int from = -1;
            while (start.find()) from = start.end();
            if (from >= 0) {
                int to = text.indexOf("endobj", from);
                info = text.substring(from, to < 0 ? text.length() : to);
            }
        }
        for (int i = 0; i < META_KEYS.length; i++) {
            Matcher key = Pattern.compile("/" + META_KEYS[i] + "\\s*([(<])").matcher(info);
            values[i] = key.find() ? pdfString(info, key.start(1)) : "";
        }
        return new PdfDocument.Meta(values[0], values[1], values[2], values[3], values[4],
                values[5], values[6], values[7]);
    }

    /**
     * Decodes the literal "(...)" or hex "<...>" string starting at i: UTF-16 when it starts with
     * the byte order mark, UTF-8 when it starts with the UTF-8 one, otherwise one char per byte.
     */
    private static String pdfString(String s, int i) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = s.length();
        if (s.charAt(i) == '<') {
            int high = -1;
            for (i++; i < n && s.charAt(i) != '>'; i++) {
                int digit = Character.digit(s.charAt(i), 16);
                if (digit < 0) {
                    if (s.charAt(i) == '<') return ""; // a dictionary, not a string
                    continue;
                }
                if (high < 0) {
                    high = digit;
                } else {
                    out.write(high << 4 | digit);
                    high = -1;
                }
            }
            if (high >= 0) out.write(high << 4);
        } else {
            int depth = 1;
            for (i++; i < n; ) {
                char c = s.charAt(i++);
                if (c == '\\' && i < n) {
                    char e = s.charAt(i++);
                    if (e == 'n') out.write('\n');
                    else if (e == 'r') out.write('\r');
                    else if (e == 't') out.write('\t');
                    else if (e == 'b') out.write('\b');
                    else if (e == 'f') out.write('\f');
                    else if (e == '\r') {
                        if (i < n && s.charAt(i) == '\n') i++; // line continuation
                    } else if (e >= '0' && e <= '7') {
                        int value = e - '0';
                        // Up to three octal digits in all.
                        for (int k = 0; k < 2 && i < n && s.charAt(i) >= '0'
                                && s.charAt(i) <= '7'; k++) {
                            value = value * 8 + s.charAt(i++) - '0';
                        }
                        out.write(value & 0xff);
                    } else if (e != '\n') {
                        out.write(e);
                    }
                } else if (c == '(') {
                    depth++;
                    out.write(c);
                } else if (c == ')') {
                    if (--depth == 0) break;
                    out.write(c);
                } else {
                    out.write(c);
                }
            }
        }
        byte[] b = out.toByteArray();
        if (b.length >= 2 && (b[0] & 0xff) == 0xfe && (b[1] & 0xff) == 0xff) {
            return new String(b, 2, b.length - 2, StandardCharsets.UTF_16BE);
        }
        if (b.length >= 3 && (b[0] & 0xff) == 0xef && (b[1] & 0xff) == 0xbb
                && (b[2] & 0xff) == 0xbf) {
            return new String(b, 3, b.length - 3, StandardCharsets.UTF_8);
        }
        return new String(b, StandardCharsets.ISO_8859_1);
    }
}
