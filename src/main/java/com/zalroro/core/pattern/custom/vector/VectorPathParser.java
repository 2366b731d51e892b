/*
 * Reads a vector drawable's XML resource with a pull parser and returns its viewport size, its
 * path data string and a Path built from that string. parseVector skips to the root start tag,
 * then walks every event until the root's closing tag or the end of the document. Along the way it
 * copies attributes from vector and path elements into one ParsedVector. The Path is built only
 * after the walk, from whatever path data was collected.
 */
package com.zalroro.core.pattern.custom.vector;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Path;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.PathParser;

import com.lockscreen.pattern.droplets.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p> Reads the path data and the viewport size of a vector drawable from its xml. </p>
 */
public class VectorPathParser {

	/**
	 * Tag names compared with parser.getName() for each start tag met during the walk.
	 */
	private static final String TAG_VECTOR = "vector";
	private static final String TAG_PATH = "path";

	/** The vector xml resources of app. */
	public static int[] shapeResIds = new int[]{
			R.drawable.ic_circle_24dp,
			R.drawable.shape_svg_2,
			R.drawable.shape_svg_3,
			R.drawable.shape_svg_4,
			R.drawable.shape_svg_8,
			R.drawable.shape_svg_9,
			R.drawable.shape_svg_10,
			R.drawable.shape_svg_11,
			R.drawable.shape_svg_13,
			R.drawable.shape_svg_14,
			R.drawable.shape_svg_15,
			R.drawable.shape_svg_16,
			R.drawable.shape_svg_17,
			R.drawable.shape_svg_18,
			R.drawable.shape_svg_19,
			R.drawable.shape_svg_24,
			R.drawable.shape_svg_25};

	public static int loadCount = 0;

	/**
	 * Parses the viewport size and the path data of the given vector drawable resource
	 * and builds the path from the path data.
	 */
	public static ParsedVector parseVector(Resources res, @DrawableRes int vectorResId)
			throws XmlPullParserException, IOException {
		// The parser is closed in the finally block, so it is released on return and on exception
		// alike.
		XmlResourceParser parser = res.getXml(vectorResId);
		try {
			int type;
			// The empty body skips prolog events such as the document start, leaving the parser on
			// the root start tag or at the end of the document.
			while ((type = parser.next()) != XmlPullParser.START_TAG
					&& type != XmlPullParser.END_DOCUMENT) {
			}

			ParsedVector parsedVector = new ParsedVector();

			type = parser.getEventType();
			// Set one level deeper than the root, so the loop stops at the root's own end tag and
			// not at the end tag of a child element.
			int outerDepth = parser.getDepth() + 1;
			// The root's first attribute supplies the namespace used for every later attribute
			// lookup.
			String ns = parser.getAttributeNamespace(0);
			do {
				if (type == XmlPullParser.END_DOCUMENT
						|| (parser.getDepth() < outerDepth
						&& type == XmlPullParser.END_TAG)) {
					break;
				}
				switch (type) {
					case XmlPullParser.START_TAG:
						final String tagName = parser.getName();
						switch (tagName) {
							case TAG_VECTOR:
								// A missing viewportWidth or viewportHeight attribute is stored as
								// -1.
								parsedVector.viewportWidth = parser.getAttributeFloatValue(ns,
										"viewportWidth", -1);
								parsedVector.viewportHeight = parser.getAttributeFloatValue(ns,
										"viewportHeight", -1);
								break;
							case TAG_PATH:
								// Each path element overwrites pathData, so a drawable with
								// several paths keeps only the last one.
								parsedVector.pathData = parser.getAttributeValue(ns, "pathData");
								break;
						}
						break;
				}
				type = parser.next();
			} while (true);

			// Runs once after the walk, so the Path always matches the final stored pathData.
			parsedVector.path = PathParser.createPathFromPathData(parsedVector.pathData);

			return parsedVector;
		} finally {
			parser.close();
		}
	}

	/**
	 * Result holder; the three-argument constructor leaves path null.
	 */
	public static class ParsedVector {
		public float viewportHeight;
		public float viewportWidth;
		public String pathData;
		public Path path;

		public ParsedVector() {

		}

		public ParsedVector(String pathData, float viewportWidth, float viewportHeight) {
			this.pathData = pathData;
			this.viewportWidth = viewportWidth;
			this.viewportHeight = viewportHeight;
		}
	}

}
