/*
 * Holds the resource identifiers of the drawables this module can refer to, as int constants, one
 * per name, so code can name a drawable with a symbol instead of a literal number. The class has
 * only static final fields and a private constructor, so there is no state, no instance and no
 * call order to respect. In this listing the names run in alphabetical order and the values rise
 * with them, so every value differs from every other. Runs of sibling names, such as ic_dice_1 to
 * ic_dice_6 or number_0 to number_9, sit on consecutive values.
 */
package com.dalretec.apppublicmodule;

/**
 * Being final, together with the private constructor at the bottom, makes this a pure holder of
 * constants: it cannot be subclassed or instantiated, and each member is reached as
 * R$drawable.name. The dollar sign is an ordinary legal character in a Java identifier, so the
 * class name is used exactly as written, in imports and qualified references alike.
 */
public final class R$drawable {
    /**
     * Each field is a constant variable in the Java sense, a static final primitive initialised
     * with a literal. So javac copies the value into any class that reads it and accepts it as a
     * switch case label. For maintenance this means that changing a number here does not reach
     * already-compiled callers until they are rebuilt; until then they keep the old int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231026;
    public static final int abc_action_bar_item_background_material = 2131231027;
    public static final int abc_btn_borderless_material = 2131231028;
    public static final int abc_btn_check_material = 2131231029;
    public static final int abc_btn_check_material_anim = 2131231030;
    /**
     * The _000 and _015 names are separate constants with adjacent values, 2131231031 and
     * 2131231032. Code choosing between them must name each one, because nothing in this class
     * maps a suffix to an ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231031;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231032;
    public static final int abc_btn_colored_material = 2131231033;
    public static final int abc_btn_default_mtrl_shape = 2131231034;
    public static final int abc_btn_radio_material = 2131231035;
    public static final int abc_btn_radio_material_anim = 2131231036;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231037;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231038;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231039;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231040;
    public static final int abc_cab_background_internal_bg = 2131231041;
    public static final int abc_cab_background_top_material = 2131231042;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231043;
    public static final int abc_control_background_material = 2131231044;
    public static final int abc_dialog_material_background = 2131231045;
    public static final int abc_edit_text_material = 2131231046;
    public static final int abc_ic_ab_back_material = 2131231047;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231048;
    public static final int abc_ic_clear_material = 2131231049;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231050;
    public static final int abc_ic_go_search_api_material = 2131231051;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231052;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231053;
    public static final int abc_ic_menu_overflow_material = 2131231054;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231055;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231056;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231057;
    public static final int abc_ic_search_api_material = 2131231058;
    public static final int abc_ic_voice_search_api_material = 2131231059;
    public static final int abc_item_background_holo_dark = 2131231060;
    public static final int abc_item_background_holo_light = 2131231061;
    public static final int abc_list_divider_material = 2131231062;
    public static final int abc_list_divider_mtrl_alpha = 2131231063;
    public static final int abc_list_focused_holo = 2131231064;
    public static final int abc_list_longpressed_holo = 2131231065;
    public static final int abc_list_pressed_holo_dark = 2131231066;
    public static final int abc_list_pressed_holo_light = 2131231067;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231068;
    public static final int abc_list_selector_background_transition_holo_light = 2131231069;
    public static final int abc_list_selector_disabled_holo_dark = 2131231070;
    public static final int abc_list_selector_disabled_holo_light = 2131231071;
    public static final int abc_list_selector_holo_dark = 2131231072;
    public static final int abc_list_selector_holo_light = 2131231073;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231074;
    public static final int abc_popup_background_mtrl_mult = 2131231075;
    public static final int abc_ratingbar_indicator_material = 2131231076;
    public static final int abc_ratingbar_material = 2131231077;
    public static final int abc_ratingbar_small_material = 2131231078;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231079;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231080;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231081;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231082;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231083;
    public static final int abc_seekbar_thumb_material = 2131231084;
    public static final int abc_seekbar_tick_mark_material = 2131231085;
    public static final int abc_seekbar_track_material = 2131231086;
    public static final int abc_spinner_mtrl_am_alpha = 2131231087;
    public static final int abc_spinner_textfield_background_material = 2131231088;
    public static final int abc_star_black_48dp = 2131231089;
    public static final int abc_star_half_black_48dp = 2131231090;
    public static final int abc_switch_thumb_material = 2131231091;
    public static final int abc_switch_track_mtrl_alpha = 2131231092;
    public static final int abc_tab_indicator_material = 2131231093;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231094;
    public static final int abc_text_cursor_material = 2131231095;
    public static final int abc_text_select_handle_left_mtrl = 2131231096;
    public static final int abc_text_select_handle_middle_mtrl = 2131231097;
    public static final int abc_text_select_handle_right_mtrl = 2131231098;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231099;
    public static final int abc_textfield_default_mtrl_alpha = 2131231100;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231101;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231102;
    public static final int abc_textfield_search_material = 2131231103;
    /**
     * This ends an unbroken run that starts at abc_ab_share_pack_mtrl_alpha. The 79 names from
     * that one to this one take 2131231026 through 2131231104, which is 2131231104 - 2131231026 +
     * 1 = 79 values, one per name, with no gaps.
     */
    public static final int abc_vector_test = 2131231104;
    /**
     * The run breaks here: the previous value is 2131231104 and this one is 2131231113, a step of
     * 9. So a value cannot be computed from a name's position in this class; read the named
     * constant.
     */
    public static final int anim_rolling = 2131231113;
    public static final int avd_hide_password = 2131231171;
    public static final int avd_show_password = 2131231172;
    /**
     * Neighbours in one family need not be adjacent: bg_btn_combo_selector is 2131231186 and
     * bg_btn_pink_round is 2131231188, a step of 2, and the bg_ entries are spaced irregularly
     * throughout.
     */
    public static final int bg_btn_combo_selector = 2131231186;
    public static final int bg_btn_pink_round = 2131231188;
    public static final int bg_circle_placeholder_error = 2131231199;
    /**
     * bg_combo_gift_1 to bg_combo_gift_5 take 2131231208 to 2131231212, one apart, so within this
     * set bg_combo_gift_1 + (n - 1) equals bg_combo_gift_n. For n = 4 that is 2131231208 + 3 =
     * 2131231211. That arithmetic holds only for these exact values; a table of the named
     * constants gives the same result without depending on their order.
     */
    public static final int bg_combo_gift_1 = 2131231208;
    public static final int bg_combo_gift_2 = 2131231209;
    public static final int bg_combo_gift_3 = 2131231210;
    public static final int bg_combo_gift_4 = 2131231211;
    public static final int bg_combo_gift_5 = 2131231212;
    /**
     * The effect series has four constants, numbered 2 to 5, with no bg_combo_gift_effect_1. So an
     * index n taken from the bg_combo_gift_ series above has no effect counterpart when n is 1.
     */
    public static final int bg_combo_gift_effect_2 = 2131231213;
    public static final int bg_combo_gift_effect_3 = 2131231214;
    public static final int bg_combo_gift_effect_4 = 2131231215;
    public static final int bg_combo_gift_effect_5 = 2131231216;
    public static final int bg_common_gift_layout = 2131231217;
    public static final int bg_common_shell = 2131231218;
    public static final int bg_dialog_av_count = 2131231219;
    public static final int bg_fast_charge_product_item_check = 2131231227;
    public static final int bg_fast_charge_product_item_uncheck = 2131231228;
    public static final int bg_female_age = 2131231231;
    public static final int bg_gift_checked = 2131231236;
    /**
     * bg_gift_shell_1 to bg_gift_shell_5 are consecutive, 2131231238 to 2131231242. The step from
     * bg_gift_checked at 2131231236 to this run is 2, so the series cannot be reached by stepping
     * one from that neighbour.
     */
    public static final int bg_gift_shell_1 = 2131231238;
    public static final int bg_gift_shell_2 = 2131231239;
    public static final int bg_gift_shell_3 = 2131231240;
    public static final int bg_gift_shell_4 = 2131231241;
    public static final int bg_gift_shell_5 = 2131231242;
    /**
     * bg_male_age is 2131231274 and bg_female_age is 2131231231, 43 apart despite the matching
     * names, so picking between them means choosing one of the two constants, not adding an
     * offset.
     */
    public static final int bg_male_age = 2131231274;
    public static final int bg_mine_top = 2131231280;
    public static final int bg_more_taocan = 2131231282;
    public static final int bg_msg_top = 2131231286;
    public static final int bg_msg_top_card = 2131231287;
    public static final int bg_multi_gift_layout = 2131231290;
    public static final int bg_nim_p2p_age = 2131231291;
    public static final int bg_placeholder_error = 2131231299;
    public static final int bg_protocol_tip = 2131231305;
    public static final int bg_simple_shell = 2131231314;
    public static final int bg_surface_cover_b = 2131231315;
    public static final int bg_surface_cover_t = 2131231316;
    public static final int bg_to_vip = 2131231319;
    public static final int bg_white_bottom_round10_sp = 2131231343;
    public static final int bg_white_top_round10_sp = 2131231346;
    public static final int black_dot = 2131231348;
    /**
     * The btn_checkbox_ names take 2131231358 to 2131231361 and the btn_radio_ names take
     * 2131231367 to 2131231370. That is four consecutive values in each group, with a step of 6
     * between the groups.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231358;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231359;
    public static final int btn_checkbox_unchecked_mtrl = 2131231360;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231361;
    public static final int btn_radio_off_mtrl = 2131231367;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231368;
    public static final int btn_radio_on_mtrl = 2131231369;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231370;
    public static final int common_bg_gray_f3f4f6_30r = 2131231380;
    public static final int common_bg_gray_round = 2131231381;
    public static final int common_bg_gray_round_sp = 2131231382;
    public static final int common_bg_pink_num_sp = 2131231384;
    public static final int common_bg_pink_oval_shape = 2131231385;
    public static final int common_bg_pink_round10_sp = 2131231386;
    public static final int common_bg_pink_round30_sp = 2131231387;
    public static final int common_bg_pink_round5_sp = 2131231388;
    public static final int common_bg_pink_shade25_sp = 2131231389;
    public static final int common_bg_theme_shade25_sp = 2131231390;
    public static final int common_bg_toast_shape = 2131231391;
    public static final int common_bg_white_cricle30_sp = 2131231392;
    public static final int common_bg_white_round10_sp = 2131231393;
    public static final int common_bg_white_round15_sp = 2131231394;
    public static final int common_bg_white_round16_sp = 2131231395;
    public static final int common_bg_white_round30_sp = 2131231396;
    public static final int common_round_rect_bg_no_stroke = 2131231397;
    public static final int design_bottom_navigation_item_background = 2131231399;
    public static final int design_fab_background = 2131231400;
    public static final int design_ic_visibility = 2131231401;
    public static final int design_ic_visibility_off = 2131231402;
    public static final int design_password_eye = 2131231403;
    public static final int design_snackbar_background = 2131231404;
    public static final int dialog_insert_bg = 2131231406;
    public static final int dialog_origin_shape = 2131231407;
    public static final int divider = 2131231409;
    public static final int edit_code_bg = 2131231410;
    public static final int edit_cursor_style = 2131231411;
    public static final int hms_core_icon = 2131231453;
    public static final int hw_cloud_dialog_bg = 2131231455;
    public static final int hw_cloud_dialog_button_bg = 2131231456;
    public static final int hw_cloud_dialog_button_bg_blue = 2131231457;
    public static final int hw_cloud_dialog_button_bg_without_insert = 2131231458;
    public static final int hw_cloud_dialog_button_bg_without_insert_blue = 2131231459;
    public static final int hw_cloud_dialog_button_normal = 2131231460;
    public static final int hw_cloud_dialog_button_normal_blue = 2131231461;
    public static final int hw_cloud_dialog_button_pressed = 2131231462;
    public static final int hw_cloud_dialog_button_pressed_blue = 2131231463;
    public static final int hw_cloud_dialog_divider = 2131231464;
    public static final int hw_cloud_dialog_insert = 2131231465;
    /**
     * ic_dice_1 to ic_dice_6 occupy 2131231521 to 2131231526, so an index f from 1 to 6
     * corresponds to 2131231520 + f; for f = 6 that gives 2131231526, equal to ic_dice_6. The
     * ic_dice_f1 to ic_dice_f4 entries follow directly at 2131231527 to 2131231530. On the same
     * formula f = 7 therefore lands on ic_dice_f1 instead of failing, so a range check has to come
     * before any such arithmetic.
     */
    public static final int ic_dice_1 = 2131231521;
    public static final int ic_dice_2 = 2131231522;
    public static final int ic_dice_3 = 2131231523;
    public static final int ic_dice_4 = 2131231524;
    public static final int ic_dice_5 = 2131231525;
    public static final int ic_dice_6 = 2131231526;
    public static final int ic_dice_f1 = 2131231527;
    public static final int ic_dice_f2 = 2131231528;
    public static final int ic_dice_f3 = 2131231529;
    public static final int ic_dice_f4 = 2131231530;
    /**
     * ic_effect_1 to ic_effect_5 are 2131231531 to 2131231535, and ic_effect_n follows at
     * 2131231536. An index of 6 computed as ic_effect_1 + 5 therefore yields the value of
     * ic_effect_n, not an error.
     */
    public static final int ic_effect_1 = 2131231531;
    public static final int ic_effect_2 = 2131231532;
    public static final int ic_effect_3 = 2131231533;
    public static final int ic_effect_4 = 2131231534;
    public static final int ic_effect_5 = 2131231535;
    public static final int ic_effect_n = 2131231536;
    public static final int ic_game_big = 2131231547;
    public static final int ic_game_close = 2131231548;
    public static final int ic_game_small = 2131231549;
    public static final int ic_gift_anim_shell = 2131231553;
    public static final int ic_gift_combo = 2131231555;
    public static final int ic_gift_combo_shadow = 2131231556;
    public static final int ic_gift_x = 2131231564;
    public static final int ic_launcher = 2131231578;
    public static final int ic_mtrl_checked_circle = 2131231598;
    public static final int ic_mtrl_chip_checked_black = 2131231599;
    public static final int ic_mtrl_chip_checked_circle = 2131231600;
    public static final int ic_mtrl_chip_close_circle = 2131231601;
    /**
     * ic_sex_female and ic_sex_male are adjacent, 2131231653 and 2131231654, in alphabetical order
     * of their suffixes.
     */
    public static final int ic_sex_female = 2131231653;
    public static final int ic_sex_male = 2131231654;
    public static final int material_ic_calendar_black_24dp = 2131231714;
    public static final int material_ic_clear_black_24dp = 2131231715;
    public static final int material_ic_edit_black_24dp = 2131231716;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231717;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231718;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231719;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231720;
    public static final int mtrl_dialog_background = 2131231747;
    public static final int mtrl_dropdown_arrow = 2131231748;
    public static final int mtrl_ic_arrow_drop_down = 2131231749;
    public static final int mtrl_ic_arrow_drop_up = 2131231750;
    public static final int mtrl_ic_cancel = 2131231751;
    public static final int mtrl_ic_error = 2131231752;
    public static final int mtrl_popupmenu_background = 2131231753;
    public static final int mtrl_popupmenu_background_dark = 2131231754;
    public static final int mtrl_tabs_default_indicator = 2131231755;
    /**
     * From navigation_empty_icon at 2131231763 to the next constant at 2131232249 is a step of
     * 486, the largest in this class. The values here are far from one dense range, so an array
     * indexed by ID minus a base value would be mostly empty.
     */
    public static final int navigation_empty_icon = 2131231763;
    public static final int notification_action_background = 2131232249;
    public static final int notification_bg = 2131232250;
    public static final int notification_bg_low = 2131232251;
    public static final int notification_bg_low_normal = 2131232252;
    public static final int notification_bg_low_pressed = 2131232253;
    public static final int notification_bg_normal = 2131232254;
    public static final int notification_bg_normal_pressed = 2131232255;
    public static final int notification_icon_background = 2131232257;
    public static final int notification_template_icon_bg = 2131232258;
    public static final int notification_template_icon_low_bg = 2131232259;
    public static final int notification_tile_bg = 2131232260;
    public static final int notify_panel_notification_icon_bg = 2131232261;
    /**
     * number_0 to number_9 take 2131232262 to 2131232271, so digit d maps to 2131232262 + d while
     * 0 ≤ d ≤ 9; for d = 7 that gives 2131232269, equal to number_7. Outside that range the
     * formula leaves the run: d = 10 gives 2131232272, which no name here holds, and d = -1 gives
     * 2131232261, which is notify_panel_notification_icon_bg.
     */
    public static final int number_0 = 2131232262;
    public static final int number_1 = 2131232263;
    public static final int number_2 = 2131232264;
    public static final int number_3 = 2131232265;
    public static final int number_4 = 2131232266;
    public static final int number_5 = 2131232267;
    public static final int number_6 = 2131232268;
    public static final int number_7 = 2131232269;
    public static final int number_8 = 2131232270;
    public static final int number_9 = 2131232271;
    /**
     * After a step of 8 from number_9 at 2131232271, the 62 ps_ names run unbroken from 2131232279
     * to ps_view_press at 2131232340. push_pure_close continues that run at 2131232341.
     */
    public static final int ps_album_bg = 2131232279;
    public static final int ps_anim_progress = 2131232280;
    public static final int ps_audio_placeholder = 2131232281;
    public static final int ps_btn_left_bottom_selector = 2131232282;
    public static final int ps_btn_left_normal = 2131232283;
    public static final int ps_btn_left_select = 2131232284;
    public static final int ps_btn_right_bottom_selector = 2131232285;
    public static final int ps_btn_right_normal = 2131232286;
    public static final int ps_btn_right_select = 2131232287;
    public static final int ps_btn_selector = 2131232288;
    public static final int ps_cancel_default_bg = 2131232289;
    public static final int ps_checkbox_selector = 2131232290;
    public static final int ps_default_num_oval_normal = 2131232291;
    public static final int ps_default_num_oval_selected = 2131232292;
    public static final int ps_default_num_selector = 2131232293;
    public static final int ps_dialog_loading_bg = 2131232294;
    public static final int ps_dialog_shadow = 2131232295;
    public static final int ps_gif_tag = 2131232296;
    public static final int ps_ic_audio = 2131232297;
    public static final int ps_ic_audio_placeholder = 2131232298;
    public static final int ps_ic_audio_play = 2131232299;
    public static final int ps_ic_audio_play_cover = 2131232300;
    public static final int ps_ic_audio_stop = 2131232301;
    public static final int ps_ic_back = 2131232302;
    public static final int ps_ic_black_back = 2131232303;
    public static final int ps_ic_camera = 2131232304;
    public static final int ps_ic_default_arrow = 2131232305;
    public static final int ps_ic_delete = 2131232306;
    public static final int ps_ic_editor = 2131232307;
    public static final int ps_ic_fast_play = 2131232308;
    public static final int ps_ic_grey_arrow = 2131232309;
    public static final int ps_ic_no_data = 2131232310;
    public static final int ps_ic_normal = 2131232311;
    public static final int ps_ic_normal_back = 2131232312;
    public static final int ps_ic_placeholder = 2131232313;
    public static final int ps_ic_preview_selected = 2131232314;
    public static final int ps_ic_progress = 2131232315;
    public static final int ps_ic_seek_bar_thumb = 2131232316;
    public static final int ps_ic_selected = 2131232317;
    public static final int ps_ic_shadow_bg = 2131232318;
    public static final int ps_ic_slow_audio = 2131232319;
    public static final int ps_ic_trans_1px = 2131232320;
    public static final int ps_ic_video = 2131232321;
    public static final int ps_ic_video_play = 2131232322;
    public static final int ps_image_placeholder = 2131232323;
    public static final int ps_item_select_bg = 2131232324;
    public static final int ps_layer_progress = 2131232325;
    public static final int ps_num_oval = 2131232326;
    public static final int ps_orange_oval = 2131232327;
    public static final int ps_original_checkbox = 2131232328;
    public static final int ps_original_wechat_normal = 2131232329;
    public static final int ps_original_wechat_selected = 2131232330;
    public static final int ps_preview_checkbox_selector = 2131232331;
    public static final int ps_preview_gallery_bg = 2131232332;
    public static final int ps_preview_gallery_frame = 2131232333;
    public static final int ps_seek_bar_thumb_normal = 2131232334;
    public static final int ps_seek_bar_thumb_pressed = 2131232335;
    public static final int ps_select_complete_bg = 2131232336;
    public static final int ps_select_complete_normal_bg = 2131232337;
    public static final int ps_transparent_space = 2131232338;
    public static final int ps_view_normal = 2131232339;
    public static final int ps_view_press = 2131232340;
    public static final int push_pure_close = 2131232341;
    /**
     * From push_pure_close at 2131232341 to this constant at 2131232354 is a step of 13.
     */
    public static final int sample_footer_loading = 2131232354;
    public static final int sample_footer_loading_progress = 2131232355;
    public static final int selector_bg_white = 2131232356;
    public static final int selector_check = 2131232364;
    public static final int shape_bg_white = 2131232380;
    public static final int shape_bg_white_round = 2131232381;
    public static final int shape_white_circle_shadow = 2131232384;
    public static final int splash_bg = 2131232387;
    public static final int stat_sys_third_app_notify = 2131232388;
    /**
     * Another jump: stat_sys_third_app_notify is 2131232388 and this one is 2131232423, a step of
     * 35.
     */
    public static final int t_progressbar = 2131232423;
    public static final int test_custom_background = 2131232425;
    public static final int test_level_drawable = 2131232426;
    /**
     * toast_shape at 2131232432, the two tooltip_frame_ names and all 21 ucrop_ names form one
     * unbroken run up to ucrop_wrapper_controls_shape at 2131232455.
     */
    public static final int toast_shape = 2131232432;
    public static final int tooltip_frame_dark = 2131232433;
    public static final int tooltip_frame_light = 2131232434;
    public static final int ucrop_crop = 2131232435;
    public static final int ucrop_gallery_bg = 2131232436;
    public static final int ucrop_gallery_current = 2131232437;
    public static final int ucrop_ic_angle = 2131232438;
    public static final int ucrop_ic_crop = 2131232439;
    public static final int ucrop_ic_crop_unselected = 2131232440;
    public static final int ucrop_ic_cross = 2131232441;
    public static final int ucrop_ic_done = 2131232442;
    public static final int ucrop_ic_next = 2131232443;
    public static final int ucrop_ic_reset = 2131232444;
    public static final int ucrop_ic_rotate = 2131232445;
    public static final int ucrop_ic_rotate_unselected = 2131232446;
    public static final int ucrop_ic_scale = 2131232447;
    public static final int ucrop_ic_scale_unselected = 2131232448;
    public static final int ucrop_rotate = 2131232449;
    public static final int ucrop_scale = 2131232450;
    public static final int ucrop_shadow_upside = 2131232451;
    public static final int ucrop_vector_ic_crop = 2131232452;
    public static final int ucrop_vector_loader = 2131232453;
    public static final int ucrop_vector_loader_animated = 2131232454;
    public static final int ucrop_wrapper_controls_shape = 2131232455;
    /**
     * The upsdk_ entries, 2131232477 to 2131232480, hold the highest values here. So any check
     * that an int lies within this class's range would have 2131231026 and 2131232480 as its
     * bounds, though many ints between them are not named by any constant.
     */
    public static final int upsdk_cancel_bg = 2131232477;
    public static final int upsdk_cancel_normal = 2131232478;
    public static final int upsdk_cancel_pressed_bg = 2131232479;
    public static final int upsdk_third_download_bg = 2131232480;

    /**
     * The private constructor blocks instantiation from outside, and nothing inside creates an
     * instance. With the class also final, no object of it can exist, and callers read the fields
     * statically.
     */
    private R$drawable() {
    }
}
