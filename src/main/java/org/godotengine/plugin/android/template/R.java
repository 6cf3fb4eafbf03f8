package org.godotengine.plugin.android.template;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int agree=2131361972;
    public static int approveCellular=2131362087;
    public static int buttonRow=2131362302;
    public static int cancelButton=2131362321;
    public static int content=2131362377;
    public static int downloadButton=2131362521;
    public static int downloaderDashboard=2131362536;
    public static int linearLayout=2131364053;
    public static int pauseButton=2131364519;
    public static int progressAsFraction=2131364559;
    public static int progressAsPercentage=2131364560;
    public static int progressAverageSpeed=2131364561;
    public static int progressBar=2131364562;
    public static int progressTimeRemaining=2131364563;
    public static int quit=2131364661;
    public static int resumeOverCellular=2131364673;
    public static int root=2131364721;
    public static int statusText=2131365402;
    public static int textPausedParagraph1=2131365511;
    public static int textPausedParagraph2=2131365512;
    public static int textview=2131365529;
    public static int wifiSettingsButton=2131365717;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main=2131558431;
    public static int downloading_expansion=2131558554;
  }

  public static final class string {
    private string() {}

    public static int godot_project_name_string=2131886233;
    public static int kilobytes_per_second=2131886276;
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
    public static int text_button_cancel=2131886804;
    public static int text_button_cancel_verify=2131886805;
    public static int text_button_pause=2131886806;
    public static int text_button_resume=2131886807;
    public static int text_button_resume_cellular=2131886808;
    public static int text_button_wifi_settings=2131886809;
    public static int text_paused_cellular=2131886811;
    public static int text_paused_cellular_2=2131886812;
    public static int text_validation_complete=2131886813;
    public static int text_validation_failed=2131886814;
    public static int text_verifying_download=2131886815;
    public static int time_remaining=2131886816;
    public static int time_remaining_notification=2131886817;
  }
}
