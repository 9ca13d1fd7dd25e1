// Stand-in for the Tiny image compressor (com.zxy.tiny.callback.FileBatchCallback): told, on the
// main thread, whether every file compressed and the paths to use, in the given order.
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
