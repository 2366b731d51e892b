/*
 * Gives each of the nine cells a bitmap: the shape picked by LockController.getShapeIndex, parsed
 * from a vector resource and scaled to the cell size, filled with a picture from the app's files
 * directory or with a flat colour. The scaled path is kept in shapePath and reused by every
 * reloadImage, so reloadShape must run before any image is drawn, which the constructor ensures.
 * With a ShapeSelectListener set, touching a cell reports its index instead of building a pattern.
 */
package com.zalroro.core.pattern.controller.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.PasscodeController;
import com.zalroro.core.pattern.custom.vector.VectorPathParser;
import com.zalroro.core.pattern.util.BitmapLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The passcode controller that draws each cell as the chosen shape, filled with the cell's picture
 * (files/p<index>.jpg) or, without one, a plain colour.
 */
public class ShapePasscodeController extends PasscodeController {
    private static final int CELL_COUNT = 9;
    private static final int EMPTY_CELL_COLOR = 0xFF90A4AE;
    private final Context context;
    /**
     * Side of each cell bitmap in pixels; both the shape and the pictures are scaled to it.
     */
    private final int cellSize;
    private Path shapePath;
    private ShapeSelectListener shapeSelectListener;

    public ShapePasscodeController(View root) {
        super(root);
        context = root.getContext();
        cellSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_xlarge);
        reloadShape();
    }

    /** With a listener set, a touched cell is reported by its index and the pattern is cleared. */
    public void setShapeSelectListener(ShapeSelectListener shapeSelectListener) {
        this.shapeSelectListener = shapeSelectListener;
    }

    /** Reads the chosen shape, scales it from its viewport to the cell size and redraws all cells. */
    public void reloadShape() {
        int resId = VectorPathParser.shapeResIds[LockController.getShapeIndex(context)];
        VectorPathParser.ParsedVector vector;
        try {
            vector = VectorPathParser.parseVector(context.getResources(), resId);
        } catch (XmlPullParserException | IOException e) {
            // An unparsable shape resource is rethrown unchecked, so callers need not handle
            // parsing errors.
            throw new IllegalStateException(e);
        }
        Matrix scale = new Matrix();
        // Separate x and y factors stretch the viewport onto the square cell; a 24x24 viewport and
        // a 96 px cell give a factor of 4 on both axes.
        scale.setScale(cellSize / vector.viewportWidth, cellSize / vector.viewportHeight);
        shapePath = new Path();
        vector.path.transform(scale, shapePath);
        resetImages();
    }

    public void resetImages() {
        for (int i = 0; i < CELL_COUNT; i++) {
            reloadImage(i);
        }
    }

    public void reloadImage(int index) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        File file = new File(context.getFilesDir(), "p" + index + ".jpg");
        // A missing file and one BitmapLoader can't decode both leave image null, and the cell
        // falls back to EMPTY_CELL_COLOR.
        Bitmap image = file.isFile() ? new BitmapLoader(context).loadBitmap(file.getPath(), cellSize) : null;
        if (image == null) {
            paint.setColor(EMPTY_CELL_COLOR);
        } else {
            BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix scale = new Matrix();
            // Stretches the decoded picture to exactly cellSize on each side: a 200x100 file with
            // a 100 px cell decodes at 100x50 and is scaled by 1 and 2.
            scale.setScale(cellSize / (float) image.getWidth(), cellSize / (float) image.getHeight());
            shader.setLocalMatrix(scale);
            paint.setShader(shader);
        }
        // A new bitmap for every call; drawing the path clips the picture to the shape and leaves
        // the rest transparent.
        Bitmap cell = Bitmap.createBitmap(cellSize, cellSize, Bitmap.Config.ARGB_8888);
        new Canvas(cell).drawPath(shapePath, paint);
        patternView.setCellBitmap(index, cell);
    }

    @Override
    public void release() {
        super.release();
        shapeSelectListener = null;
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        if (shapeSelectListener != null) {
            LockPatternView.Cell cell = pattern.get(pattern.size() - 1);
            // Uses the same row * 3 + column index as the file names and setCellBitmap, so row 2,
            // column 1 gives 7; clearing at once keeps the view from drawing a line between picks.
            shapeSelectListener.onShapeSelected(cell.row * 3 + cell.column);
            patternView.clearPattern();
        }
    }

    public interface ShapeSelectListener {
        void onShapeSelected(int index);
    }
}
