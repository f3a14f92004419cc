/*
 * Static helpers for amount strings, repayment text, fee defaults, input fields, message times,
 * photo albums, a login prompt and location. Amount text is built in layers: buildRepayDescription
 * totals a Debt list through sumOutstandingAmount, which chains subtractAmounts and addAmounts on
 * BigDecimal strings, and shows each figure through formatAmount and formatAmountWithDigits. The
 * three load*Init methods parse bundled text files into fee objects with JsonUtil. Two static
 * fields hold shared state, and amountWatcher ties each detachAmountWatcher call to the latest
 * attachAmountWatcher call. The message-time methods read objects cached in AppController under
 * fixed keys.
 */
package com.melmevio.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.entity.MessageEntry;
import com.melmevio.entity.NormalFeedata;
import com.melmevio.entity.NoticeMessageData;
import com.melmevio.entity.PersonalMessageData;
import com.melmevio.entity.UnionPayBankEntry;
import com.melmevio.entity.YrdAsInitInterest;
import com.melmevio.entity.hpf.HPFFee;
import com.melmevio.entity.repay.Debt;
import com.melmevio.exception.AppException;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.photo.PhotoAibum;
import com.melmevio.ui.photo.PhotoAlbumActivity;
import com.melmevio.ui.photo.PhotoItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUtils {

    private static String servicePhone = "400-0000-000";

    public static String getServicePhone() {
        return servicePhone;
    }

    // 银联支持的银行
    public static ArrayList<UnionPayBankEntry> getUnionPayBanks() {
        ArrayList<UnionPayBankEntry> banks = new ArrayList<UnionPayBankEntry>();
        banks.add(new UnionPayBankEntry("工商银行", R.drawable.bank_gongshang));
        banks.add(new UnionPayBankEntry("农业银行", R.drawable.bank_nongye));
        banks.add(new UnionPayBankEntry("中国银行", R.drawable.bank_zhongguo));
        banks.add(new UnionPayBankEntry("建设银行", R.drawable.bank_jianshe));
        banks.add(new UnionPayBankEntry("交通银行", R.drawable.bank_jiaotong));
        banks.add(new UnionPayBankEntry("储蓄银行", R.drawable.bank_zhongyang));
        banks.add(new UnionPayBankEntry("招商银行", R.drawable.bank_zhaoshang));
        banks.add(new UnionPayBankEntry("光大银行", R.drawable.bank_guangda));
        banks.add(new UnionPayBankEntry("平安银行", R.drawable.bank_pingan));
        banks.add(new UnionPayBankEntry("中信银行", R.drawable.bank_zhongxin));
        banks.add(new UnionPayBankEntry("民生银行", R.drawable.bank_mingsheng));
        banks.add(new UnionPayBankEntry("兴业银行", R.drawable.bank_xingye));
        banks.add(new UnionPayBankEntry("华夏银行", R.drawable.bank_huaxia));
        banks.add(new UnionPayBankEntry("浦发银行", R.drawable.bank_pufa));
        banks.add(new UnionPayBankEntry("上海银行", R.drawable.bank_shanghai));
        banks.add(new UnionPayBankEntry("北京银行", R.drawable.bank_beijing));
        return banks;
    }

    public static YrdAsInitInterest loadFastFeeInit(Context context) {
		// If JSON parsing throws AppException, the stack trace is printed and null is returned, so
		// callers must handle a missing result.
		String json = FileReader2.readTextFile(context, "fastFee.txt");
		YrdAsInitInterest yrdAsInitInterest = null;
		try {
			yrdAsInitInterest = JsonUtil.fromJson2(json,
					YrdAsInitInterest.class);
		} catch (AppException e1) {
			e1.printStackTrace();
		}
		return yrdAsInitInterest;

	}

	public static NormalFeedata loadNormalFeeInit(Context context) {
		String json = FileReader2.readTextFile(context, "normalFeeInit.txt");
		// The empty instance is only a fallback: it is returned when fromJson2 throws
		// AppException, and otherwise fromJson2's result replaces it.
		NormalFeedata normalFeedata = new NormalFeedata();
		try {
			normalFeedata = JsonUtil.fromJson2(json, NormalFeedata.class);
		} catch (AppException e1) {
			e1.printStackTrace();
		}
		return normalFeedata;
	}

	public static HPFFee loadHpfFeeInit(Context context) {
		String json = FileReader2.readTextFile(context, "hpfFeeInit.txt");
		HPFFee hpfFee = new HPFFee();
		try {
			hpfFee = JsonUtil.fromJson2(json, HPFFee.class);
		} catch (AppException e1) {
			e1.printStackTrace();
		}
		return hpfFee;
	}

	public static String formatAmount(String amount) {
        // Null or empty input gives "0.00", but the literal text "null" passes this check and
        // formatAmountWithDigits turns it into "".
        if (amount == null || amount.length() < 1) {
            return "0.00";
        }
        return formatAmountWithDigits(amount, 2);
    }

    public static String formatAmountWithDigits(String amount, int digit) {
        String formatedAmount = "";
        // The text "null" is treated like a missing value and yields "", while any other
        // non-numeric text makes Double.parseDouble throw NumberFormatException.
        if (amount != null && amount.length() >= 1 && !amount.equals("null")) {
            // Existing grouping commas are removed first, so already formatted text such as
            // "1,234.5" can be parsed again.
            amount = amount.replaceAll(",", "");
            double dAmount = Double.parseDouble(amount);
            NumberFormat numberFormat;
            // With 0 digits the pattern has no decimal part, so "1234.6" becomes "1,235" under
            // DecimalFormat's default half-even rounding.
            if (digit == 0) {
                numberFormat = new DecimalFormat("###,###,###");
            } else {
                StringBuffer formatBuff = new StringBuffer();
                // The "0" before the point keeps a leading zero for amounts under one, so 0.5 with
                // 2 digits gives "0.50" and 1234567.891 gives "1,234,567.89".
                formatBuff.append("###,###,##0.");
                for (int i = 0; i < digit; i++) {
                    formatBuff.append("0");
                }
                numberFormat = new DecimalFormat(formatBuff.toString());
            }

            formatedAmount = numberFormat.format(dAmount);
        }
        return formatedAmount;
    }


    /**
     * 将金额带分隔弄得***,***.**三位一个逗号的格式去掉分隔符,并且将小数点后面.00去掉
     */
    public static String trimWholeAmount(String amontStr) {
        if (TextUtils.isEmpty(amontStr)) {
            return "";
        }
        String noFormatStr = "";
        if (amontStr != null && amontStr.length() >= 1) {
            // For example "1,200.00" becomes "1200"; "1,200.50" has no ".00", so it keeps its
            // decimals and becomes "1200.50".
            noFormatStr = amontStr.replaceAll(",", "");
            if (noFormatStr.contains(".00")) {
                noFormatStr = noFormatStr.substring(0, noFormatStr.indexOf("."));
            }
        }
        return noFormatStr;
    }

    /**
     * 去掉分隔符、小数点以及小数点后面位数
     */
    public static String stripDecimalPart(String amontStr) {
        if (TextUtils.isEmpty(amontStr)) {
            return "";
        }
        String noFormatStr = "";
        if (amontStr != null && amontStr.length() >= 1) {
            noFormatStr = amontStr.replaceAll(",", "");
            if (noFormatStr.contains(".")) {
                // Truncates without rounding, so "12,345.67" becomes "12345".
                noFormatStr = noFormatStr.substring(0, noFormatStr.indexOf("."));
            }
        }
        return noFormatStr;
    }

    /**
     * 去掉***,***.**三位一个逗号的格式的分隔符
     */
    public static String removeThousandsSeparators(String amountStr) {
        if (TextUtils.isEmpty(amountStr)) {
            return "";
        }
        String noFormatStr = "";
        if (amountStr != null && amountStr.length() >= 1) {
            // Only commas are removed; the decimal part is kept, so "12,345.67" becomes
            // "12345.67".
            noFormatStr = amountStr.replaceAll(",", "");
        }
        return noFormatStr;
    }

    public static boolean isImageFile(String imageStr) {
        boolean isImage = false;
        if (imageStr != null) {
            // The check ignores case, so "A.JPG" counts as an image; null and names with other
            // extensions return false.
            String str1 = imageStr.toLowerCase();
            if (str1.endsWith(".jpg") || str1.endsWith(".png") || str1.endsWith(".jpeg")) {
                isImage = true;
            }
        }
        return isImage;
    }

    /**
     * Each factory call builds a new filter object, so two fields never get the same instance from
     * these methods.
     */
    public static InputFilter createDigitFilter(Context context) {
        return new DigitFilter();
    }

    public static InputFilter createDecimalFilter(Context context) {
        return new DecimalFilter();
    }

    public static InputFilter createLetterFilter(Context context) {
        return new NameFilter();
    }

    public static InputFilter createBankCardFilter(Context context) {
        return new LengthFilter(context);
    }

    public static InputFilter createPhoneFilter(Context context) {
        return new IdCardFilter();
    }

    public static InputFilter createNameFilter(Context context) {
        return new EmailFilter();
    }

    public static InputFilter createIdCardFilter(Context context) {
        return new UrlFilter();
    }

    public static InputFilter createEmailFilter(Context context) {
        return new SpaceFilter();
    }

    public static InputFilter createUrlFilter(Context context) {
        return new ChineseFilter();
    }

    public static InputFilter createSpaceFilter(Context context) {
        return new AmountFilter();
    }

    public static InputFilter createLengthFilter(Context context) {
        return new LetterFilter();
    }

    public static InputFilter createSymbolFilter(Context context) {
        return new BankCardFilter();
    }

    public static InputFilter createChineseFilter(Context context) {
        return new PhoneFilter();
    }

    /**
     * Holds only the most recently attached watcher; it is shared by every caller of the attach
     * and detach methods.
     */
    private static TextWatcher amountWatcher;

    // 监听输入框内容变化器
    public static void attachAmountWatcher(EditText etAmount) {
        // Each call replaces the stored watcher, so detachAmountWatcher removes only the watcher
        // from the latest attach; pair each detach with the field attached most recently.
        amountWatcher = new AmountTextWatcher(etAmount);
        etAmount.addTextChangedListener(amountWatcher);
    }

    public static void detachAmountWatcher(EditText etAmount) {
        etAmount.removeTextChangedListener(amountWatcher);
    }

    // 将银行卡号进行四位一组分割显示
    public static String formatBankCardNumber(String bankCardNumber) {
        // Adds a space after every full group of four characters and trims the trailing one, so
        // "1234567890123456789" becomes "1234 5678 9012 3456 789".
        return bankCardNumber.replaceAll("(.{4})", "$1 ").trim();
    }

    public static String removeSpaces(String string) {
        // Null gives "", and only plain space characters are removed.
        return string != null ? string.replaceAll(" ", "") : "";
    }

    public static String getRepayStatusText(int actual_pay_status, int is_overdue) {
        String statusText = "";
        // Status 0 reads as not repaid and status 2 as not fully repaid, each replaced by the
        // overdue text when is_overdue is not 0; status 1 is repaid whatever is_overdue says, and
        // any other status returns "".
        switch (actual_pay_status) {
            case 0:
                statusText = is_overdue == 0 ? "未还款" : "逾期";
                break;
            case 1:
                statusText = "已还款";
                break;
            case 2:
                statusText = is_overdue == 0 ? "未还清" : "逾期";
                break;
        }
        return statusText;
    }

    // 根据当前的账单列表计算总待还款金额
    public static String sumOutstandingAmount(List<Debt> debtList) {
        // Starts from "0" so a null or empty list returns "0"; each debt adds plan minus actual,
        // for example plan "100.00" and actual "30.5" add "69.50".
        String outstandingAmount = "0";
        if (debtList != null) {
            for (Debt debt : debtList) {
                String periodAmount = subtractAmounts(debt.getPlan_pay_amt(), debt.getActual_pay_amt());
                outstandingAmount = addAmounts(outstandingAmount, periodAmount);
            }
        }
        return outstandingAmount;
    }

    // 根据应还帐单构造还款说明描述
    public static String buildRepayDescription(List<Debt> repayIssueList) {
        String repayDescription = "";
        // A null or empty list, and a single debt whose status is not 0, 1 or 2, both return "".
        if (repayIssueList != null && repayIssueList.size() != 0) {
            StringBuffer sb = new StringBuffer();
            Debt debt = repayIssueList.get(0);
            if (repayIssueList.size() == 1) {
                Debt debtZero = repayIssueList.get(0);
                // A single fully repaid period shows a fixed zero amount without summing the list.
                if (1 == debtZero.getActual_pay_status()) {
                    sb.append("您的当前应还款为0.00元！");
                } else if (debtZero.getActual_pay_status() == 0 || 2 == debtZero.getActual_pay_status()) {
                    if (debtZero.getIs_overdue() == 0) {
                        sb.append("您的当前应还款为" + formatAmount(sumOutstandingAmount(repayIssueList)) + "元");
                        sb.append("\n");
                        sb.append("本期应还款" + formatAmount(debtZero.getPlan_pay_amt()) + "元，实际已还"
                                + formatAmount(debtZero.getActual_pay_amt()) + "元");
                        sb.append("\n\n");
                        sb.append("当前应还款=本期应还款-实际已还款");
                    } else {
                        sb.append("您的当前应还款为" + formatAmount(sumOutstandingAmount(repayIssueList)) + "元");
                        sb.append("\n");
                        sb.append("本期应还款" + formatAmount(debtZero.getPlan_pay_amt()) + "元，其中罚息"
                                + formatAmount(debtZero.getPlan_pay_penalty()) + "元，实际已还"
                                + formatAmount(debtZero.getActual_pay_amt()) + "元");
                        sb.append("\n\n");
                        sb.append("当前应还款=本期应还款-实际已还款");
                        sb.append("\n\n");
                        sb.append("逾期罚息的计算方法为：\n罚息 = (月应还款- 月实际还款金额) X 罚息系数0.2% X 逾期天数（其中，50%的罚息支付给出借人，另外50%的罚息支付给平台) 。");
                    }
                }
            } else {
                // With several periods the total covers every entry, because sumOutstandingAmount
                // sums plan minus actual over the whole list.
                sb.append("您的当前应还款为" + formatAmount(sumOutstandingAmount(repayIssueList)) + "元");
                for (int i = 0; i < repayIssueList.size(); i++) {
                    Debt debtMutil = repayIssueList.get(i);
                    sb.append("\n");
                    // The last entry is taken to be the current period and is labelled that way;
                    // earlier entries are listed as previous periods.
                    if (i == repayIssueList.size() - 1) {
                        sb.append("第" + debtMutil.getPeriod_num() + "期（本期）应还款"
                                + formatAmount(debtMutil.getPlan_pay_amt()) + "元，其中罚息"
                                + formatAmount(debtMutil.getPlan_pay_penalty()) + "元，实际已还"
                                + formatAmount(debtMutil.getActual_pay_amt()) + "元");
                    } else {
                        sb.append("第" + debtMutil.getPeriod_num() + "期应还款" + formatAmount(debtMutil.getPlan_pay_amt())
                                + "元，其中罚息" + formatAmount(debtMutil.getPlan_pay_penalty()) + "元，实际已还"
                                + formatAmount(debtMutil.getActual_pay_amt()) + "元");
                    }
                }
                sb.append("\n\n");
                sb.append("当前应还款=本期应还款+往期未还款-实际已还款");
                sb.append("\n\n");
                sb.append("逾期罚息的计算方法为：");
                sb.append("\n");
                sb.append("罚息 =（月应还款- 月实际还款金额）X 罚息系数0.2% X 逾期天数（其中，50%的罚息支付给出借人，另外50%的罚息支付给平台) 。");
            }
            repayDescription = sb.toString();
        }
        return repayDescription;
    }

    // 金额减法
	public static String subtractAmounts(String before, String after) { 
		// Both strings must be plain decimal numbers: BigDecimal throws NumberFormatException on
		// other text and NullPointerException on null.
		BigDecimal b1 = new BigDecimal(before);
		BigDecimal b2 = new BigDecimal(after);
		// The result keeps the larger scale of the two inputs, so "100.00" minus "30.5" gives
		// "69.50".
		return b1.subtract(b2).toString();
	}

	// 金额加法
	public static String addAmounts(String before, String after) {
		BigDecimal b1 = new BigDecimal(before);
		BigDecimal b2 = new BigDecimal(after);
		// Exact decimal addition with no floating-point rounding, so "0.1" plus "0.2" gives "0.3".
		return b1.add(b2).toString();
    }

    public static PhotoAibum loadPhotoAlbum(Context context, String bucketId) {
        // Queries every external image; the column indexes read below must match the order of
        // PhotoAlbumActivity.PROJECTION.
        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PhotoAlbumActivity.PROJECTION);
        PhotoAibum photoAlbum = new PhotoAibum();
        while (cursor.moveToNext()) {
            String mBucketId = cursor.getString(4);
            // Rows are filtered here rather than in the query, so all images are scanned to
            // collect one bucket.
            if (mBucketId.equals(bucketId)) {
                String id = cursor.getString(3);
                String bucketName = cursor.getString(5);
                String path = cursor.getString(6);
                // The first matching row sets the album name, id and cover image id; later rows
                // only add photos.
                if (photoAlbum.getBitList().size() == 0) {
                    photoAlbum.setName(bucketName);
                    photoAlbum.setId(mBucketId);
                    photoAlbum.setBitmap(Integer.parseInt(id));
                }
                // The count is kept as text, so getCount must already hold a number string; each
                // matching row parses it and adds one.
                photoAlbum.setCount(String.valueOf(Integer.parseInt(photoAlbum.getCount()) + 1));
                PhotoItem photo = new PhotoItem(Integer.valueOf(id), path);
                photoAlbum.getBitList().add(photo);
            }
        }
        cursor.close();
        return photoAlbum;
    }

    public static void showLoginPrompt(final Activity activity) {
        // The message and button setup runs after show(activity); the cancel listener gets the
        // dialog, and the login listener also gets the activity.
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(activity);
        dialog.messageText.setText("您尚未登录，请您登录后再确认申请!");
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new LoginCancelListener(dialog));
        dialog.getConfirmButton().setText("登录");
        dialog.getConfirmButton().setOnClickListener(new LoginClickListener(dialog, activity));
    }

    public static ArrayList<String> getUnreadMessageIds(ArrayList<MessageEntry> messageEntries) {
        ArrayList<String> unreadMessageIds = null;
        if (messageEntries != null) {
            unreadMessageIds = new ArrayList<String>();
            for (MessageEntry entry : messageEntries) {
                // Only entries whose status is "0" are collected.
                if (entry.getMessageStatus().equals("0")) {
                    unreadMessageIds.add(entry.getId());
                }
            }
            // An empty result becomes null, so callers get null both for null input and when
            // nothing matched, never an empty list.
            if (unreadMessageIds.size() == 0) {
                unreadMessageIds = null;
            }
        }
        return unreadMessageIds;
    }

    public static String formatTimestamp(long l) {
        Date dt = new Date(l);
        // Uses the device's default time zone, so 0 gives "1970-01-01 00:00:00" only on a UTC
        // device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    /**
     * Returns null when the cache has no data for the chosen kind; when the list is non-empty,
     * isAllMessage gives "", and otherwise the last entry's create time is returned.
     */
    public static String getLastMessageTime(boolean isPersonalMessage, boolean isAllMessage) {
        String time = null;
        if (isPersonalMessage) {
            PersonalMessageData personalMessageData = (PersonalMessageData) AppController.getInstance().getDataCache().get("personal_message");
            if (personalMessageData == null) {
                return null;
            }
            if (personalMessageData.getPerMessageList() != null
                    && personalMessageData.getPerMessageList().size() > 0) {
                if (isAllMessage) {
                    return "";
                }
                MessageEntry messageEntry = personalMessageData.getPerMessageList().get(
                        personalMessageData.getPerMessageList().size() - 1);
                time = messageEntry.getCreateTime();
            } else {
                // For personal messages an empty or null list gives "", while the notice branch
                // below returns null in that case.
                return "";
            }
        } else {
            NoticeMessageData noticeMessageData = (NoticeMessageData) AppController.getInstance()
                    .getDataCache().get("notice_message");
            if (noticeMessageData == null) {
                return null;
            }
            if (noticeMessageData.getSysMessageList() != null
                    && noticeMessageData.getSysMessageList().size() > 0) {
                if (isAllMessage) {
                    return "";
                }
                MessageEntry messageEntry = noticeMessageData.getSysMessageList().get(
                        noticeMessageData.getSysMessageList().size() - 1);
                time = messageEntry.getCreateTime();
            }
        }
        return time;
    }

    /**
     * Returns the first entry's create time, or null when the cached data is missing or its list
     * is null or empty.
     */
    public static String getFirstMessageTime(boolean isPersonalMessage) {
        String time = null;
        if (isPersonalMessage) {
            PersonalMessageData personalMessageData = (PersonalMessageData) AppController.getInstance().getDataCache().get("personal_message");
            if (personalMessageData == null) {
                return null;
            }
            if (personalMessageData.getPerMessageList() != null
                    && personalMessageData.getPerMessageList().size() > 0) {
                MessageEntry messageEntry = personalMessageData.getPerMessageList().get(0);
                time = messageEntry.getCreateTime();
            }
        } else {
            NoticeMessageData noticeMessageData = (NoticeMessageData) AppController.getInstance()
                    .getDataCache().get("notice_message");
            if (noticeMessageData == null) {
                return null;
            }
            if (noticeMessageData.getSysMessageList() != null
                    && noticeMessageData.getSysMessageList().size() > 0) {
                MessageEntry messageEntry = noticeMessageData.getSysMessageList().get(0);
                time = messageEntry.getCreateTime();
            }
        }
        return time;
    }

    public static void reportLastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers =  locationManager.getAllProviders(); 
        Criteria criteria = new Criteria();        
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Reads only the network provider's cached fix and asks for no new one; the call needs
        // location permission, and with no cached fix nothing is saved.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if(location != null) {
            // Latitude and longitude are saved as decimal strings built with String.valueOf.
            ApplyNavigator.saveLocation(context, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }
}
