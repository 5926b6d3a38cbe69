/*
 * Contract for the shake module's routed service: two launch methods, plus getDrawRaffleChance,
 * which takes a CallbackInterface1 instead of returning a value.
 */
package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.IBaseProvider;

public interface TJShakeProvider extends IBaseProvider {
    void launchShakeListActivity(Context context);
    void launchShakeDetialActivity(Context context, int id, int customAppId, int customPid, String DrawRaffleApiUrl, int position, int userId, int customAppUserId);
    void getDrawRaffleChance(Context context, int id, int customAppId, int customPid, CallbackInterface1 callbackInterface1);

}
