/*
 * Parses the shape_svg_2 vector drawable with VectorPathParser and checks its viewport, raw path
 * string and the Path built from it.
 */
package com.zalroro.core.pattern;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.custom.vector.VectorPathParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives Path real geometry, so computeBounds returns true bounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorPathParserTest {

    @Test
    public void parsesViewportAndPathOfAShape() throws Exception {
        VectorPathParser.ParsedVector vector = VectorPathParser.parseVector(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.shape_svg_2);

        assertEquals(24f, vector.viewportWidth, 0f);
        assertEquals(24f, vector.viewportHeight, 0f);
        assertEquals("M3,3H21V21H3z", vector.pathData);
        RectF bounds = new RectF();
        vector.path.computeBounds(bounds, true);
        // "M3,3H21V21H3z" traces a square from (3,3) to (21,21), so the exact bounds are 3 to 21
        // on both axes.
        assertEquals(new RectF(3, 3, 21, 21), bounds);
    }
}
