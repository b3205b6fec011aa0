/*
 * Gives per-call access to an RFIDDBManager bound to a named table, creating one for each lookup
 * or insert and closing it before returning.
 */
package com.garbevia.bestring.rfid;

import android.content.Context;
import android.text.TextUtils;

import com.garbevia.bestring.sqlitedatabase.RFIDDBManager;

public class RfidTagManager {
    private Context mContext;

    public RfidTagManager(Context context) {
        this.mContext = context;
    }

    public String getRFIDWristbandInfo(String tagId, String tableName) {
        String tagInfo = null;
        // A null or empty tagId skips the database entirely and returns null.
        if (!TextUtils.isEmpty(tagId)) {
            RFIDDBManager dbManager = new RFIDDBManager(this.mContext, tableName);
            tagInfo = dbManager.getTagInfo(tagId, tableName);
            dbManager.close();
        }
        return tagInfo;
    }

    public int insertDataInLocalDB(String tagData, String tableName) {
        int size = 0;
        // Only a null tableName skips the insert and returns 0; tagData itself is passed through
        // unchecked.
        if (tableName != null) {
            RFIDDBManager dbManager = new RFIDDBManager(this.mContext, tableName);
            size = dbManager.insertTagData(tagData, tableName);
            dbManager.close();
        }
        return size;
    }
}
