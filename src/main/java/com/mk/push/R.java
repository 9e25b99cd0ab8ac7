package com.mk.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 2131231224;
        public static final int ic_launcher_background = 2131231225;
        public static final int ic_launcher_foreground = 2131231226;
        public static final int mk_notify_msg = 2131231334;

        private drawable() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131296662;


        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492907;
        public static final int hwpush_trans_activity = 2131493187;
        public static final int main = 2131493341;

        private layout() {
        }
    }

    public static final class xml {
        public static final int authenticator = 2131951616;
        public static final int syncadapter = 2131951621;

        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755136;
        public static final int account_type = 2131755037;
        public static final int register_fail = 2131755935;
        public static final int register_success = 2131755940;
        public static final int hms_apk_not_installed_hints = 2131755443;
        public static final int hms_bindfaildlg_message = 2131755444;
        public static final int hms_bindfaildlg_title = 2131755445;
        public static final int hms_confirm = 2131755446;
        public static final int hms_is_spoof = 2131755447;
        public static final int hms_push_channel = 2131755448;
        public static final int hms_push_google = 2131755449;
        public static final int hms_push_vmall = 2131755450;
        public static final int hms_spoof_hints = 2131755451;

        public static final int push_cat_body = 2131755913;
        public static final int push_cat_head = 2131755914;
        public static final int push_default_notify_title = 2131755915;
        public static final int receivermain_action = 2131755927;

        public static final int system_default_channel = 2131756110;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820559;
        public static final int Base_Translucent = 2131820755;
        private style() {
        }
    }
    public static final class mipmap {
        public static final int ic_launcher = 2131624148;
        public static final int ic_launcher_round = 2131624149;

        private mipmap() {
        }
    }
    public static final class color {
        public static final int emui_color_gray_1 = 2131100176;
        public static final int emui_color_gray_10 = 2131100177;
        public static final int emui_color_gray_7 = 2131100178;


        private color() {
        }
    }

}
