/*
 * Keeps a list of picture records in the app's data cache under the key "picture_info" and offers
 * static queries and updates on it. Each list method reads the whole list through loadPictureList
 * and filters or edits it. Changes last only once savePictureList puts the list back and persists
 * it. Pictures are grouped by an integer file type, and records with upload flag 1002 or 1003 are
 * never dropped by a server sync. buildSupplementPictures stands apart and turns type codes into
 * display entries.
 */
package com.melmevio.util;

import android.content.Context;
import android.text.TextUtils;

import com.melmevio.app.AppController;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.entity.PictureInfoData;
import com.melmevio.entity.status.SupplementPictureEntry;

import java.util.ArrayList;
import java.util.Iterator;

public class PictureStore {
    /**
     * Ids of stored pictures of the given type, leaving out records whose id is -1. The result is
     * an empty list, never null, when nothing matches.
     */
    public static ArrayList<Integer> getPictureIds(int fileType) {
        ArrayList<Integer> ids = new ArrayList<Integer>();

        ArrayList<PictureInfo> pictures = getPicturesByType(fileType);
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                PictureInfo pictureInfo = pictures.get(i);
                if (pictureInfo.getId() != -1 && pictureInfo.getFileType() == fileType) {
                    ids.add(pictureInfo.getId());
                }
            }
        }

        return ids;
    }

    /**
     * Pictures of the given type whose upload flag is 1002.
     */
    public static ArrayList<PictureInfo> getPendingPictures(int fileType) {
        // The result is an empty list, never null, and it holds only the given type because
        // getPicturesByType has already filtered by type.
        ArrayList<PictureInfo> pendings = new ArrayList<PictureInfo>();
        ArrayList<PictureInfo> pictures = getPicturesByType(fileType);

        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                PictureInfo pictureInfo = pictures.get(i);

                if (pictureInfo.getUpProcessFlag() == 1002) {
                    pendings.add(pictureInfo);
                }
            }
        }

        return pendings;
    }

    /**
     * Merges the server's picture list for a type into the stored list, then drops stored
     * pictures of that type missing from it unless their upload flag is 1002 or 1003.
     */
    public static void syncPictures(int fileType, ArrayList<LoanPictureData> pictures) {
        // The full stored list of all types is loaded, since that is what gets saved back at the
        // end.
        ArrayList<PictureInfo> pictureList = loadPictureList();
        ArrayList<Integer> fileIds = getPictureIds(fileType);

        // A null or empty server list leaves the store untouched and saves nothing, so a sync
        // can't clear a type.
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                LoanPictureData picture = pictures.get(i);

                // Adds only server pictures whose id isn't already stored for this type, so
                // existing records keep their local fields. A new record gets only its id, type
                // and URL.
                if (!fileIds.contains(picture.getFileId())) {
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.setId(picture.getFileId());
                    pictureInfo.setFileType(fileType);
                    pictureInfo.setUrl(picture.getFilePath());

                    pictureList.add(pictureInfo);
                }
            }

            // Example: stored type-5 records have ids 10 and 12, plus one with id -1 and flag
            // 1002, and the server list is [10, 13]. Then 13 is added, 12 is removed, and 10 and
            // the flagged record stay.
            ArrayList<Integer> ids = new ArrayList<Integer>();
            for (int i = 0; i < pictures.size(); i++) {
                ids.add(pictures.get(i).getFileId());
            }
            for (int i = 0; i < pictureList.size(); i++) {
                PictureInfo pinfo = pictureList.get(i);
                if (!ids.contains(pinfo.getId())) {
                    if (pinfo.getFileType() == fileType && pinfo.getUpProcessFlag() != 1002 && pinfo.getUpProcessFlag() != 1003) {
                        pictureList.remove(pinfo);
                        // remove shifts the later records down one place, so i steps back to
                        // revisit this index and not skip the next record.
                        i--;
                    }
                }
            }

            // Saving happens only in this branch.
            savePictureList(pictureList);
        }
    }

    /**
     * Removes every stored picture of the given type that has a URL.
     */
    public static void clearUploadedUrls(int fileType) {
        // Every picture of fileType with a non-empty URL is removed; pictures of other types and
        // entries with a null or empty URL stay. The list is saved even when nothing was
        // removed.
        ArrayList<PictureInfo> pictureList = loadPictureList();

        if (pictureList.size() > 0) {
            Iterator<PictureInfo> iterator = pictureList.iterator();

            while (iterator.hasNext()) {
                PictureInfo info = iterator.next();

                if (info.getFileType() == fileType && !TextUtils.isEmpty(info.getUrl())) {
                    iterator.remove();
                }
            }
        }

        savePictureList(pictureList);
    }

    /**
     * get pictures of a type from cache
     */
    public static ArrayList<PictureInfo> getPicturesByType(int fileType) {
        // The returned list is new, but its elements are the same PictureInfo objects as in the
        // loaded list.
        ArrayList<PictureInfo> pictureList = loadPictureList();
        ArrayList<PictureInfo> pictures = new ArrayList<PictureInfo>();

        for(int i = 0; i < pictureList.size(); i++) {
            if (pictureList.get(i).getFileType() == fileType) {
                pictures.add(pictureList.get(i));
            }
        }

        return pictures;
    }

    /**
     * get picture list from cache
     */
    public static ArrayList<PictureInfo> loadPictureList() {
        // The cast assumes that whatever is cached under this key is a PictureInfoData.
        PictureInfoData data = (PictureInfoData)AppController.getInstance().getDataCache().get("picture_info");
        ArrayList<PictureInfo> pictureList = null;

        // With nothing cached yet, this returns a new empty list that is not in the cache until
        // savePictureList is called.
        if (data == null) {
            data = new PictureInfoData();
            pictureList = new ArrayList<PictureInfo>();
        } else {
            pictureList = data.getList();
        }

        return pictureList;
    }

    /**
     * save picture list to cache
     */
    public static void savePictureList(ArrayList<PictureInfo> pictureList) {
        // Always wraps the list in a new PictureInfoData that replaces whatever was cached under
        // the key, then writes that key out through persist.
        PictureInfoData pictureInfoData = new PictureInfoData();
        pictureInfoData.setList(pictureList);

        AppController.getInstance().getDataCache().put("picture_info", pictureInfoData);
        AppController.getInstance().getDataCache().persist("picture_info");
    }

    /**
     * Builds the supplement picture entries for the given type codes; null when the list is null or empty.
     */
    public static ArrayList<SupplementPictureEntry> buildSupplementPictures(Context context, ArrayList<String> list) {
        ArrayList<SupplementPictureEntry> pictures = new ArrayList<SupplementPictureEntry>();

        // Null or empty input gives null, not an empty list, so callers must check.
        if (list != null && list.size() != 0) {
            for (String code : list) {
                SupplementPictureEntry entry = new SupplementPictureEntry();
                entry.setFlag(false);

                // Each recognised code gets its own drawable and text resource id. An unrecognised
                // code still yields an entry with only its flag and type set, so ["3", "99"] gives
                // two entries and the second has no drawable or text. A null code throws
                // NullPointerException here.
                if (code.equals("8")) {
                    entry.setDrawableValue(2130838349);
                    entry.setTextValue(context.getString(2131231564));
                } else if (code.equals("3")) {
                    entry.setDrawableValue(2130838350);
                    entry.setTextValue(context.getString(2131231565));
                } else if (code.equals("4")) {
                    entry.setDrawableValue(2130838353);
                    entry.setTextValue(context.getString(2131231567));
                } else if (code.equals("15")) {
                    entry.setDrawableValue(2130838351);
                    entry.setTextValue(context.getString(2131231566));
                } else if (code.equals("17")) {
                    entry.setDrawableValue(2130838348);
                    entry.setTextValue(context.getString(2131231563));
                } else if (code.equals("18")) {
                    entry.setDrawableValue(2130838345);
                    entry.setTextValue(context.getString(2131231559));
                } else if (code.equals("16")) {
                    entry.setDrawableValue(2130838346);
                    entry.setTextValue(context.getString(2131231560));
                } else if (code.equals("0")) {
                    entry.setDrawableValue(2130838347);
                    entry.setTextValue(context.getString(2131231562));
                } else if (code.equals("13")) {
                    entry.setDrawableValue(2130838347);
                    entry.setTextValue(context.getString(2131231561));
                }

                // Every code gets its type, recognised or not, and the entries follow the order of
                // the input list.
                entry.setType(code);
                pictures.add(entry);
            }
        } else {
            pictures = null;
        }

        return pictures;
    }
}
