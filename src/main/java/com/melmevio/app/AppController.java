/*
 * Singleton that routes startup screens and session changes, using the Activity handed to
 * setActivity as the Context for starting screens, clearing stored data and changing the push
 * alias. setActivity must run before the navigation and session methods, because they all use that
 * activity. launchSplash picks the advert or the welcome screen by comparing the installed version
 * name with the last saved one. launchHome opens the main screen, forwards any pending push
 * message kept in the "TuisongMessage" preferences, and adds the lock pattern screen when a
 * gesture password exists. logout and onLaunch both go through resetSession, which ends the login
 * and empties the shared DataCache.
 */
package com.melmevio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.FullAdvertiseActivity;
import com.melmevio.ui.WelcomeActivity;
import com.melmevio.ui.lockPattern.LockPatternActivity;
import com.melmevio.ui.lockPattern.LocusPassWordView;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.MessageActivity;
import com.melmevio.ui.WebActivity;
import com.melmevio.util.LogUtil;
import com.melmevio.util.PushUtil;

public class AppController {

  private static AppController instance = null;
  /**
   * Static but created only inside getInstance, so any instance reached through getInstance
   * already has a non-null cache.
   */
  private static DataCache dataCache;
  private Activity activity;
  
  public DataCache getDataCache() {
    return dataCache;
  }

  private AppController() {
  }
  
  /**
   * Synchronized so that two threads making the first call still create just one controller and
   * one DataCache.
   */
  public static synchronized AppController getInstance() {
      if (instance == null) {
          instance = new AppController();
          dataCache = new DataCache();
          LogUtil.logError("appController", "init");
      }
      return instance;
  }
  
  public void setActivity(Activity activity) {
    this.activity = activity;
  }
  
  /**
   * A logged-in user is logged out first, and only then is ActivityStack asked to finish all with
   * the current activity; UpdateHandler calls this right after starting package installation.
   */
  public void onLaunch() {
      if (CreditPersonApplication.getInstance().isLoggedIn()) {
          resetSession();
      }
      ActivityStack.getInstance().finishAll((Context) activity);
  }
  
  /**
   * Ends the application login and empties the session keys in DataCache; unlike logout it keeps
   * the stored login data and the push alias.
   */
  public void resetSession() {
      CreditPersonApplication.getInstance().logout();
      dataCache.clearAll(activity);
  }
  
  public void logout() {
    resetSession();
    PreferenceStore.getInstance(activity).clearLoginData();
    PushUtil.clearPushAlias(activity);
  }

  public void launchSplash() {
      // The advert screen starts only when the installed version name equals the last one
      // PreferenceStore saved (openWeb is one place that saves it); a null or different saved
      // name, as on a first run or after an upgrade, leads to the welcome screen.
      if (DeviceInfo.getVersionName(activity).equals(PreferenceStore.getInstance(activity).getLastVersionName())) {
          Intent intent = new Intent();
          intent.setClass(activity, FullAdvertiseActivity.class);
          activity.startActivity(intent);
      } else {
          LogUtil.logMessage("控制器 启动欢迎页");
          Intent intent = new Intent();
          intent.setClass(activity, WelcomeActivity.class);
          activity.startActivity(intent);
      }
  }

  public void launchHome() {
    LogUtil.logMessage("控制器 启动首页");
    // An empty "flag" value means no push message is waiting; it is read before either branch so
    // both can forward it.
    String tuisongMessageData = activity.getSharedPreferences("TuisongMessage",
        Activity.MODE_PRIVATE).getString("flag", "");

    // Both branches start MainActivity and consume the push flag in the same way; only this branch
    // then puts the lock pattern screen on top, and only the other branch refreshes the push
    // alias.
    if (LocusPassWordView.hasPassword(activity) == true) {  //有手势密码
      // 启动首页
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivity(intent);

      if (!tuisongMessageData.equals("")) {
          // "system" and "personal" open the message list with that value as its extra, for
          // example flag "system" gives MessageActivity with flag=system; any other non-empty
          // value is taken as a URL for the web screen.
          if (tuisongMessageData.equals("system")
              || tuisongMessageData.equals("personal")) {
            Intent targetIntent = new Intent(activity, MessageActivity.class);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.putExtra("flag", tuisongMessageData);
            activity.startActivity(targetIntent);
          } else {
              getInstance().openWeb(tuisongMessageData, true);
          }
          // The flag is reset to "" once handled so the same push is not forwarded again on the
          // next launch; commit writes it synchronously.
          activity.getSharedPreferences("TuisongMessage",
                  Activity.MODE_PRIVATE).edit()
                  .putString("flag", "").commit();
      }

      // 启动手势密码页
      LogUtil.logMessage("控制器 启动手势密码页");
        Intent intentNew = new Intent();
        intentNew.setClass(activity, LockPatternActivity.class);
        Bundle lockbundle = new Bundle();
        lockbundle.putInt("LockPattern_status", 1);
        intentNew.putExtras(lockbundle);
        activity.startActivity(intentNew);

    }else{  //没有手势密码
      PushUtil.refreshPushAlias(activity);
      // 启动首页
      Intent intent = new Intent();
      intent.setClass(activity, MainActivity.class);
      Bundle bundle = new Bundle();
      intent.putExtras(bundle);
      activity.startActivity(intent);
      if (!tuisongMessageData.equals("")) {
          if (tuisongMessageData.equals("system")
              || tuisongMessageData.equals("personal")) {
              Intent targetIntent = new Intent(activity,
                  MessageActivity.class);
              targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              targetIntent.putExtra("flag", tuisongMessageData);
              activity.startActivity(targetIntent);
          } else {
              getInstance().openWeb(tuisongMessageData, true);
          }
          activity.getSharedPreferences("TuisongMessage",
                  Activity.MODE_PRIVATE).edit().putString("flag", "")
                  .commit();

      }
    }
  }

  public void openWeb(String url, boolean comefromMsgActivity){
      // Saving the current version name here makes the next launchSplash take the advert path.
      PreferenceStore.getInstance(activity).saveVersionName(DeviceInfo.getVersionName(activity));
      WebActivity.start(activity, url, comefromMsgActivity);
  }

}
