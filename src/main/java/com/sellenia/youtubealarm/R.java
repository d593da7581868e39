package com.sellenia.youtubealarm;

public final class R {

    public static final class anim {
        public static final int animation_enter = 2131034112;
        public static final int animation_leave = 2131034113;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class color {
        public static final int alarm_gray = 2131230720;
        public static final int black = 2131230721;
        public static final int gray = 2131230722;
        public static final int red = 2131230723;
        public static final int selected_gray = 2131230724;
        public static final int white = 2131230725;
    }

    public static final class drawable {
        public static final int big_ok_btn_back_xhdpi = 2130837504;
        public static final int check_mark = 2130837505;
        public static final int common_full_open_on_phone = 2130837506;
        public static final int common_ic_googleplayservices = 2130837507;
        public static final int custom_divider = 2130837508;
        public static final int customborder = 2130837509;
        public static final int delete_btn = 2130837510;
        public static final int everyday_off_btn = 2130837511;
        public static final int everyday_on_btn = 2130837512;
        public static final int line_search_xhdpi = 2130837513;
        public static final int line_search_xhdpi_backup = 2130837514;
        public static final int loading_thumbnail = 2130837515;
        public static final int make_alarm_btn_xhdpi = 2130837516;
        public static final int my_alarm_off = 2130837517;
        public static final int my_alarm_on = 2130837518;
        public static final int my_alarm_selector = 2130837519;
        public static final int my_playlist_selector = 2130837520;
        public static final int no_thumbnail = 2130837521;
        public static final int null_black_xhdpi = 2130837522;
        public static final int ok_btn_back_xhdpi = 2130837523;
        public static final int ok_btn_xhdpi = 2130837524;
        public static final int plus_button_hover = 2130837525;
        public static final int preview_custom_border = 2130837526;
        public static final int preview_select_button_xhdpi = 2130837527;
        public static final int preview_x_button_xhdpi = 2130837528;
        public static final int recently_played_off = 2130837529;
        public static final int recently_played_on = 2130837530;
        public static final int search_icon = 2130837531;
        public static final int select_btn_xhdpi = 2130837532;
        public static final int selected_btn_xhdpi = 2130837533;
        public static final int snooze_5min = 2130837534;
        public static final int snooze_5min_unchecked = 2130837535;
        public static final int snooze_off_btn = 2130837536;
        public static final int snooze_on_btn = 2130837537;
        public static final int snooze_on_xhdpi = 2130837538;
        public static final int snooze_on_xhdpi_backup = 2130837539;
        public static final int snooze_quit = 2130837540;
        public static final int sun_on_xhdpi = 2130837541;
        public static final int tangtang = 2130837542;
        public static final int tangtang_xxhdpi = 2130837543;
        public static final int toggle_off = 2130837544;
        public static final int toggle_on = 2130837545;
        public static final int toggle_selector = 2130837546;
        public static final int triangle_small_under_xhdpi = 2130837547;
        public static final int triangle_small_upper_xhdpi = 2130837548;
        public static final int triangle_under_xhdpi = 2130837549;
        public static final int triangle_upper_xhdpi = 2130837550;
        public static final int tutorial_arrow = 2130837551;
        public static final int tutorial_text = 2130837552;
        public static final int vibrate_off_btn = 2130837553;
        public static final int vibrate_on_btn = 2130837554;
        public static final int vibrate_on_xhdpi = 2130837555;
        public static final int vibrate_on_xhdpi_backup = 2130837556;
        public static final int volume_off = 2130837557;
        public static final int volume_up = 2130837558;
        public static final int weekdays_off_btn = 2130837559;
        public static final int weekdays_on_btn = 2130837560;
        public static final int white_scrubber_control = 2130837561;
        public static final int white_scrubber_control_disabled_holo = 2130837562;
        public static final int white_scrubber_control_focused_holo = 2130837563;
        public static final int white_scrubber_control_normal_holo = 2130837564;
        public static final int white_scrubber_control_pressed_holo = 2130837565;
        public static final int white_scrubber_primary_holo = 2130837566;
        public static final int white_scrubber_progress = 2130837567;
        public static final int white_scrubber_secondary_holo = 2130837568;
        public static final int white_scrubber_track_holo_light = 2130837569;
    }

