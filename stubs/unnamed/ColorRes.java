package unnamed;

// Stand-in for Pangle's color resource id holder that its draw/interaction R classes read: each
// field is the app's own R.color id (plain placeholders in res/values/pangle_placeholders.xml).
public class ColorRes {
    public static final int tt_cancle_bg = xyz.gl.animetl.R.color.tt_cancle_bg;
    public static final int tt_divider = xyz.gl.animetl.R.color.tt_divider;
    public static final int tt_download_app_name = xyz.gl.animetl.R.color.tt_download_app_name;
    public static final int tt_download_bar_background = xyz.gl.animetl.R.color.tt_download_bar_background;
    public static final int tt_download_bar_background_new = xyz.gl.animetl.R.color.tt_download_bar_background_new;
    public static final int tt_download_text_background = xyz.gl.animetl.R.color.tt_download_text_background;
    public static final int tt_draw_btn_back = xyz.gl.animetl.R.color.tt_draw_btn_back;
    public static final int tt_full_screen_skip_bg = xyz.gl.animetl.R.color.tt_full_screen_skip_bg;
    public static final int tt_header_font = xyz.gl.animetl.R.color.tt_header_font;
    public static final int tt_heise3 = xyz.gl.animetl.R.color.tt_heise3;
    public static final int tt_listview = xyz.gl.animetl.R.color.tt_listview;
    public static final int tt_listview_press = xyz.gl.animetl.R.color.tt_listview_press;
    public static final int tt_rating_comment = xyz.gl.animetl.R.color.tt_rating_comment;
    public static final int tt_rating_comment_vertical = xyz.gl.animetl.R.color.tt_rating_comment_vertical;
    public static final int tt_rating_star = xyz.gl.animetl.R.color.tt_rating_star;
    public static final int tt_skip_red = xyz.gl.animetl.R.color.tt_skip_red;
    public static final int tt_ssxinbaise4 = xyz.gl.animetl.R.color.tt_ssxinbaise4;
    public static final int tt_ssxinbaise4_press = xyz.gl.animetl.R.color.tt_ssxinbaise4_press;
    public static final int tt_ssxinheihui3 = xyz.gl.animetl.R.color.tt_ssxinheihui3;
    public static final int tt_ssxinhongse1 = xyz.gl.animetl.R.color.tt_ssxinhongse1;
    public static final int tt_ssxinmian1 = xyz.gl.animetl.R.color.tt_ssxinmian1;
    public static final int tt_ssxinmian11 = xyz.gl.animetl.R.color.tt_ssxinmian11;
    public static final int tt_ssxinmian15 = xyz.gl.animetl.R.color.tt_ssxinmian15;
    public static final int tt_ssxinmian6 = xyz.gl.animetl.R.color.tt_ssxinmian6;
    public static final int tt_ssxinmian7 = xyz.gl.animetl.R.color.tt_ssxinmian7;
    public static final int tt_ssxinmian8 = xyz.gl.animetl.R.color.tt_ssxinmian8;
    public static final int tt_ssxinxian11 = xyz.gl.animetl.R.color.tt_ssxinxian11;
    public static final int tt_ssxinxian11_selected = xyz.gl.animetl.R.color.tt_ssxinxian11_selected;
    public static final int tt_ssxinxian3 = xyz.gl.animetl.R.color.tt_ssxinxian3;
    public static final int tt_ssxinxian3_press = xyz.gl.animetl.R.color.tt_ssxinxian3_press;
    public static final int tt_ssxinzi12 = xyz.gl.animetl.R.color.tt_ssxinzi12;
    public static final int tt_ssxinzi15 = xyz.gl.animetl.R.color.tt_ssxinzi15;
    public static final int tt_ssxinzi4 = xyz.gl.animetl.R.color.tt_ssxinzi4;
    public static final int tt_ssxinzi9 = xyz.gl.animetl.R.color.tt_ssxinzi9;
    public static final int tt_text_font = xyz.gl.animetl.R.color.tt_text_font;
    public static final int tt_titlebar_background_dark = xyz.gl.animetl.R.color.tt_titlebar_background_dark;
    public static final int tt_titlebar_background_ffffff = xyz.gl.animetl.R.color.tt_titlebar_background_ffffff;
    public static final int tt_titlebar_background_light = xyz.gl.animetl.R.color.tt_titlebar_background_light;
    public static final int tt_trans_black = xyz.gl.animetl.R.color.tt_trans_black;
    public static final int tt_trans_half_black = xyz.gl.animetl.R.color.tt_trans_half_black;
    public static final int tt_transparent = xyz.gl.animetl.R.color.tt_transparent;
    public static final int tt_video_player_text = xyz.gl.animetl.R.color.tt_video_player_text;
    public static final int tt_video_player_text_withoutnight = xyz.gl.animetl.R.color.tt_video_player_text_withoutnight;
    public static final int tt_video_playerbg_color = xyz.gl.animetl.R.color.tt_video_playerbg_color;
    public static final int tt_video_shadow_color = xyz.gl.animetl.R.color.tt_video_shadow_color;
    public static final int tt_video_shaoow_color_fullscreen = xyz.gl.animetl.R.color.tt_video_shaoow_color_fullscreen;
    public static final int tt_video_time_color = xyz.gl.animetl.R.color.tt_video_time_color;
    public static final int tt_video_traffic_tip_background_color = xyz.gl.animetl.R.color.tt_video_traffic_tip_background_color;
    public static final int tt_video_transparent = xyz.gl.animetl.R.color.tt_video_transparent;
    public static final int tt_white = xyz.gl.animetl.R.color.tt_white;
}
