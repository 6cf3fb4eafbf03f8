package org.godotengine.plugin.android.taptap;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int tap_sdk_common_BDBDBD=2131100586;
    public static int tap_sdk_common_C89A7B=2131100587;
    public static int tap_sdk_common_FDDA58=2131100588;
    public static int tap_sdk_common_gray_01=2131100589;
    public static int tap_sdk_common_gray_02=2131100590;
    public static int tap_sdk_common_gray_03=2131100591;
    public static int tap_sdk_common_gray_04=2131100592;
    public static int tap_sdk_common_gray_05=2131100593;
    public static int tap_sdk_common_gray_06=2131100594;
    public static int tap_sdk_common_gray_07=2131100595;
    public static int tap_sdk_common_gray_08=2131100596;
    public static int tap_sdk_common_landscape_friends_background=2131100597;
    public static int tap_sdk_common_notification_background_color=2131100598;
    public static int tap_sdk_common_primary_black=2131100599;
    public static int tap_sdk_common_primary_blue_gardient_strong=2131100600;
    public static int tap_sdk_common_primary_blue_gardient_weak=2131100601;
    public static int tap_sdk_common_primary_deepblue=2131100602;
    public static int tap_sdk_common_primary_orange=2131100603;
    public static int tap_sdk_common_primary_orange_gardient_strong=2131100604;
    public static int tap_sdk_common_primary_orange_gardient_weak=2131100605;
    public static int tap_sdk_common_primary_orange_light=2131100606;
    public static int tap_sdk_common_primary_purple=2131100607;
    public static int tap_sdk_common_primary_purple_light=2131100608;
    public static int tap_sdk_common_primary_red=2131100609;
    public static int tap_sdk_common_primary_red_light=2131100610;
    public static int tap_sdk_common_primary_tap_blue=2131100611;
    public static int tap_sdk_common_primary_tap_blue_a50=2131100612;
    public static int tap_sdk_common_primary_tap_blue_light=2131100613;
    public static int tap_sdk_common_primary_tap_blue_text=2131100614;
    public static int tap_sdk_common_primary_white=2131100615;
    public static int tap_sdk_common_primary_white_gardient_strong=2131100616;
    public static int tap_sdk_common_primary_white_gardient_weak=2131100617;
    public static int tap_sdk_common_tab_count_selected_color=2131100618;
    public static int tap_sdk_common_tab_count_unselected_color=2131100619;
    public static int tap_sdk_common_tab_title_selected_color=2131100620;
    public static int tap_sdk_common_tab_title_unselected_color=2131100621;
    public static int tap_sdk_extension_background_gray=2131100622;
    public static int tap_sdk_extension_background_keep_black=2131100623;
    public static int tap_sdk_extension_background_keep_white=2131100624;
    public static int tap_sdk_extension_background_white=2131100625;
    public static int tap_sdk_extension_background_white_new=2131100626;
    public static int tap_sdk_extension_blue=2131100627;
    public static int tap_sdk_extension_blue_light=2131100628;
    public static int tap_sdk_extension_buttonlabel_white=2131100629;
    public static int tap_sdk_extension_card_shadow_color=2131100630;
    public static int tap_sdk_extension_components_black=2131100631;
    public static int tap_sdk_extension_components_gray=2131100632;
    public static int tap_sdk_extension_coral=2131100633;
    public static int tap_sdk_extension_coral_light=2131100634;
    public static int tap_sdk_extension_cover_a60=2131100635;
    public static int tap_sdk_extension_darker_gray=2131100636;
    public static int tap_sdk_extension_dialog_white=2131100637;
    public static int tap_sdk_extension_divider_gray=2131100638;
    public static int tap_sdk_extension_green=2131100639;
    public static int tap_sdk_extension_green_light=2131100640;
    public static int tap_sdk_extension_lime=2131100641;
    public static int tap_sdk_extension_lime_light=2131100642;
    public static int tap_sdk_extension_link=2131100643;
    public static int tap_sdk_extension_loading_gradient_gray=2131100644;
    public static int tap_sdk_extension_magenta=2131100645;
    public static int tap_sdk_extension_magenta_light=2131100646;
    public static int tap_sdk_extension_mazarine=2131100647;
    public static int tap_sdk_extension_mazarine_light=2131100648;
    public static int tap_sdk_extension_orange=2131100649;
    public static int tap_sdk_extension_orange_light=2131100650;
    public static int tap_sdk_extension_overlay_black=2131100651;
    public static int tap_sdk_extension_pink=2131100652;
    public static int tap_sdk_extension_pink_light=2131100653;
    public static int tap_sdk_extension_purple=2131100654;
    public static int tap_sdk_extension_purple_light=2131100655;
    public static int tap_sdk_extension_shadow_bg_white=2131100656;
    public static int tap_sdk_extension_shadow_bg_white_02=2131100657;
    public static int tap_sdk_extension_surface_gray=2131100658;
    public static int tap_sdk_extension_surface_white=2131100659;
    public static int tap_sdk_extension_toast_black=2131100660;
    public static int tap_sdk_extension_yellow=2131100661;
    public static int tap_sdk_extension_yellow_light=2131100662;
  }

  public static final class dimen {
    private dimen() {}

    public static int text_edit_height=2131166463;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_avatar_circle=2131231077;
    public static int bg_loading=2131231078;
    public static int bg_tap_toast=2131231080;
    public static int cancel=2131231096;
    public static int cancel_pressed=2131231097;
    public static int ic_webview_close=2131231256;
    public static int tap_toast_avatar=2131232164;
    public static int toast_bg=2131232263;
    public static int web_container_background=2131232282;
  }

  public static final class font {
    private font() {}

    public static int taptap_ratings_bold=2131296256;
  }

  public static final class id {
    private id() {}

    public static int appIcon=2131362077;
    public static int approveCellular=2131362087;
    public static int buttonRow=2131362302;
    public static int cancelButton=2131362321;
    public static int close=2131362347;
    public static int container=2131362375;
    public static int description=2131362409;
    public static int downloadButton=2131362521;
    public static int downloaderDashboard=2131362536;
    public static int godot_fragment_container=2131362662;
    public static int notificationLayout=2131364472;
    public static int pauseButton=2131364519;
    public static int progress=2131364558;
    public static int progressAsFraction=2131364559;
    public static int progressAsPercentage=2131364560;
    public static int progressAverageSpeed=2131364561;
    public static int progressBar=2131364562;
    public static int progressTimeRemaining=2131364563;
    public static int progress_bar=2131364564;
    public static int progress_bar_frame=2131364565;
    public static int progress_text=2131364568;
    public static int resumeOverCellular=2131364673;
    public static int statusText=2131365402;
    public static int tap_toast_text=2131365429;
    public static int textPausedParagraph1=2131365511;
    public static int textPausedParagraph2=2131365512;
    public static int time_remaining=2131365531;
    public static int title=2131365533;
    public static int tv_tap_toast=2131365642;
    public static int web_container=2131365713;
    public static int webview=2131365715;
    public static int wifiSettingsButton=2131365717;
  }

  public static final class layout {
    private layout() {}

    public static int activty_tap_login=2131558434;
    public static int downloading_expansion=2131558554;
    public static int fragment_webview_login=2131558606;
    public static int godot_app_layout=2131558607;
    public static int layout_tap_toast=2131558982;
    public static int status_bar_ongoing_event_progress_bar=2131559299;
    public static int toast_layout=2131559371;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int icon=2131689500;
    public static int icon_background=2131689501;
    public static int icon_foreground=2131689502;
  }

  public static final class string {
    private string() {}

    public static int error_engine_setup_message=2131886223;
    public static int error_missing_vulkan_requirements_message=2131886225;
    public static int godot_project_name_string=2131886233;
    public static int kilobytes_per_second=2131886276;
    public static int login_account_logged_tip=2131886392;
    public static int notification_download_complete=2131886526;
    public static int notification_download_failed=2131886527;
    public static int state_completed=2131886752;
    public static int state_connecting=2131886753;
    public static int state_downloading=2131886754;
    public static int state_failed=2131886755;
    public static int state_failed_cancelled=2131886756;
    public static int state_failed_fetching_url=2131886757;
    public static int state_failed_sdcard_full=2131886758;
    public static int state_failed_unlicensed=2131886759;
    public static int state_fetching_url=2131886760;
    public static int state_idle=2131886761;
    public static int state_paused_by_request=2131886762;
    public static int state_paused_network_setup_failure=2131886763;
    public static int state_paused_network_unavailable=2131886764;
    public static int state_paused_roaming=2131886765;
    public static int state_paused_sdcard_unavailable=2131886766;
    public static int state_paused_wifi_disabled=2131886767;
    public static int state_paused_wifi_unavailable=2131886768;
    public static int state_unknown=2131886769;
    public static int tap_event_switch_tips=2131886771;
    public static int text_button_cancel=2131886804;
    public static int text_button_cancel_verify=2131886805;
    public static int text_button_pause=2131886806;
    public static int text_button_resume=2131886807;
    public static int text_button_resume_cellular=2131886808;
    public static int text_button_wifi_settings=2131886809;
    public static int text_error_title=2131886810;
    public static int text_paused_cellular=2131886811;
    public static int text_paused_cellular_2=2131886812;
    public static int text_validation_complete=2131886813;
    public static int text_validation_failed=2131886814;
    public static int text_verifying_download=2131886815;
    public static int time_remaining=2131886816;
    public static int time_remaining_notification=2131886817;
  }

  public static final class style {
    private style() {}

    public static int ButtonBackground=2131951920;
    public static int NotificationText=2131951969;
    public static int NotificationTextShadow=2131951970;
    public static int NotificationTitle=2131951971;
    public static int TapFullScreenTheme=2131952074;
    public static int tap_china_caption_10_b=2131952869;
    public static int tap_china_caption_10_r=2131952870;
    public static int tap_china_caption_11_B=2131952871;
    public static int tap_china_caption_11_r=2131952872;
    public static int tap_china_caption_12_b=2131952873;
    public static int tap_china_caption_12_r=2131952874;
    public static int tap_china_caption_8_r=2131952875;
    public static int tap_china_heading_14_b=2131952876;
    public static int tap_china_heading_14_r=2131952877;
    public static int tap_china_heading_16_b=2131952878;
    public static int tap_china_heading_16_r=2131952879;
    public static int tap_china_heading_18_b=2131952880;
    public static int tap_china_heading_18_r=2131952881;
    public static int tap_china_heading_20_b=2131952882;
    public static int tap_china_heading_20_r=2131952883;
    public static int tap_china_heading_22_B=2131952884;
    public static int tap_china_heading_24_B=2131952885;
    public static int tap_china_heading_28_B=2131952886;
    public static int tap_china_paragraph_14_r=2131952887;
    public static int tap_china_paragraph_15_b=2131952888;
    public static int tap_china_paragraph_16_r=2131952889;
    public static int tap_china_space_paragraph_14_r=2131952890;
    public static int tap_china_space_paragraph_15_r=2131952891;
    public static int tap_china_space_paragraph_16_r=2131952892;
  }

  public static final class xml {
    private xml() {}

    public static int godot_provider_paths=2132082699;
  }
}
