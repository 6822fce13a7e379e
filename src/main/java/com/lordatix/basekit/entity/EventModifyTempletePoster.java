/*
 * Carries two strings, symbol and tljTem, which the only constructor requires together; setters
 * can change either afterward, and there is no no-argument constructor.
 */
package com.lordatix.basekit.entity;

/**
 * @Description: 修改文字海报模版事件
 */
public class EventModifyTempletePoster {
    private String symbol;
    private String tljTem;
    public EventModifyTempletePoster(String symbol,String tljTem) {
        this.symbol = symbol;
        this.tljTem = tljTem;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTljTem() {
        return tljTem;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTljTem(String tljTem) {
        this.tljTem = tljTem;
    }
}
