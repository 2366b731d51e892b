package locker.android.lockpattern;

public final class R {

	public static final class attr {
		public static final int alp_42447968_theme_dialog = 2130771977;
		public static final int alp_42447968_drawable_indicator_code_lock_point_area_default_holo = 2130771975;
		public static final int alp_42447968_drawable_btn_code_lock_default_holo = 2130771973;
		public static final int alp_42447968_button_bar_button_style = 2130771968;
		public static final int alp_42447968_theme_resources = 2130771978;
		public static final int alp_42447968_color_lock_pattern_view_regular = 2130771971;
		public static final int alp_42447968_selector_ic_action_lockpattern = 2130771976;
		public static final int alp_42447968_drawable_btn_code_lock_touched_holo = 2130771974;
		public static final int alp_42447968_color_lock_pattern_view_error = 2130771970;
		public static final int alp_42447968_button_bar_style = 2130771969;
		public static final int alp_42447968_color_lock_pattern_view_success = 2130771972;
		public static final int alp_42447968_aspect = 2130772021;
		public static final int alp_42447968_pathColor = 2130772022;
		public static final int alp_42447968_regularColor = 2130772023;
		public static final int alp_42447968_errorColor = 2130772024;
		public static final int alp_42447968_successColor = 2130772025;
	}

	public static final class drawable {
		public static final int alp_42447968_ic_action_lockpattern_light = 2130837591;
		public static final int alp_42447968_selector_ic_action_lockpattern_light = 2130837594;
		public static final int alp_42447968_aosp_dialog_full_holo_dark =2130837587;
		public static final int alp_42447968_aosp_dialog_full_holo_light = 2130837588;
		public static final int alp_42447968_ic_action_lockpattern_light_disabled = 2130837592;
		public static final int alp_42447968_ic_action_lockpattern_dark_disabled = 2130837590;
		public static final int alp_42447968_ic_action_lockpattern_dark = 2130837589;
		public static final int alp_42447968_selector_ic_action_lockpattern_dark = 2130837593;
	}

	public static final class color {
		public static final int alp_42447968_lock_pattern_view_regular_light = 2131689484;
		public static final int alp_42447968_lock_pattern_view_success_dark = 2131689485;
		public static final int alp_42447968_aosp_background_material_light = 2131689480;
		public static final int alp_42447968_lock_pattern_view_error_dark = 2131689481;
		public static final int alp_42447968_lock_pattern_view_regular_dark = 2131689483;
		public static final int alp_42447968_lock_pattern_view_success_light = 2131689486;
		public static final int alp_42447968_view_group_progress_bar_background = 2131689487;
		public static final int alp_42447968_aosp_background_material_dark = 2131689479;
		public static final int alp_42447968_lock_pattern_view_error_light = 2131689482;
	}

	public static final class dimen {
		public static final int alp_42447968_separator_size = 2131427457;
		public static final int alp_42447968_lockpatternview_size = 2131427456;
		public static final int alp_42447968_lock_pattern_dot_size = 2131427454;
		public static final int alp_42447968_lock_pattern_dot_size_activated = 2131427455;
		public static final int alp_42447968_lock_pattern_dot_line_width = 2131427453;
	}

	public static final class id {
		public static final int alp_42447968_view_lock_pattern = 2131755150;
		public static final int alp_42447968_button_confirm = 2131755152;
		public static final int alp_42447968_view_group_progress_bar = 2131755153;
		public static final int alp_42447968_button_cancel = 2131755151;
		public static final int alp_42447968_viewgroup_footer = 2131755149;
		public static final int alp_42447968_textview_info = 2131755148;
	}

	public static final class integer {
		public static final int alp_42447968_pkey_display_captcha_wired_dots_default = 2131623939;
		public static final int alp_42447968_pkey_display_max_retries_default = 2131623940;
		public static final int alp_42447968_pkey_display_min_wired_dots_default = 2131623941;
	}

	public static final class layout {
		public static final int alp_42447968_lock_pattern_activity = 2130968608;
		public static final int alp_42447968_view_group_progress_bar = 2130968610;
		public static final int alp_42447968_lock_pattern_activity_land = 2130968609;
	}

