package com.welrovio.ota;

public final class R {
    private R() {
    }

    public static final class color {
        public static int brand_accent = 0x7f050022;
        public static int brand_primary = 0x7f050023;
        public static int brand_primary_dark = 0x7f050024;
        public static int brand_primary_light = 0x7f050025;
        public static int category_chip_text = 0x7f050032;
        public static int colorAccent = 0x7f050033;
        public static int colorPrimary = 0x7f050034;
        public static int colorPrimaryDark = 0x7f050035;
        public static int divider = 0x7f050061;
        public static int page_background = 0x7f0502d9;
        public static int state_danger = 0x7f0502ec;
        public static int state_success = 0x7f0502ed;
        public static int state_warning = 0x7f0502ee;
        public static int surface = 0x7f0502ef;
        public static int text_hint = 0x7f0502f9;
        public static int text_primary = 0x7f0502fa;
        public static int text_secondary = 0x7f0502fb;
        public static int warning_background = 0x7f0502fe;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_card = 0x7f07007a;
        public static int bg_category_chip = 0x7f07007b;
        public static int bg_model_card = 0x7f07007c;
        public static int bg_step_badge = 0x7f07007d;

        private drawable() {
        }
    }

    public static final class id {
        public static int app_version_text_view = 0x7f080051;
        public static int category_container = 0x7f08006d;
        public static int category_scroll = 0x7f08006e;
        public static int channel_text_view = 0x7f080077;
        public static int check_update = 0x7f080078;
        public static int checksum_text_view = 0x7f08007b;
        public static int content_scroll = 0x7f080097;
        public static int device_address = 0x7f0800ae;
        public static int device_name = 0x7f0800b0;
        public static int end_time_text_view = 0x7f0800ce;
        public static int firmware_download_bar = 0x7f0800d9;
        public static int firmware_info_text_view = 0x7f0800da;
        public static int firmware_local_button = 0x7f0800db;
        public static int firmware_model_text_view = 0x7f0800dc;
        public static int firmware_panel = 0x7f0800dd;
        public static int firmware_select_button = 0x7f0800de;
        public static int grant_permission_button = 0x7f0800f3;
        public static int help = 0x7f0800fa;
        public static int language = 0x7f080115;
        public static int main_layout = 0x7f080134;
        public static int model_card = 0x7f080151;
        public static int model_confirm_image = 0x7f080152;
        public static int model_confirm_image_missing = 0x7f080153;
        public static int model_confirm_message = 0x7f080154;
        public static int model_confirm_name = 0x7f080155;
        public static int model_firmware = 0x7f080156;
        public static int model_hint = 0x7f080157;
        public static int model_image = 0x7f080158;
        public static int model_list = 0x7f080159;
        public static int model_meta = 0x7f08015a;
        public static int model_name = 0x7f08015b;
        public static int music_text_view = 0x7f08017b;
        public static int next_device_button = 0x7f080186;
        public static int open_log = 0x7f080192;
        public static int permission_layout = 0x7f0801a2;
        public static int picker_hint = 0x7f0801a3;
        public static int progress_bar = 0x7f0801ad;
        public static int progress_text_view = 0x7f0801b0;
        public static int progress_view = 0x7f0801b1;
        public static int scan_count = 0x7f0801c3;
        public static int scan_empty = 0x7f0801c4;
        public static int scan_list = 0x7f0801c5;
        public static int scan_progress = 0x7f0801c6;
        public static int scan_status = 0x7f0801c7;
        public static int scan_toggle_all = 0x7f0801c8;
        public static int search_device_button = 0x7f0801d4;
        public static int search_hint = 0x7f0801d7;
        public static int select = 0x7f0801eb;
        public static int select_model_button = 0x7f0801ed;
        public static int server_settings = 0x7f0801f0;
        public static int start_time_text_view = 0x7f080211;
        public static int status_panel = 0x7f080214;
        public static int status_progress = 0x7f080215;
        public static int status_retry = 0x7f080216;
        public static int status_text = 0x7f080217;
        public static int status_text_view = 0x7f080218;
        public static int swipe_refresh = 0x7f08021e;
        public static int time_layout = 0x7f08023f;
        public static int total_time_text_view = 0x7f080246;
        public static int tws_connected_text_view = 0x7f080250;
        public static int tws_text_view = 0x7f080251;
        public static int update_button = 0x7f080256;
        public static int version_text_view = 0x7f080258;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_bluetooth_ota = 0x7f0b001d;
        public static int activity_device_scan = 0x7f0b001f;
        public static int activity_firmware_picker = 0x7f0b0020;
        public static int activity_help = 0x7f0b0021;
        public static int activity_main = 0x7f0b0023;
        public static int dialog_confirm_model = 0x7f0b0036;
        public static int item_firmware_model = 0x7f0b003c;
        public static int item_scan_device = 0x7f0b003d;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_log = 0x7f0d0001;
        public static int menu_ota = 0x7f0d0004;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int welrovio_icon_background = 0x7f0e0009;
        public static int welrovio_icon_foreground = 0x7f0e000a;
        public static int welrovio_launcher = 0x7f0e000b;
        public static int welrovio_launcher_round = 0x7f0e000c;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_full_name = 0x7f10001c;
        public static int app_name = 0x7f10001d;
        public static int app_version_format = 0x7f10001e;
        public static int check_update = 0x7f10002d;
        public static int dialog_close = 0x7f100030;
        public static int dialog_no = 0x7f100031;
        public static int dialog_yes = 0x7f100032;
        public static int firmware_picker_empty = 0x7f10003c;
        public static int firmware_picker_hint = 0x7f10003d;
        public static int firmware_picker_loading = 0x7f10003e;
        public static int firmware_picker_retry = 0x7f10003f;
        public static int firmware_picker_series_empty = 0x7f100040;
        public static int firmware_picker_server_label = 0x7f100041;
        public static int firmware_picker_title = 0x7f100042;
        public static int help = 0x7f100044;
        public static int help_before_list = 0x7f100045;
        public static int help_before_title = 0x7f100046;
        public static int help_contact_info_list = 0x7f100047;
        public static int help_contact_intro = 0x7f100048;
        public static int help_contact_title = 0x7f100049;
        public static int help_contact_value = 0x7f10004a;
        public static int help_err_disconnected_body = 0x7f10004b;
        public static int help_err_disconnected_title = 0x7f10004c;
        public static int help_err_download_body = 0x7f10004d;
        public static int help_err_download_title = 0x7f10004e;
        public static int help_err_model_mismatch_body = 0x7f10004f;
        public static int help_err_model_mismatch_title = 0x7f100050;
        public static int help_err_no_response_body = 0x7f100051;
        public static int help_err_no_response_title = 0x7f100052;
        public static int help_err_scan_none_body = 0x7f100053;
        public static int help_err_scan_none_title = 0x7f100054;
        public static int help_err_server_body = 0x7f100055;
        public static int help_err_server_title = 0x7f100056;
        public static int help_err_timeout_body = 0x7f100057;
        public static int help_err_timeout_title = 0x7f100058;
        public static int help_errors_title = 0x7f100059;
        public static int help_footer = 0x7f10005a;
        public static int help_model_recovery_body = 0x7f10005b;
        public static int help_model_recovery_title = 0x7f10005c;
        public static int help_model_warning = 0x7f10005d;
        public static int help_quickstart_note = 0x7f10005e;
        public static int help_quickstart_title = 0x7f10005f;
        public static int help_step1 = 0x7f100060;
        public static int help_step2 = 0x7f100061;
        public static int help_step3 = 0x7f100062;
        public static int help_title = 0x7f100063;
        public static int home_ble_unsupported = 0x7f100065;
        public static int home_bluetooth_off = 0x7f100066;
        public static int home_bt_unsupported = 0x7f100067;
        public static int home_change_model = 0x7f100068;
        public static int home_debug_already = 0x7f100069;
        public static int home_debug_hint = 0x7f10006a;
        public static int home_debug_unlocked = 0x7f10006b;
        public static int home_headline = 0x7f10006c;
        public static int home_no_model_hint = 0x7f10006d;
        public static int home_no_model_selected = 0x7f10006e;
        public static int home_search_device = 0x7f10006f;
        public static int home_select_model = 0x7f100070;
        public static int home_step1_title = 0x7f100071;
        public static int home_step2_title = 0x7f100072;
        public static int home_step_connect = 0x7f100073;
        public static int home_step_select = 0x7f100074;
        public static int home_subtitle = 0x7f100075;
        public static int home_title = 0x7f100076;
        public static int language = 0x7f100079;
        public static int language_system = 0x7f10007a;
        public static int language_title = 0x7f10007b;
        public static int main_bt_filter_hint = 0x7f100090;
        public static int main_bt_filter_none = 0x7f100091;
        public static int main_server_label = 0x7f100092;
        public static int main_transport_hint = 0x7f100093;
        public static int model_confirm_cancel = 0x7f1000aa;
        public static int model_confirm_image_missing = 0x7f1000ab;
        public static int model_confirm_message = 0x7f1000ac;
        public static int model_confirm_ok = 0x7f1000ad;
        public static int model_confirm_title = 0x7f1000ae;
        public static int model_firmware_label = 0x7f1000af;
        public static int model_image_desc = 0x7f1000b0;
        public static int model_no_firmware = 0x7f1000b1;
        public static int model_select_hint = 0x7f1000b2;
        public static int net_bad_response = 0x7f1000f1;
        public static int net_download_empty = 0x7f1000f2;
        public static int net_download_md5 = 0x7f1000f3;
        public static int net_download_save = 0x7f1000f4;
        public static int net_failed = 0x7f1000f5;
        public static int net_not_found = 0x7f1000f6;
        public static int net_server_error = 0x7f1000f7;
        public static int net_unauthorized = 0x7f1000f8;
        public static int net_unreachable = 0x7f1000f9;
        public static int open_log = 0x7f1000fd;
        public static int ota_cannot_switch = 0x7f1000fe;
        public static int ota_channel_left = 0x7f1000ff;
        public static int ota_channel_right = 0x7f100100;
        public static int ota_choose_model_hint = 0x7f100101;
        public static int ota_compressed_note = 0x7f100102;
        public static int ota_confirm_exit_message = 0x7f100103;
        public static int ota_confirm_exit_title = 0x7f100104;
        public static int ota_confirm_help_message = 0x7f100105;
        public static int ota_connected_reading = 0x7f100106;
        public static int ota_connecting = 0x7f100107;
        public static int ota_data_sent = 0x7f100108;
        public static int ota_device_section = 0x7f100109;
        public static int ota_device_version = 0x7f10010a;
        public static int ota_disconnected = 0x7f10010b;
        public static int ota_end_time = 0x7f10010c;
        public static int ota_error_crc = 0x7f10010d;
        public static int ota_error_data_reader = 0x7f10010e;
        public static int ota_error_device_refused = 0x7f10010f;
        public static int ota_error_disconnected = 0x7f100110;
        public static int ota_error_key_mismatch = 0x7f100111;
        public static int ota_error_prefix = 0x7f100112;
        public static int ota_error_same_firmware = 0x7f100113;
        public static int ota_error_timeout = 0x7f100114;
        public static int ota_error_tws_disconnected = 0x7f100115;
        public static int ota_error_unknown = 0x7f100116;
        public static int ota_fetching = 0x7f100117;
        public static int ota_finished = 0x7f100118;
        public static int ota_firmware_line = 0x7f100119;
        public static int ota_firmware_not_ready = 0x7f10011a;
        public static int ota_firmware_read_failed = 0x7f10011b;
        public static int ota_firmware_unavailable = 0x7f10011c;
        public static int ota_leave_blocked = 0x7f10011d;
        public static int ota_local_file = 0x7f10011e;
        public static int ota_local_file_failed = 0x7f10011f;
        public static int ota_model_changed = 0x7f100120;
        public static int ota_next_device = 0x7f100121;
        public static int ota_no_device = 0x7f100122;
        public static int ota_no_model = 0x7f100123;
        public static int ota_offline_no_firmware = 0x7f100124;
        public static int ota_offline_note = 0x7f100125;
        public static int ota_paused = 0x7f100126;
        public static int ota_preparing_download = 0x7f100127;
        public static int ota_progress_percent = 0x7f100128;
        public static int ota_ready = 0x7f100129;
        public static int ota_ready_cached = 0x7f10012a;
        public static int ota_ready_to_upgrade = 0x7f10012b;
        public static int ota_reconnect = 0x7f10012c;
        public static int ota_retry_upgrade = 0x7f10012d;
        public static int ota_same_version_note = 0x7f10012e;
        public static int ota_select_firmware_model = 0x7f10012f;
        public static int ota_select_model_to_upgrade = 0x7f100130;
        public static int ota_start_time = 0x7f100131;
        public static int ota_start_upgrade = 0x7f100132;
        public static int ota_total_time = 0x7f100133;
        public static int ota_tws = 0x7f100134;
        public static int ota_tws_connected = 0x7f100135;
        public static int ota_tws_disconnected = 0x7f100136;
        public static int ota_unknown_device = 0x7f100137;
        public static int ota_upgrading = 0x7f100138;
        public static int ota_wait_restart = 0x7f100139;
        public static int permission_denied_settings = 0x7f10013f;
        public static int permission_grant = 0x7f100140;
        public static int permission_rationale = 0x7f100141;
        public static int permission_rationale_bluetooth = 0x7f100142;
        public static int permission_rationale_location = 0x7f100143;
        public static int scan_connect = 0x7f100148;
        public static int scan_empty_any = 0x7f100149;
        public static int scan_empty_named = 0x7f10014a;
        public static int scan_permission_needed = 0x7f10014c;
        public static int scan_result_count = 0x7f10014d;
        public static int scan_scanning_any = 0x7f10014e;
        public static int scan_scanning_named = 0x7f10014f;
        public static int scan_show_all = 0x7f100150;
        public static int scan_show_matched_only = 0x7f100151;
        public static int scan_title = 0x7f100152;
        public static int select_file = 0x7f100157;
        public static int server_settings = 0x7f100158;
        public static int settings_api_key_hint = 0x7f100159;
        public static int settings_cancel = 0x7f10015a;
        public static int settings_hint = 0x7f10015b;
        public static int settings_save = 0x7f10015c;
        public static int settings_saved = 0x7f10015d;
        public static int settings_title = 0x7f10015e;
        public static int settings_url_hint = 0x7f10015f;
        public static int transport_ble = 0x7f100168;
        public static int transport_spp = 0x7f100169;
        public static int update_check_failed = 0x7f10016b;
        public static int update_later = 0x7f10016c;
        public static int update_latest = 0x7f10016d;
        public static int update_no_browser = 0x7f10016e;
        public static int update_now = 0x7f10016f;
        public static int update_size = 0x7f100170;
        public static int update_title = 0x7f100171;
        public static int version = 0x7f100174;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f110009;
        public static int PrimaryButton = 0x7f110168;
        public static int SecondaryButton = 0x7f11017a;
        public static int SectionLabel = 0x7f11017b;
        public static int app_version_text = 0x7f11047b;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 0x7f130002;

        private xml() {
        }
    }
}
