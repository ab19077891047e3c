package com.yw.game.floatmenu;

public final class R {

    public static final class string {
    	/** 
         * 程序名
         * 
         */
        public static final int app_name              = 0x7f10003b;
    }
}
