package com.dorribex.library;

public final class R {

    public static final class color {
        public static final int custom_theme_color_4Shoes_White_Light = 2131165197;
        public static final int custom_theme_color_4Shoes_Wine_Dark = 2131165196;
        public static final int custom_theme_color_Andrewlane_BlueDark_Back = 2131165210;
        public static final int custom_theme_color_Andrewlane_Blue_Back = 2131165208;
        public static final int custom_theme_color_Andrewlane_Green_Back = 2131165209;
        public static final int custom_theme_color_Beer_Beige_Dark = 2131165191;
        public static final int custom_theme_color_Beer_Gold_Light = 2131165190;
        public static final int custom_theme_color_Beer_Green_Dark = 2131165189;
        public static final int custom_theme_color_Black = 2131165186;
        public static final int custom_theme_color_Centrum_Blue_Dark = 2131165198;
        public static final int custom_theme_color_Centrum_Orange_Light = 2131165199;
        public static final int custom_theme_color_Dark_Red = 2131165185;
        public static final int custom_theme_color_Domostav_Red_Front = 2131165201;
        public static final int custom_theme_color_Domostav_Yellow_Back = 2131165200;
        public static final int custom_theme_color_Ecle_Blue_Dark = 2131165193;
        public static final int custom_theme_color_Ecle_Blue_Light = 2131165192;
        public static final int custom_theme_color_Graffiti_Blue_Back = 2131165207;
        public static final int custom_theme_color_Medium_Blue = 2131165184;
        public static final int custom_theme_color_Queeny_Red_Back = 2131165206;
        public static final int custom_theme_color_Senso_Grey_Dark = 2131165194;
        public static final int custom_theme_color_Senso_Yellow_Light = 2131165195;
        public static final int custom_theme_color_Sporty_Black_Front = 2131165203;
        public static final int custom_theme_color_Sporty_Orange_Front = 2131165204;
        public static final int custom_theme_color_Sporty_White_Front = 2131165205;
        public static final int custom_theme_color_Sporty_Yellow_Back = 2131165202;
        public static final int custom_theme_color_White = 2131165187;
        public static final int custom_theme_color_custom_White = 2131165188;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int colors = 2130837593;
        public static final int conicalworld02 = 2130837595;
        public static final int customshape = 2130837596;
        public static final int ic_launcher = 2130837597;
        public static final int iconconicalsphere01 = 2130837603;
        public static final int mainmenubackgroundwhite01 = 2130837630;
        public static final int menuscreenbackground01 = 2130837631;
        public static final int menuscreenbackgroundwhite01 = 2130837632;
        public static final int welcomeloaded01 = 2130837633;
        public static final int welcomeloading01 = 2130837634;
        public static final int iconandroid01 = 2130837599;
        public static final int iconarrow = 2130837600;
        public static final int iconartist = 2130837601;
        public static final int iconchurch = 2130837602;
        public static final int iconcross = 2130837604;
        public static final int iconemail = 2130837605;
        public static final int iconexclamationmark = 2130837606;
        public static final int iconfacebook = 2130837607;
        public static final int icongenericinformation = 2130837608;
        public static final int icongoogleplus = 2130837609;
        public static final int iconheart = 2130837610;
        public static final int iconinstagram = 2130837611;
        public static final int iconjira01 = 2130837612;
        public static final int iconlinkedin = 2130837613;
        public static final int iconmenu = 2130837614;
        public static final int iconnew = 2130837615;
        public static final int iconpin = 2130837616;
        public static final int iconpinterest = 2130837617;
        public static final int iconquestionmark = 2130837618;
        public static final int iconrssfeed = 2130837619;
        public static final int iconsettings = 2130837620;
        public static final int iconsharethis = 2130837621;
        public static final int iconshoppingcart = 2130837622;
        public static final int icontick = 2130837623;
        public static final int icontwitter = 2130837624;
        public static final int iconvideo = 2130837625;
        public static final int iconvimeo = 2130837626;
        public static final int iconwebgeneric = 2130837627;
        public static final int iconyoutube = 2130837628;
    }

