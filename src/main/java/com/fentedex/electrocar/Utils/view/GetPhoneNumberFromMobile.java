package com.fentedex.electrocar.Utils.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone numbers in the device's contacts (needs READ_CONTACTS).
 */
public class GetPhoneNumberFromMobile {

    /**
     * One map per number, sorted by contact name: "name" is the contact's display name, "phone"
     * the number with spaces and dashes removed. Empty when the contacts cannot be read.
     */
    public List<Map<String, String>> getPhoneNumberFromMobile(Context context) {
        List<Map<String, String>> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            String number = cursor.getString(1);
            if (number == null) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            map.put("name", cursor.getString(0));
            map.put("phone", number.replaceAll("[\\s-]", ""));
            list.add(map);
        }
        cursor.close();
        return list;
    }
}
