package com.telmerel.remote.control.tv;

public final class R {

    public static final class array {
        public static final int models = 2131034115;
        public static final int tvmode = 2131034112;
        public static final int tvmodeValues = 2131034113;
        public static final int tvmodel = 2131034114;
    }

    public static final class attr {

    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int padding_height = 2131099651;
        public static final int padding_width = 2131099650;
    }

    public static final class drawable {
        public static final int ad = 2130837504;
        public static final int bg = 2130837505;
        public static final int btn_pad = 2130837506;
        public static final int btn_pad_ok = 2130837507;
        public static final int btn_pad_ok1 = 2130837508;
        public static final int btn_power_off = 2130837509;
        public static final int btn_power_on = 2130837510;
        public static final int btnback = 2130837511;
        public static final int btnback1 = 2130837512;
        public static final int btnbackxml = 2130837513;
        public static final int btnchangechannel = 2130837514;
        public static final int btnchangechannel1 = 2130837515;
        public static final int btnchdown = 2130837516;
        public static final int btnchup = 2130837517;
        public static final int btndown = 2130837518;
        public static final int btndown1 = 2130837519;
        public static final int btndownxml = 2130837520;
        public static final int btnforward = 2130837521;
        public static final int btnforward1 = 2130837522;
        public static final int btnforwardxml = 2130837523;
        public static final int btngame = 2130837524;
        public static final int btnhome = 2130837525;
        public static final int btnhome1 = 2130837526;
        public static final int btnhomexml = 2130837527;
        public static final int btnmenu = 2130837528;
        public static final int btnmenu1 = 2130837529;
        public static final int btnmenuxml = 2130837530;
        public static final int btnokxml = 2130837531;
        public static final int btnrewind = 2130837532;
        public static final int btnrewind1 = 2130837533;
        public static final int btnrewindxml = 2130837534;
        public static final int btnsetting = 2130837535;
        public static final int btnup = 2130837536;
        public static final int btnup1 = 2130837537;
        public static final int btnupxml = 2130837538;
        public static final int btnvoldown = 2130837539;
        public static final int btnvolup = 2130837540;
        public static final int changechanlxml = 2130837541;
        public static final int close_btn = 2130837542;
        public static final int ic_launcher = 2130837543;
    }

    public static final class id {
        public static final int action_games = 2131361801;
        public static final int action_settings = 2131361802;
        public static final int ad_btn = 2131361799;
        public static final int close_btn = 2131361800;
        public static final int down_btn = 2131361798;
        public static final int left_btn = 2131361795;
        public static final int ok_btn = 2131361794;
        public static final int pad = 2131361793;
        public static final int power = 2131361792;
        public static final int right_btn = 2131361796;
        public static final int up_btn = 2131361797;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int enter_dialog = 2130903041;
        public static final int settings_layout = 2130903042;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int action_games = 2131165185;
        public static final int action_settings = 2131165186;
        public static final int app_name = 2131165184;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int enter_dialog = 2131230722;
    }

    public static final class xml {
        public static final int remotetv_settings = 2130968576;
    }
}
