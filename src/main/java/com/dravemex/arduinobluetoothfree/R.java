package com.dravemex.arduinobluetoothfree;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int blink = 0x7f02000c;
        public static int fade_in = 0x7f02001d;
        public static int fade_in_buttons = 0x7f02001e;
        public static int slide_in_right = 0x7f02002f;
        public static int slide_out_left = 0x7f020030;
    }

    public static final class array {
        private array() {}

        public static int android_wear_capabilities = 0x7f030000;
        public static int sensitivity = 0x7f030001;
        public static int sensitivityValues = 0x7f030002;
        public static int sensitivityValuesacc = 0x7f030003;
        public static int sensitivityacc = 0x7f030004;
        public static int syncFrequency = 0x7f030005;
        public static int syncFrequencyValues = 0x7f030006;
    }

    public static final class bool {
        private bool() {}

        public static int default_average = 0x7f050002;
        public static int default_sensitivity = 0x7f050003;
        public static int default_time_display = 0x7f050004;
    }

    public static final class color {
        private color() {}

        public static int arduino_default = 0x7f06001d;
        public static int arduino_default_light = 0x7f06001e;
        public static int color1 = 0x7f060035;
        public static int color2 = 0x7f060036;
        public static int pcbway_default_color = 0x7f060300;
        public static int white = 0x7f060317;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;
        public static int small_pcbway_ad_banner_width = 0x7f070318;
    }

    public static final class drawable {
        private drawable() {}

        public static int accelerometer = 0x7f080077;
        public static int accelerometer_hover = 0x7f080078;
        public static int app_logo = 0x7f08007b;
        public static int arrow_keys = 0x7f08007c;
        public static int arrow_keys_hover = 0x7f08007d;

        public static int mobot = 0x7f0800fc;
        public static int param = 0x7f080131;

        public static int aslid = 0x7f08007e;
        public static int aslidbutton = 0x7f08007f;
        public static int aslidhover = 0x7f080080;
        public static int banner_interstitial = 0x7f080083;
        public static int bslid = 0x7f080084;
        public static int bslidbutton = 0x7f080085;
        public static int bslidhover = 0x7f080086;
        public static int buttons_slider = 0x7f08008f;
        public static int buttons_slider_hover = 0x7f080090;
        public static int cslid = 0x7f0800a4;
        public static int cslidbutton = 0x7f0800a5;
        public static int cslidhover = 0x7f0800a6;
        public static int custom_accelerometer = 0x7f0800a7;
        public static int custom_arrow_keys = 0x7f0800a8;
        public static int custom_button = 0x7f0800a9;
        public static int custom_down = 0x7f0800aa;
        public static int custom_edittext = 0x7f0800ab;
        public static int custom_left = 0x7f0800ac;
        public static int custom_manual = 0x7f0800ad;
        public static int custom_metrics = 0x7f0800ae;
        public static int custom_right = 0x7f0800af;
        public static int custom_slider = 0x7f0800b0;
        public static int custom_terminal = 0x7f0800b1;
        public static int custom_voice_control = 0x7f0800b2;
        public static int down = 0x7f0800b8;
        public static int down_acc = 0x7f0800b9;
        public static int down_hover = 0x7f0800ba;
        public static int down_settings = 0x7f0800bb;

        public static int dslid = 0x7f0800bc;
        public static int dslidbutton = 0x7f0800bd;
        public static int eslid = 0x7f0800bf;
        public static int eslidbutton = 0x7f0800c0;
        public static int eslidhover = 0x7f0800c1;
        public static int fslid = 0x7f0800c2;
        public static int fslidbutton = 0x7f0800c3;
        public static int dslidhover = 0x7f0800be;
        public static int fslidhover = 0x7f0800c4;

        public static int ic_baseline_shopping_cart_24 = 0x7f0800c8;

        public static int ic_launcher = 0x7f0800d2;
        public static int ic_outline_clear_24 = 0x7f0800da;
        public static int ic_sync_white_24dp = 0x7f0800dc;
        public static int ico_mic_o = 0x7f0800dd;

        public static int left = 0x7f0800de;
        public static int left_acc = 0x7f0800df;
        public static int left_hover = 0x7f0800e0;
        public static int left_settings = 0x7f0800e1;

        public static int listview_divider = 0x7f0800e2;

        public static int manual = 0x7f0800ee;
        public static int manual_hover = 0x7f0800ef;
        public static int metrics = 0x7f0800fa;
        public static int metrics_hover = 0x7f0800fb;

        public static int notif_icon = 0x7f080123;

        public static int pcb_banner2_320x50 = 0x7f080132;
        public static int pcbway_banner460x60 = 0x7f080133;
        public static int pcbway_logo = 0x7f080134;
        public static int right = 0x7f080135;
        public static int right_acc = 0x7f080136;
        public static int right_hover = 0x7f080137;
        public static int right_settings = 0x7f080138;
        public static int round = 0x7f080139;
        public static int send = 0x7f08013a;

        public static int slider = 0x7f08013b;
        public static int slider_hover = 0x7f08013c;

        public static int smartwatch = 0x7f08013d;
        public static int smartwatch_abc_1 = 0x7f08013e;

        public static int terminal = 0x7f08013f;
        public static int terminal_hover = 0x7f080140;

        public static int up = 0x7f080144;
        public static int up_acc = 0x7f080145;
        public static int up_accelero = 0x7f080146;
        public static int up_hover = 0x7f080147;
        public static int up_settings = 0x7f080148;

        public static int voice_control = 0x7f080149;
        public static int voice_control_hover = 0x7f08014a;
    }

    public static final class id {
        private id() {}

        public static int RelativeLayout1 = 0x7f090007;
        public static int action_settings = 0x7f090045;
        public static int ad_view_container = 0x7f090049;

        public static int btnSpeak = 0x7f09006d;

        public static int button1 = 0x7f09006e;

        public static int buttslidA = 0x7f090070;
        public static int buttslidB = 0x7f090071;
        public static int buttslidC = 0x7f090072;
        public static int buttslidD = 0x7f090073;
        public static int buttslidE = 0x7f090074;
        public static int buttslidF = 0x7f090075;
        public static int circle = 0x7f090086;
        public static int clear_btn = 0x7f090088;

        public static int cpt = 0x7f09009a;

        public static int description_tv = 0x7f0900a8;
        public static int down = 0x7f0900b6;
        public static int downAcc = 0x7f0900b7;
        public static int editText1 = 0x7f0900c6;

        public static int home_pcb_ad = 0x7f0900f2;
        public static int imageView = 0x7f0900fc;
        public static int imageView1 = 0x7f0900fd;
        public static int imageView2 = 0x7f0900fe;
        public static int imageView3 = 0x7f0900ff;
        public static int install_wearable_button = 0x7f090104;
        public static int left = 0x7f09010d;
        public static int leftAcc = 0x7f09010e;
        public static int loading_text = 0x7f090117;
        public static int main_container = 0x7f090119;
        public static int main_data_text = 0x7f09011a;
        public static int main_recyclerview = 0x7f09011b;

        public static int metric = 0x7f090137;
        public static int paired_devices = 0x7f090180;
        public static int progressBar = 0x7f09018f;
        public static int progressBar1 = 0x7f090190;
        public static int promo_code = 0x7f090193;
        public static int promo_code_title = 0x7f090194;
        public static int refresh = 0x7f090198;
        public static int right = 0x7f09019b;
        public static int rightAcc = 0x7f09019c;
        public static int scroll = 0x7f0901a7;
        public static int seekBar1 = 0x7f0901b6;
        public static int settings = 0x7f0901ba;
        public static int shop = 0x7f0901bd;
        public static int textA = 0x7f0901f3;
        public static int textB = 0x7f0901f4;
        public static int textC = 0x7f0901f5;
        public static int textD = 0x7f0901f6;
        public static int textE = 0x7f0901f7;
        public static int textF = 0x7f0901f9;
        public static int textView = 0x7f0901fe;
        public static int textView1 = 0x7f0901ff;
        public static int title_tv = 0x7f09020d;
        public static int txtSpeechInput = 0x7f09021a;
        public static int unite = 0x7f09021d;
        public static int up = 0x7f09021f;
        public static int upAcc = 0x7f090220;
        public static int valmoy = 0x7f090222;
        public static int wear_dialog_text = 0x7f09022c;

        public static int xAccelerometer = 0x7f090235;
        public static int xArrow_keys = 0x7f090236;
        public static int xMetrics = 0x7f090237;
        public static int xSlider = 0x7f090238;
        public static int xTerminal = 0x7f090239;
        public static int xVoiceControl = 0x7f09023a;
    }

    public static final class integer {
        private integer() {}

        public static int default_slider_range = 0x7f0a0006;
    }

    public static final class layout {
        private layout() {}

        public static int activity_accelerometer = 0x7f0c001c;
        public static int activity_boutons_direc = 0x7f0c001d;
        public static int activity_device_list = 0x7f0c001e;

        public static int activity_home = 0x7f0c001f;
        public static int activity_launch = 0x7f0c0020;

        public static int activity_metrics = 0x7f0c0021;

        public static int activity_microphone_control = 0x7f0c0022;
        public static int activity_shop = 0x7f0c0023;

        public static int activity_slider = 0x7f0c0024;

        public static int activity_terminal = 0x7f0c0025;
        public static int connect_loading_view = 0x7f0c0029;

        public static int device_name = 0x7f0c003a;
        public static int dialog_device_list = 0x7f0c003b;
        public static int dialog_interstitial_layout = 0x7f0c003c;

        public static int pcb_banner_view_2 = 0x7f0c0081;

        public static int pcbway_banner_view = 0x7f0c0082;
        public static int shop_item_layout = 0x7f0c0086;
        public static int wearable_detected_view = 0x7f0c0088;
    }

    public static final class menu {
        private menu() {}

        public static int accelerometer = 0x7f0e0000;
        public static int boutons_direc = 0x7f0e0001;
        public static int device_list = 0x7f0e0002;

        public static int home = 0x7f0e0003;
        public static int launch = 0x7f0e0004;
        public static int metrics = 0x7f0e0005;
        public static int microphone_control = 0x7f0e0006;
        public static int slider = 0x7f0e0007;
        public static int terminal = 0x7f0e0008;
        public static int user_settings = 0x7f0e0009;
    }

    public static final class string {
        private string() {}

        public static int Accelero = 0x7f110000;
        public static int Arrow_keys = 0x7f110001;
        public static int Arrow_keys_summary = 0x7f110002;
        public static int Directional_buttons = 0x7f110003;
        public static int Low = 0x7f110004;
        public static int Metrics = 0x7f110005;
        public static int Range = 0x7f110006;
        public static int Seekbar = 0x7f110007;
        public static int Summary_Unit = 0x7f110008;
        public static int Summary_seekbar = 0x7f110009;
        public static int Unit = 0x7f11000a;
        public static int VC = 0x7f11000b;
        public static int Vocal_commands = 0x7f11000c;
        public static int about = 0x7f110028;
        public static int accelerometer_sensitiv =
                0x7f110029;

        public static int accelerometer_summary = 0x7f11002a;

        public static int action_settings = 0x7f11002b;

        public static int alarme = 0x7f11002c;

        public static int alarme_summary = 0x7f11002d;

        public static int app_name = 0x7f11002f;

        public static int average = 0x7f110031;

        public static int average_summary = 0x7f110032;
        public static int banner_ad_unit_id = 0x7f110033;
        public static int banner_ad_unit_id_tests = 0x7f110034;

        public static int com_crashlytics_android_build_id = 0x7f110046;

        public static int configbuttonslid = 0x7f110059;

        public static int default_down = 0x7f11005b;
        public static int default_left = 0x7f11005c;
        public static int default_right = 0x7f11005d;

        public static int default_seekbar = 0x7f11005e;

        public static int default_up = 0x7f11005f;
        public static int default_web_client_id = 0x7f110060;
        public static int dialog = 0x7f110061;
        public static int dialog_down = 0x7f110062;
        public static int dialog_seekbar = 0x7f110063;
        public static int dialog_vc = 0x7f110064;
        public static int gcm_defaultSenderId = 0x7f11006d;
        public static int google_api_key = 0x7f11006e;
        public static int google_app_id = 0x7f11006f;
        public static int google_crash_reporting_api_key = 0x7f110070;
        public static int google_storage_bucket = 0x7f110071;
        public static int hello_world = 0x7f110072;
        public static int howto = 0x7f110074;
        public static int isgreaterthan_summary = 0x7f110076;
        public static int none_found = 0x7f1100df;
        public static int none_paired = 0x7f1100e0;

        public static int not_connected_bluetooth_msg = 0x7f1100e1;
        public static int pcbway_settings_ad_message = 0x7f1100f1;

        public static int project_id = 0x7f1100f2;
        public static int sensitivity = 0x7f1100fe;
        public static int sensitivity_summary = 0x7f1100ff;

        public static int settings = 0x7f110100;

        public static int shaker = 0x7f110101;
        public static int shaker_sens_summary = 0x7f110102;
        public static int shaker_sensitivity = 0x7f110103;
        public static int shaker_summary = 0x7f110104;
        public static int sms = 0x7f110107;
        public static int sms_summary = 0x7f110108;
        public static int speech_not_supported = 0x7f110109;

        public static int speech_prompt = 0x7f11010a;

        public static int summary_a = 0x7f11010c;
        public static int summary_acc = 0x7f11010d;
        public static int summary_alarmeVal = 0x7f11010e;
        public static int summary_b = 0x7f11010f;
        public static int summary_c = 0x7f110110;
        public static int summary_d = 0x7f110111;
        public static int summary_dataShake = 0x7f110112;
        public static int summary_down = 0x7f110113;
        public static int summary_e = 0x7f110114;
        public static int summary_f = 0x7f110115;
        public static int summary_left = 0x7f110116;
        public static int summary_right = 0x7f110117;
        public static int summary_smsNumber = 0x7f110118;
        public static int summary_up = 0x7f110119;
        public static int summary_vc = 0x7f11011a;
        public static int summary_vcdata = 0x7f11011b;
        public static int summary_vctext = 0x7f11011c;

        public static int tap_on_mic = 0x7f11011d;
        public static int terminal_time_display = 0x7f11011e;

        public static int time_display_summary = 0x7f11011f;

        public static int time_display_title = 0x7f110120;

        public static int title_a = 0x7f110121;
        public static int title_acc = 0x7f110122;
        public static int title_activity_accelerometer = 0x7f110123;
        public static int title_activity_boutons_direc = 0x7f110124;
        public static int title_activity_device_list = 0x7f110125;
        public static int title_activity_first_fragment = 0x7f110126;
        public static int title_activity_home = 0x7f110127;
        public static int title_activity_metrics = 0x7f110128;
        public static int title_activity_microphone_control = 0x7f110129;
        public static int title_activity_receive_data = 0x7f11012a;
        public static int title_activity_second_fragment = 0x7f11012b;
        public static int title_activity_slider = 0x7f11012c;
        public static int title_activity_sms = 0x7f11012d;
        public static int title_activity_terminal = 0x7f11012e;
        public static int title_activity_user_manual = 0x7f11012f;
        public static int title_activity_user_settings = 0x7f110130;
        public static int title_alarmeVal = 0x7f110131;
        public static int title_b = 0x7f110132;
        public static int title_blog = 0x7f110133;
        public static int title_c = 0x7f110134;
        public static int title_d = 0x7f110135;
        public static int title_dataShake = 0x7f110136;

        public static int title_down = 0x7f110137;

        public static int title_e = 0x7f110138;
        public static int title_f = 0x7f110139;
        public static int title_left = 0x7f11013a;
        public static int title_right = 0x7f11013b;
        public static int title_smsNumber = 0x7f11013c;
        public static int title_up = 0x7f11013d;
        public static int title_vc1 = 0x7f11013e;
        public static int title_vc10 = 0x7f11013f;
        public static int title_vc2 = 0x7f110140;
        public static int title_vc3 = 0x7f110141;
        public static int title_vc4 = 0x7f110142;
        public static int title_vc5 = 0x7f110143;
        public static int title_vc6 = 0x7f110144;
        public static int title_vc7 = 0x7f110145;
        public static int title_vc8 = 0x7f110146;
        public static int title_vc9 = 0x7f110147;
        public static int title_vcdata = 0x7f110148;
        public static int title_vctext = 0x7f110149;

        public static int vibrate = 0x7f11014a;
        public static int vibrate_summary = 0x7f11014b;

        public static int wear_dialog_check_wearable = 0x7f11014d;
        public static int wear_dialog_main_text = 0x7f11014e;
    }

    public static final class style {
        private style() {}

        public static int ABCDialogTheme = 0x7f120000;

        public static int ABCTheme = 0x7f120001;

        public static int AppBaseTheme = 0x7f12000d;
        public static int AppTheme = 0x7f12000e;
        public static int ComaptCustomActionBarTheme = 0x7f120126;

        public static int CompatMyActionBar = 0x7f120127;

        public static int CustomActionBarTheme = 0x7f120128;

        public static int MyActionBar = 0x7f12013d;

        public static int MyCompatActionBar = 0x7f12013e;

        public static int MyCompatDialogActionBar = 0x7f12013f;
        public static int MyTitleDialogTextStyle = 0x7f120140;
        public static int MyTitleTextStyle = 0x7f120141;
    }

    public static final class xml {
        private xml() {}

        public static int settings = 0x7f140003;
    }
}
