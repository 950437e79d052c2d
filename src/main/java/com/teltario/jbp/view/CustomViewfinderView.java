/*
 * Paints the barcode scanner overlay using the framing rectangle, paint, colours and result bitmap
 * inherited from ViewfinderView. Each onDraw refreshes the rectangle sizes and masks everything
 * outside the frame. It then either draws the captured result bitmap and stops, or draws corner
 * marks and one step of a sweeping line. The line's position survives between frames in laserTop,
 * and each animated frame schedules the next redraw of the frame area.
 */
package com.teltario.jbp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * The scanner's viewfinder (zxing_viewfinder_view of layout barcode_scanner): the area outside the
 * framing rectangle is masked, the rectangle gets corner marks, and a laser line sweeps it from
 * top to bottom. Colours are ViewfinderView's (zxing_viewfinder_mask / zxing_viewfinder_laser).
 */
public class CustomViewfinderView extends ViewfinderView {

    /**
     * About 60 frames a second; at 2 dp per frame the line moves about 250 dp a second.
     */
    private static final long FRAME_DELAY = 16L;

    private final float density;
    /**
     * Starts outside any frame, so the first animated draw puts the line at the frame top.
     */
    private int laserTop = -1;

    public CustomViewfinderView(Context context) {
        this(context, null);
    }

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        // Nothing is drawn until refreshSizes has produced both rectangles.
        if (framingRect == null || previewFramingRect == null) {
            return;
        }
        Rect frame = framingRect;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and bottom strips start one pixel past frame.right and frame.bottom, so the
        // frame's edge pixels stay unmasked.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // With a result bitmap, returning here posts no further redraw, so the sweep stops.
        if (resultBitmap != null) {
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }

        // Corner marks.
        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        paint.setColor(laserColor);
        paint.setAlpha(255);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // Sweeping laser line.
        int step = Math.max(1, (int) (2 * density));
        // With frame.top 100, frame.bottom 400 and step 6, the line runs 100, 106, ..., 394, 400
        // and then wraps to 100.
        if (laserTop < frame.top || laserTop > frame.bottom - step) {
            laserTop = frame.top;
        } else {
            laserTop += step;
        }
        int lineHeight = Math.max(1, (int) (2 * density));
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + lineHeight, paint);

        // Only the frame area is redrawn, which keeps the sweep going while no result is shown.
        postInvalidateDelayed(FRAME_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