    public static final class id {
        public static final int Button01 = 2131427397;
        public static final int Button11 = 2131427398;
        public static final int Text01 = 2131427396;
        public static final int action_settings = 2131427425;
        public static final int flag = 2131427406;
        public static final int fullmenu = 2131427401;
        public static final int menurownameid01 = 2131427407;
        public static final int menurownameid02 = 2131427417;
        public static final int menurownameid03 = 2131427418;
        public static final int menurownameid04 = 2131427419;
        public static final int menurownameid05 = 2131427420;
        public static final int menurownameid06 = 2131427421;
        public static final int menurownameid07 = 2131427422;
        public static final int menurownameid08 = 2131427423;
        public static final int menurownameid09 = 2131427424;
        public static final int menurownameid10 = 2131427408;
        public static final int menurownameid11 = 2131427409;
        public static final int menurownameid12 = 2131427410;
        public static final int menurownameid13 = 2131427411;
        public static final int menurownameid14 = 2131427412;
        public static final int menurownameid15 = 2131427413;
        public static final int menurownameid16 = 2131427414;
        public static final int menurownameid17 = 2131427415;
        public static final int menurownameid18 = 2131427416;
        public static final int menustyle = 2131427402;
        public static final int menustyle01 = 2131427403;
        public static final int menustyle03 = 2131427404;
        public static final int menustyle04 = 2131427405;
        public static final int menutype = 2131427399;
        public static final int progress = 2131427395;
        public static final int textmenu = 2131427400;
        public static final int webkit = 2131427394;
    }

    public static final class layout {
        public static final int activity_main = 2130903064;
        public static final int copyofwelcomelayout01 = 2130903067;
        public static final int layout_main_webview = 2130903070;
        public static final int loading_layout01 = 2130903071;
        public static final int main = 2130903073;
        public static final int maincontrolpanel = 2130903074;
        public static final int rowtext41 = 2130903075;
        public static final int rowtext410 = 2130903076;
        public static final int rowtext411 = 2130903077;
        public static final int rowtext412 = 2130903078;
        public static final int rowtext413 = 2130903079;
        public static final int rowtext414 = 2130903080;
        public static final int rowtext415 = 2130903081;
        public static final int rowtext416 = 2130903082;
        public static final int rowtext417 = 2130903083;
        public static final int rowtext418 = 2130903084;
        public static final int rowtext42 = 2130903085;
        public static final int rowtext43 = 2130903086;
        public static final int rowtext44 = 2130903087;
        public static final int rowtext45 = 2130903088;
        public static final int rowtext46 = 2130903089;
        public static final int rowtext47 = 2130903090;
        public static final int rowtext48 = 2130903091;
        public static final int rowtext49 = 2130903092;
        public static final int webviewlayout01 = 2130903094;
        public static final int welcomelayout01 = 2130903095;
        public static final int welcomelayout02 = 2130903096;
        public static final int welcomelayout03 = 2130903097;
    }

    public static final class menu {
        public static final int main = 2131492864;
        public static final int watson_in_prague = 2131492865;
    }

    public static final class string {
        public static final int action_settings = 2131099649;
        public static final int app_name = 2131099648;
        public static final int full_menu = 2131099654;
        public static final int hello_world = 2131099650;
        public static final int specialOffers = 2131099651;
        public static final int special_offers = 2131099652;
        public static final int style1 = 2131099655;
        public static final int style2 = 2131099656;
        public static final int style3 = 2131099657;
        public static final int style4 = 2131099658;
        public static final int text_menu = 2131099653;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230741;
        public static final int rowflag01 = 2131230720;
        public static final int rowflag01Copy = 2131230721;
        public static final int rowname001 = 2131230723;
        public static final int rowname002 = 2131230724;
        public static final int rowname002Panel = 2131230722;
        public static final int rowname003 = 2131230725;
        public static final int rowname004 = 2131230726;
        public static final int rowname005 = 2131230727;
        public static final int rowname006 = 2131230728;
        public static final int rowname007 = 2131230729;
        public static final int rowname008 = 2131230730;
        public static final int rowname009 = 2131230731;
        public static final int rowname010 = 2131230732;
        public static final int rowname011 = 2131230733;
        public static final int rowname012 = 2131230734;
        public static final int rowname013 = 2131230735;
        public static final int rowname014 = 2131230736;
        public static final int rowname015 = 2131230737;
        public static final int rowname016 = 2131230738;
        public static final int rowname017 = 2131230739;
        public static final int rowname018 = 2131230740;
    }
}
