/*
 * Offers one upload entry point per kind of credit-application data, each handing the work to its
 * own Runnable task on a new background thread. Every entry point first checks connectivity with
 * the shared static context. When offline, it shows a short toast and, in most entry points, posts
 * an empty EventBus event so subscribers waiting for that step still get a signal. The singleton
 * has to be obtained through getInstance before any upload method runs, since that call is what
 * sets the context every method reads.
 */
package com.melmevio.netservice;

import de.greenrobot.event.EventBus;

import android.content.Context;

import com.melmevio.R;
import com.melmevio.event.AppsEvent;
import com.melmevio.event.ApplyInfoEvent;
import com.melmevio.event.ApplyResultEvent;
import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.event.CardStatusEvent;
import com.melmevio.event.CreditEvent2;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.entity.normalentry.WorkInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.util.ToastUtil;


/**
 * Holds no per-call state. Each method decides online or offline, then either starts a fresh
 * thread or reports offline through a toast and an event.
 */
public class CreditInfoUploader {

    /**
     * Created lazily on the first getInstance call and never replaced after that.
     */
    private static CreditInfoUploader instance = null;
    /**
     * Static and shared. Every getInstance call overwrites it, so all later uploads use the
     * context passed most recently.
     */
    private static Context context;

    private CreditInfoUploader() {
    }

    /**
     * Assigns the context on every call, even when the instance already exists. Passing a
     * different context, for example from a second screen, changes which context all later network
     * checks, toasts and string lookups use. The instance itself is built only when the field is
     * still null.
     */
    public static CreditInfoUploader getInstance(Context mContext) {
        context = mContext;
        if (instance == null) {
            instance = new CreditInfoUploader();
        }
        return instance;
    }

