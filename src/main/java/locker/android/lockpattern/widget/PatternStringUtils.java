/*
 * Encodes a pattern as one digit per cell in drawing order, so order matters: "0124" and "4210"
 * are different passcodes.
 */
package locker.android.lockpattern.widget;

import java.util.List;

/**
 * Turns a pattern into the string that is saved as the passcode.
 */
public class PatternStringUtils {

	/** Each cell becomes its index (row * 3 + column) as one digit, e.g. "0124". */
	public static String patternToString(List<LockPatternView.Cell> pattern) {
		StringBuilder builder = new StringBuilder();
		for (LockPatternView.Cell cell : pattern) {
			builder.append(cell.row * 3 + cell.column);
		}
		return builder.toString();
	}
}
