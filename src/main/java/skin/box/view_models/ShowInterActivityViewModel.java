/*
 * Decides whether an interstitial ad or a pro offer may be shown, using the premium flag and
 * settings read once from shared preferences at construction. Each check counts calendar days
 * since the stored first-run time and compares the count with a day threshold from the settings. A
 * premium user never qualifies. clickToShowInter turns a passing check into a true value on
 * showInter for the activity to observe.
 */
package skin.box.view_models;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;
import java.util.Date;

import skin.box.API.Response.Settings;
import skin.box.Utils.SharedPreferencesUtils;

public class ShowInterActivityViewModel extends AndroidViewModel {

    private final SharedPreferencesUtils sPrefsUtils;
    private final boolean isPremium;
    private final Settings settings;
    /**
     * Only ever receives true; a failed check posts nothing, so observers see no change.
     */
    private MutableLiveData<Boolean> showInter = new MutableLiveData<>();

    public ShowInterActivityViewModel(@NonNull Application application) {
        super(application);
        sPrefsUtils = SharedPreferencesUtils.getInstance(application);
        // Read once, so a purchase made while this view model is alive does not change the checks.
        isPremium = sPrefsUtils.isPremium();
        settings = sPrefsUtils.getSettings();
    }

    public SharedPreferencesUtils getPrefsUtils() {
        return sPrefsUtils;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public Settings getSettings() {
        return settings;
    }

    public LiveData<Boolean> getShowInter() {
        return showInter;
    }

    public void clickToShowInter() {
        if (canShowInter()) {
            showInter.postValue(true);
        }
    }


    private boolean canShowInter() {
        // Without settings the threshold is 0, which allows the ad at once for non-premium users.
        // Example: with a threshold of 3 and a first run on Monday at 22:00, a tap on Thursday at
        // 08:00 counts 3 days and passes, while Wednesday counts 2 and fails.
        int ads = 0;
        if (settings != null) ads = settings.getAdsD();
        if (ads == 0 && !isPremium) {
            return true;
        } else {
            long savedInMillis = sPrefsUtils.getFirstRun();
            Date rememberedDate = new Date(savedInMillis);
            Date currentDate = new Date(System.currentTimeMillis());
            float d = getDaysBetween(rememberedDate, currentDate);
            return d >= ads && !isPremium;
        }
    }

    public boolean canShowPro() {
        // Same rule as canShowInter, using the pro-offer threshold from the settings.
        int pro = 0;
        if (settings != null) pro = settings.getProD();
        if (pro == 0 && !isPremium) {
            return true;
        } else {
            long savedInMillis = sPrefsUtils.getFirstRun();
            Date rememberedDate = new Date(savedInMillis);
            Date currentDate = new Date(System.currentTimeMillis());
            float d = getDaysBetween(rememberedDate, currentDate);
            return d >= pro && !isPremium;
        }

    }

    /**
     * Both dates are cut to local midnight, so 23:59 to 00:01 the next day gives 1.0. The result is
     * rounded, so a 23-hour day across a daylight-saving change still gives 1.0.
     */
    private float getDaysBetween(Date dateOne, Date dateTwo) {
        Calendar oldCalendar = Calendar.getInstance();
        Calendar newCalendar = Calendar.getInstance();
        Calendar calendarTemp = Calendar.getInstance();
        calendarTemp.setTime(dateOne);
        // clear() zeroes the hour, minute, second and millisecond that getInstance() took from the
        // current time. Without it, set() would keep them and the dates would not be cut to
        // midnight.
        oldCalendar.clear();
        oldCalendar.set(calendarTemp.get(Calendar.YEAR), calendarTemp.get(Calendar.MONTH), calendarTemp.get(Calendar.DATE));
        newCalendar.clear();
        calendarTemp.setTime(dateTwo);
        newCalendar.set(calendarTemp.get(Calendar.YEAR), calendarTemp.get(Calendar.MONTH), calendarTemp.get(Calendar.DATE));
        long oldMillis = oldCalendar.getTimeInMillis();
        long newMillis = newCalendar.getTimeInMillis();
        return Math.round((newMillis - oldMillis) / (1000f * 60 * 60 * 24));
    }

}
