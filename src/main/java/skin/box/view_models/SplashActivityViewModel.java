/*
 * Runs the startup data refresh behind the splash screen and signals that it is done by posting
 * true to requestConsentInfoUpdate. update() chooses a full catalogue refresh, a settings-only
 * fetch, or nothing, based on the last-update time and the stored settings. A full refresh merges
 * the server skin list into the stored one, records newly seen skins in the Room table of new
 * skins, and then fetches settings too. Every path through update() ends with exactly one true
 * posted, including failed requests and empty responses.
 */
package skin.box.view_models;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.Response.Content;
import skin.box.API.Response.Settings;
import skin.box.API.Response.Skins;
import skin.box.Room.NewSkinDB;
import skin.box.Room.NewSkin;
import skin.box.Utils.SharedPreferencesUtils;

public class SplashActivityViewModel extends AndroidViewModel {

    private final SharedPreferencesUtils sPrefUtils;
    private MutableLiveData<Boolean> requestConsentInfoUpdate = new MutableLiveData<>();
    private NewSkinDB newSkinDB;
    /**
     * Snapshot of the new-skin rows taken at construction; getNewSkin searches only this snapshot,
     * not rows inserted during a refresh.
     */
    private List<NewSkin> newSkinList;

    public SplashActivityViewModel(@NonNull Application application) {
        super(application);
        sPrefUtils = SharedPreferencesUtils.getInstance(application.getApplicationContext());
        newSkinDB = NewSkinDB.getInstance(application.getApplicationContext());
        newSkinList = newSkinDB.newSkinDAO().getAllNewSkins();
    }

    public LiveData<Boolean> getRequestConsentInfoUpdate() {
        return requestConsentInfoUpdate;
    }

