package com.privitor;

public final class R {
  private R() {}

  public static final class id {
    public static int dingbu = 2131361993;
    public static int fh = 2131362080;
    public static int webView = 2131362432;
    private id() {}  }

  public static final class layout {
    public static int webview_activity = 2131558582;
    private layout() {}
  }
}
