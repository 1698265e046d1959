package com.skydoves.medal;

public final class R {
  private R() {}

  public static final class id {
    public static final int children = 0x7f09009d;
    public static final int left = 0x7f0901a6;
    public static final int parent = 0x7f090210;
    public static final int right = 0x7f09025f;

    private id() {}
  }

  public static final class styleable {
    public static final int[] MedalLayout = {
      0x7f04008c, 0x7f04008d, 0x7f040090, 0x7f040135, 0x7f0401be,
      0x7f04021d, 0x7f04021e
    };

    public static final int MedalLayout_degreeX = 0;

    public static final int MedalLayout_degreeZ = 1;

    public static final int MedalLayout_direction = 2;

    public static final int MedalLayout_loop = 3;

    public static final int MedalLayout_speed = 4;

    public static final int MedalLayout_turn = 5;

    public static final int MedalLayout_type = 6;

    private styleable() {}
  }

  public static final class attr {
    public static final int degreeX = 0x7f04008c;

    public static final int degreeZ = 0x7f04008d;

    public static final int direction = 0x7f040090;

    public static final int loop = 0x7f040135;

    public static final int speed = 0x7f0401be;

    public static final int turn = 0x7f04021d;

    public static final int type = 0x7f04021e;

    private attr() {}
  }
}
