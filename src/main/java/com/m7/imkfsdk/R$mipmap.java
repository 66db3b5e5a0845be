/*
 * Holds int compile-time constants for mipmap names, which javac inlines into callers. Its close
 * field is separate from the close among the string constants and has a different value.
 */
package com.m7.imkfsdk;

public final class R$mipmap {

    public static final int close = 2131623965;

    public static final int empty_data = 2131623984;

    public static final int ic_buy_check = 2131624027;

    public static final int ic_buy_check_01 = 2131624028;

    public static final int ic_calculator_close = 2131624029;

    public static final int image_cancel = 2131624243;

    public static final int iv_back_black = 2131624247;

    public static final int network_error = 2131624305;
}
