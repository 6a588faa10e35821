package com.zenvetix.andengine;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int archermaster = 2130837504;
        public static final int barstory = 2130837505;
        public static final int blade = 2130837506;
        public static final int btn_more = 2130837507;
        public static final int chibiwar2 = 2130837508;
        public static final int enemyatthegates = 2130837509;
        public static final int gameline = 2130837510;
        public static final int ic_launcher = 2130837511;
        public static final int icon = 2130837512;
        public static final int ridinghero = 2130837513;
        public static final int shareimg = 2130837514;
        public static final int topbarbg = 2130837515;
        public static final int topbartxt = 2130837516;
    }

    public static final class id {
        public static final int RelativeLayout01 = 2131099655;
        public static final int btnMore = 2131099658;
        public static final int contentMain = 2131099652;
        public static final int game_listview = 2131099653;
        public static final int gameads = 2131099654;
        public static final int imgIco = 2131099656;
        public static final int llTitle = 2131099651;
        public static final int progress = 2131099648;
        public static final int tv = 2131099650;
        public static final int tvName = 2131099657;
        public static final int tvRemark = 2131099659;
        public static final int tvtitle = 2131099649;
        public static final int game_view = 2131099660;
    }

    public static final class layout {
        public static final int downloaddialog = 2130903040;
        public static final int listview = 2130903041;
        public static final int listviewitem = 2130903042;
        public static final int main = 2130903043;
    }

    public static final class string {
        public static final int about_us_close = 2130968584;
        public static final int about_us_content = 2130968583;
        public static final int about_us_title = 2130968582;
        public static final int app_name = 2130968577;
        public static final int appdowned = 2130968596;
        public static final int downfaile = 2130968595;
        public static final int downfailed = 2130968597;
        public static final int hello = 2130968576;
        public static final int key_Words = 2130968585;
        public static final int nopic = 2130968591;
        public static final int noresult2 = 2130968589;
        public static final int progressdown = 2130968594;
        public static final int progressmenu = 2130968592;
        public static final int progressupdate = 2130968593;
        public static final int quit_cancel = 2130968581;
        public static final int quit_confirm = 2130968580;
        public static final int quit_message = 2130968579;
        public static final int quit_title = 2130968578;
        public static final int service_data_path = 2130968586;
        public static final int share_description = 2130968598;
        public static final int unconnection = 2130968590;
        public static final int wswGameServerURL = 2130968588;
        public static final int wswGameTitle = 2130968587;
    }

    public static final class style {
        public static final int Theme_NoBackground = 2131034112;
    }
}
