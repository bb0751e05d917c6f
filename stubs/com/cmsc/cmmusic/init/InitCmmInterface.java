// Stand-in for the operator's music SDK: sign-in.
package com.cmsc.cmmusic.init;

import android.content.Context;

import com.cmsc.cmmusic.common.data.Result;

public class InitCmmInterface {
    private static boolean initialised;

    public static boolean initCheck(Context context) {
        return initialised;
    }

    public static Result initCmmEnv(Context context) {
        initialised = true;
        Result r = new Result();
        r.setResCode("000000");
        r.setResMsg("初始化成功");
        return r;
    }
}