    public void uploadAll() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Passes the singleton into the task, so the task can reach this object from its own
            // thread. The call returns at once and does not wait for the upload.
            new Thread(new UploadAllTask(CreditInfoUploader.this)).start();
        } else {
            // The toast comes first. Then an empty CreditEvent2 is posted in place of the task, so
            // a subscriber listening for that event hears back even though nothing was sent.
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    public void uploadCreditInfo(CreditInfoEntry entry) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The entry is handed to the task as given; this method neither checks it nor copies
            // it.
            new Thread(new CreditInfoTask(CreditInfoUploader.this, entry)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    public void updateCreditInfo(CreditInfoEntry entry) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Follows the same path as uploadCreditInfo but starts CreditInfoTask2. The offline
            // handling is identical.
            new Thread(new CreditInfoTask2(CreditInfoUploader.this, entry)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    public void uploadBankInfo() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new InfoFetchTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    public void uploadContacts() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new CreditStatusTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    /**
     * Offline, only the toast is shown and no event is posted, unlike the neighbouring methods.
     */
    public void uploadPhoto() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new DictionaryTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
        }
    }

    public void uploadDevice() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new ApplyInfoTask(CreditInfoUploader.this)).start();
        } else {
            // Here the ApplyInfoEvent is posted before the toast, the reverse of the order used
            // elsewhere. The same applies to uploadSms below.
            ApplyInfoEvent applyInfoEvent = new ApplyInfoEvent();
            EventBus.getDefault().post(applyInfoEvent);
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
        }
    }

    public void uploadSms() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new ApplyIdTask(CreditInfoUploader.this)).start();
        } else {
            ApplyInfoEvent applyInfoEvent = new ApplyInfoEvent();
            EventBus.getDefault().post(applyInfoEvent);
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
        }
    }

    public void uploadLocation() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new StepStatusTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            // The offline signal for this entry point is a CardStatusEvent, not a CreditEvent2.
            CardStatusEvent cardStatusEvent = new CardStatusEvent();
            EventBus.getDefault().post(cardStatusEvent);
        }
    }

    public void uploadCallLog() {
        // There is no offline branch. Without a network this method does nothing at all, with no
        // toast and no event.
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new CallLogUploadTask(CreditInfoUploader.this)).start();
        }

    }

    public void uploadApps() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new AppsUploadTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            // Offline callers of uploadApps receive an AppsEvent.
            AppsEvent appsEvent = new AppsEvent();
            EventBus.getDefault().post(appsEvent);
        }
    }

    public void uploadWork() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new PostDataTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    public void uploadIdentity() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new PostDataAltTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    public void uploadOther() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new PostInfoTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            CreditEvent2 creditEvent2 = new CreditEvent2();
            EventBus.getDefault().post(creditEvent2);
        }
    }

    public void uploadUserInfo(NormalApplyUserInfo userInfo) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new SubmitUserInfoTask(CreditInfoUploader.this, userInfo)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            // The user info object goes to the task only when online. When offline it is dropped,
            // and an ApplyResultEvent is posted instead.
            ApplyResultEvent applyResultEvent = new ApplyResultEvent();
            EventBus.getDefault().post(applyResultEvent);
        }
    }

    public void uploadContractInfo(ContractInfo contractInfo) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new SubmitContactTask(CreditInfoUploader.this, contractInfo)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            // uploadContractInfo, uploadWorkInfo, uploadExtra, uploadBackup and uploadReport all
            // report offline with a BankInfoEvent.
            BankInfoEvent bankInfoEvent = new BankInfoEvent();
            EventBus.getDefault().post(bankInfoEvent);
        }
    }

    public void uploadWorkInfo(WorkInfo workInfo) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new SubmitWorkTask(CreditInfoUploader.this, workInfo)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            BankInfoEvent bankInfoEvent = new BankInfoEvent();
            EventBus.getDefault().post(bankInfoEvent);
        }
    }

    public void uploadExtra() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new SubmitNormalTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            BankInfoEvent bankInfoEvent = new BankInfoEvent();
            EventBus.getDefault().post(bankInfoEvent);
        }
    }

    public void uploadBackup() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new GetContactsTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            BankInfoEvent bankInfoEvent = new BankInfoEvent();
            EventBus.getDefault().post(bankInfoEvent);
        }
    }

    public void uploadReport() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new GetWorkTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            BankInfoEvent bankInfoEvent = new BankInfoEvent();
            EventBus.getDefault().post(bankInfoEvent);
        }
    }

    public void uploadBankCard(BankInfo bankInfo) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new SubmitBankInfoTask(CreditInfoUploader.this, bankInfo)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            // uploadBankCard, uploadCredit, uploadCreditName, uploadLoan and uploadRepay all
            // report offline with an ApplyResultEvent2.
            ApplyResultEvent2 applyResultEvent2 = new ApplyResultEvent2();
            EventBus.getDefault().post(applyResultEvent2);
        }
    }

    public void uploadCredit() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new GetBankInfoTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            ApplyResultEvent2 applyResultEvent2 = new ApplyResultEvent2();
            EventBus.getDefault().post(applyResultEvent2);
        }
    }

    public void uploadCreditName() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new SubmitBankCardTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            ApplyResultEvent2 applyResultEvent2 = new ApplyResultEvent2();
            EventBus.getDefault().post(applyResultEvent2);
        }
    }

    public void uploadLoan() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new Thread(new LoanSubmitTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            ApplyResultEvent2 applyResultEvent2 = new ApplyResultEvent2();
            EventBus.getDefault().post(applyResultEvent2);
        }
    }

    public void uploadRepay() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Starts the same LoanSubmitTask as uploadLoan, so as shown the two methods behave
            // identically.
            new Thread(new LoanSubmitTask(CreditInfoUploader.this)).start();
        } else {
            ToastUtil.showText(context, context.getString(R.string.net_disable), ToastUtil.DURATION_SHORT);
            ApplyResultEvent2 applyResultEvent2 = new ApplyResultEvent2();
            EventBus.getDefault().post(applyResultEvent2);
        }
    }

}
