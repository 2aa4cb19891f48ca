package com.dravorio.master;

public final class R {
  public static final class attr {
  }
  public static final class drawable {
    public static final int ic_launcher=0x7f020000;
    public static final int off=0x7f020001;
    public static final int restart=0x7f020002;
    public static final int soundoff=0x7f020003;
    public static final int soundon=0x7f020004;
  }
  public static final class id {
    public static final int item1=0x7f060000;
    public static final int item2=0x7f060001;
  }
  public static final class layout {
    public static final int main=0x7f030000;
  }
  public static final class menu {
    public static final int menu1=0x7f050000;
  }
  public static final class string {
    public static final int app_name=0x7f040001;
    public static final int hello=0x7f040000;
  }
}
