package com.jalbedor.push;

public final class R {
  private R() {}

  public static final class styleable {
    private styleable() {}

    public static final int[] WeatherView = {
      0x7f040057, 0x7f040196, 0x7f040197, 0x7f0401e9, 0x7f0401eb,
      0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f040229, 0x7f0402e2,
      0x7f0402e3, 0x7f0402e8, 0x7f0402eb, 0x7f040301, 0x7f040302,
      0x7f040303, 0x7f040376, 0x7f040377, 0x7f0403f0, 0x7f0403f1,
      0x7f0405e7, 0x7f0405e8, 0x7f0405e9, 0x7f0405ea, 0x7f0405eb,
      0x7f0405ff, 0x7f040600, 0x7f040601, 0x7f040602, 0x7f040620
    };
    public static final int WeatherView_backgroundColor = 0;
    public static final int WeatherView_dotColor = 1;
    public static final int WeatherView_dotRadiu = 2;
    public static final int WeatherView_haveMiddleLine = 3;
    public static final int WeatherView_height = 4;
    public static final int WeatherView_highDotColor = 5;
    public static final int WeatherView_highLineColor = 6;
    public static final int WeatherView_highTxtColor = 7;
    public static final int WeatherView_istoday = 8;
    public static final int WeatherView_leftHighLineColor = 9;
    public static final int WeatherView_leftLowLineColor = 10;
    public static final int WeatherView_lineColor = 11;
    public static final int WeatherView_lineStrokWidth = 12;
    public static final int WeatherView_lowDotColor = 13;
    public static final int WeatherView_lowLineColor = 14;
    public static final int WeatherView_lowTxtColor = 15;
    public static final int WeatherView_middleLineColor = 16;
    public static final int WeatherView_middleLineStrokeWidth = 17;
    public static final int WeatherView_rightHighLineColor = 18;
    public static final int WeatherView_rightLowLineColor = 19;
    public static final int WeatherView_todayDotRadiu = 20;
    public static final int WeatherView_todayHighDotColor = 21;
    public static final int WeatherView_todayHighTxtColor = 22;
    public static final int WeatherView_todayLowDotColor = 23;
    public static final int WeatherView_todayLowTxtColor = 24;
    public static final int WeatherView_txtColor = 25;
    public static final int WeatherView_txtSize = 26;
    public static final int WeatherView_txtToBorder = 27;
    public static final int WeatherView_txtToDot = 28;
    public static final int WeatherView_width = 29;
  }

  public static final class style {
    private style() {}

    public static final int LetterIndexTextViewStyle = 0x7f0f010d;
  }

  public static final class string {
    private string() {}

    public static final int hint_search_box = 0x7f0e0068;
    public static final int hot_city = 0x7f0e006b;
    public static final int located_city = 0x7f0e0090;
    public static final int located_failed = 0x7f0e0091;
    public static final int locating = 0x7f0e0092;
    public static final int nothing_found = 0x7f0e0099;
    public static final int oppo_system_default_channel = 0x7f0e009a;
    public static final int select_city = 0x7f0e00b5;
  }

  public static final class dimen {
    private dimen() {}

    public static final int city_text_size = 0x7f070067;
    public static final int side_letter_bar_letter_size = 0x7f070277;
    public static final int side_letter_bar_width = 0x7f070278;
  }

  public static final class color {
    private color() {}

    public static final int alpha_gray = 0x7f06001f;
    public static final int colorAccent = 0x7f060041;
    public static final int colorPrimary = 0x7f060047;
    public static final int colorPrimaryDark = 0x7f060048;
    public static final int colorWhite = 0x7f06004b;
    public static final int content_bg = 0x7f06008b;
    public static final int divider = 0x7f0600c8;
    public static final int gray = 0x7f0600d1;
    public static final int gray_deep = 0x7f0600d4;
    public static final int shadow = 0x7f060170;
  }

  public static final class attr {
    private attr() {}

    public static final int backgroundColor = 0x7f040057;
    public static final int dotColor = 0x7f040196;
    public static final int dotRadiu = 0x7f040197;
    public static final int haveMiddleLine = 0x7f0401e9;
    public static final int height = 0x7f0401eb;
    public static final int highDotColor = 0x7f0401f2;
    public static final int highLineColor = 0x7f0401f3;
    public static final int highTxtColor = 0x7f0401f4;
    public static final int istoday = 0x7f040229;
    public static final int leftHighLineColor = 0x7f0402e2;
    public static final int leftLowLineColor = 0x7f0402e3;
    public static final int lineColor = 0x7f0402e8;
    public static final int lineStrokWidth = 0x7f0402eb;
    public static final int lowDotColor = 0x7f040301;
    public static final int lowLineColor = 0x7f040302;
    public static final int lowTxtColor = 0x7f040303;
    public static final int middleLineColor = 0x7f040376;
    public static final int middleLineStrokeWidth = 0x7f040377;
    public static final int rightHighLineColor = 0x7f0403f0;
    public static final int rightLowLineColor = 0x7f0403f1;
    public static final int todayDotRadiu = 0x7f0405e7;
    public static final int todayHighDotColor = 0x7f0405e8;
    public static final int todayHighTxtColor = 0x7f0405e9;
    public static final int todayLowDotColor = 0x7f0405ea;
    public static final int todayLowTxtColor = 0x7f0405eb;
    public static final int txtColor = 0x7f0405ff;
    public static final int txtSize = 0x7f040600;
    public static final int txtToBorder = 0x7f040601;
    public static final int txtToDot = 0x7f040602;
    public static final int width = 0x7f040620;
  }
}