    /**
     * Counts whole 24-hour periods and truncates, so 47 hours gives 1; the result is negative when
     * d2 is before d1. Unlike getDaysBetween, it does not count calendar days.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public void update(Context ctx) {
        long last_update = sPrefUtils.getLastUpdate();
        Settings settings = SharedPreferencesUtils.getInstance(ctx).getSettings();
        // -1 is treated as "catalogue never fetched", so that case always takes the full refresh.
        if (last_update == -1) {
            updateAll();
        } else {
            float diff = getDaysBetween(new Date(last_update), new Date(System.currentTimeMillis()));
            // With no saved settings, or once getListUpdate() calendar days have passed, a full
            // refresh runs. Otherwise only settings are fetched, at most once per 24 hours.
            if (settings == null || (diff >= settings.getListUpdate())) {
                updateAll();
            } else {
                long timestamp = sPrefUtils.getLastRequestTimestamp();
                long curTimestamp = Calendar.getInstance().getTimeInMillis();
                // A stored timestamp in the future, as after the device clock is set back, also
                // forces a fetch. Example: a last request at 10:00 yesterday and now 11:00 gives
                // 25 hours, so settings are fetched; at 09:00 it would be 23 hours and nothing is
                // fetched.
                if (curTimestamp < timestamp || curTimestamp - timestamp > 24 * 60 * 60 * 1000) {
                    updateSettings();
                } else {
                    // Nothing to fetch: the splash goes on at once.
                    requestConsentInfoUpdate.postValue(true);
                }
            }
        }
    }

    private void updateSettings() {
        ApiConfig service = AppConfig.getRetrofit().create(ApiConfig.class);
        service.getSettings().enqueue(new Callback<Settings>() {
            @Override
            public void onResponse(Call<Settings> call, Response<Settings> response) {
                // An error status has no body, and the stored settings stay.
                if (response.body() != null)
                    sPrefUtils.setSettingsJson(response.body());
                // The timestamp advances whether or not a body came back, so an error status also
                // waits 24 hours before the next settings-only fetch.
                sPrefUtils.updateLastRequestTimestamp();
                requestConsentInfoUpdate.postValue(true);
            }

            @Override
            public void onFailure(Call<Settings> call, Throwable t) {
                // A network failure leaves the timestamp unchanged, so the next launch tries
                // again.
                requestConsentInfoUpdate.postValue(true);
            }
        });
    }

    private void updateAll() {
        getSkins();
    }

    private float getDaysBetween(Date dateOne, Date dateTwo) {
        Calendar oldCalendar = Calendar.getInstance();
        Calendar newCalendar = Calendar.getInstance();
        Calendar calendarTemp = Calendar.getInstance();
        calendarTemp.setTime(dateOne);
        // clear() zeroes the time-of-day fields that getInstance() took from the current time;
        // without it, set() would keep them and the dates would not be cut to midnight.
        oldCalendar.clear();
        oldCalendar.set(calendarTemp.get(Calendar.YEAR), calendarTemp.get(Calendar.MONTH), calendarTemp.get(Calendar.DATE));
        newCalendar.clear();
        calendarTemp.setTime(dateTwo);
        newCalendar.set(calendarTemp.get(Calendar.YEAR), calendarTemp.get(Calendar.MONTH), calendarTemp.get(Calendar.DATE));
        long oldMillis = oldCalendar.getTimeInMillis();
        long newMillis = newCalendar.getTimeInMillis();
        // Rounded, so a day of 23 or 25 hours across a daylight-saving change still counts as one.
        return Math.round((newMillis - oldMillis) / (1000f * 60 * 60 * 24));
    }

    private void getSkins() {
        ApiConfig service = AppConfig.getRetrofit().create(ApiConfig.class);
        service.getSkins().enqueue(new Callback<Skins>() {
            @Override
            public void onResponse(Call<Skins> call, Response<Skins> response) {
                if (response.body() != null) {
                    // The merge runs in a fixed order: stale skins are removed, new ones appended,
                    // then counts refreshed. Example: stored {A, B} and server {B, C} end as {B,
                    // C}. A and B lose any new-skin row and C gets one. B keeps its stored fields
                    // except likes and downloads, which come from the server copy.
                    Skins oldSkins = sPrefUtils.getSkins();
                    if (oldSkins != null) {
                        List<Content> oldSkinList = oldSkins.getContents();
                        List<Content> updateSkinList = response.body().getContents();
                        List<Content> forRemove = new ArrayList<>();
                        for (int i = 0; i < oldSkinList.size(); i++) {
                            boolean isExist = false;
                            for (int j = 0; j < updateSkinList.size(); j++) {
                                if (updateSkinList.get(j).getId().equals(oldSkinList.get(i).getId())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                forRemove.add(oldSkinList.get(i));
                            }

                            // Every stored skin, kept or dropped, loses its new-skin row here, so
                            // after a refresh only the skins added by that refresh count as new.
                            NewSkin newSkin = getNewSkin(oldSkinList.get(i).getId());
                            if (newSkin != null) {
                                newSkinDB.newSkinDAO().delete(newSkin);
                            }
                        }

                        // Removal happens after the scan, so the indexed loop above never sees the
                        // list shrink.
                        for (int i = 0; i < forRemove.size(); i++) {
                            oldSkinList.remove(forRemove.get(i));
                        }

                        for (int i = 0; i < updateSkinList.size(); i++) {
                            boolean isExist = false;

                            if (oldSkinList.size() > 0) {
                                for (int j = 0; j < oldSkinList.size(); j++) {
                                    if (oldSkinList.get(j).getId().equals(updateSkinList.get(i).getId())) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }

                            // Server skins not yet stored are appended after the stored order and
                            // recorded as new.
                            if (!isExist) {
                                newSkinDB.newSkinDAO().insertAll(new NewSkin(updateSkinList.get(i).getId()));
                                oldSkinList.add(updateSkinList.get(i));
                            }
                        }

                        for (int i = 0; i < oldSkinList.size(); i++) {
                            Content content = getSkinsFrom(oldSkinList.get(i).getId(), updateSkinList);
                            if (content != null) {
                                oldSkinList.get(i).setLikes(content.getLikes());
                                oldSkinList.get(i).setDownloads(content.getDownloads());
                            }
                        }
                        oldSkins.setContents(oldSkinList);
                        sPrefUtils.setSkins(oldSkins);
                    } else {
                        // With no stored catalogue, every server skin is recorded as new and the
                        // response is stored unchanged.
                        for (int i = 0; i < response.body().getContents().size(); i++) {
                            newSkinDB.newSkinDAO().insertAll(new NewSkin(response.body().getContents().get(i).getId()));
                        }
                        sPrefUtils.setSkins(response.body());
                    }
                    // Only a full refresh restarts the day count; a settings-only fetch does not.
                    sPrefUtils.updateLastUpdateVal();
                    // Settings are fetched after every full refresh, and that call posts the
                    // completion signal.
                    updateSettings();
                } else {
                    // An error status has no body: the splash goes on with what is stored.
                    requestConsentInfoUpdate.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<Skins> call, Throwable t) {
                requestConsentInfoUpdate.postValue(true);
            }
        });
    }

    /**
     * Returns the last matching row in the snapshot, or null when the skin has no row.
     */
    private NewSkin getNewSkin(String skinId) {
        NewSkin currentNewSkin = null;
        for (int i = 0; i < newSkinList.size(); i++) {
            if (newSkinList.get(i).getSkinId().equals(skinId)) {
                currentNewSkin = newSkinList.get(i);
            }
        }
        return currentNewSkin;
    }

    /**
     * Returns the first content with the given id, or null; used to copy fresh counts onto stored
     * entries.
     */
    private Content getSkinsFrom(String id, List<Content> content) {
        Content c = null;
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).getId().equals(id)) {
                c = content.get(i);
                break;
            }
        }
        return c;
    }

}