    public static final class id {
        public static final int adjust_height = 2131296257;
        public static final int adjust_width = 2131296258;
        public static final int background = 2131296293;
        public static final int btn_close_popup = 2131296314;
        public static final int btn_ok_popup = 2131296315;
        public static final int demo_list = 2131296286;
        public static final int demo_list_myplaylist = 2131296308;
        public static final int everyday_button = 2131296263;
        public static final int feature1 = 2131296298;
        public static final int feature2 = 2131296299;
        public static final int feature3 = 2131296300;
        public static final int feature4 = 2131296301;
        public static final int feature5 = 2131296302;
        public static final int feature6 = 2131296303;
        public static final int feature7 = 2131296304;
        public static final int feature8 = 2131296305;
        public static final int feature9 = 2131296306;
        public static final int friday_button = 2131296270;
        public static final int intent_list = 2131296291;
        public static final int item1 = 2131296324;
        public static final int item2 = 2131296325;
        public static final int item3 = 2131296326;
        public static final int left_time = 2131296313;
        public static final int list_item_disabled_text = 2131296307;
        public static final int list_item_text = 2131296295;
        public static final int list_item_text_ampm = 2131296296;
        public static final int list_toggle_button = 2131296297;
        public static final int monday_button = 2131296266;
        public static final int my_alarm_button = 2131296261;
        public static final int my_playlist_button = 2131296262;
        public static final int none = 2131296259;
        public static final int number_picker_ampm = 2131296275;
        public static final int number_picker_minutes = 2131296274;
        public static final int number_picker_time = 2131296272;
        public static final int ok_button = 2131296283;
        public static final int ok_button_back = 2131296282;
        public static final int player_view = 2131296256;
        public static final int plus_button = 2131296290;
        public static final int popup_adView = 2131296312;
        public static final int popup_element = 2131296309;
        public static final int preview_select_button = 2131296311;
        public static final int reporter = 2131296294;
        public static final int satday_button = 2131296271;
        public static final int scroll_view = 2131296260;
        public static final int search_input = 2131296280;
        public static final int seekBar1 = 2131296277;
        public static final int snooze5min_button = 2131296284;
        public static final int snooze_button = 2131296278;
        public static final int snooze_player_fragment = 2131296317;
        public static final int snooze_quit_button = 2131296285;
        public static final int snooze_view_container = 2131296316;
        public static final int some_demos_disabled_text = 2131296287;
        public static final int sunday_button = 2131296265;
        public static final int tangtang = 2131296273;
        public static final int text = 2131296323;
        public static final int thuday_button = 2131296269;
        public static final int thumbnail = 2131296322;
        public static final int tueday_button = 2131296267;
        public static final int tutorial_arrow = 2131296289;
        public static final int tutorial_text = 2131296288;
        public static final int vibrate_button = 2131296279;
        public static final int video_item_check_button = 2131296321;
        public static final int video_list_item_background = 2131296318;
        public static final int video_thumbnail = 2131296319;
        public static final int video_title = 2131296320;
        public static final int videos_found = 2131296281;
        public static final int volume_image = 2131296276;
        public static final int wedday_button = 2131296268;
        public static final int weekdays_button = 2131296264;
        public static final int youtube_version_text = 2131296292;
        public static final int youtube_view_preview = 2131296310;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;
    }

    public static final class layout {
        public static final int alarm_manager = 2130968576;
        public static final int custom_actionbar = 2130968577;
        public static final int demo_home = 2130968578;
        public static final int intents_demo = 2130968579;
        public static final int list_item = 2130968580;
        public static final int myplaylist_home = 2130968581;
        public static final int preview = 2130968582;
        public static final int screen_popup = 2130968583;
        public static final int snooze = 2130968584;
        public static final int video_item = 2130968585;
        public static final int video_list_item = 2130968586;
    }