	public static final class string {
		public static final int alp_42447968_lockscreen_access_pattern_cell_added = 2131296384;
		public static final int alp_42447968_lockscreen_access_pattern_detected = 2131296386;
		public static final int alp_42447968_cmd_confirm = 2131296379;
		public static final int alp_42447968_msg_redraw_pattern_to_confirm = 2131296392;
		public static final int alp_42447968_msg_your_new_unlock_pattern = 2131296395;
		public static final int alp_42447968_msg_draw_an_unlock_pattern = 2131296389;
		public static final int alp_42447968_cmd_forgot_pattern = 2131296381;
		public static final int alp_42447968_msg_try_again = 2131296394;
		public static final int alp_42447968_lockscreen_access_pattern_cleared = 2131296385;
		public static final int alp_42447968_cmd_continue = 2131296380;
		public static final int alp_42447968_cmd_retry = 2131296382;
		public static final int alp_42447968_msg_pattern_recorded = 2131296391;
		public static final int alp_42447968_lockscreen_access_pattern_start = 2131296387;
		public static final int alp_42447968_loading = 2131296383;
		public static final int alp_42447968_msg_release_finger_when_done = 2131296393;
		public static final int alp_42447968_msg_draw_pattern_to_unlock = 2131296390;
		public static final int alp_42447968_pkey_display_max_retries = 2131296419;
		public static final int alp_42447968_pkey_display_stealth_mode = 2131296421;
		public static final int alp_42447968_pkey_sys_encrypter_class = 2131296423;
		public static final int alp_42447968_pkey_sys_auto_save_pattern = 2131296422;
		public static final int alp_42447968_pkey_sys_pattern = 2131296424;
		public static final int alp_42447968_pkey_display_min_wired_dots = 2131296420;
		public static final int alp_42447968_msg_connect_4dots = 2131296388;
		public static final int alp_42447968_pkey_display_captcha_wired_dots = 2131296418;
	}

	public static final class style {
		public static final int Alp_42447968_ThemeResources_Light = 2131493052;
		public static final int Alp_42447968_BaseThemeResources_Dialog = 2131493038;
		public static final int Alp_42447968_BaseThemeResources_Dark = 2131493037;
		public static final int Alp_42447968_BaseThemeResources_Dialog_Light = 2131493040;
		public static final int Alp_42447968_Theme_Dialog_Dark = 2131493043;
		public static final int Alp_42447968_Theme_Light_DarkActionBar = 2131493048;
		public static final int Alp_42447968_Theme_Dark = 2131493042;
		public static final int Alp_42447968_BaseThemeResources_Light = 2131493041;
		public static final int Alp_42447968_BaseTheme_DialogWhenLarge_Dark = 2131492879;
		public static final int Alp_42447968_Theme_Light = 2131493047;
		public static final int Alp_42447968_ThemeResources_Dialog_Light = 2131493051;
		public static final int Alp_42447968_BaseTheme_Dialog_Dark = 2131492877;
		public static final int Alp_42447968_BaseThemeResources = 2131492883;
		public static final int Alp_42447968_ThemeResources_Dialog_Dark = 2131493050;
		public static final int Alp_42447968_BaseTheme_Dark = 2131492876;
		public static final int Alp_42447968_Theme_Dialog_Light = 2131493044;
		public static final int Alp_42447968_ThemeResources_Dark = 2131493049;
		public static final int Alp_42447968_Theme_DialogWhenLarge_Light = 2131493046;
		public static final int Alp_42447968_AOSP_DialogWindowTitle = 2131493036;
		public static final int Alp_42447968_BaseTheme_Light_DarkActionBar = 2131492882;
		public static final int Alp_42447968_BaseTheme_Dialog_Light = 2131492878;
		public static final int Alp_42447968_Theme_DialogWhenLarge_Dark = 2131493045;
		public static final int Alp_42447968_BaseTheme_DialogWhenLarge_Light = 2131492880;
		public static final int Alp_42447968_BaseTheme_Light = 2131492881;
		public static final int Alp_42447968_BaseThemeResources_Dialog_Dark = 2131493039;
		public static final int Alp_42447968 = 2131493035;
	}

	public static final class bool {
		public static final int alp_42447968_pkey_display_stealth_mode_default = 2131558405;
		public static final int alp_42447968_pkey_sys_auto_save_pattern_default = 2131558406;
	}

	public static final class plurals {
		public static final int alp_42447968_pmsg_connect_x_dots = 2131361792;
	}

	public static final class styleable {
		public static final int Alp_42447968_LockPatternView_alp_42447968_errorColor = 3;
		public static final int[] Alp_42447968_LockPatternView = {2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
		public static final int Alp_42447968_LockPatternView_alp_42447968_pathColor = 1;
		public static final int Alp_42447968_LockPatternView_alp_42447968_aspect = 0;
		public static final int Alp_42447968_LockPatternView_alp_42447968_regularColor = 2;
		public static final int Alp_42447968_LockPatternView_alp_42447968_successColor = 4;
	}
}
