package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    public static final int alpha = 0x7f030034;
    public static final int font = 0x7f03029e;
    public static final int fontProviderAuthority = 0x7f0302a0;
    public static final int fontProviderCerts = 0x7f0302a1;
    public static final int fontProviderFetchStrategy = 0x7f0302a3;
    public static final int fontProviderFetchTimeout = 0x7f0302a4;
    public static final int fontProviderPackage = 0x7f0302a5;
    public static final int fontProviderQuery = 0x7f0302a6;
    public static final int fontStyle = 0x7f0302a8;
    public static final int fontVariationSettings = 0x7f0302a9;
    public static final int fontWeight = 0x7f0302aa;
    public static final int ttcIndex = 0x7f03062d;

    private attr() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f0503ba;
    public static final int notification_icon_bg_color = 0x7f0503bb;
    public static final int ripple_material_light = 0x7f0503c8;
    public static final int secondary_text_default_material_light = 0x7f0503cb;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060057;
    public static final int compat_button_inset_vertical_material = 0x7f060058;
    public static final int compat_button_padding_horizontal_material = 0x7f060059;
    public static final int compat_button_padding_vertical_material = 0x7f06005a;
    public static final int compat_control_corner_material = 0x7f06005b;
    public static final int compat_notification_large_icon_max_height = 0x7f06005c;
    public static final int compat_notification_large_icon_max_width = 0x7f06005d;
    public static final int notification_action_icon_size = 0x7f060477;
    public static final int notification_action_text_size = 0x7f060478;
    public static final int notification_big_circle_margin = 0x7f060479;
    public static final int notification_content_margin_start = 0x7f06047a;
    public static final int notification_large_icon_height = 0x7f06047b;
    public static final int notification_large_icon_width = 0x7f06047c;
    public static final int notification_main_column_padding_top = 0x7f06047d;
    public static final int notification_media_narrow_margin = 0x7f06047e;
    public static final int notification_right_icon_size = 0x7f06047f;
    public static final int notification_right_side_padding_top = 0x7f060480;
    public static final int notification_small_icon_background_padding = 0x7f060481;
    public static final int notification_small_icon_size_as_large = 0x7f060482;
    public static final int notification_subtext_size = 0x7f060483;
    public static final int notification_top_pad = 0x7f060484;
    public static final int notification_top_pad_large_text = 0x7f060485;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f070279;
    public static final int notification_bg = 0x7f07027a;
    public static final int notification_bg_low = 0x7f07027b;
    public static final int notification_bg_low_normal = 0x7f07027c;
    public static final int notification_bg_low_pressed = 0x7f07027d;
    public static final int notification_bg_normal = 0x7f07027e;
    public static final int notification_bg_normal_pressed = 0x7f07027f;
    public static final int notification_icon_background = 0x7f070280;
    public static final int notification_template_icon_bg = 0x7f070282;
    public static final int notification_template_icon_low_bg = 0x7f070283;
    public static final int notification_tile_bg = 0x7f070284;
    public static final int notify_panel_notification_icon_bg = 0x7f070285;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 0x7f090088;
    public static final int action_divider = 0x7f09008a;
    public static final int action_image = 0x7f090094;
    public static final int action_text = 0x7f0900a2;
    public static final int actions = 0x7f0900a3;
    public static final int async = 0x7f0900c5;
    public static final int blocking = 0x7f0900db;
    public static final int chronometer = 0x7f090123;
    public static final int forever = 0x7f0901ca;
    public static final int icon = 0x7f0901e8;
    public static final int icon_group = 0x7f0901e9;
    public static final int info = 0x7f0901fa;
    public static final int italic = 0x7f090206;
    public static final int line1 = 0x7f090228;
    public static final int line3 = 0x7f090229;
    public static final int normal = 0x7f0902ad;
    public static final int notification_background = 0x7f0902af;
    public static final int notification_main_column = 0x7f0902b1;
    public static final int notification_main_column_container = 0x7f0902b2;
    public static final int right_icon = 0x7f090352;
    public static final int right_side = 0x7f090353;
    public static final int tag_transition_group = 0x7f0903ce;
    public static final int tag_unhandled_key_event_manager = 0x7f0903cf;
    public static final int tag_unhandled_key_listeners = 0x7f0903d0;
    public static final int text = 0x7f0903d2;
    public static final int text2 = 0x7f0903d3;
    public static final int time = 0x7f0903e8;
    public static final int title = 0x7f0903e9;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0049;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0c009e;
    public static final int notification_action_tombstone = 0x7f0c009f;
    public static final int notification_template_custom_big = 0x7f0c00a0;
    public static final int notification_template_icon_group = 0x7f0c00a1;
    public static final int notification_template_part_chronometer = 0x7f0c00a2;
    public static final int notification_template_part_time = 0x7f0c00a3;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f1302d4;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f14022c;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f14022d;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f14022e;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f14022f;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f140230;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f14044b;
    public static final int Widget_Compat_NotificationActionText = 0x7f14044c;

    private style() {}
  }

  public static final class styleable {
    public static final int ColorStateListItem_alpha = 3;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_lStar = 2;
    public static final int ColorStateListItem_lStar = 4;
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFallbackQuery = 2;
    public static final int FontFamily_fontProviderFetchStrategy = 3;
    public static final int FontFamily_fontProviderFetchTimeout = 4;
    public static final int FontFamily_fontProviderPackage = 5;
    public static final int FontFamily_fontProviderQuery = 6;
    public static final int FontFamily_fontProviderSystemFontFamily = 7;
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] ColorStateListItem = { 0x10101a5, 0x101031f, 0x1010647, 0x7f030034, 0x7f030321 };
    public static final int[] FontFamily = { 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7 };
    public static final int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f03029e, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f03062d };
    public static final int[] GradientColor = { 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };
    public static final int[] GradientColorItem = { 0x10101a5, 0x1010514 };

    private styleable() {}
  }
}
