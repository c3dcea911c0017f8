/*
 * Maps each attribute name to an int ID, the form in which Android identifies an attribute, for
 * example in layout or theme lookups. There are 192 public static final fields, and each number
 * from 2130771968 to 2130772159 appears exactly once. The declaration order does not follow value
 * order, so fields that are neighbours by name are often far apart by value. The class has no
 * other state.
 */
package com.calsazo.education;

public final class R$attr {
    /**
     * Name order and value order differ even within one prefix: actionBarDivider is 2130772078,
     * while actionBarSize, two lines down, is 2130772077, and actionBarStyle is 2130772074. Code
     * must not assume that adjacent names hold adjacent or increasing IDs.
     */
    public static final int actionBarDivider = 2130772078;
    public static final int actionBarItemBackground = 2130772079;
    public static final int actionBarSize = 2130772077;
    public static final int actionBarSplitStyle = 2130772075;
    public static final int actionBarStyle = 2130772074;
    public static final int actionBarTabBarStyle = 2130772071;
    public static final int actionBarTabStyle = 2130772070;
    public static final int actionBarTabTextStyle = 2130772072;
    public static final int actionBarWidgetTheme = 2130772076;
    public static final int actionButtonStyle = 2130772122;
    public static final int actionDropDownStyle = 2130772121;
    public static final int actionMenuTextAppearance = 2130772080;
    public static final int actionMenuTextColor = 2130772081;
    public static final int actionModeBackground = 2130772084;
    public static final int actionModeCloseButtonStyle = 2130772083;
    public static final int actionModeCloseDrawable = 2130772086;
    public static final int actionModePopupWindowStyle = 2130772088;
    public static final int actionModeShareDrawable = 2130772087;
    public static final int actionModeSplitBackground = 2130772085;
    public static final int actionModeStyle = 2130772082;
    public static final int actionOverflowButtonStyle = 2130772073;
    public static final int actionSpinnerItemStyle = 2130772127;
    public static final int activatedBackgroundIndicator = 2130772135;
    public static final int activityChooserViewStyle = 2130772134;
    public static final int aspectRatioX = 2130771985;
    public static final int aspectRatioY = 2130771986;
    /**
     * background holds the lowest value in the class, 2130771968. backgroundSplit follows it by
     * one, but backgroundStacked jumps to 2130772051.
     */
    public static final int background = 2130771968;
    public static final int backgroundSplit = 2130771969;
    public static final int backgroundStacked = 2130772051;
    public static final int buttonStyleSmall = 2130772089;
    public static final int centered = 2130771970;
    public static final int clipPadding = 2130772138;
    public static final int customNavigationLayout = 2130772052;
    public static final int customText = 2130772137;
    public static final int date_text_color = 2130772034;
    public static final int date_text_size = 2130772035;
    public static final int debugDraw = 2130771998;
    public static final int displayOptions = 2130772046;
    public static final int divider = 2130771971;
    public static final int dividerVertical = 2130772120;
    public static final int dividerWidth = 2130772004;
    public static final int dropDownHintAppearance = 2130772136;
    public static final int dropDownListViewStyle = 2130772124;
    public static final int dropdownListPreferredItemHeight = 2130772126;
    /**
     * The six dtl fields occupy the block 2130771989 to 2130771994. Yet the first declared,
     * dtlCaptureTop, holds the block's highest value, and dtlCollapseOffset holds its lowest.
     */
    public static final int dtlCaptureTop = 2130771994;
    public static final int dtlCollapseOffset = 2130771989;
    public static final int dtlDragContentView = 2130771993;
    public static final int dtlOpen = 2130771991;
    public static final int dtlOverDrag = 2130771990;
    public static final int dtlTopView = 2130771992;
    public static final int expandActivityOverflowButtonDrawable = 2130772059;
    /**
     * By value the order is fades (2130772149), then fadeDelay (2130772150), then fadeLength
     * (2130772151), the reverse of how fades sits after the other two here.
     */
    public static final int fadeDelay = 2130772150;
    public static final int fadeLength = 2130772151;
    public static final int fades = 2130772149;
    public static final int fillColor = 2130771978;
    public static final int fixAspectRatio = 2130771984;
    /**
     * The six footer fields form the contiguous run 2130772139 to 2130772144. Numerically they go
     * footerColor, footerLineHeight, footerIndicatorStyle, footerIndicatorHeight,
     * footerIndicatorUnderlinePadding, footerPadding.
     */
    public static final int footerColor = 2130772139;
    public static final int footerIndicatorHeight = 2130772142;
    public static final int footerIndicatorStyle = 2130772141;
    public static final int footerIndicatorUnderlinePadding = 2130772143;
    public static final int footerLineHeight = 2130772140;
    public static final int footerPadding = 2130772144;
    public static final int gapWidth = 2130772006;
    public static final int gif = 2130772002;
    public static final int gifViewStyle = 2130771988;
    public static final int guidelines = 2130771983;
    public static final int headerBackground = 2130772063;
    public static final int height = 2130771972;
    public static final int homeAsUpIndicator = 2130772123;
    public static final int homeLayout = 2130772053;
    public static final int horizontalDivider = 2130772061;
    public static final int horizontalSpacing = 2130771995;
    public static final int icon = 2130772049;
    public static final int iconifiedByDefault = 2130772068;
    public static final int imageResource = 2130771987;
    public static final int indeterminateProgressStyle = 2130772055;
    public static final int initialActivityCount = 2130772058;
    /**
     * The four round colour and width fields interleave by value: outside_round_color 2130772028,
     * inside_round_color 2130772029, outside_round_width 2130772030, inside_round_width
     * 2130772031.
     */
    public static final int inside_round_color = 2130772029;
    public static final int inside_round_width = 2130772031;
    public static final int itemBackground = 2130772064;
    public static final int itemIconDisabledAlpha = 2130772066;
    public static final int itemPadding = 2130772057;
    public static final int itemTextAppearance = 2130772060;
    public static final int layout_horizontalSpacing = 2130772000;
    public static final int layout_newLine = 2130771999;
    public static final int layout_verticalSpacing = 2130772001;
    public static final int linePosition = 2130772145;
    public static final int lineWidth = 2130772005;
    public static final int listPopupWindowStyle = 2130772133;
    public static final int listPreferredItemHeightSmall = 2130772114;
    public static final int listPreferredItemPaddingLeft = 2130772115;
    public static final int listPreferredItemPaddingRight = 2130772116;
    public static final int logo = 2130772050;
    public static final int max = 2130772036;
    public static final int navigationMode = 2130772045;
    public static final int orientation = 2130771997;
    public static final int outside_round_color = 2130772028;
    public static final int outside_round_width = 2130772030;
    public static final int pageColor = 2130771979;
    public static final int paused = 2130772003;
    public static final int popupMenuStyle = 2130772125;
    public static final int preserveIconSpacing = 2130772067;
    public static final int progressBarPadding = 2130772056;
    public static final int progressBarStyle = 2130772054;
    /**
     * progress_color is 2130772158, the second highest value in the class and 126 above
     * progress_text_color (2130772032). A shared prefix says nothing about numeric closeness.
     */
    public static final int progress_color = 2130772158;
    public static final int progress_text_color = 2130772032;
    public static final int progress_text_size = 2130772033;
    /**
     * The 19 ptr fields fill the unbroken run 2130772007 to 2130772025, with no other attribute
     * between them. ptrRefreshableViewBackground holds the lowest value and ptrDrawableBottom the
     * highest.
     */
    public static final int ptrAdapterViewBackground = 2130772023;
    public static final int ptrAnimationStyle = 2130772019;
    public static final int ptrDrawable = 2130772013;
    public static final int ptrDrawableBottom = 2130772025;
    public static final int ptrDrawableEnd = 2130772015;
    public static final int ptrDrawableStart = 2130772014;
    public static final int ptrDrawableTop = 2130772024;
    public static final int ptrHeaderBackground = 2130772008;
    public static final int ptrHeaderSubTextColor = 2130772010;
    public static final int ptrHeaderTextAppearance = 2130772017;
    public static final int ptrHeaderTextColor = 2130772009;
    public static final int ptrListViewExtrasEnabled = 2130772021;
    public static final int ptrMode = 2130772011;
    public static final int ptrOverScroll = 2130772016;
    public static final int ptrRefreshableViewBackground = 2130772007;
    public static final int ptrRotateDrawableWhilePulling = 2130772022;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772020;
    public static final int ptrShowIndicator = 2130772012;
    public static final int ptrSubHeaderTextAppearance = 2130772018;
    public static final int queryHint = 2130772069;
    public static final int radius = 2130771980;
    /**
     * right_width holds 2130772159, the highest value in the class.
     */
    public static final int right_width = 2130772159;
    /**
     * The eight riv fields take the consecutive values 2130772037 through 2130772044. In value
     * order they are corner radius, border width, border color, mutate background, oval, tile
     * mode, tile mode x and tile mode y.
     */
    public static final int riv_border_color = 2130772039;
    public static final int riv_border_width = 2130772038;
    public static final int riv_corner_radius = 2130772037;
    public static final int riv_mutate_background = 2130772040;
    public static final int riv_oval = 2130772041;
    public static final int riv_tile_mode = 2130772042;
    public static final int riv_tile_mode_x = 2130772043;
    public static final int riv_tile_mode_y = 2130772044;
    public static final int roundHeight = 2130772027;
    public static final int roundWidth = 2130772026;
    /**
     * Most search fields sit between 2130772100 and 2130772109, but searchResultListItemHeight is
     * 2130772111. The skipped value, 2130772110, belongs to textColorSearchUrl further down.
     */
    public static final int searchAutoCompleteTextView = 2130772100;
    public static final int searchDropdownBackground = 2130772101;
    public static final int searchResultListItemHeight = 2130772111;
    public static final int searchViewCloseIcon = 2130772102;
    public static final int searchViewEditQuery = 2130772106;
    public static final int searchViewEditQueryBackground = 2130772107;
    public static final int searchViewGoIcon = 2130772103;
    public static final int searchViewSearchIcon = 2130772104;
    public static final int searchViewTextField = 2130772108;
    public static final int searchViewTextFieldRight = 2130772109;
    public static final int searchViewVoiceIcon = 2130772105;
    public static final int selectableItemBackground = 2130772090;
    public static final int selectedBold = 2130772146;
    public static final int selectedColor = 2130771973;
    public static final int snap = 2130771981;
    public static final int spinnerDropDownItemStyle = 2130772099;
    public static final int spinnerItemStyle = 2130772098;
    public static final int strokeColor = 2130771982;
    public static final int strokeWidth = 2130771974;
    public static final int subtitle = 2130772048;
    public static final int subtitleTextStyle = 2130771975;
    public static final int textAppearanceLargePopupMenu = 2130772092;
    public static final int textAppearanceListItemSmall = 2130772117;
    public static final int textAppearanceSearchResultSubtitle = 2130772113;
    public static final int textAppearanceSearchResultTitle = 2130772112;
    public static final int textAppearanceSmall = 2130772094;
    public static final int textAppearanceSmallPopupMenu = 2130772093;
    /**
     * These three textColorPrimary fields hold the consecutive values 2130772095 to 2130772097,
     * here matching their declaration order.
     */
    public static final int textColorPrimary = 2130772095;
    public static final int textColorPrimaryDisableOnly = 2130772096;
    public static final int textColorPrimaryInverse = 2130772097;
    public static final int textColorSearchUrl = 2130772110;
    public static final int title = 2130772047;
    public static final int titlePadding = 2130772147;
    public static final int titleTextStyle = 2130771976;
    public static final int topPadding = 2130772148;
    public static final int unselectedColor = 2130771977;
    public static final int verticalDivider = 2130772062;
    public static final int verticalSpacing = 2130771996;
    /**
     * The six vpi style fields span 2130772152 to 2130772157. However, vpiTabPageIndicatorStyle
     * (2130772156) is declared before vpiTitlePageIndicatorStyle (2130772155), so name order and
     * value order differ.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130772152;
    public static final int vpiIconPageIndicatorStyle = 2130772153;
    public static final int vpiLinePageIndicatorStyle = 2130772154;
    public static final int vpiTabPageIndicatorStyle = 2130772156;
    public static final int vpiTitlePageIndicatorStyle = 2130772155;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772157;
    /**
     * The nine window fields are scattered by value. windowAnimationStyle is 2130772065,
     * windowContentOverlay 2130772091, and windowMinWidthMajor and windowMinWidthMinor 2130772118
     * and 2130772119. The remaining five run 2130772128 to 2130772132, starting with
     * windowNoTitle.
     */
    public static final int windowActionBar = 2130772129;
    public static final int windowActionBarOverlay = 2130772130;
    public static final int windowActionModeOverlay = 2130772131;
    public static final int windowAnimationStyle = 2130772065;
    public static final int windowContentOverlay = 2130772091;
    public static final int windowMinWidthMajor = 2130772118;
    public static final int windowMinWidthMinor = 2130772119;
    public static final int windowNoTitle = 2130772128;
    public static final int windowSplitActionBar = 2130772132;

    /**
     * Has an empty body; the class is final and holds only static constants, so creating an
     * instance gains nothing.
     */
    public R$attr() {
    }
}
