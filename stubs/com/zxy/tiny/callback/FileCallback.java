// Stand-in for the Tiny image compressor (com.zxy.tiny.callback.FileCallback): told, on the main
// thread, whether compressing worked and the path of the file to use.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
