/*
 * Mutable holder of hours, minutes and seconds that the launcher copies into report events; the
 * only constructor sets seconds to 0.
 */
package com.bradario.dungeon.util;

public class DarkTime {

    public int hours, minutes, seconds;

    public DarkTime(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
        seconds = 0;
    }

    @Override
    public String toString() {
        return "DarkTime{" +
                "hours=" + hours +
                ", minutes=" + minutes +
                ", seconds=" + seconds +
                '}';
    }
}
