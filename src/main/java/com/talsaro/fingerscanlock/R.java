package com.talsaro.fingerscanlock;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class drawable {
        public static final int battery_0=0x7f020000;
        public static final int battery_1=0x7f020001;
        public static final int battery_2=0x7f020002;
        public static final int battery_3=0x7f020003;
        public static final int battery_4=0x7f020004;
        public static final int bg_bar=0x7f020005;
        public static final int bg_light=0x7f020006;
        public static final int center_1=0x7f020007;
        public static final int center_2=0x7f020008;
        public static final int center_3=0x7f020009;
        public static final int center_4=0x7f02000a;
        public static final int center_5=0x7f02000b;
        public static final int center_6=0x7f02000c;
        public static final int center_7=0x7f02000d;
        public static final int finger_denied=0x7f02000e;
        public static final int finger_normal=0x7f02000f;
        public static final int finger_success=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int messed_call=0x7f020012;
        public static final int scanne_light=0x7f020013;
        public static final int shutterdown=0x7f020014;
        public static final int shutterup=0x7f020015;
        public static final int signal_0=0x7f020016;
        public static final int signal_1=0x7f020017;
        public static final int signal_2=0x7f020018;
        public static final int signal_3=0x7f020019;
        public static final int signal_4=0x7f02001a;
        public static final int wifi_0=0x7f02001b;
        public static final int wifi_1=0x7f02001c;
        public static final int wifi_2=0x7f02001d;
        public static final int wifi_3=0x7f02001e;
        public static final int wifi_4=0x7f02001f;
    }
    public static final class id {
        public static final int advance_settings_header=0x7f08002e;
        public static final int auto_launch_checkBox=0x7f080032;
        public static final int auto_launch_layout=0x7f080031;
        public static final int auto_launch_views=0x7f080033;
        public static final int autolaunch_label=0x7f080034;
        public static final int battery=0x7f080043;
        public static final int date=0x7f08003f;
        public static final int failed_vibration_checkBox=0x7f08000d;
        public static final int failed_vibration_label=0x7f08000f;
        public static final int failed_vibration_layout=0x7f08000c;
        public static final int failed_vibration_views=0x7f08000e;
        public static final int help_checkBox=0x7f08003a;
        public static final int help_label=0x7f08003c;
        public static final int help_layout=0x7f080039;
        public static final int help_views=0x7f08003b;
        public static final int homescreen_label=0x7f080030;
        public static final int homescreen_layout=0x7f08002f;
        public static final int lock_checkBox=0x7f080001;
        public static final int lock_layout=0x7f080000;
        public static final int lock_views=0x7f080002;
        public static final int misscall=0x7f080040;
        public static final int missed_calls_checkBox=0x7f08002b;
        public static final int missed_calls_label=0x7f08002d;
        public static final int missed_calls_layout=0x7f08002a;
        public static final int missed_calls_views=0x7f08002c;
        public static final int others_header=0x7f08001c;
        public static final int pattern_checkBox=0x7f080015;
        public static final int pattern_layout=0x7f080014;
        public static final int pattern_views=0x7f080016;
        public static final int pattren_label=0x7f080017;
        public static final int remind_checkBox=0x7f080036;
        public static final int remind_label=0x7f080038;
        public static final int remind_layout=0x7f080035;
        public static final int remind_views=0x7f080037;
        public static final int scanView=0x7f08003d;
        public static final int screen_layout=0x7f08001d;
        public static final int screen_standby_label=0x7f08001e;
        public static final int setting_views=0x7f080004;
        public static final int settings_header=0x7f080003;
        public static final int settings_label=0x7f080005;
        public static final int signal=0x7f080042;
        public static final int sologan_text=0x7f080045;
        public static final int sound_volume=0x7f080006;
        public static final int sound_volume_label=0x7f080007;
        public static final int standby_time=0x7f08001f;
        public static final int succeed_vibration_checkBox=0x7f080011;
        public static final int succeed_vibration_label=0x7f080013;
        public static final int succeed_vibration_layout=0x7f080010;
        public static final int succeed_vibration_views=0x7f080012;
        public static final int time=0x7f080044;
        public static final int time_format_label=0x7f080021;
        public static final int timeformat_layout=0x7f080020;
        public static final int topbar=0x7f08003e;
        public static final int vibration_checkBox=0x7f080009;
        public static final int vibration_label=0x7f08000b;
        public static final int vibration_layout=0x7f080008;
        public static final int vibration_views=0x7f08000a;
        public static final int voice_checkBox=0x7f080019;
        public static final int voice_key_checkBox=0x7f080023;
        public static final int voice_key_label=0x7f080025;
        public static final int voice_key_layout=0x7f080022;
        public static final int voice_key_views=0x7f080024;
        public static final int voice_layout=0x7f080018;
        public static final int voice_remind_label=0x7f08001b;
        public static final int voice_views=0x7f08001a;
        public static final int wifi=0x7f080041;
        public static final int wifi_checkBox=0x7f080027;
        public static final int wifi_label=0x7f080029;
        public static final int wifi_layout=0x7f080026;
        public static final int wifi_views=0x7f080028;
    }
    public static final class layout {
        public static final int activity_settings=0x7f030000;
        public static final int scan_activity=0x7f030001;
    }
    public static final class raw {
        public static final int access_denied=0x7f040000;
        public static final int access_granted=0x7f040001;
        public static final int maximise=0x7f040002;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int advance_setting_label=0x7f05001f;
        public static final int app_name=0x7f050001;
        public static final int auto_launch_label=0x7f050020;
        public static final int auto_launch_text=0x7f050021;
        public static final int display_wifi_label=0x7f05001b;
        public static final int display_wifi_text=0x7f05001c;
        public static final int failed_vibration_label=0x7f05000d;
        public static final int failed_vibration_text=0x7f05000c;
        public static final int ga_trackingId=0x7f050000;
        public static final int hello_world=0x7f050003;
        public static final int help_label=0x7f050026;
        public static final int help_text=0x7f050027;
        public static final int homescreen_label=0x7f050022;
        public static final int homescreen_text=0x7f050023;
        public static final int lock_label=0x7f050004;
        public static final int lock_text=0x7f050005;
        public static final int missed_call_label=0x7f05001d;
        public static final int missed_call_text=0x7f05001e;
        public static final int others_label=0x7f050014;
        public static final int pattern_label=0x7f050010;
        public static final int pattern_text=0x7f050011;
        public static final int remind_label=0x7f050024;
        public static final int remind_text=0x7f050025;
        public static final int screen_standby_label=0x7f050015;
        public static final int screen_standby_text=0x7f050016;
        public static final int setting_label=0x7f050006;
        public static final int setting_text=0x7f050007;
        public static final int sound_label=0x7f050008;
        public static final int sound_text=0x7f050009;
        public static final int succeed_vibration_label=0x7f05000e;
        public static final int succeed_vibration_text=0x7f05000f;
        public static final int time_format_label=0x7f050017;
        public static final int time_format_text=0x7f050018;
        public static final int vibration_label=0x7f05000a;
        public static final int vibration_text=0x7f05000b;
        public static final int voice_key_label=0x7f050019;
        public static final int voice_key_text=0x7f05001a;
        public static final int voice_remind_label=0x7f050012;
        public static final int voice_remind_text=0x7f050013;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
