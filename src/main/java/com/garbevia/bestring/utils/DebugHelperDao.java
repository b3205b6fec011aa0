/*
 * Ties a BaseDao to the DEBUG_HELPER table, with every other hook left as a no-op, so the base
 * class gets a table name but no row mapping, no child handling and no SQL text.
 */
package com.garbevia.bestring.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.garbevia.bestring.daos.BaseDao;
import com.garbevia.bestring.models.BaseModel;

/**
 * Package-private, so only code in this utils package can construct it.
 */
class DebugHelperDao extends BaseDao<BaseModel> {

    DebugHelperDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return "DEBUG_HELPER";
    }

    @Override
    protected void saveChildren(BaseModel object, SQLiteDatabase tx) throws SQLiteException {}

    @Override
    protected void loadChildren(BaseModel object) {}

    @Override
    protected BaseModel getObject(Cursor cursor) {
        // Each cursor row maps to null rather than to a model.
        return null;
    }

    @Override
    protected String getUpdateStatementString() {
        return "";
    }

    @Override
    protected String getInsertStatementString() {
        return "";
    }

    @Override
    protected void fillInUpdateStatement(BaseModel object, SQLiteStatement statement) {}

    @Override
    protected void fillInInsertStatement(BaseModel object, SQLiteStatement statement) {}
}
