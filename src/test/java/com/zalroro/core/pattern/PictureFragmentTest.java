/*
 * Robolectric tests of the picture screen that MainActivity opens. Touching a pattern cell starts
 * a chooser, and a picked image is sent on as a uCrop request. The crop result is then decoded,
 * saved in the files dir as p<cell>.jpg and drawn in that cell. The tests also cover shape choice
 * through a bottom sheet and a confirmed reset. Each test gets a fresh activity from the @Before
 * method. pixel samples what the LockPatternView currently renders, and pickPicture drives the
 * touch, chooser and result steps in that order.
 */
package com.zalroro.core.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lockscreen.pattern.droplets.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zalroro.core.pattern.controller.LockController;

import java.io.File;
import java.io.FileOutputStream;

import locker.android.lockpattern.widget.LockPatternView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which the pixel and bitmap-size
 * checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureFragmentTest {
    private AppCompatActivity activity;
    private ShadowActivity shadowActivity;
    private LockPatternView patternView;

    @Before
    public void openPictureScreen() {
        // Screens.open clicks the button on a set-up MainActivity and idles the main looper, so
        // the picture screen is in place before the view is looked up.
        activity = Screens.open(R.id.picture_button);
        shadowActivity = shadowOf(activity);
        patternView = (LockPatternView) activity.findViewById(R.id.pattern_view);
    }

    /** The colour drawn in the given cell at the given offset from its centre, in cell sizes. */
    private int pixel(int cell, float offset) {
        // Renders the whole view into a new bitmap on each call, so the sample reflects the state
        // at that moment.
        Bitmap bitmap = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(bitmap));
        // The offset is scaled by the icon_size_xlarge dimension, so with a 90 px icon an offset
        // of 0.33 moves about 29.7 px right and down from the centre.
        float size = activity.getResources().getDimensionPixelSize(R.dimen.icon_size_xlarge) * offset;
        // Column is cell % 3 and row is cell / 3, so on a 300x300 bitmap cell 4 samples its centre
        // at (1.5 * 100, 1.5 * 100) = (150, 150) before the offset is added, truncated to int.
        return bitmap.getPixel((int) ((cell % 3 + 0.5f) * bitmap.getWidth() / 3 + size),
                (int) ((cell / 3 + 0.5f) * bitmap.getHeight() / 3 + size));
    }

    private static File writeImage(File file, int color) throws Exception {
        // A 300x150 image filled with one colour, so any sampled pixel of the result should show
        // that colour.
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Touches the cell and answers the chooser with a picture; returns the crop request. */
    private Intent pickPicture(int cell) throws Exception {
        Screens.draw(patternView, cell);
        // Reading the next started intent consumes it, so a later call sees the intent started
        // after this one.
        Intent chooser = shadowActivity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File source = writeImage(new File(activity.getCacheDir(), "source.png"), Color.RED);
        // Answers the chooser with a red PNG in the cache dir, given as a file Uri in the result
        // data.
        shadowActivity.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        // Lets the main looper run the result handling before the crop request is read.
        Screens.idle();
        return shadowActivity.getNextStartedActivityForResult().intent;
    }

    @Test
    public void shapeChosenInTheBottomSheetIsStoredAndDrawn() {
        assertEquals(0, Color.alpha(pixel(0, 0.33f)));
        shadowActivity.clickMenuItem(R.id.action_shape);
        Screens.idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView shapes = (RecyclerView) sheet.findViewById(R.id.recycler_view);
        shapes.measure(0, 0);
        shapes.layout(0, 0, 1000, 1000);
        shapes.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, LockController.getShapeIndex(activity));
        assertNotEquals(0, Color.alpha(pixel(0, 0.33f)));
    }

    @Test
    public void croppedPictureIsSavedWhileTheDialogShowsAndFillsItsCell() throws Exception {
        Intent crop = pickPicture(4);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop is asked for a 1:1 aspect ratio, with the bottom controls shown and free-style
        // cropping on.
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0f);
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0f);
        assertFalse(crop.getBooleanExtra(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, true));
        assertTrue(crop.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false));

        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Plays uCrop's part by writing a red PNG at the output Uri the request named.
        writeImage(new File(output.getPath()), Color.RED);
        shadowActivity.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        Dialog saving = null;
        // Polls up to 50 times, each a 20 ms real sleep plus a 100 ms looper idle, and stops once
        // a dialog has appeared and is no longer showing. If it never closes, the assertions below
        // fail.
        for (int i = 0; i < 50 && (saving == null || saving.isShowing()); i++) {
            Thread.sleep(20);
            Screens.idle();
            saving = ShadowDialog.getLatestDialog();
        }
        TextView savingText = (TextView) saving.findViewById(R.id.percent_tv);
        assertEquals(activity.getString(R.string.processing), savingText.getText().toString());
        assertFalse(saving.isShowing());
        // inJustDecodeBounds reads only the image size and allocates no pixels.
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(activity.getFilesDir(), "p4.jpg").getPath(), saved);
        // The saved width must be positive and no larger than icon_size_xlarge, so the 300 px
        // source must have been scaled down.
        assertTrue(saved.outWidth > 0 && saved.outWidth <= activity.getResources().getDimensionPixelSize(R.dimen.icon_size_xlarge));
        int filled = pixel(4, 0);
        // Loose thresholds allow for JPEG and scaling shifts in the red sample.
        assertTrue(Color.red(filled) > 200 && Color.green(filled) < 50);
    }

    @Test
    public void cancelledPickLetsAnotherCellBePicked() {
        Screens.draw(patternView, 4);
        Intent chooser = shadowActivity.getNextStartedActivityForResult().intent;
        // While the first chooser is still pending, touching another cell starts nothing.
        Screens.draw(patternView, 5);
        assertNull(shadowActivity.getNextStartedActivityForResult());

        // A cancelled result clears the pending pick, after which cell 5 starts a new request.
        shadowActivity.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        Screens.draw(patternView, 5);
        assertNotNull(shadowActivity.getNextStartedActivityForResult());
    }

    @Test
    public void cropErrorShowsAToast() throws Exception {
        Intent crop = pickPicture(2);
        // A uCrop error result must raise the error toast and leave no p2.jpg behind.
        shadowActivity.receiveResult(crop, UCrop.RESULT_ERROR, new Intent());

        assertEquals(activity.getString(R.string.error_image), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(activity.getFilesDir(), "p2.jpg").exists());
    }

    @Test
    public void undecodableCropShowsAToastAndLetsAnotherCellBePicked() throws Exception {
        Intent crop = pickPicture(3);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes text instead of an image at the crop output, so decoding it fails.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write("not a picture".getBytes());
        }
        shadowActivity.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        assertEquals(activity.getString(R.string.error_image), ShadowToast.getTextOfLatestToast());
        // After the failed decode, another cell can still start a pick.
        Screens.draw(patternView, 5);
        assertNotNull(shadowActivity.getNextStartedActivityForResult());
    }

    @Test
    public void resetDeletesAllPicturesAfterConfirm() throws Exception {
        // Writes p0 to p9, ten files, so the reset must also remove p9 besides the nine cell
        // indices 0 to 8.
        for (int i = 0; i <= 9; i++) {
            writeImage(new File(activity.getFilesDir(), "p" + i + ".jpg"), Color.BLUE);
        }
        shadowActivity.clickMenuItem(R.id.action_reset);
        Screens.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        for (int i = 0; i <= 9; i++) {
            assertFalse(new File(activity.getFilesDir(), "p" + i + ".jpg").exists());
        }
        // With the pictures gone, the sampled spot in cell 0 is transparent again.
        assertEquals(0, Color.alpha(pixel(0, 0.33f)));
    }
}
