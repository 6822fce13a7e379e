package com.lordatix.basekit.entity;

/**
 * One cell of the income panel: the formatted value and its label, and for order counts
 * also a rate and a unit.
 */
public class DataIncomeEntity {
    private String num;
    private String name;
    private String rate;
    private String unit;
    private boolean hasRate;

    public DataIncomeEntity(String num, String name, String rate, String unit, boolean hasRate) {
        this.num = num;
        this.name = name;
        this.rate = rate;
        this.unit = unit;
        this.hasRate = hasRate;
    }

    public DataIncomeEntity(String num, String name) {
        this.num = num;
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isHasRate() {
        return hasRate;
    }
}
