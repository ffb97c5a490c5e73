/*
 * Callbacks a network request uses to report each kind of outcome.
 */
package com.xr.xyls.net;

public interface NetReturnInterface {
    void error(String msg);
    void loaderror(String msg);
    void success(String msg);
    void is_update(String msg);
    void netError(String msg);
}