    public static final class menu {
        public static final int menu = 2131427328;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class string {
        public static final int accept = 2131099678;
        public static final int action_bar_demo_name = 2131099679;
        public static final int actionbar_tutorial = 2131099680;
        public static final int alarm_manager_demo_name = 2131099681;
        public static final int app_name = 2131099682;
        public static final int auth_google_play_services_client_facebook_display_name = 2131099683;
        public static final int auth_google_play_services_client_google_display_name = 2131099684;
        public static final int autoplay = 2131099685;
        public static final int chromeless = 2131099686;
        public static final int common_android_wear_notification_needs_update_text = 2131099648;
        public static final int common_android_wear_update_text = 2131099649;
        public static final int common_android_wear_update_title = 2131099650;
        public static final int common_google_play_services_api_unavailable_text = 2131099651;
        public static final int common_google_play_services_enable_button = 2131099652;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099654;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099655;
        public static final int common_google_play_services_install_button = 2131099656;
        public static final int common_google_play_services_install_text_phone = 2131099657;
        public static final int common_google_play_services_install_text_tablet = 2131099658;
        public static final int common_google_play_services_install_title = 2131099659;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099661;
        public static final int common_google_play_services_needs_enabling_title = 2131099662;
        public static final int common_google_play_services_network_error_text = 2131099663;
        public static final int common_google_play_services_network_error_title = 2131099664;
        public static final int common_google_play_services_notification_needs_update_title = 2131099665;
        public static final int common_google_play_services_notification_ticker = 2131099666;
        public static final int common_google_play_services_sign_in_failed_text = 2131099667;
        public static final int common_google_play_services_sign_in_failed_title = 2131099668;
        public static final int common_google_play_services_unknown_issue = 2131099669;
        public static final int common_google_play_services_unsupported_text = 2131099670;
        public static final int common_google_play_services_unsupported_title = 2131099671;
        public static final int common_google_play_services_update_button = 2131099672;
        public static final int common_google_play_services_update_text = 2131099673;
        public static final int common_google_play_services_update_title = 2131099674;
        public static final int common_google_play_services_updating_text = 2131099675;
        public static final int common_google_play_services_updating_title = 2131099676;
        public static final int common_open_on_phone = 2131099677;
        public static final int create_calendar_message = 2131099687;
        public static final int create_calendar_title = 2131099688;
        public static final int decline = 2131099689;
        public static final int def = 2131099690;
        public static final int demo_select = 2131099691;
        public static final int enter_fullscreen = 2131099692;
        public static final int error_player = 2131099693;
        public static final int error_thumbnail_view = 2131099694;
        public static final int fragment_demo_name = 2131099695;
        public static final int fullscreen_demo_name = 2131099696;
        public static final int fullscreen_tutorial = 2131099697;
        public static final int intent_disabled = 2131099698;
        public static final int intent_select = 2131099699;
        public static final int intents_demo_name = 2131099700;
        public static final int isLaunchableActivity = 2131099701;
        public static final int landscape_fullscreen = 2131099702;
        public static final int lightbox_mode = 2131099703;
        public static final int list_item_disabled = 2131099704;
        public static final int loggingTag = 2131099705;
        public static final int minVersion = 2131099706;
        public static final int minimal = 2131099707;
        public static final int my_playlist_name = 2131099708;
        public static final int pause = 2131099709;
        public static final int play = 2131099710;
        public static final int play_playlist = 2131099711;
        public static final int play_video = 2131099712;
        public static final int play_video_list = 2131099713;
        public static final int player_controls_demo_name = 2131099714;
        public static final int player_style = 2131099715;
        public static final int playerfragment_text = 2131099716;
        public static final int playerview_demo_name = 2131099717;
        public static final int playerview_text = 2131099718;
        public static final int popup_banner_ad_unit_id = 2131099719;
        public static final int preview_banner_ad_unit_id = 2131099720;
        public static final int seconds = 2131099721;
        public static final int skip_to = 2131099722;
        public static final int some_demos_disabled = 2131099723;
        public static final int standalone_player_demo_name = 2131099724;
        public static final int start_index = 2131099725;
        public static final int start_time = 2131099726;
        public static final int store_picture_message = 2131099727;
        public static final int store_picture_title = 2131099728;
        public static final int videolist_demo_name = 2131099729;
        public static final int videowall_demo_name = 2131099730;
        public static final int youtube_api_demo = 2131099731;
        public static final int youtube_currently_installed = 2131099732;
        public static final int youtube_not_installed = 2131099733;
    }

    public static final class style {
        public static final int BlackNoBarsTheme = 2131165184;
        public static final int BlackNoTitleBarTheme = 2131165185;
        public static final int OverlayActionBarTheme = 2131165186;
        public static final int Theme_IAPTheme = 2131165187;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
    }
}
