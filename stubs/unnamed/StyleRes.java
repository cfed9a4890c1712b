package unnamed;

// Stand-in for Pangle's style resource id holder that its draw/interaction R classes read: each
// field is the app's own R.style id (plain placeholders in res/values/pangle_placeholders.xml).
public class StyleRes {
    public static final int EditTextStyle = xyz.gl.animetl.R.style.EditTextStyle;
    public static final int Theme_Dialog_TTDownload = xyz.gl.animetl.R.style.Theme_Dialog_TTDownload;
    public static final int Theme_Dialog_TTDownloadOld = xyz.gl.animetl.R.style.Theme_Dialog_TTDownloadOld;
    public static final int quick_option_dialog = xyz.gl.animetl.R.style.quick_option_dialog;
    public static final int tt_Widget_ProgressBar_Horizontal = xyz.gl.animetl.R.style.tt_Widget_ProgressBar_Horizontal;
    public static final int tt_back_view = xyz.gl.animetl.R.style.tt_back_view;
    public static final int tt_custom_dialog = xyz.gl.animetl.R.style.tt_custom_dialog;
    public static final int tt_dislikeDialog = xyz.gl.animetl.R.style.tt_dislikeDialog;
    public static final int tt_dislikeDialogAnimation = xyz.gl.animetl.R.style.tt_dislikeDialogAnimation;
    public static final int tt_dislikeDialog_new = xyz.gl.animetl.R.style.tt_dislikeDialog_new;
    public static final int tt_full_screen = xyz.gl.animetl.R.style.tt_full_screen;
    public static final int tt_privacy_dialogTheme = xyz.gl.animetl.R.style.tt_privacy_dialogTheme;
    public static final int tt_ss_popup_toast_anim = xyz.gl.animetl.R.style.tt_ss_popup_toast_anim;
    public static final int tt_wg_insert_dialog = xyz.gl.animetl.R.style.tt_wg_insert_dialog;
    public static final int tt_widget_gifView = xyz.gl.animetl.R.style.tt_widget_gifView;
}
