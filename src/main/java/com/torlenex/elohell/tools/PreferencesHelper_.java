/*
 * Typed access to app settings kept in the default SharedPreferences. Each reader method on the
 * outer class returns a field bound to one key and the default that reading it gives while nothing
 * is stored. edit() hands out an editor with one method per key, and each returns a field typed on
 * the editor so several values can be set in one chain. The reader and editor name each key with
 * its own string literal, so adding or renaming a setting means changing both spellings.
 */
package com.torlenex.elohell.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.googlecode.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.BooleanPrefField;
import com.googlecode.androidannotations.api.sharedpreferences.EditorHelper;
import com.googlecode.androidannotations.api.sharedpreferences.IntPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.IntPrefField;
import com.googlecode.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefField;

public final class PreferencesHelper_
    extends SharedPreferencesHelper
{


    /**
     * Uses the default preferences file of the context's package, so any code that reads the
     * default SharedPreferences sees these same keys and values.
     */
    public PreferencesHelper_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public PreferencesHelperEditor_ edit() {
        // Builds a new editor around the same SharedPreferences object on every call, so no edit
        // state is shared between separate edit() calls.
        return new PreferencesHelperEditor_(getSharedPreferences());
    }

    public IntPrefField loginType() {
        // Reads -1 until a login type has been stored.
        return intField("loginType", -1);
    }

    public BooleanPrefField checkNew() {
        return booleanField("checkNew", true);
    }

    public IntPrefField interval() {
        // Reads 2 when no interval has been stored.
        return intField("interval", 2);
    }

    public IntPrefField championLevel() {
        return intField("championLevel", 1);
    }

    public StringPrefField lastLink() {
        // Reads an empty string until a link has been stored.
        return stringField("lastLink", "");
    }

    public BooleanPrefField firstStart() {
        return booleanField("firstStart", true);
    }

    public BooleanPrefField firstTutorialStart() {
        return booleanField("firstTutorialStart", true);
    }

    public BooleanPrefField firstTutorialStartMain() {
        return booleanField("firstTutorialStartMain", true);
    }

    public BooleanPrefField showGifs() {
        return booleanField("showGifs", false);
    }

    public StringPrefField login() {
        return stringField("login", "");
    }

    public StringPrefField region() {
        // Reads "NA" until a region has been stored.
        return stringField("region", "NA");
    }

    /**
     * Writes go through the same keys the reader uses. A key spelled differently here would store
     * a value that the matching reader never looks up, so that reader would keep returning its
     * default.
     */
    public static final class PreferencesHelperEditor_
        extends EditorHelper<PreferencesHelperEditor_>
    {


        PreferencesHelperEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public IntPrefEditorField<PreferencesHelperEditor_> loginType() {
            return intField("loginType");
        }

        public BooleanPrefEditorField<PreferencesHelperEditor_> checkNew() {
            return booleanField("checkNew");
        }

        public IntPrefEditorField<PreferencesHelperEditor_> interval() {
            return intField("interval");
        }

        public IntPrefEditorField<PreferencesHelperEditor_> championLevel() {
            return intField("championLevel");
        }

        public StringPrefEditorField<PreferencesHelperEditor_> lastLink() {
            return stringField("lastLink");
        }

        public BooleanPrefEditorField<PreferencesHelperEditor_> firstStart() {
            return booleanField("firstStart");
        }

        public BooleanPrefEditorField<PreferencesHelperEditor_> firstTutorialStart() {
            return booleanField("firstTutorialStart");
        }

        public BooleanPrefEditorField<PreferencesHelperEditor_> firstTutorialStartMain() {
            return booleanField("firstTutorialStartMain");
        }

        public BooleanPrefEditorField<PreferencesHelperEditor_> showGifs() {
            return booleanField("showGifs");
        }

        public StringPrefEditorField<PreferencesHelperEditor_> login() {
            return stringField("login");
        }

        public StringPrefEditorField<PreferencesHelperEditor_> region() {
            return stringField("region");
        }

    }

}
