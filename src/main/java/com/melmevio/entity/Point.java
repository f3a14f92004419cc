package com.melmevio.entity;

/**
 * 手势密码的一个点：位置、状态、在九宫格中的序号和代表的数字
 */
public class Point {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_CHECK = 1;
    public static final int STATE_CHECK_ERROR = 2;

    public float x;
    public float y;
    public int state = STATE_NORMAL;
    public int index;
    public int number;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point(float x, float y, int number) {
        this(x, y);
        this.number = number;
    }
}
