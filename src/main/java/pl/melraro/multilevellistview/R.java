package pl.melraro.multilevellistview;

public final class R {
  private R() {}

  public static final class id {
    public static final int multiple = 0x7f0901e5;

    public static final int single = 0x7f0902a9;

    private id() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0e0021;

    private string() {}
  }

  public static final class styleable {
    public static final int[] MultiLevelListView = {
      0x7f04002a, 0x7f040126, 0x7f04018c
    };

    public static final int MultiLevelListView_alwaysExtended = 0;

    public static final int MultiLevelListView_list = 1;

    public static final int MultiLevelListView_nestType = 2;

    private styleable() {}
  }

  public static final class attr {
    public static final int alwaysExtended = 0x7f04002a;

    public static final int list = 0x7f040126;

    public static final int nestType = 0x7f04018c;

    private attr() {}
  }
}
