/*
 * Immutable value: the constructor fixes all four values and the getters only read them back.
 */
package cn.belreren.etao.bean.mine;

/**
 * A mark on the performance calendar: the day (month one-based) and the text shown for it.
 */
public class CalendarInfo {
    /**
     * Stored as given, with no range check.
     */
    private final int year;
    /**
     * One-based, so March is 3, whereas java.util.Calendar.MONTH would give 2 for March.
     */
    private final int month;
    private final int day;
    private final String des;

    public CalendarInfo(int year, int month, int day, String des) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getDes() {
        return des;
    }
}
