/*
 * Holds fixed integer view ids for the rate dialog's title, message and buttons, grouped in the
 * nested Ids class.
 */
package rate.dialog.resources;

public final class RateDialog {
    /**
     * Resource ids for the rate dialog views.
     */
    public static final class Ids {
        public static final int rate_dialog_cancel = 2131296355;
        public static final int rate_dialog_message = 2131296356;
        public static final int rate_dialog_no = 2131296357;
        public static final int rate_dialog_ok = 2131296358;
        public static final int rate_dialog_ok_star = 2131296446;
        public static final int rate_dialog_title = 2131296359;
    }
}
