/*
 * Keeps the app's persistent values in one private SharedPreferences file through a single shared
 * instance. Settings and the cached skin list are stored as Gson JSON strings, alongside
 * timestamps, counters, a premium flag and help-dialog flags, and every write goes through
 * apply(). A download event is kept as a "date:counter" string under "savePackage".
 * savePackageDownloadEvent writes it both here and to a hidden file through FileUtils, and
 * synchronizedSharedPreferences copies the file value back so the two stay aligned.
 */
package skin.box.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import skin.box.API.Response.Content;
import skin.box.API.Response.Settings;
import skin.box.API.Response.Skins;

public class SharedPreferencesUtils {
    /**
     * Opened once in the constructor; every getter and setter reads or writes this same file.
     */
    private final SharedPreferences mPrefs;
    private static final String PREFS_NAME = "avbx";
    private static SharedPreferencesUtils instance;
    private SharedPreferencesUtils(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates the instance on the first call; later calls return that instance and ignore
     * their context argument.
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        if (instance == null){
            instance = new SharedPreferencesUtils(context);
        }
        return instance;
    }

    /**
     * Reconciles the "date:counter" value in the FileUtils hidden file with the "savePackage"
     * preference. An empty file value or a missing date changes nothing. If prefs holds the same
     * date as the file, the file value is copied in (a check is no download, so nothing is
     * counted). If prefs holds a different date, nothing changes. If prefs holds none, a file
     * value dated today is copied in as is. An older value restarts at today with counter 1.
     */
    public void synchronizedSharedPreferences(){
        String hideSaveValue = FileUtils.readHideSavePackageVal();
        String eventDate = "";
        if (!hideSaveValue.isEmpty()){
            eventDate = parseEventDate(hideSaveValue);
        } else return;
        if (eventDate == null || eventDate.isEmpty()) return;
        String packageDownloadEventDate = getPackageDownloadEventDate();
        if (packageDownloadEventDate != null && !packageDownloadEventDate.isEmpty()){
            if (eventDate.equals(getPackageDownloadEventDate())){
                savePackageDownloadEventString(hideSaveValue);
            }
        } else {
            if (eventDate.equals(DateUtils.getThisDate())){
                savePackageDownloadEventString(hideSaveValue);
            } else {
                // savePackageDownloadEvent adds one to whatever counter prefs hold and also
                // rewrites the hidden file with the new value.
                savePackageDownloadEvent();
            }
        }
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }

    /**
     * Gson returns null for the empty default, so this is null until setSettingsJson has stored
     * something.
     */
    public Settings getSettings(){
        return new Gson().fromJson(getSettingsJson(), Settings.class);
    }

    /**
     * Likewise null until setSkins has stored a value under "mcpe".
     */
    public Skins getSkins(){
        return new Gson().fromJson(mPrefs.getString("mcpe", ""), Skins.class);
    }

    /**
     * Never null: returns an empty list when no skins are stored. Otherwise it returns a new list
     * copied from the stored contents, so callers can change the list without changing the Skins
     * object.
     */
    public List<Content> getSkinsList(){
        Skins skins = getSkins();
        if (skins != null){
            return new ArrayList<>(skins.getContents());
        } else return new ArrayList<>();
    }

    public void setSkins(Skins skins){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putString("mcpe", new Gson().toJson(skins));
        meEdit.apply();
    }

    public String getSettingsJson(){
        return mPrefs.getString("Settings", "");
    }

    public void setSettingsJson(Settings settings){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putString("Settings", new Gson().toJson(settings));
        meEdit.apply();
    }

    /**
     * The very first call stores the current time and returns it. Later calls return that stored
     * time.
     */
    public long getFirstRun(){
        // -1 marks that no first run has been recorded yet.
        long value = mPrefs.getLong("firstRun", -1);
        if (value == -1){
            long firstRun = System.currentTimeMillis();
            SharedPreferences.Editor meEdit = mPrefs.edit();
            meEdit.putLong("firstRun", firstRun);
            meEdit.apply();
            value = firstRun;
        }
        return value;
    }


    /**
     * -1 until updateLastUpdateVal has been called; the stored value is epoch milliseconds.
     */
    public long getLastUpdate(){
        return mPrefs.getLong("lastUpdate", -1);
    }

    public void updateLastUpdateVal(){
        mPrefs.edit().putLong("lastUpdate", System.currentTimeMillis()).apply();
    }

    /**
     * Defaults to 0 until updateLastRequestTimestamp has run; the stored value is epoch
     * milliseconds.
     */
    public long getLastRequestTimestamp(){
        return mPrefs.getLong("lastRequestTimestamp", 0);
    }

