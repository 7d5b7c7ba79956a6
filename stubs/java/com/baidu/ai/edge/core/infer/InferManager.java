package com.baidu.ai.edge.core.infer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.baidu.ai.edge.core.base.BaseException;
import com.baidu.ai.edge.core.ocr.OcrInterface;
import com.baidu.ai.edge.core.ocr.OcrResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the EasyEdge OCR engine, which isn't served: it loads no model and recognizes
 * nothing by sight. It reads text that was written into the picture's pixels instead, so what it
 * returns comes from the picture alone, and a test can feed the camera screen a picture with
 * known text.
 *
 * How text is written into a picture: row y holds text line y. The pixel at (x, y) holds the
 * line's x-th character in its green and blue bytes (green the high byte, blue the low one), so
 * 0xFF000000 | 'L' is an L. A line ends at the first pixel whose green and blue are both 0 (black
 * or transparent) or at the end of the row; a row starting with such a pixel holds no line. The
 * red byte is doubt: a line's confidence is 1 - red / 255 averaged over its characters, so
 * 0xFF000000 | c reads with confidence 1, and lines below the confidence asked for are left out.
 * Each line comes back with its row as label index and the box (0, y) to (length, y + 1) as
 * points.
 *
 * Example: a picture with one line of text, handed to the camera screen the way the camera hands
 * over a picture (PNG keeps the pixels exact, in either of Robolectric's graphics modes):
 * <pre>
 * String text = "LSVAM4187C2184847";
 * Bitmap picture = Bitmap.createBitmap(32, 4, Bitmap.Config.ARGB_8888);
 * for (int x = 0; x &lt; text.length(); x++) picture.setPixel(x, 2, 0xFF000000 | text.charAt(x));
 * ByteArrayOutputStream png = new ByteArrayOutputStream();
 * picture.compress(Bitmap.CompressFormat.PNG, 100, png);
 * PreviewView previewView = activity.findViewById(R.id.preview_view);
 * previewView.onPictureTaken(png.toByteArray(), null);
 * </pre>
 */
public class InferManager implements OcrInterface {

    /**
     * @param serialNum licence serial of the real engine; the stand-in checks none
     */
    public InferManager(Context context, InferConfig config, String serialNum) throws BaseException {
    }

    @Override
    public List<OcrResultModel> ocr(Bitmap bitmap, float confidence) throws BaseException {
        List<OcrResultModel> results = new ArrayList<>();
        int width = bitmap.getWidth();
        int[] row = new int[width];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            StringBuilder line = new StringBuilder();
            float doubt = 0;
            for (int x = 0; x < width && (row[x] & 0xFFFF) != 0; x++) {
                line.append((char) (row[x] & 0xFFFF));
                doubt += ((row[x] >> 16) & 0xFF) / 255f;
            }
            if (line.length() == 0) {
                continue;
            }
            float lineConfidence = 1 - doubt / line.length();
            if (lineConfidence < confidence) {
                continue;
            }
            List<Point> points = new ArrayList<>();
            points.add(new Point(0, y));
            points.add(new Point(line.length(), y));
            points.add(new Point(line.length(), y + 1));
            points.add(new Point(0, y + 1));
            results.add(new OcrResultModel(line.toString(), y, lineConfidence, points));
        }
        return results;
    }

    @Override
    public void destroy() throws BaseException {
    }
}
