// Stand-in for ActiveAndroid's Model: a row of its @Table; save() inserts or updates it, delete() removes it.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Model {
    private Long mId = null;

    public final Long save() {
        Info info = Info.of(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : info.fields) {
                Object value = field.get(this);
                String name = field.getAnnotation(Column.class).name();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Number) {
                    // Every Number is stored through longValue here, so a double or float loses
                    // its fraction, and a Boolean goes in as text; ActiveAndroid stores
                    // floating-point values as REAL and booleans as 1 or 0.
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            mId = Cache.db().insert(info.table, null, values);
        } else {
            Cache.db().update(info.table, values, "Id = ?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        // Before the first save the bound argument is the text "null", so no row matches;
        // ActiveAndroid also drops the object from its cache.
        Cache.db().delete(Info.of(getClass()).table, "Id = ?", new String[]{String.valueOf(mId)});
    }

    /** Table name and @Column fields of a model class, read once. */
    public static final class Info {
        private static final Map<Class<?>, Info> sInfos = new HashMap<>();
        private final Class<?> type;
        public final String table;
        final List<Field> fields = new ArrayList<>();

        private Info(Class<?> type) {
            this.type = type;
            table = type.getAnnotation(Table.class).name();
            for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Column.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
        }

        public static synchronized Info of(Class<?> type) {
            Info info = sInfos.get(type);
            if (info == null) {
                info = new Info(type);
                sInfos.put(type, info);
            }
            return info;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                Class<?> t = field.getType();
                sql.append(", ").append(field.getAnnotation(Column.class).name()).append(
                        t == String.class ? " TEXT" : " INTEGER");
            }
            return sql.append(")").toString();
        }

        /** Builds a model object from the current cursor row. */
        public <T extends Model> T load(Cursor cursor) {
            try {
                @SuppressWarnings("unchecked")
                T model = (T) type.newInstance();
                ((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
                for (Field field : fields) {
                    int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    Class<?> t = field.getType();
                    if (cursor.isNull(i)) {
                        if (!t.isPrimitive()) field.set(model, null);
                    } else if (t == String.class) {
                        field.set(model, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(model, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        field.set(model, cursor.getLong(i));
                    } else {
                        // Any field type other than String, int, long or their boxed forms is read
                        // as a Date here; ActiveAndroid also reads booleans, floating-point types
                        // and referenced models.
                        field.set(model, new Date(cursor.getLong(i)));
                    }
                }
                return model;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