    public void updateLastRequestTimestamp(){
        mPrefs.edit().putLong("lastRequestTimestamp", Calendar.getInstance().getTimeInMillis()).apply();
    }


    /**
     * Returns the date part of the stored event, or null when nothing is stored.
     */
    public String getPackageDownloadEventDate(){
        String savePackageDownloadEvent = mPrefs.getString("savePackage", null);
        return parseEventDate(savePackageDownloadEvent);
    }

    /**
     * Takes the text before the first colon, so "D:3" gives "D" and text with no colon is returned
     * whole. Null gives null. ":" splits to an empty array, so the index fails and the result is
     * null.
     */
    private String parseEventDate(String prefsString){
        String value = "";
        if(prefsString != null){
            String[] stringSplit = prefsString.split(":");
            try {
                value = stringSplit[0];
            } catch (Exception ex){
                value =  null;
            }
        } else return null;
        return value;
    }

    /**
     * Increments the stored counter and stamps today's date, whatever date the old value had, so
     * prefs holding "D:3" become "<today>:4". The same value goes to the hidden file before the
     * preference is applied.
     */
    public void savePackageDownloadEvent(){
        int counter = getPackageDownloadEventCounter() + 1;
        String date = DateUtils.getThisDate();
        SharedPreferences.Editor meEdit = mPrefs.edit();
        String value = date + ":" + counter;
        FileUtils.saveHideSettings(value);
        meEdit.putString("savePackage", value);
        meEdit.apply();
    }

    /**
     * Stores the given value as is and, unlike savePackageDownloadEvent, leaves the hidden file
     * unchanged.
     */
    public void savePackageDownloadEventString(String savePackageDownloadEvent){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putString("savePackage", savePackageDownloadEvent);
        meEdit.apply();
    }

    /**
     * Reads the number after the first colon, falling back to 0. "D:2" gives 2, while "D" (no
     * second field), "D:x" (not a number) and an unset value all give 0.
     */
    public int getPackageDownloadEventCounter(){
        String savePackageDownloadEvent = mPrefs.getString("savePackage", null);
        int counter = 0;
        if(savePackageDownloadEvent != null){
            String[] stringSplit = savePackageDownloadEvent.split(":");
            try {
                counter = Integer.parseInt(stringSplit[1]);
            } catch (Exception ex){
                counter =  0;
            }
        } else return 0;
        return counter;
    }

    /**
     * Defaults to false until savePremium stores a value.
     */
    public boolean isPremium(){
        return mPrefs.getBoolean("isPremium", false);
    }

    public void savePremium(boolean isPremium){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putBoolean("isPremium", isPremium);
        meEdit.apply();
    }

    /**
     * The click and shown-ad counts start at 0 and change only through their setters.
     */
    public int getClickCount(){
        return mPrefs.getInt("clickCount", 0);
    }

    public void setClickCount(int clickCount){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putInt("clickCount", clickCount);
        meEdit.apply();
    }

    public int getShowedAdCount(){
        return mPrefs.getInt("showedAdCount", 0);
    }

    public void setShowedAdCount(int showedAdCount){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putInt("showedAdCount", showedAdCount);
        meEdit.apply();
    }

    /**
     * Defaults to 0 when no age has been selected.
     */
    public int getSelectAge(){
        return mPrefs.getInt("age", 0);
    }

    public void setSelectAge(int selectAge){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putInt("age", selectAge);
        meEdit.apply();
    }

    /**
     * Each help-dialog flag reads true until its setter stores false.
     */
    public boolean showHelpDialog(){
        return mPrefs.getBoolean("showHelpDialog", true);
    }

    public void setShowHelpDialog(boolean showHelpDialog){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putBoolean("showHelpDialog", showHelpDialog);
        meEdit.apply();
    }


    public boolean showHelpMovingDialog(){
        return mPrefs.getBoolean("showHelpMovingDialog", true);
    }

    public void setShowHelpMovingDialog(boolean showHelpMovingDialog){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putBoolean("showHelpMovingDialog", showHelpMovingDialog);
        meEdit.apply();
    }


    public boolean showHelpSelectedDialog(){
        return mPrefs.getBoolean("showHelpSelectedDialog", true);
    }

    public void setShowHelpSelectedDialog(boolean showHelpSelectedDialog){
        SharedPreferences.Editor meEdit = mPrefs.edit();
        meEdit.putBoolean("showHelpSelectedDialog", showHelpSelectedDialog);
        meEdit.apply();
    }



}
