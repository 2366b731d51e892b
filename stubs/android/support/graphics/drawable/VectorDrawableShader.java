package android.support.graphics.drawable;

import android.graphics.Path;
import android.support.v4.graphics.PathParser;

/**
 * Stand-in for the path helper that the support library does not ship under this name: hands on
 * to the support library's PathParser.
 */
public class VectorDrawableShader {
    public static Path parsePath(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }
}
