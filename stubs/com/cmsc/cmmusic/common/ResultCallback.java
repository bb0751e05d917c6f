// Stand-in for the operator's music SDK: callback.
package com.cmsc.cmmusic.common;

public interface ResultCallback<T> {
    void onResult(T result);
}
