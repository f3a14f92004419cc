/*
 * Reads and writes two praise objects in the app-wide data cache under fixed keys, one per type.
 */
package com.melmevio.util;

import com.melmevio.app.AppController;
import com.melmevio.entity.PraiseInfo;
import com.melmevio.entity.PraiseInfoSave;

public class PraiseStorage {
    public static PraiseInfo getPraiseInfo() {
        PraiseInfo info = (PraiseInfo) AppController.getInstance().getDataCache().get("praise_data");
        // Never returns null; a missing entry yields a new object that is not cached until
        // savePraiseInfo stores it.
        if (info == null) {
            return new PraiseInfo();
        } else {
            return info;
        }
    }

    public static void savePraiseInfo(PraiseInfo info) {
        AppController.getInstance().getDataCache().put("praise_data", info);
    }

    public static PraiseInfoSave getPraiseInfoSave() {
        PraiseInfoSave info = (PraiseInfoSave) AppController.getInstance().getDataCache().get("praise_data_save");
        // Same fallback; changes to a fresh PraiseInfoSave persist only after savePraiseInfoSave.
        if (info == null) {
            return new PraiseInfoSave();
        } else {
            return info;
        }
    }

    public static void savePraiseInfoSave(PraiseInfoSave info) {
        AppController.getInstance().getDataCache().put("praise_data_save", info);
    }
}
