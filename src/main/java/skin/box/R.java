package skin.box;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int com_google_android_gms_fonts_certs = 2130903040;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903041;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903042;

    public static final int preloaded_fonts = 2130903043;
  }

  public static final class attr {
    private attr() {}

    public static final int native_ad_layout = 2130969437;

    public static final int sliderBarStrokeCap = 2130969590;

    public static final int sliderStrokeColor = 2130969591;

    public static final int sliderStrokeSize = 2130969592;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099681;

    public static final int purple_500 = 2131100425;

    public static final int purple_700 = 2131100426;

    public static final int red = 2131100427;

    public static final int teal_200 = 2131100440;

    public static final int teal_700 = 2131100441;

    public static final int white = 2131100446;
  }

  public static final class drawable {
    private drawable() {}

    public static final int arrow_down = 2131230845;

    public static final int arrow_up = 2131230846;

    public static final int baseline_check_circle_outline_24 = 2131230849;

    public static final int bg_age = 2131230850;

    public static final int bg_download = 2131230851;

    public static final int bg_helps = 2131230852;

    public static final int bg_nav = 2131230853;

    public static final int bg_remove_ads = 2131230854;

    public static final int bg_search = 2131230855;

    public static final int bg_splash = 2131230856;

    public static final int bg_sss = 2131230857;

    public static final int border_shadow = 2131230858;

    public static final int char_head = 2131230867;

    public static final int checkbox_selector = 2131230868;

    public static final int custom_check_box = 2131230888;

    public static final int custom_thumb = 2131230889;

    public static final int downoad_show = 2131230896;

    public static final int full_hue_bitmap = 2131230897;

    public static final int galery_download = 2131230898;

    public static final int group_18 = 2131230904;

    public static final int group_18_selected = 2131230905;

    public static final int ic_3d_rotation = 2131230906;

    public static final int ic_add_box = 2131230907;

    public static final int ic_arrow_back = 2131230908;

    public static final int ic_colorize = 2131230918;

    public static final int ic_delete = 2131230919;

    public static final int ic_download = 2131230920;

    public static final int ic_edit = 2131230921;

    public static final int ic_eraser = 2131230922;

    public static final int ic_format_color_fill_black_24dp = 2131230923;

    public static final int ic_help = 2131230924;

    public static final int ic_launcher_background = 2131230926;

    public static final int ic_like = 2131230927;

    public static final int ic_minus = 2131230931;

    public static final int ic_palette = 2131230936;

    public static final int ic_part_select = 2131230937;

    public static final int ic_plus = 2131230938;

    public static final int ic_redo = 2131230939;

    public static final int ic_restart_all = 2131230940;

    public static final int ic_save = 2131230941;

    public static final int ic_shirt = 2131230943;

    public static final int ic_show_presenter = 2131230944;

    public static final int ic_undo = 2131230945;

    public static final int ic_unlike = 2131230946;

    public static final int ic_zoom_in_front = 2131230947;

    public static final int icon_splash = 2131230948;

    public static final int install_group_bg = 2131230949;

    public static final int iv_menu = 2131230950;

    public static final int iv_search = 2131230951;

    public static final int mine_download = 2131230973;

    public static final int nav_age = 2131231011;

    public static final int nav_close = 2131231012;

    public static final int nav_fav = 2131231013;

    public static final int nav_gamepad = 2131231014;

    public static final int nav_help = 2131231015;

    public static final int nav_new = 2131231016;

    public static final int nav_pro = 2131231017;

    public static final int nav_rate = 2131231018;

    public static final int nav_share = 2131231019;

    public static final int nav_top = 2131231020;

    public static final int pro_image = 2131231037;

    public static final int remove_ad = 2131231038;

    public static final int sad = 2131231039;

    public static final int seekbar_progress = 2131231040;

    public static final int seekbar_style = 2131231041;

    public static final int shadow = 2131231042;

    public static final int share_show = 2131231043;

    public static final int showing = 2131231044;

    public static final int skin_bg = 2131231045;

    public static final int t = 2131231048;

    public static final int testskin = 2131231050;

    public static final int teststar = 2131231051;

    public static final int uncheked = 2131231054;

    public static final int views = 2131231055;

    public static final int zoom = 2131231058;
  }

  public static final class font {
    private font() {}

    public static final int montserrat = 2131296256;
  }

  public static final class id {
    private id() {}

    public static final int Butt = 2131361795;

    public static final int Round = 2131361800;

    public static final int Square = 2131361806;

    public static final int adView = 2131361865;

    public static final int ad_notification_view = 2131361866;

    public static final int arrow_button = 2131361881;

    public static final int background = 2131361888;

    public static final int base_cardview = 2131361890;

    public static final int body = 2131361896;

    public static final int body1 = 2131361897;

    public static final int brightnessSlide = 2131361903;

    public static final int btnColor1 = 2131361909;

    public static final int btnColor2 = 2131361910;

    public static final int btnColor3 = 2131361911;

    public static final int btnColor4 = 2131361912;

    public static final int btnColor5 = 2131361913;

    public static final int btnColor6 = 2131361914;

    public static final int btnErase = 2131361915;

    public static final int btnFill = 2131361916;

    public static final int btnHide = 2131361917;

    public static final int btnHideShirt = 2131361918;

    public static final int btnNew = 2131361919;

    public static final int btnPaint = 2131361920;

    public static final int btnPalette = 2131361921;

    public static final int btnRedo = 2131361922;

    public static final int btnRestartAll = 2131361923;

    public static final int btnRotate = 2131361924;

    public static final int btnSample = 2131361925;

    public static final int btnSave = 2131361926;

    public static final int btnSelectChar = 2131361927;

    public static final int btnShowHelp = 2131361928;

    public static final int btnShowRes = 2131361929;

    public static final int btnUndo = 2131361930;

    public static final int btnZoomInFront = 2131361931;

    public static final int cb_agree = 2131361937;

    public static final int cb_show = 2131361938;

    public static final int colorPickerView = 2131361958;

    public static final int container = 2131361964;

    public static final int content = 2131361965;

    public static final int cv_confirm = 2131361977;

    public static final int cv_get_pro = 2131361978;

    public static final int cv_get_pro1 = 2131361979;

    public static final int drawer_layout = 2131362011;

    public static final int edit_skin_button = 2131362019;

    public static final int et_name = 2131362027;

    public static final int et_search = 2131362028;

    public static final int fixed_layout = 2131362043;

    public static final int fl_fragments = 2131362044;

    public static final int fragment_container = 2131362048;

    public static final int gl_surface_view = 2131362054;

    public static final int headline = 2131362063;

    public static final int hidden_view = 2131362064;

    public static final int icon = 2131362072;

    public static final int include_group_download = 2131362080;

    public static final int is_selected = 2131362088;

    public static final int itemCard = 2131362090;

    public static final int itemNative = 2131362091;

    public static final int iv_back = 2131362093;

    public static final int iv_back_search = 2131362094;

    public static final int iv_cat_img = 2131362095;

    public static final int iv_clear = 2131362096;

    public static final int iv_close = 2131362097;

    public static final int iv_delete = 2131362098;

    public static final int iv_download = 2131362099;

    public static final int iv_edit_skin = 2131362100;

    public static final int iv_help = 2131362101;

    public static final int iv_image_map = 2131362102;

    public static final int iv_item_img = 2131362103;

    public static final int iv_like = 2131362104;

    public static final int iv_menu = 2131362105;

    public static final int iv_save = 2131362106;

    public static final int iv_search = 2131362107;

    public static final int iv_shadow = 2131362108;

    public static final int iv_zoom = 2131362109;

    public static final int left_toolbar = 2131362116;

    public static final int list_item = 2131362123;

    public static final int ll_body = 2131362124;

    public static final int ll_button_container = 2131362125;

    public static final int ll_like = 2131362126;

    public static final int ll_main = 2131362127;

    public static final int ll_name_skin = 2131362128;

    public static final int ll_nav = 2131362129;

    public static final int ll_search = 2131362130;

    public static final int ll_share = 2131362131;

    public static final int main = 2131362133;

    public static final int media_view = 2131362159;

    public static final int menu_container = 2131362160;

    public static final int middle = 2131362162;

    public static final int native_ad_view = 2131362196;

    public static final int nav_age = 2131362197;

    public static final int nav_close = 2131362198;

    public static final int nav_editor = 2131362199;

    public static final int nav_exit = 2131362200;

    public static final int nav_fav = 2131362201;

    public static final int nav_help = 2131362202;

    public static final int nav_new = 2131362203;

    public static final int nav_our = 2131362204;

    public static final int nav_pro = 2131362205;

    public static final int nav_rate = 2131362206;

    public static final int nav_share = 2131362207;

    public static final int nav_top = 2131362208;

    public static final int nav_view = 2131362209;

    public static final int new_skin = 2131362220;

    public static final int primary = 2131362270;

    public static final int products_progress = 2131362271;

    public static final int progress_circular = 2131362272;

    public static final int progressshape = 2131362274;

    public static final int rating_bar = 2131362276;

    public static final int right_toolbar = 2131362286;

    public static final int rl_alex = 2131362287;

    public static final int rl_bg = 2131362288;

    public static final int rl_blank = 2131362289;

    public static final int rl_cancel = 2131362290;

    public static final int rl_clear_all = 2131362291;

    public static final int rl_copy = 2131362292;

    public static final int rl_delete = 2131362293;

    public static final int rl_download = 2131362294;

    public static final int rl_from_folder = 2131362295;

    public static final int rl_from_skin_list = 2131362296;

    public static final int rl_gallery = 2131362297;

    public static final int rl_get_pro = 2131362298;

    public static final int rl_help_header = 2131362299;

    public static final int rl_info = 2131362300;

    public static final int rl_install = 2131362301;

    public static final int rl_last = 2131362302;

    public static final int rl_load = 2131362303;

    public static final int rl_mine = 2131362304;

    public static final int rl_new = 2131362305;

    public static final int rl_no = 2131362306;

    public static final int rl_pp = 2131362307;

    public static final int rl_random_from_catalogue = 2131362308;

    public static final int rl_random_skin = 2131362309;

    public static final int rl_remove = 2131362310;

    public static final int rl_rename = 2131362311;

    public static final int rl_save = 2131362312;

    public static final int rl_search_help = 2131362313;

    public static final int rl_search_in_catalogue = 2131362314;

    public static final int rl_send = 2131362315;

    public static final int rl_steve = 2131362316;

    public static final int rl_top_skin = 2131362317;

    public static final int rl_yes = 2131362318;

    public static final int row_two = 2131362321;

    public static final int rv_categories = 2131362322;

    public static final int rv_helps = 2131362323;

    public static final int rv_maps_search = 2131362324;

    public static final int rv_skins = 2131362325;

    public static final int rv_skins_search = 2131362326;

    public static final int secondary = 2131362347;

    public static final int seekBar = 2131362348;

    public static final int selectColor = 2131362349;

    public static final int sk = 2131362360;

    public static final int skin_bg = 2131362361;

    public static final int skin_container = 2131362362;

    public static final int skin_menu = 2131362363;

    public static final int skin_skin = 2131362364;

    public static final int small_template = 2131362368;

    public static final int sub_title = 2131362395;

    public static final int title = 2131362431;

    public static final int top_bar = 2131362437;

    public static final int top_toolbar = 2131362438;

    public static final int tv_age = 2131362448;

    public static final int tv_answer = 2131362449;

    public static final int tv_btn = 2131362450;

    public static final int tv_cat = 2131362451;

    public static final int tv_download_count = 2131362452;

    public static final int tv_info = 2131362453;

    public static final int tv_item_name = 2131362454;

    public static final int tv_later = 2131362455;

    public static final int tv_like_count = 2131362456;

    public static final int tv_minecraft = 2131362457;

    public static final int tv_name = 2131362458;

    public static final int tv_name_map = 2131362459;

    public static final int tv_name_skin = 2131362460;

    public static final int tv_pp = 2131362461;

    public static final int tv_price = 2131362462;

    public static final int tv_price1 = 2131362463;

    public static final int tv_question = 2131362464;

    public static final int tv_steve = 2131362465;

    public static final int tv_title = 2131362466;

    public static final int tv_version = 2131362467;

    public static final int tv_views = 2131362468;

    public static final int tvv = 2131362469;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_editor_helps = 2131558428;

    public static final int activity_helps = 2131558429;

    public static final int activity_main = 2131558430;

    public static final int activity_preview = 2131558431;

    public static final int activity_search_skin = 2131558432;

    public static final int activity_show_skin = 2131558433;

    public static final int activity_skin_editor = 2131558434;

    public static final int activity_splash = 2131558435;

    public static final int dialog_color_choser = 2131558455;

    public static final int dialog_create_new_from_char = 2131558456;

    public static final int dialog_delete = 2131558457;

    public static final int dialog_delete_char_skin = 2131558458;

    public static final int dialog_download = 2131558459;

    public static final int dialog_edit_chooser = 2131558460;

    public static final int dialog_exit = 2131558461;

    public static final int dialog_get_pro = 2131558462;

    public static final int dialog_helps = 2131558463;

    public static final int dialog_limit_edit_skin = 2131558464;

    public static final int dialog_no_game = 2131558465;

    public static final int dialog_package_choose_menu = 2131558466;

    public static final int dialog_pick_file_menu = 2131558467;

    public static final int dialog_rename_you_char = 2131558468;

    public static final int dialog_select_age = 2131558469;

    public static final int dialog_select_char_skin = 2131558470;

    public static final int dialog_two_btn_info = 2131558471;

    public static final int fragment_main_list = 2131558473;

    public static final int fragment_search_list = 2131558474;

    public static final int fragment_skin = 2131558475;

    public static final int include_group_download = 2131558480;

    public static final int item_category = 2131558481;

    public static final int item_help = 2131558482;

    public static final int item_help_with_check = 2131558483;

    public static final int item_list_view_row = 2131558484;

    public static final int item_native = 2131558485;

    public static final int item_native_ad = 2131558486;

    public static final int item_skin = 2131558487;

    public static final int mmm = 2131558507;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_foreground = 2131689473;
  }

  public static final class raw {
    private raw() {}

    public static final int fragment_shader = 2131820548;

    public static final int vertex_shader = 2131820550;
  }

  public static final class string {
    private string() {}

    public static final int Cancel = 2131886080;

    public static final int ImportNewCharFrom = 2131886081;

    public static final int New = 2131886082;

    public static final int Ok = 2131886083;

    public static final int SelectCharacter = 2131886084;

    public static final int ShowThisInfoAlways = 2131886085;

    public static final int ThisCharWillBeNamed = 2131886086;

    public static final int ad_application_id = 2131886114;

    public static final int ad_banner_id = 2131886115;

    public static final int ad_interstitial_id = 2131886116;

    public static final int ad_native_id = 2131886117;

    public static final int adds_skin_packs = 2131886118;

    public static final int agree = 2131886119;

    public static final int alex_template = 2131886120;

    public static final int all_maps = 2131886121;

    public static final int app1 = 2131886123;

    public static final int app_name = 2131886124;

    public static final int attention_del_char = 2131886126;

    public static final int back = 2131886127;

    public static final int blank_template = 2131886128;

    public static final int btnSave = 2131886135;

    public static final int character = 2131886143;

    public static final int choose_an_option = 2131886147;

    public static final int clear_all = 2131886148;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886152;

    public static final int common_google_play_services_unknown_issue = 2131886161;

    public static final int default_web_client_id = 2131886174;

    public static final int delete = 2131886176;

    public static final int download = 2131886177;

    public static final int enter_req_hint = 2131886179;

    public static final int errBadName = 2131886180;

    public static final int errError = 2131886181;

    public static final int errFileExists = 2131886182;

    public static final int errNoPerms = 2131886183;

    public static final int errSendingFailed = 2131886184;

    public static final int errUnsupportedHardware = 2131886185;

    public static final int exit = 2131886188;

    public static final int export = 2131886189;

    public static final int fill_with_random_skins = 2131886196;

    public static final int fill_with_top_skins = 2131886197;

    public static final int from_folder = 2131886198;

    public static final int from_skin_list = 2131886199;

    public static final int gcm_defaultSenderId = 2131886200;

    public static final int get_pro = 2131886201;

    public static final int give_feedback = 2131886202;

    public static final int google_api_key = 2131886203;

    public static final int google_app_id = 2131886204;

    public static final int google_crash_reporting_api_key = 2131886205;

    public static final int google_storage_bucket = 2131886206;

    public static final int header_skins = 2131886207;

    public static final int helpTextMoving = 2131886208;

    public static final int helpTextSelParts = 2131886209;

    public static final int helpTitleMoving = 2131886210;

    public static final int helpTitleSelParts = 2131886211;

    public static final int help_center = 2131886212;

    public static final int install = 2131886217;

    public static final int isnt = 2131886218;

    public static final int justShare = 2131886220;

    public static final int last = 2131886221;

    public static final int limit_edit_skins = 2131886231;

    public static final int maybe_layer = 2131886270;

    public static final int mnuCopyCharacter = 2131886271;

    public static final int mnuDeleteCharacter = 2131886272;

    public static final int mnuRenameCharacter = 2131886273;

    public static final int mnuSendCharacter = 2131886274;

    public static final int name_your_character = 2131886337;

    public static final int nav_age = 2131886341;

    public static final int nav_editor = 2131886342;

    public static final int nav_fav = 2131886343;

    public static final int nav_help = 2131886344;

    public static final int nav_new = 2131886345;

    public static final int nav_our = 2131886346;

    public static final int nav_pro = 2131886347;

    public static final int nav_rate = 2131886348;

    public static final int nav_share = 2131886349;

    public static final int nav_top = 2131886350;

    public static final int no = 2131886352;

    public static final int ok = 2131886365;

    public static final int one_click_edit = 2131886367;

    public static final int orLongPressForOptions = 2131886368;

    public static final int packages_downloaded_error = 2131886369;

    public static final int pp = 2131886375;

    public static final int ppe = 2131886376;

    public static final int project_id = 2131886377;

    public static final int random_from_catalogue = 2131886378;

    public static final int remove_ads = 2131886381;

    public static final int search_in_catalogue = 2131886389;

    public static final int select_age = 2131886394;

    public static final int skin_from_file = 2131886398;

    public static final int steve_template = 2131886400;

    public static final int sub = 2131886401;

    public static final int subM = 2131886402;

    public static final int subY = 2131886403;

    public static final int titleSend = 2131886407;

    public static final int tog = 2131886408;

    public static final int tomine = 2131886409;

    public static final int up_100_skins_in_pack = 2131886410;

    public static final int want_delete = 2131886411;

    public static final int want_edit = 2131886412;

    public static final int want_exit = 2131886413;

    public static final int yes = 2131886415;
  }

  public static final class style {
    private style() {}

    public static final int CustomCheckbox02 = 2131951906;

    public static final int SkinCheckBoxStyle = 2131952023;

    public static final int Theme_MinecraftSkins = 2131952247;

    public static final int Theme_MinecraftSkinsEditor = 2131952248;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] MananSlider = {
      2130969590, 2130969591, 2130969592
    };

    public static final int MananSlider_sliderBarStrokeCap = 0;

    public static final int MananSlider_sliderStrokeColor = 1;

    public static final int MananSlider_sliderStrokeSize = 2;

    public static final int[] NativeAdTemplate = {
      2130969437
    };

    public static final int NativeAdTemplate_native_ad_layout = 0;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082690;

    public static final int file_paths = 2132082691;
  }
}
