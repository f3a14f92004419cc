/*
 * Key-value cache held in memory and backed by encrypted JSON in PreferenceStore. On a miss, get
 * calls restore, which reads only keys that classFor maps to a class. persist writes the value get
 * returns as JSON encrypted with DesUtil under the same key, and removeAndPersist drops a key from
 * memory and from storage. clearAll uses these to wipe session entries and then resets other
 * stores.
 */
package com.melmevio.app;

import android.content.Context;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.FastLoanApplyStatus;
import com.melmevio.entity.NormalFeedata;
import com.melmevio.entity.NoticeMessageData;
import com.melmevio.entity.OperationInfo;
import com.melmevio.entity.PersonalMessageData;
import com.melmevio.entity.PictureInfoData;
import com.melmevio.entity.PraiseInfo;
import com.melmevio.entity.PraiseInfoSave;
import com.melmevio.entity.ShowName;
import com.melmevio.entity.StopServiceRespEntity;
import com.melmevio.entity.UnionBankList;
import com.melmevio.entity.WebInfoList;
import com.melmevio.entity.YrdAsInitInterest;
import com.melmevio.entity.YrdAsInitVersion;
import com.melmevio.entity.hpf.HPFFee;
import com.melmevio.entity.json.HotEntry;
import com.melmevio.entity.normalentry.ApplyInfo;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.entity.normalentry.StepStutasInfo;
import com.melmevio.entity.normalentry.WorkInfo;
import com.melmevio.entity.repay.DebtDataResp;
import com.melmevio.entity.repay.RepayListResp;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.entity.Update;
import com.melmevio.exception.AppException;
import com.melmevio.util.DesUtil;
import com.melmevio.util.HpfCreditReportHelper;
import com.melmevio.util.JsonUtil;

import java.util.Hashtable;
import java.util.Map;

public class DataCache {
    
    /**
     * Hashtable accepts no null keys or values, which is why get returns early on a null key and
     * put skips null values.
     */
    private Map<String, Object> cache = new Hashtable<String, Object>();
    
    public DataCache() {
      // Present from construction, so a get of this key never reaches storage until the entry is
      // removed.
      put("LockPattern_status", Integer.valueOf(-999));
    }
    
    @Deprecated
    public<T> T get(String key) {
        if (key == null) {
            return null;
          }
        Object value = cache.get(key);
        // A value restored from storage is put back in memory, so later reads skip decryption and
        // parsing.
        if (value == null) {
          value = restore(key);
          if (value != null) {
            cache.put(key, value);
          }
        }
        // Unchecked cast; if the caller expects the wrong type, the ClassCastException appears at
        // the caller's assignment.
        return (T) value;
    }
    
    @Deprecated
    public void put(String key, Object value) {
        // put(key, null) does not clear an entry; remove does that.
        if (value != null) { 
            cache.put(key, value);
        }
    }
    
    @Deprecated
    public void remove(String key) {
        // Memory only: a persisted copy stays and the next get restores it.
        cache.remove(key);
    }
    
    @Deprecated
    public void removeAndPersist(String key) {
      remove(key);
      PreferenceStore.getInstance(CreditPersonApplication.getInstance().getApplicationContext()).remove(key);
    }
 
    @Deprecated
    public void persist(String key) {
      try {
        // Reads through get, so the value saved may itself have just been restored; an
        // AppException is printed and nothing is written.
        String json = JsonUtil.toJson2(get(key));
        PreferenceStore.getInstance(CreditPersonApplication.getInstance().getApplicationContext()).putString(key, DesUtil.encrypt("CHANGE_ME_KEY", json));
      } catch (AppException e) {
        e.printStackTrace();
      }
    }

    @Deprecated
    public<T> T restore(String key) {
      Object value = null;
      try {
        // A key with no mapped class returns null without touching storage.
        Class clazz = classFor(key);
        if (clazz != null) {
          String json = PreferenceStore.getInstance(CreditPersonApplication.getInstance().getApplicationContext()).getString(key);
          String jsonDecode = DesUtil.decrypt("CHANGE_ME_KEY", json);
          value = JsonUtil.fromJson2(jsonDecode, clazz);
        }
      } catch (AppException e) {
        e.printStackTrace();
      }
      return (T) value;
    }

    public void clearAll(Context context) {
      // 清除缓存的数据
      removeAndPersist("both_apply_status");
      removeAndPersist("fastloan_apply_status");
      removeAndPersist("picture_info");
      // Removed from memory only, so any persisted copy can come back through a later get.
      remove("account_name");

      // 清除所有相关必要数据
      ApplyNavigator.reset(context);
      CacheUtil.clear(context);
      PictureRepository.getInstance(context, "").clear();
      HpfCreditReportHelper.setUsername(context, "");
    }

    /**
     * Gives the class used to parse the stored JSON for each known key, and null for all other
     * keys.
     */
    public Class classFor(String key) {
      return key == "update_app_data" ? Update.class
          : key == "as_version_data" ? YrdAsInitVersion.class
              : key == "both_apply_status" ? BothApplyStatus.class
                  : key == "fastloan_apply_status" ? FastLoanApplyStatus.class
                  : key == "fastloan_apply_fee" ? YrdAsInitInterest.class
                      : key == "normal_fee_data" ? NormalFeedata.class
                          : key == "operations_data" ? OperationInfo.class
                              : key == "picture_info" ? PictureInfoData.class
                                  : key == "notice_message" ? NoticeMessageData.class
                                      : key == "personal_message" ? PersonalMessageData.class
                                          : key == "account_name" ? ShowName.class
                                              : key == "praise_data" ? PraiseInfo.class
                                                  : key == "praise_data_save" ? PraiseInfoSave.class
                                                      : key == "hot_activity" ? HotEntry.class
                                                      : key == "web_list" ? WebInfoList.class
                                                      : key == "unionpay_bank" ? UnionBankList.class
                                                      : key == "init_dirtionary" ? DirtionaryEntry.class
                                                      : key == "hpf_fee_data" ? HPFFee.class
                                                      : key == "LOAN_INFO" ? ApplyInfo.class
                                                      : key == "STEP_STATUS" ? StepStutasInfo.class
                                                      : key == "USER_INFO" ? NormalApplyUserInfo.class
                                                      : key == "CREDIT_INFO" ? CreditInfoEntry.class
                                                      : key == "work_info" ? WorkInfo.class
                                                      : key == "contract_info" ? ContractInfo.class
                                                      : key == "BANK_INFO" ? BankInfo.class
                                                      : key == "nowDebt" ? DebtDataResp.class
                                                      : key == "repayList" ? RepayListResp.class
                                                      : key == "stop_service_status" ? StopServiceRespEntity.class : null;
    }  
}
