/*
 * Passes a list of Strings together with a String key in one call.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

public interface IUploadFile {
    void uploadString(List<String> lists,String key);
}
