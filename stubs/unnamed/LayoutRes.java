package unnamed;

// Stand-in for Pangle's layout resource id holder that its draw/interaction R classes read: each
// field is the app's own R.layout id (plain placeholders in res/values/pangle_placeholders.xml).
public class LayoutRes {
    public static final int tt_activity_ttlandingpage = xyz.gl.animetl.R.layout.tt_activity_ttlandingpage;
    public static final int tt_activity_ttlandingpage_playable = xyz.gl.animetl.R.layout.tt_activity_ttlandingpage_playable;
    public static final int tt_activity_videolandingpage = xyz.gl.animetl.R.layout.tt_activity_videolandingpage;
    public static final int tt_activity_website = xyz.gl.animetl.R.layout.tt_activity_website;
    public static final int tt_backup_ad = xyz.gl.animetl.R.layout.tt_backup_ad;
    public static final int tt_backup_ad1 = xyz.gl.animetl.R.layout.tt_backup_ad1;
    public static final int tt_backup_ad2 = xyz.gl.animetl.R.layout.tt_backup_ad2;
    public static final int tt_backup_ad_round_top_right = xyz.gl.animetl.R.layout.tt_backup_ad_round_top_right;
    public static final int tt_backup_banner_layout1 = xyz.gl.animetl.R.layout.tt_backup_banner_layout1;
    public static final int tt_backup_banner_layout2 = xyz.gl.animetl.R.layout.tt_backup_banner_layout2;
    public static final int tt_backup_banner_layout3 = xyz.gl.animetl.R.layout.tt_backup_banner_layout3;
    public static final int tt_backup_banner_layout4 = xyz.gl.animetl.R.layout.tt_backup_banner_layout4;
    public static final int tt_backup_banner_layout4_video = xyz.gl.animetl.R.layout.tt_backup_banner_layout4_video;
    public static final int tt_backup_draw = xyz.gl.animetl.R.layout.tt_backup_draw;
    public static final int tt_backup_feed_horizontal = xyz.gl.animetl.R.layout.tt_backup_feed_horizontal;
    public static final int tt_backup_feed_img_group = xyz.gl.animetl.R.layout.tt_backup_feed_img_group;
    public static final int tt_backup_feed_img_small = xyz.gl.animetl.R.layout.tt_backup_feed_img_small;
    public static final int tt_backup_feed_vertical = xyz.gl.animetl.R.layout.tt_backup_feed_vertical;
    public static final int tt_backup_feed_video = xyz.gl.animetl.R.layout.tt_backup_feed_video;
    public static final int tt_backup_full_reward = xyz.gl.animetl.R.layout.tt_backup_full_reward;
    public static final int tt_backup_insert_layout1 = xyz.gl.animetl.R.layout.tt_backup_insert_layout1;
    public static final int tt_backup_insert_layout2 = xyz.gl.animetl.R.layout.tt_backup_insert_layout2;
    public static final int tt_backup_insert_layout2_3 = xyz.gl.animetl.R.layout.tt_backup_insert_layout2_3;
    public static final int tt_backup_insert_layout2_image_1_1 = xyz.gl.animetl.R.layout.tt_backup_insert_layout2_image_1_1;
    public static final int tt_backup_insert_layout3 = xyz.gl.animetl.R.layout.tt_backup_insert_layout3;
    public static final int tt_backup_insert_layout3_2_image_191_1 = xyz.gl.animetl.R.layout.tt_backup_insert_layout3_2_image_191_1;
    public static final int tt_backup_insert_layout3_2_image_1_1 = xyz.gl.animetl.R.layout.tt_backup_insert_layout3_2_image_1_1;
    public static final int tt_browser_download_layout = xyz.gl.animetl.R.layout.tt_browser_download_layout;
    public static final int tt_browser_titlebar = xyz.gl.animetl.R.layout.tt_browser_titlebar;
    public static final int tt_browser_titlebar_for_dark = xyz.gl.animetl.R.layout.tt_browser_titlebar_for_dark;
    public static final int tt_custom_dailog_layout = xyz.gl.animetl.R.layout.tt_custom_dailog_layout;
    public static final int tt_dialog_listview_item = xyz.gl.animetl.R.layout.tt_dialog_listview_item;
    public static final int tt_dislike_dialog_layout = xyz.gl.animetl.R.layout.tt_dislike_dialog_layout;
    public static final int tt_insert_ad_layout = xyz.gl.animetl.R.layout.tt_insert_ad_layout;
    public static final int tt_install_dialog_layout = xyz.gl.animetl.R.layout.tt_install_dialog_layout;
    public static final int tt_native_video_ad_view = xyz.gl.animetl.R.layout.tt_native_video_ad_view;
    public static final int tt_native_video_img_cover_layout = xyz.gl.animetl.R.layout.tt_native_video_img_cover_layout;
    public static final int tt_pangle_ad_banner_layout_600_150 = xyz.gl.animetl.R.layout.tt_pangle_ad_banner_layout_600_150;
    public static final int tt_pangle_ad_banner_layout_600_300 = xyz.gl.animetl.R.layout.tt_pangle_ad_banner_layout_600_300;
    public static final int tt_pangle_ad_instersitial_layout_2_3 = xyz.gl.animetl.R.layout.tt_pangle_ad_instersitial_layout_2_3;
    public static final int tt_pangle_ad_instersitial_layout_3_2 = xyz.gl.animetl.R.layout.tt_pangle_ad_instersitial_layout_3_2;
    public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = xyz.gl.animetl.R.layout.tt_pangle_ad_instersitial_layout_3_2_1_1;
    public static final int tt_pangle_native_image_video_layout = xyz.gl.animetl.R.layout.tt_pangle_native_image_video_layout;
    public static final int tt_privacy_dialog = xyz.gl.animetl.R.layout.tt_privacy_dialog;
    public static final int tt_splash_view = xyz.gl.animetl.R.layout.tt_splash_view;
    public static final int tt_video_ad_cover_layout = xyz.gl.animetl.R.layout.tt_video_ad_cover_layout;
    public static final int tt_video_detail_layout = xyz.gl.animetl.R.layout.tt_video_detail_layout;
    public static final int tt_video_draw_btn_layout = xyz.gl.animetl.R.layout.tt_video_draw_btn_layout;
    public static final int tt_video_play_layout_for_live = xyz.gl.animetl.R.layout.tt_video_play_layout_for_live;
    public static final int tt_video_traffic_tip = xyz.gl.animetl.R.layout.tt_video_traffic_tip;
    public static final int tt_video_traffic_tips_layout = xyz.gl.animetl.R.layout.tt_video_traffic_tips_layout;
}
