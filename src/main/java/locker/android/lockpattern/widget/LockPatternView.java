/*
 * Tracks one touch gesture as an ordered list of distinct cells, adding any cell whose elliptical
 * hit area the finger passes through, including points from the move history. It calls
 * onPatternCellAdded after each new cell and onPatternDetected once on lift, always passing a copy
 * of the list. onDraw paints the connecting lines first, then each cell's bitmap or dot on top.
 */
package locker.android.lockpattern.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of cells on which a pattern is drawn by touch. A cell joins the pattern once, when
 * the finger comes within a radius of its centre. Each cell shows a dot, or its bitmap when one is
 * set.
 */
public class LockPatternView extends View {
	private static final int SIZE = 3;
	/** The part of a cell's width and height, around its centre, that picks the cell. */
	private static final float HIT_RADIUS_FACTOR = 0.35f;

	/**
	 * Ordered cells of the current gesture; it holds no duplicates because addCellAt checks
	 * contains first.
	 */
	private final List<Cell> pattern = new ArrayList<>();
	/**
	 * Indexed row * SIZE + column; a null entry draws the default dot.
	 */
	private final Bitmap[] cellBitmaps = new Bitmap[SIZE * SIZE];
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener onPatternListener;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint.setColor(Color.GRAY);
		pathPaint.setColor(Color.CYAN);
		pathPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public List<Cell> getPattern() {
		// A copy, so a listener can keep or walk it while the view clears or extends its own list.
		return new ArrayList<>(pattern);
	}

	public void clearPattern() {
		pattern.clear();
		invalidate();
	}

	/** Shows the bitmap in place of the dot of cell index (row * 3 + column); null shows the dot. */
	public void setCellBitmap(int index, Bitmap bitmap) {
		cellBitmaps[index] = bitmap;
		invalidate();
	}

	private float cellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
	}

	private float centerX(int column) {
		return getPaddingLeft() + (column + 0.5f) * cellWidth();
	}

	private float centerY(int row) {
		return getPaddingTop() + (row + 0.5f) * cellHeight();
	}

	/** The cell whose centre is within the hit radius of the point, or null. */
	private Cell cellAt(float x, float y) {
		float radiusX = cellWidth() * HIT_RADIUS_FACTOR;
		float radiusY = cellHeight() * HIT_RADIUS_FACTOR;
		// The factor is below 0.5, so the ellipses never overlap, at most one cell matches and the
		// scan order doesn't matter.
		for (int row = 0; row < SIZE; row++) {
			for (int column = 0; column < SIZE; column++) {
				float dx = (x - centerX(column)) / radiusX;
				float dy = (y - centerY(row)) / radiusY;
				// Dividing by the two radii makes the hit area an ellipse in non-square cells;
				// with 300x150 px cells the radii are 105 and 52.5, so a point 100 px right of a
				// centre hits but one 60 px below misses.
				if (dx * dx + dy * dy <= 1) {
					return new Cell(row, column);
				}
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Every new touch starts a fresh pattern, dropping cells left from the previous
				// gesture that no one cleared.
				pattern.clear();
				addCellAt(event.getX(), event.getY());
				return true;
			case MotionEvent.ACTION_MOVE:
				// Batched historical points are checked too, so a fast swipe that crosses a cell
				// between two events still picks it up.
				for (int i = 0; i < event.getHistorySize(); i++) {
					addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				addCellAt(event.getX(), event.getY());
				return true;
			case MotionEvent.ACTION_UP:
				addCellAt(event.getX(), event.getY());
				// A touch that reached no cell reports nothing; otherwise the pattern stays drawn
				// until the listener or the next touch clears it.
				if (!pattern.isEmpty() && onPatternListener != null) {
					onPatternListener.onPatternDetected(getPattern());
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				clearPattern();
				return true;
		}
		return false;
	}

	private void addCellAt(float x, float y) {
		Cell cell = cellAt(x, y);
		if (cell == null || pattern.contains(cell)) {
			return;
		}
		pattern.add(cell);
		invalidate();
		if (onPatternListener != null) {
			onPatternListener.onPatternCellAdded(getPattern());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Lines go first so the bitmaps and dots cover their ends.
		for (int i = 1; i < pattern.size(); i++) {
			Cell from = pattern.get(i - 1);
			Cell to = pattern.get(i);
			canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row),
					pathPaint);
		}
		float dotRadius = Math.min(cellWidth(), cellHeight()) / 10;
		for (int row = 0; row < SIZE; row++) {
			for (int column = 0; column < SIZE; column++) {
				float x = centerX(column);
				float y = centerY(row);
				Bitmap bitmap = cellBitmaps[row * SIZE + column];
				if (bitmap != null) {
					// Bitmaps are centred on the cell at their own size, not scaled to the cell.
					canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
				} else {
					boolean chosen = pattern.contains(new Cell(row, column));
					canvas.drawCircle(x, y, chosen ? dotRadius * 2 : dotRadius, chosen ? pathPaint : dotPaint);
				}
			}
		}
	}

	/** A cell of the grid. */
	public static class Cell {
		public final int row;
		public final int column;

		public Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
		}

		@Override
		public int hashCode() {
			return row * SIZE + column;
		}
	}

	public interface OnPatternListener {
		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}
}
