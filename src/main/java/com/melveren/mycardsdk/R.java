package com.melveren.mycardsdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int app_primary_1 = 2113994752;
        public static final int bg_dashboard_main = 2113994753;
        public static final int color_error_action = 2113994754;
        public static final int dashboard_content_blue = 2113994755;
        public static final int orange = 2113994756;
        public static final int white = 2113994757;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activityPadding = 2114060288;
        public static final int bottom_sheet_height = 2114060289;
        public static final int bottom_tab_indicator_height = 2114060290;
        public static final int btn_get_instant_cash_unlock_now_height = 2114060291;
        public static final int btn_height = 2114060292;
        public static final int btn_height_45 = 2114060293;
        public static final int btn_height_convert_to_emi = 2114060294;
        public static final int card_benefit_dimension = 2114060295;
        public static final int card_corner_radius_3 = 2114060296;
        public static final int card_corner_radius_5 = 2114060297;
        public static final int card_elevation_0 = 2114060298;
        public static final int card_elevation_10 = 2114060299;
        public static final int card_elevation_16 = 2114060300;
        public static final int card_elevation_2 = 2114060301;
        public static final int card_elevation_20 = 2114060302;
        public static final int card_elevation_3 = 2114060303;
        public static final int card_elevation_30 = 2114060304;
        public static final int card_elevation_5 = 2114060305;
        public static final int card_elevation_8 = 2114060306;
        public static final int card_elevation_default = 2114060307;
        public static final int card_height = 2114060308;
        public static final int dashboard_amount_layout_height = 2114060309;
        public static final int dashboard_bottom_gradient_height = 2114060310;
        public static final int dashboard_card_offers_height = 2114060311;
        public static final int dashboard_casrd_offers_height = 2114060312;
        public static final int dashboard_content_bg_dash_gap = 2114060313;
        public static final int dashboard_content_bg_dash_line_gap = 2114060314;
        public static final int dashboard_content_bg_dash_line_width = 2114060315;
        public static final int dashboard_content_bg_dash_width = 2114060316;
        public static final int dashboard_content_card_option_width = 2114060317;
        public static final int dashboard_content_circular_progress_dimen = 2114060318;
        public static final int dashboard_content_divider_height = 2114060319;
        public static final int dashboard_content_horizontal_progress_height = 2114060320;
        public static final int dashboard_content_horizontal_progress_max_height = 2114060321;
        public static final int dashboard_content_horizontal_progress_min_height = 2114060322;
        public static final int dashboard_content_rounded_progress_bar_radius = 2114060323;
        public static final int default_toolbar_button_height = 2114060324;
        public static final int default_toolbar_button_width = 2114060325;
        public static final int design_bottom_navigation_active_text_size = 2114060326;
        public static final int design_bottom_navigation_height = 2114060327;
        public static final int design_bottom_navigation_text_size = 2114060328;
        public static final int design_bottom_tab_icon_size = 2114060329;
        public static final int divider_height = 2114060330;
        public static final int divider_height_8 = 2114060331;
        public static final int dots_height = 2114060332;
        public static final int dotted_line_height = 2114060333;
        public static final int earn_reward_splash_img_bottom_margin = 2114060334;
        public static final int edittext_padding_bottom = 2114060335;
        public static final int edittext_padding_top = 2114060336;
        public static final int erp_divider_margin = 2114060337;
        public static final int erp_edittext_padding_bottom = 2114060338;
        public static final int erp_edittext_padding_top = 2114060339;
        public static final int erp_min_height = 2114060340;
        public static final int erp_mobilebill_thumb_size = 2114060341;
        public static final int erp_progress100 = 2114060342;
        public static final int erp_progress140 = 2114060343;
        public static final int erp_progress180 = 2114060344;
        public static final int erp_progress20 = 2114060345;
        public static final int erp_progress220 = 2114060346;
        public static final int erp_progress300 = 2114060347;
        public static final int erp_progress60 = 2114060348;
        public static final int erp_progressbar_height = 2114060349;
        public static final int ew_circular_view_height = 2114060350;
        public static final int ew_top_horizontal_view_height = 2114060351;
        public static final int ew_top_horizontal_view_width = 2114060352;
        public static final int ew_top_margin = 2114060353;
        public static final int graph_height = 2114060354;
        public static final int grid_spacing_for_instant_offers = 2114060355;
        public static final int health_insurance_floating_option_icon = 2114060356;
        public static final int health_insurance_payment_option = 2114060357;
        public static final int horizontal_recycler_view_indicator = 2114060358;
        public static final int horizontal_separator_height = 2114060359;
        public static final int hot_offer_icon_height_100 = 2114060360;
        public static final int hot_offer_icon_height_80 = 2114060361;
        public static final int insurance_category_dimension = 2114060362;
        public static final int insurance_top_card_view_height = 2114060363;
        public static final int line_spacing_extra = 2114060364;
        public static final int login_bharat_qr_radius = 2114060365;
        public static final int login_title_height = 2114060366;
        public static final int margin_bit_tiny_invert = 2114060367;
        public static final int margin_dashboard_horizontal_progress = 2114060368;
        public static final int margin_extra_extra_bit_large = 2114060369;
        public static final int margin_extra_extra_extra_bit_large = 2114060370;
        public static final int margin_extra_extra_extra_large = 2114060371;
        public static final int margin_extra_extra_extra_very_large = 2114060372;
        public static final int margin_extra_extra_extra_very_very_large = 2114060373;
        public static final int margin_extra_extra_invert = 2114060374;
        public static final int margin_extra_extra_large = 2114060375;
        public static final int margin_extra_extra_large_medium_invert = 2114060376;
        public static final int margin_extra_large = 2114060377;
        public static final int margin_extra_large_bit_large = 2114060378;
        public static final int margin_extra_large_large = 2114060379;
        public static final int margin_extra_large_medium = 2114060380;
        public static final int margin_extra_large_medium_invert = 2114060381;
        public static final int margin_extra_large_mild = 2114060382;
        public static final int margin_extra_large_mild_extra = 2114060383;
        public static final int margin_extra_large_tiny = 2114060384;
        public static final int margin_invert_2 = 2114060385;
        public static final int margin_invert_20 = 2114060386;
        public static final int margin_invert_24 = 2114060387;
        public static final int margin_invert_3 = 2114060388;
        public static final int margin_large = 2114060389;
        public static final int margin_medium = 2114060390;
        public static final int margin_medium_extra = 2114060391;
        public static final int margin_medium_extra_large = 2114060392;
        public static final int margin_medium_extra_mild = 2114060393;
        public static final int margin_medium_invert = 2114060394;
        public static final int margin_medium_large = 2114060395;
        public static final int margin_medium_large_invert = 2114060396;
        public static final int margin_medium_mild = 2114060397;
        public static final int margin_medium_mild_invert = 2114060398;
        public static final int margin_mild = 2114060399;
        public static final int margin_mild_extra = 2114060400;
        public static final int margin_mild_large = 2114060401;
        public static final int margin_offer_title_wrt_image = 2114060402;
        public static final int margin_outer = 2114060403;
        public static final int margin_small = 2114060404;
        public static final int margin_small_extra = 2114060405;
        public static final int margin_small_extra_extra = 2114060406;
        public static final int margin_small_extra_invert = 2114060407;
        public static final int margin_small_invert = 2114060408;
        public static final int margin_tiny = 2114060409;
        public static final int margin_tiny_extra = 2114060410;
        public static final int margin_tiny_large = 2114060411;
        public static final int margin_tiny_mild = 2114060412;
        public static final int margin_tiny_mild_invert = 2114060413;
        public static final int margin_very_tiny = 2114060414;
        public static final int milestone_exciting_offer_height = 2114060415;
        public static final int milestone_exciting_offer_width = 2114060416;
        public static final int multi_block_code_icon_size = 2114060417;
        public static final int notification_background_size = 2114060418;
        public static final int offer_category_height = 2114060419;
        public static final int offer_height = 2114060420;
        public static final int offer_horizontal_height = 2114060421;
        public static final int offer_rectangle_height = 2114060422;
        public static final int offer_unlock_now_height = 2114060423;
        public static final int offers_circle_image_height = 2114060424;
        public static final int offers_hot_offer_item_width = 2114060425;
        public static final int otp_progress_height = 2114060426;
        public static final int otp_progress_width = 2114060427;
        public static final int padding_10 = 2114060428;
        public static final int padding_extra_extra_extra_large = 2114060429;
        public static final int padding_extra_extra_large = 2114060430;
        public static final int padding_extra_large = 2114060431;
        public static final int padding_extra_large_mild_extra = 2114060432;
        public static final int padding_inner = 2114060433;
        public static final int padding_large = 2114060434;
        public static final int padding_medium = 2114060435;
        public static final int padding_medium_extra = 2114060436;
        public static final int padding_mild = 2114060437;
        public static final int padding_mild_large = 2114060438;
        public static final int padding_small = 2114060439;
        public static final int padding_small_extra = 2114060440;
        public static final int padding_small_extra_extra = 2114060441;
        public static final int padding_text_drawable = 2114060442;
        public static final int padding_tiny = 2114060443;
        public static final int padding_tiny_bit = 2114060444;
        public static final int padding_tiny_extra = 2114060445;
        public static final int padding_very_tiny = 2114060446;
        public static final int placeholderTextHeight = 2114060447;
        public static final int prelogin_bottom_tab_height = 2114060448;
        public static final int profile_settings_profile_img_size = 2114060449;
        public static final int progress_bar_gif_size = 2114060450;
        public static final int radius_10 = 2114060451;
        public static final int radius_25 = 2114060452;
        public static final int radius_3 = 2114060453;
        public static final int radius_5 = 2114060454;
        public static final int radius_7 = 2114060455;
        public static final int rate_app_star_height = 2114060456;
        public static final int rate_app_star_width = 2114060457;
        public static final int rbl_logo_height = 2114060458;
        public static final int rbl_logo_width = 2114060459;
        public static final int shadow_radius_12 = 2114060460;
        public static final int shadow_radius_7 = 2114060461;
        public static final int spacing = 2114060462;
        public static final int spends_finished = 2114060463;
        public static final int spends_icons_size = 2114060464;
        public static final int spends_unfinished = 2114060465;
        public static final int text_margin = 2114060466;
        public static final int textsize_bit_small = 2114060467;
        public static final int textsize_edit_text_hint = 2114060468;
        public static final int textsize_extra_extra_bit_large = 2114060469;
        public static final int textsize_extra_extra_extra_large = 2114060470;
        public static final int textsize_extra_extra_extra_xlarge = 2114060471;
        public static final int textsize_extra_extra_large = 2114060472;
        public static final int textsize_extra_large = 2114060473;
        public static final int textsize_huge = 2114060474;
        public static final int textsize_large = 2114060475;
        public static final int textsize_large_mild = 2114060476;
        public static final int textsize_lowest = 2114060477;
        public static final int textsize_medium = 2114060478;
        public static final int textsize_medium_extra = 2114060479;
        public static final int textsize_mild_large = 2114060480;
        public static final int textsize_normal = 2114060481;
        public static final int textsize_normal_mild = 2114060482;
        public static final int textsize_reward_point_heading1 = 2114060483;
        public static final int textsize_reward_point_heading2 = 2114060484;
        public static final int textsize_small = 2114060485;
        public static final int textsize_tiny = 2114060486;
        public static final int textsize_very_small = 2114060487;
        public static final int textsize_xlarge = 2114060488;
        public static final int textsize_xsmall = 2114060489;
        public static final int top_featured_icon_height = 2114060490;
        public static final int upgrade_your_card_benefit_item_width = 2114060491;
        public static final int vertical_separator_height = 2114060492;
        public static final int view_transactions_tab_height = 2114060493;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int rbl_logo = 2114125824;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int akamai_esdsa = 2114191360;
        public static final int akamai_new_certificate = 2114191361;
        public static final int akamaiesdsa_sept2023 = 2114191362;
        public static final int rbl = 2114191363;
        public static final int uat_ssl_certificate = 2114191364;
        public static final int uat_ssl_latest_certificate = 2114191365;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2114256896;

        private string() {
        }
    }

    public static final class style {
        public static final int custom_animator_loading_style = 2114322432;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_config = 2114387968;
        public static final int pdf_provider_paths = 2114387969;

        private xml() {
        }
    }
}
