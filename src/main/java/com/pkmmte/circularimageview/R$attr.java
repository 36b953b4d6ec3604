package com.pkmmte.circularimageview;

public final class R$attr {
    public static final int border = 2130771968;
    public static final int border_color = 2130771969;
    public static final int border_width = 2130771970;
    public static final int circularImageViewStyle = 2130771976;
    public static final int selector = 2130771971;
    public static final int selector_color = 2130771972;
    public static final int selector_stroke_color = 2130771973;
    public static final int selector_stroke_width = 2130771974;
    public static final int shadow = 2130771975;
}
