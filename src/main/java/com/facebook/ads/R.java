package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 0x7f030022;
        public static final int adSizes = 0x7f030023;
        public static final int adUnitId = 0x7f030024;
        public static final int fastScrollEnabled = 0x7f030137;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f030138;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f030139;
        public static final int fastScrollVerticalThumbDrawable = 0x7f03013a;
        public static final int fastScrollVerticalTrackDrawable = 0x7f03013b;
        public static final int font = 0x7f03013c;
        public static final int fontProviderAuthority = 0x7f03013e;
        public static final int fontProviderCerts = 0x7f03013f;
        public static final int fontProviderFetchStrategy = 0x7f030140;
        public static final int fontProviderFetchTimeout = 0x7f030141;
        public static final int fontProviderPackage = 0x7f030142;
        public static final int fontProviderQuery = 0x7f030143;
        public static final int fontStyle = 0x7f030144;
        public static final int fontWeight = 0x7f030145;
        public static final int layoutManager = 0x7f030163;
        public static final int reverseLayout = 0x7f0301f5;
        public static final int spanCount = 0x7f030238;
        public static final int stackFromEnd = 0x7f030253;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f05004e;
        public static final int notification_icon_bg_color = 0x7f05004f;
        public static final int notification_material_background_media_default_color = 0x7f050050;
        public static final int primary_text_default_material_dark = 0x7f050055;
        public static final int ripple_material_light = 0x7f05005a;
        public static final int secondary_text_default_material_dark = 0x7f05005b;
        public static final int secondary_text_default_material_light = 0x7f05005c;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f060053;
        public static final int compat_button_inset_vertical_material = 0x7f060054;
        public static final int compat_button_padding_horizontal_material = 0x7f060055;
        public static final int compat_button_padding_vertical_material = 0x7f060056;
        public static final int compat_control_corner_material = 0x7f060057;
        public static final int fastscroll_default_thickness = 0x7f06009c;
        public static final int fastscroll_margin = 0x7f06009d;
        public static final int fastscroll_minimum_range = 0x7f06009e;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600a6;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600a7;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600a8;
        public static final int notification_action_icon_size = 0x7f0600ab;
        public static final int notification_action_text_size = 0x7f0600ac;
        public static final int notification_big_circle_margin = 0x7f0600ad;
        public static final int notification_content_margin_start = 0x7f0600ae;
        public static final int notification_large_icon_height = 0x7f0600af;
        public static final int notification_large_icon_width = 0x7f0600b0;
        public static final int notification_main_column_padding_top = 0x7f0600b1;
        public static final int notification_media_narrow_margin = 0x7f0600b2;
        public static final int notification_right_icon_size = 0x7f0600b3;
        public static final int notification_right_side_padding_top = 0x7f0600b4;
        public static final int notification_small_icon_background_padding = 0x7f0600b5;
        public static final int notification_small_icon_size_as_large = 0x7f0600b6;
        public static final int notification_subtext_size = 0x7f0600b7;
        public static final int notification_top_pad = 0x7f0600b8;
        public static final int notification_top_pad_large_text = 0x7f0600b9;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f070077;
        public static final int notification_bg = 0x7f070078;
        public static final int notification_bg_low = 0x7f070079;
        public static final int notification_bg_low_normal = 0x7f07007a;
        public static final int notification_bg_low_pressed = 0x7f07007b;
        public static final int notification_bg_normal = 0x7f07007c;
        public static final int notification_bg_normal_pressed = 0x7f07007d;
        public static final int notification_icon_background = 0x7f07007e;
        public static final int notification_template_icon_bg = 0x7f07007f;
        public static final int notification_template_icon_low_bg = 0x7f070080;
        public static final int notification_tile_bg = 0x7f070081;
        public static final int notify_panel_notification_icon_bg = 0x7f070082;
    }

    public static final class id {
        public static final int action0 = 0x7f080006;
        public static final int action_container = 0x7f08000e;
        public static final int action_divider = 0x7f080010;
        public static final int action_image = 0x7f080011;
        public static final int action_text = 0x7f080017;
        public static final int actions = 0x7f080018;
        public static final int async = 0x7f08001f;
        public static final int auto = 0x7f080020;
        public static final int blocking = 0x7f080023;
        public static final int cancel_action = 0x7f080034;
        public static final int center = 0x7f080035;
        public static final int chronometer = 0x7f08003a;
        public static final int end_padder = 0x7f080051;
        public static final int forever = 0x7f08005c;
        public static final int icon = 0x7f080066;
        public static final int icon_group = 0x7f080067;
        public static final int info = 0x7f08006f;
        public static final int italic = 0x7f080070;
        public static final int item_touch_helper_previous_elevation = 0x7f080071;
        public static final int line1 = 0x7f080083;
        public static final int line3 = 0x7f080084;
        public static final int match_parent = 0x7f08008d;
        public static final int media_actions = 0x7f08008f;
        public static final int none = 0x7f080099;
        public static final int normal = 0x7f08009a;
        public static final int notification_background = 0x7f08009b;
        public static final int notification_main_column = 0x7f08009c;
        public static final int notification_main_column_container = 0x7f08009d;
        public static final int radio = 0x7f0800ac;
        public static final int right_icon = 0x7f0800b1;
        public static final int right_side = 0x7f0800b2;
        public static final int status_bar_latest_event_content = 0x7f0800e1;
        public static final int text = 0x7f0800e7;
        public static final int text2 = 0x7f0800e8;
        public static final int time = 0x7f0800f0;
        public static final int title = 0x7f0800f1;
        public static final int toolbar = 0x7f0800f4;
        public static final int wrap_content = 0x7f080118;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f090004;
        public static final int google_play_services_version = 0x7f090007;
        public static final int status_bar_notification_info_maxnum = 0x7f09000a;
    }

    public static final class layout {
        public static final int notification_action = 0x7f0a003e;
        public static final int notification_action_tombstone = 0x7f0a003f;
        public static final int notification_media_action = 0x7f0a0040;
        public static final int notification_media_cancel_action = 0x7f0a0041;
        public static final int notification_template_big_media = 0x7f0a0042;
        public static final int notification_template_big_media_custom = 0x7f0a0043;
        public static final int notification_template_big_media_narrow = 0x7f0a0044;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a0045;
        public static final int notification_template_custom_big = 0x7f0a0046;
        public static final int notification_template_icon_group = 0x7f0a0047;
        public static final int notification_template_lines_media = 0x7f0a0048;
        public static final int notification_template_media = 0x7f0a0049;
        public static final int notification_template_media_custom = 0x7f0a004a;
        public static final int notification_template_part_chronometer = 0x7f0a004b;
        public static final int notification_template_part_time = 0x7f0a004c;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 0x7f0d0024;
        public static final int status_bar_notification_info_overflow = 0x7f0d0051;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0e0139;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e013a;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0e013b;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e013c;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0e013d;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0e013e;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e013f;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0e0140;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e0141;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0e0142;
        public static final int Theme_IAPTheme = 0x7f0e0168;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e01b8;
        public static final int Widget_Compat_NotificationActionText = 0x7f0e01b9;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {0x7f030022, 0x7f030023, 0x7f030024};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = {0x7f03013e, 0x7f03013f, 0x7f030140, 0x7f030141, 0x7f030142, 0x7f030143};
        public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f03013c, 0x7f030144, 0x7f030145};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = {0x010100c4, 0x010100f1, 0x7f030137, 0x7f030138, 0x7f030139, 0x7f03013a, 0x7f03013b, 0x7f030163, 0x7f0301f5, 0x7f030238, 0x7f030253};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
